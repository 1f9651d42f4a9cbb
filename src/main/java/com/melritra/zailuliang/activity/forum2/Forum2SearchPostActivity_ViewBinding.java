/*
 * Fills the search activity's view fields from the layout by id and clears them again on unbind.
 * findRequiredView and findRequiredViewAsType fail when a view is missing or has the wrong type,
 * so the layout must contain all five ids. After unbind the target reference is null, so a second
 * unbind throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.forum2;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class Forum2SearchPostActivity_ViewBinding<T extends Forum2SearchPostActivity> implements Unbinder {
  protected T target;

  public Forum2SearchPostActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // titleBarLine is looked up as a plain View, with no type check.
    target.titleBarLine = finder.findRequiredView(source, R.id.topnav_line, "field 'titleBarLine'");
    target.searchReusltNumTv = finder.findRequiredViewAsType(source, R.id.tv_search_result_number, "field 'searchReusltNumTv'", TextView.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.search_autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarLine = null;
    target.searchReusltNumTv = null;
    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;
    target.mSearchBoxView = null;

    this.target = null;
  }
}
