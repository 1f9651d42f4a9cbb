/*
 * Supplies ButterKnife with a factory for the coupon item holder. bind passes the target, finder
 * and source to a new binding, which looks up the views and is returned as the Unbinder.
 */
package com.melritra.zailuliang.adapter.ebusiness.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbShopCarCouponAdapter$ItemViewHolder_ViewBinder implements ViewBinder<EbShopCarCouponAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EbShopCarCouponAdapter.ItemViewHolder target, Object source) {
    return new EbShopCarCouponAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
