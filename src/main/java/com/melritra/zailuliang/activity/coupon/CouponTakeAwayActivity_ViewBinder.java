/*
 * ButterKnife entry point that creates CouponTakeAwayActivity_ViewBinding for the activity and
 * returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponTakeAwayActivity_ViewBinder implements ViewBinder<CouponTakeAwayActivity> {
  @Override
  public Unbinder bind(Finder finder, CouponTakeAwayActivity target, Object source) {
    return new CouponTakeAwayActivity_ViewBinding<>(target, finder, source);
  }
}
