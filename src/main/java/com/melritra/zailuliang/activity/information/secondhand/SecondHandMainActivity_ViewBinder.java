/*
 * Creates the SecondHandMainActivity_ViewBinding for a target and view source and returns it as
 * the Unbinder used later to clear those bindings.
 */
package com.melritra.zailuliang.activity.information.secondhand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondHandMainActivity_ViewBinder implements ViewBinder<SecondHandMainActivity> {
  @Override public Unbinder bind(Finder finder, SecondHandMainActivity target, Object source) {
    return new SecondHandMainActivity_ViewBinding<>(target, finder, source);
  }
}
