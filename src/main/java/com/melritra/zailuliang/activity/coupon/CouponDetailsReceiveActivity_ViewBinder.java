/*
 * Turns a Finder and a target activity into a new CouponDetailsReceiveActivity_ViewBinding, which
 * does the view lookups and serves as the returned Unbinder.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponDetailsReceiveActivity_ViewBinder implements ViewBinder<CouponDetailsReceiveActivity> {
  @Override
  public Unbinder bind(Finder finder, CouponDetailsReceiveActivity target, Object source) {
    return new CouponDetailsReceiveActivity_ViewBinding<>(target, finder, source);
  }
}
