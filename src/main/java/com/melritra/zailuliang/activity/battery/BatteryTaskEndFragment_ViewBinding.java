/*
 * Assigns the fragment's single bound view, the AutoRefreshLayout with id autorefresh_layout, into
 * mContentPager and clears it again on unbind.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class BatteryTaskEndFragment_ViewBinding<T extends BatteryTaskEndFragment> implements Unbinder {
  protected T target;

  public BatteryTaskEndFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mContentPager = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mContentPager'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently nulling a field that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mContentPager = null;

    this.target = null;
  }
}
