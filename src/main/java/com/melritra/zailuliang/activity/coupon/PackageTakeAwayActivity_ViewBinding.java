/*
 * Binds the activity's single required view, the AutoRefreshLayout, into its mAutoRefreshLayout
 * field, failing with the field name if the layout lacks that id. unbind clears the field and the
 * target; calling it twice throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class PackageTakeAwayActivity_ViewBinding<T extends PackageTakeAwayActivity> implements Unbinder {
  protected T target;

  public PackageTakeAwayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;

    this.target = null;
  }
}
