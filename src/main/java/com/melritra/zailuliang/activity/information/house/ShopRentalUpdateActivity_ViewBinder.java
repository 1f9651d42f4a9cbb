/*
 * Creates the ShopRentalUpdateActivity view binding for the given target and view source,
 * returning it as the Unbinder for later cleanup.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopRentalUpdateActivity_ViewBinder implements ViewBinder<ShopRentalUpdateActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopRentalUpdateActivity target, Object source) {
    return new ShopRentalUpdateActivity_ViewBinding<>(target, finder, source);
  }
}
