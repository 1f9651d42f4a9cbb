/*
 * Fills the fragment's load view, refresh layout and meanUpIv by id from the given source. Each
 * view is looked up as required and cast to its type, and all three are cleared again on unbind.
 */
package com.melritra.zailuliang.activity.rebate;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class PddOrderListFragment_ViewBinding<T extends PddOrderListFragment> implements Unbinder {
  protected T target;

  public PddOrderListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The fields are assigned directly from this class, so they must stay non-private in the
    // fragment.
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    target.meanUpIv = finder.findRequiredViewAsType(source, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadDataView = null;
    target.mAutorefreshLayout = null;
    target.meanUpIv = null;

    this.target = null;
  }
}
