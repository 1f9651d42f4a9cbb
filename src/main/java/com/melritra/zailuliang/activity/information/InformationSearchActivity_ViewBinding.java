/*
 * Fills InformationSearchActivity's five package-visible view fields by looking each ID up in the
 * source, failing with an error that names the field if a view is absent. unbind sets those fields
 * and the stored target back to null, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.melritra.zailuliang.activity.information;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class InformationSearchActivity_ViewBinding<T extends InformationSearchActivity> implements Unbinder {
  /**
   * Kept only for unbind; null once unbound.
   */
  protected T target;

  public InformationSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout without this ID fails at bind time rather than leaving
    // a null field.
    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.search_box_view, "field 'mSearchBoxView'", SearchBoxView.class);
    target.mHistoryLayout = finder.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    target.mHistroyLv = finder.findRequiredViewAsType(source, R.id.histroy_lv, "field 'mHistroyLv'", ListView.class);
    target.mHistoryRefreshLayout = finder.findRequiredViewAsType(source, R.id.history_autolayout, "field 'mHistoryRefreshLayout'", AutoRefreshLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadDataView, "field 'loadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchBoxView = null;
    target.mHistoryLayout = null;
    target.mHistroyLv = null;
    target.mHistoryRefreshLayout = null;
    target.loadDataView = null;

    this.target = null;
  }
}
