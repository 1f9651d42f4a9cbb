/*
 * Looks up AllSearchActivity's search box, its two layout containers, the list and the hot-search
 * flow layout by view id when constructed, and nulls those same fields in unbind. Each lookup is
 * required, so a layout missing one of these ids makes the bind fail, and the quoted field name
 * identifies which one.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.SearchBoxView;

public class AllSearchActivity_ViewBinding<T extends AllSearchActivity> implements Unbinder {
  protected T target;

  public AllSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
    target.hostSearchLy = finder.findRequiredView(source, R.id.gv_host_search_ly, "field 'hostSearchLy'");
    target.historySearchLy = finder.findRequiredView(source, R.id.lv_host_search_ly, "field 'historySearchLy'");
    target.hostSearchLv = finder.findRequiredViewAsType(source, R.id.lv_host_search, "field 'hostSearchLv'", IListView.class);
    target.mHotSearchFl = finder.findRequiredViewAsType(source, R.id.host_search_fl, "field 'mHotSearchFl'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind clears target at its end, so each binding can be released only once; a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchBoxView = null;
    target.hostSearchLy = null;
    target.historySearchLy = null;
    target.hostSearchLv = null;
    target.mHotSearchFl = null;

    this.target = null;
  }
}
