/*
 * Implements ButterKnife's ViewBinder for this activity: bind creates a
 * ShareCarSetDriverCardActivity_ViewBinding, which attaches the views and listeners and is
 * returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.sharecar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareCarSetDriverCardActivity_ViewBinder implements ViewBinder<ShareCarSetDriverCardActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareCarSetDriverCardActivity target, Object source) {
    return new ShareCarSetDriverCardActivity_ViewBinding<>(target, finder, source);
  }
}
