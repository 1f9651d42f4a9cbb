/*
 * Supplies ButterKnife's binder for ShareCarMainActivity: bind builds a
 * ShareCarMainActivity_ViewBinding that finds the views and returns the Unbinder.
 */
package com.melritra.zailuliang.activity.sharecar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareCarMainActivity_ViewBinder implements ViewBinder<ShareCarMainActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareCarMainActivity target, Object source) {
    return new ShareCarMainActivity_ViewBinding<>(target, finder, source);
  }
}
