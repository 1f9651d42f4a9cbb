/*
 * Factory for binding ForgetPassChangeActivity. Each bind call returns a new
 * ForgetPassChangeActivity_ViewBinding that fills the activity's views.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPassChangeActivity_ViewBinder implements ViewBinder<ForgetPassChangeActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetPassChangeActivity target, Object source) {
    return new ForgetPassChangeActivity_ViewBinding<>(target, finder, source);
  }
}
