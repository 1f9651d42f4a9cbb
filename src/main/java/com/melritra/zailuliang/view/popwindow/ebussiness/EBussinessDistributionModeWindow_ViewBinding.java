/*
 * Looks up the tab strip, pager, top area and confirm text by id in the source view, stores them
 * in the window's fields, and clears those fields again on unbind.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class EBussinessDistributionModeWindow_ViewBinding<T extends EBussinessDistributionModeWindow>
    implements Unbinder {
  protected T target;

  public EBussinessDistributionModeWindow_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type.
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.tv_ensure = finder.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tv_ensure'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.v_top = null;
    target.tv_ensure = null;

    this.target = null;
  }
}
