/*
 * Lets ButterKnife bind the resume activity's views by returning a
 * RecruitPersonHuntingInfoActivity_ViewBinding built from the given target, finder and source.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitPersonHuntingInfoActivity_ViewBinder implements ViewBinder<RecruitPersonHuntingInfoActivity> {
  @Override public Unbinder bind(Finder finder, RecruitPersonHuntingInfoActivity target,
      Object source) {
    return new RecruitPersonHuntingInfoActivity_ViewBinding<>(target, finder, source);
  }
}
