/*
 * Binder for UsedPublishActivity: bind returns a new UsedPublishActivity_ViewBinding for the
 * target and source as the Unbinder.
 */
package com.melritra.zailuliang.activity.usedinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UsedPublishActivity_ViewBinder implements ViewBinder<UsedPublishActivity> {
  @Override
  public Unbinder bind(Finder finder, UsedPublishActivity target, Object source) {
    return new UsedPublishActivity_ViewBinding<>(target, finder, source);
  }
}
