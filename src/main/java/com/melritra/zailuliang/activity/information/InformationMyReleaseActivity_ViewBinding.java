/*
 * Assigns InformationMyReleaseActivity's tabLayout and viewPager from the views with ids tablayout
 * and viewpager in source; unbind later sets both fields back to null.
 */
package com.melritra.zailuliang.activity.information;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class InformationMyReleaseActivity_ViewBinding<T extends InformationMyReleaseActivity> implements Unbinder {
  protected T target;

  public InformationMyReleaseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
