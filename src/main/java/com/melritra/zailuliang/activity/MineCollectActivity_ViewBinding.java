/*
 * Fills MineCollectActivity's tab layout and pager fields from views found by id, failing if
 * either is missing. unbind nulls both fields and the target, so calling it twice throws.
 */
package com.melritra.zailuliang.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class MineCollectActivity_ViewBinding<T extends MineCollectActivity> implements Unbinder {
  protected T target;

  public MineCollectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.collect_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.collectViewPager = finder.findRequiredViewAsType(source, R.id.collect_viewpager, "field 'collectViewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.collectViewPager = null;

    this.target = null;
  }
}
