/*
 * Looks up the tab layout and the view pager by id in the given source and assigns them to the
 * activity's fields. It fails if either view is missing or has the wrong type. unbind nulls both
 * fields and the target, so it may run only once.
 */
package com.melritra.zailuliang.activity.sharecar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class SharecarMyTripActivity_ViewBinding<T extends SharecarMyTripActivity> implements Unbinder {
  protected T target;

  public SharecarMyTripActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleTab = finder.findRequiredViewAsType(source, R.id.sharecar_mytrip_tab, "field 'mTitleTab'", TabLayout.class);
    target.mPager = finder.findRequiredViewAsType(source, R.id.sharecar_mytrip_viewpager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTab = null;
    target.mPager = null;

    this.target = null;
  }
}
