/*
 * Holds the view references of an IndexHomeMainFragment. Construction looks up ten views by id in
 * the source and writes them into the fragment's fields. unbind() writes null back into the same
 * fields. The binding keeps the fragment in target between the two calls, so unbind() must come
 * after construction and can succeed only once.
 */
package com.melritra.zailuliang.activity.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class IndexHomeMainFragment_ViewBinding<T extends IndexHomeMainFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks bindings that have already
   * been released.
   */
  protected T target;

  public IndexHomeMainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or, for the typed lookups, if the view is
    // not of the requested class; the quoted text names the field in that message.
    target.homeTitlebarLayout = finder.findRequiredViewAsType(source, R.id.home_titlebar_layout, "field 'homeTitlebarLayout'", FrameLayout.class);
    target.popMenuSwitchMainView = finder.findRequiredView(source, R.id.pop_menu_switch_main, "field 'popMenuSwitchMainView'");
    target.popMenuSwitchMainSubView = finder.findRequiredView(source, R.id.pop_menu_switch_main_sub, "field 'popMenuSwitchMainSubView'");
    target.switchcityLabel = finder.findRequiredViewAsType(source, R.id.switchcity_label, "field 'switchcityLabel'", TextView.class);
    target.switchcityBtn = finder.findRequiredViewAsType(source, R.id.switchcity_btn, "field 'switchcityBtn'", TextView.class);
    target.switchcityCloseBtn = finder.findRequiredView(source, R.id.switchcity_close_btn, "field 'switchcityCloseBtn'");
    target.homeTitlebarLayoutAlpha = finder.findRequiredViewAsType(source, R.id.home_titlebar_layout_alpha, "field 'homeTitlebarLayoutAlpha'", FrameLayout.class);
    target.mTitleTabLayout = finder.findRequiredViewAsType(source, R.id.home_title_tab, "field 'mTitleTabLayout'", TabLayout.class);
    target.mContentPager = finder.findRequiredViewAsType(source, R.id.home_content_pager, "field 'mContentPager'", ViewPager.class);
    target.mHeadBarView = finder.findRequiredViewAsType(source, R.id.bg_head_bar, "field 'mHeadBarView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeTitlebarLayout = null;
    target.popMenuSwitchMainView = null;
    target.popMenuSwitchMainSubView = null;
    target.switchcityLabel = null;
    target.switchcityBtn = null;
    target.switchcityCloseBtn = null;
    target.homeTitlebarLayoutAlpha = null;
    target.mTitleTabLayout = null;
    target.mContentPager = null;
    target.mHeadBarView = null;

    this.target = null;
  }
}
