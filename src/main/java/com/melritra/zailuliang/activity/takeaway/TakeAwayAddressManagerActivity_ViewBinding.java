/*
 * Binds the address manager's refresh list and load-state view into the activity, and sends
 * add-address clicks to widgetClick. The add button is kept so unbind() can detach its listener
 * before clearing the fields.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class TakeAwayAddressManagerActivity_ViewBinding<T extends TakeAwayAddressManagerActivity> implements Unbinder {
  protected T target;

  private View view2131296389;

  public TakeAwayAddressManagerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadDataView'", LoadDataView.class);
    // The add button is looked up only for its click; no field receives it, so widgetClick must
    // dispatch on the clicked view's id.
    view = finder.findRequiredView(source, R.id.add_address, "method 'widgetClick'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run; a second call throws instead of failing on
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;

    view2131296389.setOnClickListener(null);
    view2131296389 = null;

    this.target = null;
  }
}
