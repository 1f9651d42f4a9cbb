/*
 * Looks up the required AutoRefreshLayout by id in the given source and assigns it to the
 * activity's field. unbind nulls that field and the stored target, so calling unbind a second time
 * throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class CouponTakeAwayActivity_ViewBinding<T extends CouponTakeAwayActivity> implements Unbinder {
  protected T target;

  public CouponTakeAwayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;

    this.target = null;
  }
}
