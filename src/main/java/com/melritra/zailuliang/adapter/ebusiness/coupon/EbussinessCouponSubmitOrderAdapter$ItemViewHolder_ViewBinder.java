/*
 * Lets ButterKnife bind a coupon row holder: each bind call builds a ViewBinding that fills the
 * holder's view fields and is returned as its Unbinder.
 */
package com.melritra.zailuliang.adapter.ebusiness.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessCouponSubmitOrderAdapter$ItemViewHolder_ViewBinder
    implements ViewBinder<EbussinessCouponSubmitOrderAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EbussinessCouponSubmitOrderAdapter.ItemViewHolder target,
      Object source) {
    return new EbussinessCouponSubmitOrderAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
