/*
 * Fills the activity's list and load-state view fields and sends clicks on the add-address button
 * to widgetClick. unbind clears both fields, removes that listener and may run only once.
 */
package com.melritra.zailuliang.activity.express;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ExpressAddressManagerActivity_ViewBinding<T extends ExpressAddressManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the add button's click listener.
   */
  private View view2131624638;

  public ExpressAddressManagerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadDataView'", LoadDataView.class);
    view = finder.findRequiredView(source, R.id.add_address, "method 'widgetClick'");
    view2131624638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of touching the already released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;

    view2131624638.setOnClickListener(null);
    view2131624638 = null;

    this.target = null;
  }
}
