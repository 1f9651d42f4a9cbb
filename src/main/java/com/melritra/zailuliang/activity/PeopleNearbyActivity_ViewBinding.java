/*
 * Fills PeopleNearbyActivity's one bound field, the auto-refresh list, from the given source, and
 * clears it again on unbind.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class PeopleNearbyActivity_ViewBinding<T extends PeopleNearbyActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the binding as released.
   */
  protected T target;

  public PeopleNearbyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if no view with this id exists or it is not an AutoRefreshLayout. The quoted field
    // name goes into that error.
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutorefreshLayout = null;

    this.target = null;
  }
}
