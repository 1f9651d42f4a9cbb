/*
 * Creates the CouponDetailsBuyActivity_ViewBinding that assigns the activity's views; the returned
 * Unbinder releases them.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponDetailsBuyActivity_ViewBinder implements ViewBinder<CouponDetailsBuyActivity> {
  @Override
  public Unbinder bind(Finder finder, CouponDetailsBuyActivity target, Object source) {
    return new CouponDetailsBuyActivity_ViewBinding<>(target, finder, source);
  }
}
