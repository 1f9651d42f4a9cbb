/*
 * Lets ButterKnife bind a RecruitMainActivity by creating the RecruitMainActivity_ViewBinding that
 * does the lookups and later the unbind.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitMainActivity_ViewBinder implements ViewBinder<RecruitMainActivity> {
  @Override
  public Unbinder bind(Finder finder, RecruitMainActivity target, Object source) {
    return new RecruitMainActivity_ViewBinding<>(target, finder, source);
  }
}
