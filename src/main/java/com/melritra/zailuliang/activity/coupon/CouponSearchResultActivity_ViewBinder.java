/*
 * Hands ButterKnife a CouponSearchResultActivity_ViewBinding for the target, which performs the
 * actual view lookups.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponSearchResultActivity_ViewBinder implements ViewBinder<CouponSearchResultActivity> {
  @Override public Unbinder bind(Finder finder, CouponSearchResultActivity target, Object source) {
    return new CouponSearchResultActivity_ViewBinding<>(target, finder, source);
  }
}
