/*
 * Looks up the refresh layout with id autorefresh_layout in the source and stores it in the
 * activity's mAutorefreshLayout field; unbind clears that field and the held target.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class EBussinessProdCommentInfoActivity_ViewBinding<T extends EBussinessProdCommentInfoActivity> implements Unbinder {
  protected T target;

  public EBussinessProdCommentInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutorefreshLayout = null;

    this.target = null;
  }
}
