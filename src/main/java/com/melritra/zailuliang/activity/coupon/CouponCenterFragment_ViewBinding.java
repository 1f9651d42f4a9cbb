/*
 * Binds and releases the single view field of CouponCenterFragment. The constructor looks up
 * autorefresh_layout in source as an AutoRefreshLayout, failing if it is missing, and stores it on
 * the target; unbind nulls that field and drops the target.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class CouponCenterFragment_ViewBinding<T extends CouponCenterFragment> implements Unbinder {
  protected T target;

  public CouponCenterFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutorefreshLayout = null;

    this.target = null;
  }
}
