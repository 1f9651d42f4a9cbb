/*
 * Binds an EbCouponNoUseFragment by wrapping it, the finder and the source in an
 * EbCouponNoUseFragment_ViewBinding, returned as the Unbinder that later releases it.
 */
package com.melritra.zailuliang.activity.ebusiness.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbCouponNoUseFragment_ViewBinder implements ViewBinder<EbCouponNoUseFragment> {
  @Override public Unbinder bind(Finder finder, EbCouponNoUseFragment target, Object source) {
    return new EbCouponNoUseFragment_ViewBinding<>(target, finder, source);
  }
}
