/*
 * Finds the required AutoRefreshLayout with id autorefresh_layout in the source and assigns it to
 * the fragment's mAutoRefreshLayout, keeping the fragment so unbind can clear that field. Unbind
 * works only once, since it nulls target and a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.ebusiness.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class EbCouponNoUseFragment_ViewBinding<T extends EbCouponNoUseFragment> implements Unbinder {
  protected T target;

  public EbCouponNoUseFragment_ViewBinding(T target, Finder finder, Object source) {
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
