/*
 * Connects GardenMySecretActivity's single view field. The constructor finds the refresh layout by
 * id, throwing if it is missing, and stores it in the activity. unbind nulls that field and the
 * target, so calling it twice throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class GardenMySecretActivity_ViewBinding<T extends GardenMySecretActivity>
    implements Unbinder {
  protected T target;

  public GardenMySecretActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.autorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'autorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.autorefreshLayout = null;

    this.target = null;
  }
}
