/*
 * Creates the ShopRentalFragment_ViewBinding for a fragment, finder and source; that binding does
 * the lookups and is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopRentalFragment_ViewBinder implements ViewBinder<ShopRentalFragment> {
  @Override public Unbinder bind(Finder finder, ShopRentalFragment target, Object source) {
    return new ShopRentalFragment_ViewBinding<>(target, finder, source);
  }
}
