/*
 * Connects PddHomeFragment's view fields to the views of its inflated layout and routes three
 * clicks to its onViewClicked. The constructor looks up each view by id and stores it in the
 * matching field. For the search area, back and more views it also attaches a debouncing click
 * listener. unbind reverses all of this and may run only once per binding, since a second call
 * throws.
 */
package com.melritra.zailuliang.activity.rebate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class PddHomeFragment_ViewBinding<T extends PddHomeFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The three clickable views are also kept here so that unbind can remove their listeners, even
   * though the more button has no field on the target.
   */
  private View viewCenterMain;

  private View viewLeftContainer;

  private View viewRightContainer;

  public PddHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType look up a view by id within source. The quoted
    // text names the field in the error raised when a view is missing or has another type.
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.taobao_home_tab, "field 'tabLayout'", TabLayout.class);
    target.mTabLineView = finder.findRequiredView(source, R.id.tab_line_view, "field 'mTabLineView'");
    target.viewPager = finder.findRequiredViewAsType(source, R.id.taobao_home_viewpager, "field 'viewPager'", ViewPager.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mPublicTitleBarLayoutStabar = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'mPublicTitleBarLayoutStabar'");
    target.mBaseTitlebarCenterTxt = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'mBaseTitlebarCenterTxt'", TextView.class);
    target.mBaseTitlebarCenterIcon = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_icon, "field 'mBaseTitlebarCenterIcon'", ImageView.class);
    View view = finder.findRequiredView(source, R.id.base_titlebar_center_main, "field 'mBaseTitlebarCenterMain' and method 'onViewClicked'");
    // The center view is found once, then cast to FrameLayout for the field, while the plain View
    // is kept for the listener.
    target.mBaseTitlebarCenterMain = finder.castView(view, R.id.base_titlebar_center_main, "field 'mBaseTitlebarCenterMain'", FrameLayout.class);
    viewCenterMain = view;
    // DebouncingOnClickListener forwards to doClick, which passes on the clicked view so that
    // onViewClicked can tell the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        
        target.onViewClicked(p0);
      }
    });
    target.mPublicTitleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'mPublicTitleBarLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.base_titlebar_left_container, "field 'mLeftLayout' and method 'onViewClicked'");
    target.mLeftLayout = view;
    viewLeftContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        
        target.onViewClicked(p0);
      }
    });
    target.allTitleBar = finder.findRequiredView(source, R.id.head_ll, "field 'allTitleBar'");
    view = finder.findRequiredView(source, R.id.base_titlebar_right_container, "method 'onViewClicked'");
    viewRightContainer = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.mTabLineView = null;
    target.viewPager = null;
    target.mLoadDataView = null;
    target.mPublicTitleBarLayoutStabar = null;
    target.mBaseTitlebarCenterTxt = null;
    target.mBaseTitlebarCenterIcon = null;
    target.mBaseTitlebarCenterMain = null;
    target.mPublicTitleBarLayout = null;
    target.mLeftLayout = null;
    target.allTitleBar = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after unbind.
    viewCenterMain.setOnClickListener(null);
    viewCenterMain = null;
    viewLeftContainer.setOnClickListener(null);
    viewLeftContainer = null;
    viewRightContainer.setOnClickListener(null);
    viewRightContainer = null;

    this.target = null;
  }
}
