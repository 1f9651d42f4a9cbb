/*
 * Looks up the activity's five bound views in the layout by id and stores them in its fields,
 * using the required-view lookups, and unbind clears those fields once.
 */
package com.melritra.zailuliang.activity.forum;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumSearchPostActivity_ViewBinding<T extends ForumSearchPostActivity> implements Unbinder {
  protected T target;

  public ForumSearchPostActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // titleBarLine is kept as a plain View, while the other four are cast to their declared types.
    target.titleBarLine = finder.findRequiredView(source, R.id.topnav_line, "field 'titleBarLine'");
    target.searchReusltNumTv = finder.findRequiredViewAsType(source, R.id.tv_search_result_number, "field 'searchReusltNumTv'", TextView.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.search_autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarLine = null;
    target.searchReusltNumTv = null;
    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;
    target.mSearchBoxView = null;

    this.target = null;
  }
}
