/*
 * ButterKnife entry point that creates CouponUseStoreActivity_ViewBinding for the activity and
 * returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponUseStoreActivity_ViewBinder implements ViewBinder<CouponUseStoreActivity> {
  @Override
  public Unbinder bind(Finder finder, CouponUseStoreActivity target, Object source) {
    return new CouponUseStoreActivity_ViewBinding<>(target, finder, source);
  }
}
