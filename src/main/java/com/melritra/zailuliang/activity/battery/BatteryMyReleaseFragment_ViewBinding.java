/*
 * Connects BatteryMyReleaseFragment's mLoadDataView and mAutorefreshLayout fields to views found
 * by id in the inflated source view. Lookups fail if a view is missing or has the wrong type.
 * unbind nulls both fields and drops the target, so a second call throws.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class BatteryMyReleaseFragment_ViewBinding<T extends BatteryMyReleaseFragment> implements Unbinder {
  protected T target;

  public BatteryMyReleaseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadDataView = null;
    target.mAutorefreshLayout = null;

    this.target = null;
  }
}
