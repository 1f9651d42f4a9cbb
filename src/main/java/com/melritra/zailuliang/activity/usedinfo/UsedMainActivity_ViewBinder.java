/*
 * Binder for UsedMainActivity: bind returns a UsedMainActivity_ViewBinding that fills the target's
 * views and serves as its Unbinder.
 */
package com.melritra.zailuliang.activity.usedinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UsedMainActivity_ViewBinder implements ViewBinder<UsedMainActivity> {
  @Override
  public Unbinder bind(Finder finder, UsedMainActivity target, Object source) {
    return new UsedMainActivity_ViewBinding<>(target, finder, source);
  }
}
