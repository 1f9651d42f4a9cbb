/*
 * Looks up the auto-refresh layout by id and assigns it to the activity's field. unbind clears
 * that field and the stored target, and a second unbind throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.supervip;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class MorePackagesActivity_ViewBinding<T extends MorePackagesActivity> implements Unbinder {
  protected T target;

  public MorePackagesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // field is non-null once binding succeeds.
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutorefreshLayout = null;

    this.target = null;
  }
}
