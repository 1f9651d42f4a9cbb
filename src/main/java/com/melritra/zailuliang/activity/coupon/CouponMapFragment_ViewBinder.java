/*
 * Links CouponMapFragment into ButterKnife binding by returning a CouponMapFragment_ViewBinding
 * built from the given finder and source.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponMapFragment_ViewBinder implements ViewBinder<CouponMapFragment> {
  @Override public Unbinder bind(Finder finder, CouponMapFragment target, Object source) {
    return new CouponMapFragment_ViewBinding<>(target, finder, source);
  }
}
