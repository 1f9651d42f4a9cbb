/*
 * Creates the MineCouponActivity_ViewBinding that binds a MineCouponActivity's views from the
 * given source and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineCouponActivity_ViewBinder implements ViewBinder<MineCouponActivity> {
  @Override
  public Unbinder bind(Finder finder, MineCouponActivity target, Object source) {
    return new MineCouponActivity_ViewBinding<>(target, finder, source);
  }
}
