/*
 * Factory that ButterKnife calls to build a TakeawayToStoreTimeDialog_ViewBinding for the dialog,
 * returned as its Unbinder.
 */
package com.melritra.zailuliang.view.dialog.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeawayToStoreTimeDialog_ViewBinder implements ViewBinder<TakeawayToStoreTimeDialog> {
  @Override
  public Unbinder bind(Finder finder, TakeawayToStoreTimeDialog target, Object source) {
    return new TakeawayToStoreTimeDialog_ViewBinding<>(target, finder, source);
  }
}
