/*
 * Builds the RecruitForJobDetailsActivity binding from a Finder and source, and returns it as the
 * Unbinder that later releases the activity's views and click listeners.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitForJobDetailsActivity_ViewBinder implements ViewBinder<RecruitForJobDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, RecruitForJobDetailsActivity target, Object source) {
    return new RecruitForJobDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
