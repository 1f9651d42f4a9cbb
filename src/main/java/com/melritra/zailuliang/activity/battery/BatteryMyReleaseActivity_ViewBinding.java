/*
 * Connects BatteryMyReleaseActivity's tabLayout, viewPager and tabLineView fields to their views
 * by id when constructed. findRequired lookups fail if a view is missing or has the wrong type.
 * unbind nulls the three fields and drops the target, so calling it twice throws.
 */
package com.melritra.zailuliang.activity.battery;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class BatteryMyReleaseActivity_ViewBinding<T extends BatteryMyReleaseActivity> implements Unbinder {
  protected T target;

  public BatteryMyReleaseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.delivery_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.delivery_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLineView = finder.findRequiredView(source, R.id.tab_line_view, "field 'tabLineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tabLineView = null;

    this.target = null;
  }
}
