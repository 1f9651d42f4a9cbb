/*
 * Connects three views of the search-address layout to fields of the target activity and later
 * releases them. The constructor looks up each view by id through the Finder and stores it on the
 * target. unbind nulls those fields and the stored target, so a second unbind call throws
 * IllegalStateException.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RunErrandsSearchAddressActivity_ViewBinding<T extends RunErrandsSearchAddressActivity> implements Unbinder {
  protected T target;

  public RunErrandsSearchAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType needs each id to be present in source with the stated type; the
    // quoted field name appears in its error message.
    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchBoxView = null;
    target.mLoadDataView = null;
    target.mAutoRefreshLayout = null;

    this.target = null;
  }
}
