/*
 * Lets ButterKnife build the view binding for RecruitForJobApplyFragment by passing the target,
 * finder and source to the binding's constructor.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitForJobApplyFragment_ViewBinder implements ViewBinder<RecruitForJobApplyFragment> {
  @Override public Unbinder bind(Finder finder, RecruitForJobApplyFragment target, Object source) {
    return new RecruitForJobApplyFragment_ViewBinding<>(target, finder, source);
  }
}
