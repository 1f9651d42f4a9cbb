/*
 * Binds the select-address layout to its activity. The add_address row becomes mAddAddress and
 * sends its clicks to the target's widgetClick, and the load and refresh views fill two more
 * fields. unbind clears the fields, detaches the click listener and drops the target, so calling
 * it twice throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.delivery;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RunErrandsSelectAddressActivity_ViewBinding<T extends RunErrandsSelectAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the add_address view so unbind can still remove its click listener after the mAddAddress
   * field is nulled.
   */
  private View view7f0909dc;

  public RunErrandsSelectAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.add_address, "field 'mAddAddress' and method 'widgetClick'");
    target.mAddAddress = finder.castView(view, R.id.add_address, "field 'mAddAddress'", RelativeLayout.class);
    view7f0909dc = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddAddress = null;
    target.mLoadDataView = null;
    target.mAutoRefreshLayout = null;

    view7f0909dc.setOnClickListener(null);
    view7f0909dc = null;

    this.target = null;
  }
}
