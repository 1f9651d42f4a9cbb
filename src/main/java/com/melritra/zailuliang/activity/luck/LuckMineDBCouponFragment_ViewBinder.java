/*
 * Builds the ViewBinding that fills the coupon fragment's view fields, returning it as that
 * fragment's Unbinder.
 */
package com.melritra.zailuliang.activity.luck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LuckMineDBCouponFragment_ViewBinder implements ViewBinder<LuckMineDBCouponFragment> {
  @Override
  public Unbinder bind(Finder finder, LuckMineDBCouponFragment target, Object source) {
    return new LuckMineDBCouponFragment_ViewBinding<>(target, finder, source);
  }
}
