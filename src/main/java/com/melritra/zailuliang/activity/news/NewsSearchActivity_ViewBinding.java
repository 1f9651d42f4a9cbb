/*
 * Fills the six view fields of the activity by looking up each one by id in source, and clears
 * them again on unbind. The findRequired lookups throw when a view is missing, and the field name
 * passed in is used in that message.
 */
package com.melritra.zailuliang.activity.news;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class NewsSearchActivity_ViewBinding<T extends NewsSearchActivity> implements Unbinder {
  protected T target;

  public NewsSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType also casts to the given class, so a layout view of another type fails
    // here rather than at first use.
    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
    target.topNavLine = finder.findRequiredView(source, R.id.topnav_line, "field 'topNavLine'");
    target.searchResultNumberTv = finder.findRequiredViewAsType(source, R.id.tv_search_result_number, "field 'searchResultNumberTv'", TextView.class);
    target.searchAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.search_autorefresh_layout, "field 'searchAutorefreshLayout'", AutoRefreshLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
    target.searchHistoryLv = finder.findRequiredViewAsType(source, R.id.search_history_lv, "field 'searchHistoryLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchBoxView = null;
    target.topNavLine = null;
    target.searchResultNumberTv = null;
    target.searchAutorefreshLayout = null;
    target.loadDataView = null;
    target.searchHistoryLv = null;

    this.target = null;
  }
}
