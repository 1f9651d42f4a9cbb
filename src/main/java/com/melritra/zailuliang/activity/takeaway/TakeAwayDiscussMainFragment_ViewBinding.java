/*
 * Looks up the review fragment's auto-refresh layout, status view and standalone top tab in the
 * inflated view and stores them in its fields; unbind sets all three to null. Unlike the remarks
 * activity's binding it attaches no listeners, so there is nothing else to detach.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class TakeAwayDiscussMainFragment_ViewBinding<T extends TakeAwayDiscussMainFragment> implements Unbinder {
  protected T target;

  public TakeAwayDiscussMainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.takeaway_auto_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.takeawayNoDataLayout = finder.findRequiredViewAsType(source, R.id.takeaway_nodata_layout, "field 'takeawayNoDataLayout'", LoadDataView.class);
    target.include_discuss_toptab = finder.findRequiredView(source, R.id.include_discuss_toptab, "field 'include_discuss_toptab'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.takeawayNoDataLayout = null;
    target.include_discuss_toptab = null;

    this.target = null;
  }
}
