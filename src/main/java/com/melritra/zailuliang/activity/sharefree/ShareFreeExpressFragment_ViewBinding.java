/*
 * Finds the refresh layout and the load-state view by id in the fragment's inflated view and
 * writes them into its fields. findRequiredViewAsType fails if either view is absent or has
 * another type. unbind clears both fields and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.melritra.zailuliang.activity.sharefree;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ShareFreeExpressFragment_ViewBinding<T extends ShareFreeExpressFragment> implements Unbinder {
  protected T target;

  public ShareFreeExpressFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutorefreshLayout = null;
    target.mLoadDataView = null;

    this.target = null;
  }
}
