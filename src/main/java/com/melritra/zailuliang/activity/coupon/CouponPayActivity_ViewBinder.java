/*
 * Factory that Butter Knife calls to create a CouponPayActivity_ViewBinding wiring the target's
 * views from the given source.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponPayActivity_ViewBinder implements ViewBinder<CouponPayActivity> {
  @Override public Unbinder bind(Finder finder, CouponPayActivity target, Object source) {
    return new CouponPayActivity_ViewBinding<>(target, finder, source);
  }
}
