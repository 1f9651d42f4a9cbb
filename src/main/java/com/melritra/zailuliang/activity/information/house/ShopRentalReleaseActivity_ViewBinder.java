/*
 * Creates a ShopRentalReleaseActivity_ViewBinding for the given activity, finder and source, and
 * returns it as the Unbinder that later clears those bindings.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopRentalReleaseActivity_ViewBinder implements ViewBinder<ShopRentalReleaseActivity> {
  @Override public Unbinder bind(Finder finder, ShopRentalReleaseActivity target, Object source) {
    return new ShopRentalReleaseActivity_ViewBinding<>(target, finder, source);
  }
}
