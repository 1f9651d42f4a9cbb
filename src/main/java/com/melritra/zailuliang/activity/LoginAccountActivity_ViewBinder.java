/*
 * Creates the LoginAccountActivity_ViewBinding for an activity and source, handing back the
 * Unbinder that later undoes its bindings.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginAccountActivity_ViewBinder implements ViewBinder<LoginAccountActivity> {
  @Override public Unbinder bind(Finder finder, LoginAccountActivity target, Object source) {
    return new LoginAccountActivity_ViewBinding<>(target, finder, source);
  }
}
