/*
 * Binds the result screen's tab layout and view pager into the fragment's titleTabLayout and
 * resultViewPager fields. unbind nulls both fields and the target, and a second call throws. No
 * listeners are attached, and the tabs are not linked to the pager here.
 */
package com.melritra.zailuliang.activity.im;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class IMSearchTalkerResultFragment_ViewBinding<T extends IMSearchTalkerResultFragment> implements Unbinder {
  protected T target;

  public IMSearchTalkerResultFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTabLayout = finder.findRequiredViewAsType(source, R.id.im_searchtalker_result_tab, "field 'titleTabLayout'", TabLayout.class);
    // Throws at bind time if im_searchtalker_result_viewpager is missing or is not a ViewPager.
    target.resultViewPager = finder.findRequiredViewAsType(source, R.id.im_searchtalker_result_viewpager, "field 'resultViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTabLayout = null;
    target.resultViewPager = null;

    this.target = null;
  }
}
