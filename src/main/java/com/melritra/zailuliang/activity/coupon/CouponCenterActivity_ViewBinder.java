/*
 * Entry point for binding CouponCenterActivity: bind just builds a
 * CouponCenterActivity_ViewBinding, which does the lookups and serves as the Unbinder.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 优惠券中心
 */
public final class CouponCenterActivity_ViewBinder implements ViewBinder<CouponCenterActivity> {
  @Override public Unbinder bind(Finder finder, CouponCenterActivity target, Object source) {
    return new CouponCenterActivity_ViewBinding<>(target, finder, source);
  }
}
