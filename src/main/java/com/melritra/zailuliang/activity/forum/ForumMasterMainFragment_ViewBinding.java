/*
 * Assigns the fragment's loading view and refreshable list from the inflated layout by id, and
 * nulls them on unbind. ForumMasterMainFragment stores the returned Unbinder and calls it in
 * onDestroy.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumMasterMainFragment_ViewBinding<T extends ForumMasterMainFragment> implements Unbinder {
  protected T target;

  public ForumMasterMainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has another type.
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.pulltorecyclerview, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadDataView = null;
    // After this the fragment's view fields are null, so any later use of them must happen before
    // onDestroy unbinds.
    target.mAutoRefreshLayout = null;

    this.target = null;
  }
}
