/*
 * Assigns the five views that TakeAwaySearchActivity reads directly to its fields, and each one
 * must exist in source. No click listeners are attached here, so unbind only nulls the fields and
 * throws if called a second time.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.SearchBoxView;

public class TakeAwaySearchActivity_ViewBinding<T extends TakeAwaySearchActivity> implements Unbinder {
  protected T target;

  public TakeAwaySearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
    // hostSearchLy and historySearchLy are kept as plain View because the activity only toggles
    // their visibility.
    target.hostSearchLy = finder.findRequiredView(source, R.id.gv_host_search_ly, "field 'hostSearchLy'");
    target.historySearchLy = finder.findRequiredView(source, R.id.lv_host_search_ly, "field 'historySearchLy'");
    target.hostSearchLv = finder.findRequiredViewAsType(source, R.id.lv_host_search, "field 'hostSearchLv'", IListView.class);
    target.mHostSearchFl = finder.findRequiredViewAsType(source, R.id.host_search_fl, "field 'mHostSearchFl'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBoxView = null;
    target.hostSearchLy = null;
    target.historySearchLy = null;
    target.hostSearchLv = null;
    target.mHostSearchFl = null;
  }
}
