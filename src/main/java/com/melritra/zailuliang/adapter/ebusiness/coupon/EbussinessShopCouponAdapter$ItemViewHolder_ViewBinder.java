/*
 * Butter Knife view binder for the coupon list's item holder. bind hands the target, finder and
 * source to a new ViewBinding, which looks up the views and is returned as the Unbinder.
 */
package com.melritra.zailuliang.adapter.ebusiness.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessShopCouponAdapter$ItemViewHolder_ViewBinder implements ViewBinder<EbussinessShopCouponAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final EbussinessShopCouponAdapter.ItemViewHolder target,
      Object source) {
    return new EbussinessShopCouponAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
