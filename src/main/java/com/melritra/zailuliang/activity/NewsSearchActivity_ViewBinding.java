/*
 * Wires the views of a news search screen into the fields of a NewsSearchActivity, or a subclass,
 * when constructed, and clears the same fields in unbind. The constructor looks up each view by
 * resource id in source through finder. The quoted description is used only in the error raised
 * when a required view is missing or has the wrong type. No click listeners are attached, so
 * unbind only has to null the five fields.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class NewsSearchActivity_ViewBinding<T extends NewsSearchActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  public NewsSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
    target.titleBarLine = finder.findRequiredView(source, R.id.topnav_line, "field 'titleBarLine'");
    target.mSearchLayout = finder.findRequiredViewAsType(source, R.id.search_autorefresh_layout, "field 'mSearchLayout'", AutoRefreshLayout.class);
    target.searchReusltNumTv = finder.findRequiredViewAsType(source, R.id.tv_search_result_number, "field 'searchReusltNumTv'", TextView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchBoxView = null;
    target.titleBarLine = null;
    target.mSearchLayout = null;
    target.searchReusltNumTv = null;
    target.mLoadDataView = null;

    this.target = null;
  }
}
