/*
 * Looks up the pager and tab layout by id on construction and writes them into the activity's
 * fields, failing if either view is missing; unbind clears both fields.
 */
package com.melritra.zailuliang.activity.oneshopping;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class OneShoppingORecordActivity_ViewBinding<T extends OneShoppingORecordActivity> implements Unbinder {
  protected T target;

  public OneShoppingORecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPager = finder.findRequiredViewAsType(source, R.id.order_viewpager, "field 'mPager'", ViewPager.class);
    target.mTitleTab = finder.findRequiredViewAsType(source, R.id.order_tab, "field 'mTitleTab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPager = null;
    target.mTitleTab = null;

    this.target = null;
  }
}
