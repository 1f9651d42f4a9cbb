/*
 * Binds the list fragment's three views by id onto the target's fields, failing if any required
 * view is missing. unbind() nulls those fields and drops the target so the views can be released.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class PanicBuyingListFragment_ViewBinding<T extends PanicBuyingListFragment> implements Unbinder {
  protected T target;

  public PanicBuyingListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    target.meanUpIv = finder.findRequiredViewAsType(source, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadDataView = null;
    target.mAutorefreshLayout = null;
    target.meanUpIv = null;

    this.target = null;
  }
}
