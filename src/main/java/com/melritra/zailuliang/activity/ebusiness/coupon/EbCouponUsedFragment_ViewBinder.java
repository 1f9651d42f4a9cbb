/*
 * Binds an EbCouponUsedFragment by creating an EbCouponUsedFragment_ViewBinding for it, returned
 * as the Unbinder that releases the binding.
 */
package com.melritra.zailuliang.activity.ebusiness.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbCouponUsedFragment_ViewBinder implements ViewBinder<EbCouponUsedFragment> {
  @Override public Unbinder bind(Finder finder, EbCouponUsedFragment target, Object source) {
    return new EbCouponUsedFragment_ViewBinding<>(target, finder, source);
  }
}
