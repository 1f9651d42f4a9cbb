/*
 * Looks up the tab strip, pager and tab line by id and stores them in the activity's fields;
 * unbind nulls the same fields and then drops its own target reference.
 */
package com.melritra.zailuliang.activity.battery;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

/**
 * Binds the tab strip, pager and tab line. Each id is required, so a missing one fails at bind
 * time.
 */
public class BatteryHistoryBillActivity_ViewBinding<T extends BatteryHistoryBillActivity> implements Unbinder {
  protected T target;

  public BatteryHistoryBillActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.delivery_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.delivery_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLineView = finder.findRequiredView(source, R.id.tab_line_view, "field 'tabLineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared, so a second unbind fails loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tabLineView = null;

    this.target = null;
  }
}
