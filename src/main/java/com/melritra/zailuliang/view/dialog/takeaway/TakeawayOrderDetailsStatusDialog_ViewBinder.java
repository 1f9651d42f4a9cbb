/*
 * Lets ButterKnife bind the status dialog: bind passes the finder, dialog and view source into a
 * new TakeawayOrderDetailsStatusDialog_ViewBinding, which performs the lookups and is returned as
 * the Unbinder.
 */
package com.melritra.zailuliang.view.dialog.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeawayOrderDetailsStatusDialog_ViewBinder implements ViewBinder<TakeawayOrderDetailsStatusDialog> {
  @Override
  public Unbinder bind(Finder finder, TakeawayOrderDetailsStatusDialog target, Object source) {
    return new TakeawayOrderDetailsStatusDialog_ViewBinding<>(target, finder, source);
  }
}
