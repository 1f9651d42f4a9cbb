/*
 * Assigns the required refresh layout to the activity's package-visible field on construction;
 * unbind clears it and drops the target.
 */
package com.melritra.zailuliang.activity.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class GardenMySecretListActivity_ViewBinding<T extends GardenMySecretListActivity> implements Unbinder {
  protected T target;

  public GardenMySecretListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.autorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'autorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.autorefreshLayout = null;

    this.target = null;
  }
}
