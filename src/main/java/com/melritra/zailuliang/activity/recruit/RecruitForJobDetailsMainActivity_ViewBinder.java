/*
 * Creates the view binding for RecruitForJobDetailsMainActivity from a Finder, target and source,
 * returning it as the Unbinder that later releases those bindings.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitForJobDetailsMainActivity_ViewBinder implements ViewBinder<RecruitForJobDetailsMainActivity> {
  @Override
  public Unbinder bind(Finder finder, RecruitForJobDetailsMainActivity target, Object source) {
    return new RecruitForJobDetailsMainActivity_ViewBinding<>(target, finder, source);
  }
}
