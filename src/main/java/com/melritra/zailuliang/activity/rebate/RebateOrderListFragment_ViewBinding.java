/*
 * Finds the tab bar, pager and time text by id in the source view and stores them in the
 * fragment's fields. unbind sets those fields to null and drops the target.
 */
package com.melritra.zailuliang.activity.rebate;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class RebateOrderListFragment_ViewBinding<T extends RebateOrderListFragment> implements Unbinder {
  protected T target;

  public RebateOrderListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type. The
    // quoted string names the field in that error.
    target.mTypeTab = finder.findRequiredViewAsType(source, R.id.type_tab, "field 'mTypeTab'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.timeTv = finder.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeTab = null;
    target.viewPager=null;
    target.timeTv=null;

    this.target = null;
  }
}
