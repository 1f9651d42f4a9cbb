/*
 * A Butter Knife view binder whose bind method returns a new
 * RecruitJobSearchResultActivity_ViewBinding, which does the actual field assignment for the
 * activity.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitJobSearchResultActivity_ViewBinder implements ViewBinder<RecruitJobSearchResultActivity> {
  @Override
  public Unbinder bind(Finder finder, RecruitJobSearchResultActivity target, Object source) {
    return new RecruitJobSearchResultActivity_ViewBinding<>(target, finder, source);
  }
}
