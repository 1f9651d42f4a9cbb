/*
 * Creates the binding for ShareCarDriversActivity: bind returns a
 * ShareCarDriversActivity_ViewBinding that fills the activity's view fields, and that Unbinder
 * later clears them.
 */
package com.melritra.zailuliang.activity.sharecar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareCarDriversActivity_ViewBinder implements ViewBinder<ShareCarDriversActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareCarDriversActivity target, Object source) {
    return new ShareCarDriversActivity_ViewBinding<>(target, finder, source);
  }
}
