/*
 * Fills the fragment's mAutoRefreshLayout from the inflated layout and clears it again on unbind.
 */
package com.melritra.zailuliang.activity.ebusiness.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

/**
 * 我的优惠券-已过期
 */
public class EbCouponExpiredFragment_ViewBinding<T extends EbCouponExpiredFragment> implements Unbinder {
  protected T target;

  public EbCouponExpiredFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if R.id.autorefresh_layout is missing or is not an
    // AutoRefreshLayout.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;

    this.target = null;
  }
}
