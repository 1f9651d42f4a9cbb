/*
 * Fills PddSecondaryListActivity's tab, pager, loading view and title bar fields from the layout,
 * and sends clicks on the two title bar containers to the activity's onViewClicked. Every lookup
 * is required, so a layout lacking one of these ids fails as soon as binding runs. The two
 * clickable views are also kept here so that unbind can detach their listeners while clearing the
 * activity's fields. unbind may run only once.
 */
package com.melritra.zailuliang.activity.rebate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class PddSecondaryListActivity_ViewBinding<T extends PddSecondaryListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view. Neither clickable container has
   * a field in the activity.
   */
  private View view2131296628;

  private View view2131296643;

  public PddSecondaryListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.taobao_home_tab, "field 'tabLayout'", TabLayout.class);
    target.mTabLineView = finder.findRequiredView(source, R.id.tab_line_view, "field 'mTabLineView'");
    target.viewPager = finder.findRequiredViewAsType(source, R.id.taobao_home_viewpager, "field 'viewPager'", ViewPager.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mPublicTitleBarLayoutStabar = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'mPublicTitleBarLayoutStabar'");
    target.mBaseTitlebarCenterTxt = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'mBaseTitlebarCenterTxt'", TextView.class);
    target.mBaseTitlebarCenterMain = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_main, "field 'mBaseTitlebarCenterMain'", FrameLayout.class);
    target.mPublicTitleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'mPublicTitleBarLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.base_titlebar_left_container, "method 'onViewClicked'");
    view2131296628 = view;
    // The debouncing listener ignores repeat taps that arrive before the main thread has run
    // again, so one quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_titlebar_right_container, "method 'onViewClicked'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws. Otherwise the fields are nulled, each listener
    // is removed before its view reference is dropped, and target is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tabLayout = null;
    target.mTabLineView = null;
    target.viewPager = null;
    target.mLoadDataView = null;
    target.mPublicTitleBarLayoutStabar = null;
    target.mBaseTitlebarCenterTxt = null;
    target.mBaseTitlebarCenterMain = null;
    target.mPublicTitleBarLayout = null;

    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;

    this.target = null;
  }
}
