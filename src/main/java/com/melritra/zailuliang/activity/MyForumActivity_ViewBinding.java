/*
 * Looks up MyForumActivity's refresh list in the given source, stores it in the activity's field
 * and clears that field on unbind.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class MyForumActivity_ViewBinding<T extends MyForumActivity> implements Unbinder {
  protected T target;

  public MyForumActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Requires R.id.autorefresh_layout to exist and be an AutoRefreshLayout; the quoted text names
    // the field in the error.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;

    this.target = null;
  }
}
