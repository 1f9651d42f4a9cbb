/*
 * Gives ButterKnife a new EbCouponExpiredFragment_ViewBinding for the fragment, which fills its
 * view field.
 */
package com.melritra.zailuliang.activity.ebusiness.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 我的优惠券-已过期
 */
public final class EbCouponExpiredFragment_ViewBinder implements ViewBinder<EbCouponExpiredFragment> {
  @Override public Unbinder bind(Finder finder, EbCouponExpiredFragment target, Object source) {
    return new EbCouponExpiredFragment_ViewBinding<>(target, finder, source);
  }
}
