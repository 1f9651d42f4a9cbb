/*
 * Creates RecruitInvateInfoActivity's binding from the finder, target and source, and returns it
 * as the Unbinder that later releases the views.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitInvateInfoActivity_ViewBinder implements ViewBinder<RecruitInvateInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, RecruitInvateInfoActivity target, Object source) {
    return new RecruitInvateInfoActivity_ViewBinding<>(target, finder, source);
  }
}
