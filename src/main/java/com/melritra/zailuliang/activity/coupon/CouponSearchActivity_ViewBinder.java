/*
 * Hands ButterKnife a CouponSearchActivity_ViewBinding for the target, which performs the actual
 * view lookups.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponSearchActivity_ViewBinder implements ViewBinder<CouponSearchActivity> {
  @Override public Unbinder bind(Finder finder, CouponSearchActivity target, Object source) {
    return new CouponSearchActivity_ViewBinding<>(target, finder, source);
  }
}
