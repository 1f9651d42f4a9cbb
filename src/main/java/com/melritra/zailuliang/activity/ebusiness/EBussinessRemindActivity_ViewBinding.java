/*
 * Finds the required AutoRefreshLayout by id in the source and stores it on the activity; unbind
 * sets that field back to null.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class EBussinessRemindActivity_ViewBinding<T extends EBussinessRemindActivity> implements Unbinder {
  protected T target;

  public EBussinessRemindActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.search_autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutorefreshLayout = null;

    this.target = null;
  }
}
