/*
 * Creates the binding for ShareCarDriverMainActivity: bind returns a
 * ShareCarDriverMainActivity_ViewBinding that fills the activity's view fields from source, and
 * that Unbinder later clears them.
 */
package com.melritra.zailuliang.activity.sharecar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareCarDriverMainActivity_ViewBinder implements ViewBinder<ShareCarDriverMainActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareCarDriverMainActivity target, Object source) {
    return new ShareCarDriverMainActivity_ViewBinding<>(target, finder, source);
  }
}
