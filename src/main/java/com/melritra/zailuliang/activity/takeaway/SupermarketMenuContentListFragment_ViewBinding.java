/*
 * Wires the refresh list and loading view of a SupermarketMenuContentListFragment by id when
 * constructed, and nulls them again on unbind. The instance holds its target only until unbind,
 * which may run once.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SupermarketMenuContentListFragment_ViewBinding<T extends SupermarketMenuContentListFragment> implements Unbinder {
  protected T target;

  public SupermarketMenuContentListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.supermart_menu_contentlist_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.supermart_menu_loadview, "field 'loadDataView'", LoadDataView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.loadDataView = null;

    // Dropping the reference lets the fragment be collected and marks these bindings as spent.
    this.target = null;
  }
}
