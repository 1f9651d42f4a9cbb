/*
 * Gives ButterKnife a binding for RecruitSearchActivity by creating
 * RecruitSearchActivity_ViewBinding over the target and the view source.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({"unchecked"})
public final class RecruitSearchActivity_ViewBinder implements ViewBinder<RecruitSearchActivity> {
  @Override public Unbinder bind(Finder finder, RecruitSearchActivity target, Object source) {
    return new RecruitSearchActivity_ViewBinding<>(target, finder, source);
  }
}
