/*
 * Creates the CouponCenterMainFragment_ViewBinding that assigns the fragment's top bar views; the
 * returned Unbinder releases them.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponCenterMainFragment_ViewBinder implements ViewBinder<CouponCenterMainFragment> {
  @Override
  public Unbinder bind(Finder finder, CouponCenterMainFragment target, Object source) {
    return new CouponCenterMainFragment_ViewBinding<>(target, finder, source);
  }
}
