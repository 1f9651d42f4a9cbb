/*
 * Lets Butter Knife bind CouponCenterFragment: bind creates a CouponCenterFragment_ViewBinding,
 * which does the view lookup and serves as the returned Unbinder.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CouponCenterFragment_ViewBinder implements ViewBinder<CouponCenterFragment> {
  @Override
  public Unbinder bind(Finder finder, CouponCenterFragment target, Object source) {
    return new CouponCenterFragment_ViewBinding<>(target, finder, source);
  }
}
