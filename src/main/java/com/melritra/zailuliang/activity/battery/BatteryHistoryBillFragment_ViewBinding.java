/*
 * Looks up the load view and the refresh layout by id in the source, assigns them to the
 * fragment's fields, and sets those fields back to null on unbind.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class BatteryHistoryBillFragment_ViewBinding<T extends BatteryHistoryBillFragment> implements Unbinder {
  protected T target;

  public BatteryHistoryBillFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup is required: a missing id or a view of another type fails here instead of leaving
    // the field null.
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second call throws here.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLoadDataView = null;
    target.mAutorefreshLayout = null;

    this.target = null;
  }
}
