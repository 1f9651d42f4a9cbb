/*
 * Finds the pull-to-refresh list by id in the source and stores it in the activity's
 * mAutorefreshLayout, then clears that field on unbind. A missing or wrongly typed view fails at
 * bind time, and a second unbind throws because target is already null.
 */
package com.melritra.zailuliang.activity.express;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;

public class ExpressOrderStateActivity_ViewBinding<T extends ExpressOrderStateActivity> implements Unbinder {
  protected T target;

  public ExpressOrderStateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutorefreshLayout = null;

    this.target = null;
  }
}
