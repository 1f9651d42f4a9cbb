/*
 * Fills BatteryMyJoinFragment's load view and refresh layout fields from the inflated view by id,
 * using typed lookups, and clears them in unbind. unbind works only once: after it nulls the
 * target, a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class BatteryMyJoinFragment_ViewBinding<T extends BatteryMyJoinFragment> implements Unbinder {
  protected T target;

  public BatteryMyJoinFragment_ViewBinding(T target, Finder finder, Object source) {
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
