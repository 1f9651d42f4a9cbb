/*
 * A Butter Knife view binder whose bind creates a RecruitJobInfoDatabaseActivity_ViewBinding for
 * the target activity, passing the finder and source along.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitJobInfoDatabaseActivity_ViewBinder implements ViewBinder<RecruitJobInfoDatabaseActivity> {
  @Override
  public Unbinder bind(Finder finder, final RecruitJobInfoDatabaseActivity target, Object source) {
    return new RecruitJobInfoDatabaseActivity_ViewBinding<>(target, finder, source);
  }
}
