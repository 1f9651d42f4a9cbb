/*
 * ButterKnife's entry point for binding the fragment. It only creates a
 * RecruitJobSearchResultFragment_ViewBinding, which does the lookups and the listeners.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitJobSearchResultFragment_ViewBinder implements ViewBinder<RecruitJobSearchResultFragment> {
  @Override public Unbinder bind(Finder finder, RecruitJobSearchResultFragment target,
      Object source) {
    return new RecruitJobSearchResultFragment_ViewBinding<>(target, finder, source);
  }
}
