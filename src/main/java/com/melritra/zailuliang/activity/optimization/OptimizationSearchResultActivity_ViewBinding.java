/*
 * Generated ButterKnife binding for the result screen: it sets mAutoRefreshLayout from
 * R.id.autorefresh_layout, failing if the view is absent, and nulls it on unbind.
 */
package com.melritra.zailuliang.activity.optimization;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class OptimizationSearchResultActivity_ViewBinding<T extends OptimizationSearchResultActivity> implements Unbinder {
  protected T target;

  public OptimizationSearchResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;

    this.target = null;
  }
}
