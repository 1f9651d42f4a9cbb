/*
 * Creates the view binding for RecruitForJobAllActivity by passing the finder, activity and source
 * to RecruitForJobAllActivity_ViewBinding.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitForJobAllActivity_ViewBinder implements ViewBinder<RecruitForJobAllActivity> {
  @Override public Unbinder bind(Finder finder, RecruitForJobAllActivity target, Object source) {
    return new RecruitForJobAllActivity_ViewBinding<>(target, finder, source);
  }
}
