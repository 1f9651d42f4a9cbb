/*
 * Factory for binding ForgetPassWrodActivity. Each bind call returns a new
 * ForgetPassWrodActivity_ViewBinding that sets the view fields and click listeners.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPassWrodActivity_ViewBinder implements ViewBinder<ForgetPassWrodActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetPassWrodActivity target, Object source) {
    return new ForgetPassWrodActivity_ViewBinding<>(target, finder, source);
  }
}
