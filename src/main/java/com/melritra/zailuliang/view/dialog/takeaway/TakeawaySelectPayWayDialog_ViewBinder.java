/*
 * Tells Butter Knife how to bind a TakeawaySelectPayWayDialog by creating its view binding.
 */
package com.melritra.zailuliang.view.dialog.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeawaySelectPayWayDialog_ViewBinder implements ViewBinder<TakeawaySelectPayWayDialog> {
  @Override
  public Unbinder bind(Finder finder, TakeawaySelectPayWayDialog target, Object source) {
    return new TakeawaySelectPayWayDialog_ViewBinding<>(target, finder, source);
  }
}
