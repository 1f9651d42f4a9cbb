/*
 * Assigns the refresh grid and loading view of a SupermarketMod2ContentListFragment by id on
 * construction, and nulls both on unbind. These two fields must be set before the fragment's
 * initWidget uses them. A second unbind throws because the target is already cleared.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SupermarketMod2ContentListFragment_ViewBinding<T extends SupermarketMod2ContentListFragment> implements Unbinder {
  protected T target;

  public SupermarketMod2ContentListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.supermart_menu_contentlist_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.supermart_menu_loadview, "field 'loadDataView'", LoadDataView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Fails fast when the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.loadDataView = null;

    // Releases the fragment so it can be collected and marks the bindings as spent.
    this.target = null;
  }
}
