/*
 * Generated ButterKnife binder that creates a RecruitForJobMainActivity_ViewBinding for the
 * activity from the given finder and source.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitForJobMainActivity_ViewBinder implements ViewBinder<com.melritra.zailuliang.activity.recruit.RecruitForJobMainActivity> {
  @Override
  public Unbinder bind(Finder finder, com.melritra.zailuliang.activity.recruit.RecruitForJobMainActivity target, Object source) {
    return new RecruitForJobMainActivity_ViewBinding<>(target, finder, source);
  }
}
