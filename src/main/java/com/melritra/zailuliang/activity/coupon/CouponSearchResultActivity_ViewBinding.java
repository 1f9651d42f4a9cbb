/*
 * Wires the views of a CouponSearchResultActivity into its fields when the binding is constructed,
 * and clears them again in unbind.
 */
package com.melritra.zailuliang.activity.coupon;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class CouponSearchResultActivity_ViewBinding<T extends CouponSearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a layout that lacks any of the four ids fails here instead of
   * leaving a null field. The string names the field in that failure message.
   */
  public CouponSearchResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.numTv = finder.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchBoxView = null;
    target.mAutorefreshLayout = null;
    target.mLoadDataView = null;
    target.numTv = null;

    this.target = null;
  }
}
