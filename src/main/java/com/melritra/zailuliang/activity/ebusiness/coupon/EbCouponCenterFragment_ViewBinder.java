/*
 * Gives ButterKnife a new EbCouponCenterFragment_ViewBinding for the fragment, which fills its
 * view field.
 */
package com.melritra.zailuliang.activity.ebusiness.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 领券中心
 */
public final class EbCouponCenterFragment_ViewBinder implements ViewBinder<EbCouponCenterFragment> {
  @Override public Unbinder bind(Finder finder, EbCouponCenterFragment target, Object source) {
    return new EbCouponCenterFragment_ViewBinding<>(target, finder, source);
  }
}
