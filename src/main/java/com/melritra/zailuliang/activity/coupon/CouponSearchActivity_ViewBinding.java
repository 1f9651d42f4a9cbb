/*
 * Looks up the five views CouponSearchActivity needs by id and assigns them to its package-visible
 * fields; each lookup is required, so a layout missing one of these ids fails at bind time. unbind
 * nulls the same fields and drops the target reference, so it can run only once.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.SearchBoxView;

public class CouponSearchActivity_ViewBinding<T extends CouponSearchActivity> implements Unbinder {
  protected T target;

  public CouponSearchActivity_ViewBinding(T target, Finder finder, Object source) {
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchBoxView = null;
    target.hostSearchLy = null;
    target.historySearchLy = null;
    target.hostSearchLv = null;
    target.mHotSearchFl = null;

    this.target = null;
  }
}
