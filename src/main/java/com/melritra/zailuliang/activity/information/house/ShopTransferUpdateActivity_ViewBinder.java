/*
 * Supplies the binding step for a ShopTransferUpdateActivity: bind creates a
 * ShopTransferUpdateActivity_ViewBinding over source and returns it as the Unbinder that releases
 * those views.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopTransferUpdateActivity_ViewBinder implements ViewBinder<ShopTransferUpdateActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopTransferUpdateActivity target, Object source) {
    return new ShopTransferUpdateActivity_ViewBinding<>(target, finder, source);
  }
}
