/*
 * Tells Butter Knife how to bind a TakeawayPlatformSendDialog by creating its view binding.
 */
package com.melritra.zailuliang.view.dialog.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeawayPlatformSendDialog_ViewBinder implements ViewBinder<TakeawayPlatformSendDialog> {
  @Override
  public Unbinder bind(Finder finder, TakeawayPlatformSendDialog target, Object source) {
    return new TakeawayPlatformSendDialog_ViewBinding<>(target, finder, source);
  }
}
