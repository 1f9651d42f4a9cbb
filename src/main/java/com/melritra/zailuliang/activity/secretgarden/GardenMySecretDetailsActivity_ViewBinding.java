/*
 * Looks up both required views by id on construction and assigns them to the activity's
 * package-visible fields; unbind clears those fields and drops the target.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class GardenMySecretDetailsActivity_ViewBinding<T extends GardenMySecretDetailsActivity> implements Unbinder {
  protected T target;

  public GardenMySecretDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mySecretRootLayout = finder.findRequiredViewAsType(source, R.id.mysecret_root_layout, "field 'mySecretRootLayout'", RelativeLayout.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.discuss_recyclerview, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mySecretRootLayout = null;
    target.mAutoRefreshLayout = null;

    this.target = null;
  }
}
