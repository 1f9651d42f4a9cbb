/*
 * Creates the binding for RecruitJobHuntingInfoActivity, passing the finder, target and source
 * straight to RecruitJobHuntingInfoActivity_ViewBinding.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitJobHuntingInfoActivity_ViewBinder implements ViewBinder<RecruitJobHuntingInfoActivity> {
  @Override public Unbinder bind(Finder finder, RecruitJobHuntingInfoActivity target, Object source) {
    return new RecruitJobHuntingInfoActivity_ViewBinding<>(target, finder, source);
  }
}
