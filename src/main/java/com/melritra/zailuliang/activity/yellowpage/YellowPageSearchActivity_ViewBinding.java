/*
 * Looks up the search activity's result-count label, result list, load view and search box by id
 * and assigns them to its fields, failing if any of them is missing or has the wrong type. unbind
 * clears those fields and may run only once.
 */
package com.melritra.zailuliang.activity.yellowpage;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class YellowPageSearchActivity_ViewBinding<T extends YellowPageSearchActivity> implements Unbinder {
  protected T target;

  public YellowPageSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.searchResultNumberTv = finder.findRequiredViewAsType(source, R.id.tv_search_result_number, "field 'searchResultNumberTv'", TextView.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running again; no
    // listeners were set here, so only the fields need resetting.
    this.target = null;

    target.searchResultNumberTv = null;
    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;
    target.mSearchBoxView = null;
  }
}
