/*
 * Finds the TabLayout and the ViewPager for EvaluateActivity. unbind nulls both fields and throws
 * if it is called a second time.
 */
package com.melritra.zailuliang.activity.user;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  protected T target;

  public EvaluateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTypeTab = finder.findRequiredViewAsType(source, R.id.type_tab, "field 'mTypeTab'", TabLayout.class);
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeTab = null;
    target.mViewpager = null;

    this.target = null;
  }
}
