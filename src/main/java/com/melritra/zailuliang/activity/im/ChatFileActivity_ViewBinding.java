/*
 * Assigns ChatFileActivity's tab layout and view pager by looking up their ids in the given
 * source. unbind sets both fields to null and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.melritra.zailuliang.activity.im;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class ChatFileActivity_ViewBinding<T extends ChatFileActivity> implements Unbinder {
  protected T target;

  public ChatFileActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookup fails with an exception if the id is absent or the view has a different type.
    target.tablayout = finder.findRequiredViewAsType(source, R.id.chatfile_tab, "field 'tablayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.chatfile_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
