/*
 * Connects EbussinessAllActivitysFragment to its layout by finding each required view by id and
 * storing it on the fragment. The back icon, the more icon and the search area get debouncing
 * listeners, and each of them forwards the clicked view to onViewClicked. Those three views are
 * also kept in private fields. unbind nulls every fragment field, detaches the three listeners,
 * then clears target so a second call throws.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.widget.BalanceScrollView;

public class EbussinessAllActivitysFragment_ViewBinding<T extends EbussinessAllActivitysFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; view_iv_right_more and view_search_lay serve the
   * same purpose for their views.
   */
  private View view_iv_left;

  private View view_iv_right_more;

  private View view_search_lay;

  /**
   * Each lookup is required, so a missing id or wrong type throws at that lookup, with the quoted
   * text naming the field and method involved.
   */
  public EbussinessAllActivitysFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // mAutoRefreshLayout is bound to id rv_content; the id, not the field name, decides which view
    // is found.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mBalanceScrollView = finder.findRequiredViewAsType(source, R.id.balance_view, "field 'mBalanceScrollView'", BalanceScrollView.class);
    target.mIndicatorLayout = finder.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorLayout'", CarouselPageIndicatorView.class);
    target.mContentLoadDataView = finder.findRequiredViewAsType(source, R.id.contentLoadDataView, "field 'mContentLoadDataView'", LoadDataView.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.titleBarView = finder.findRequiredView(source, R.id.titleBarView, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'leftIv' and method 'onViewClicked'");
    target.leftIv = finder.castView(view, R.id.iv_left, "field 'leftIv'", ImageView.class);
    view_iv_left = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_more, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = finder.castView(view, R.id.iv_right_more, "field 'rightBtn'", ImageView.class);
    view_iv_right_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    // The search area is stored as a plain View with no cast, unlike the two icons above, but it
    // shares their onViewClicked handler.
    view = finder.findRequiredView(source, R.id.search_lay, "field 'searchLy' and method 'onViewClicked'");
    target.searchLy = view;
    view_search_lay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainLoadDataView = finder.findRequiredViewAsType(source, R.id.mainLoadDataView, "field 'mMainLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing stops the listener removal below from
    // running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.mBalanceScrollView = null;
    target.mIndicatorLayout = null;
    target.mContentLoadDataView = null;
    target.mTabLayout = null;
    target.titleBarView = null;
    target.leftIv = null;
    target.rightBtn = null;
    target.mAppBarLayout = null;
    target.searchLy = null;
    target.mMainLoadDataView = null;

    view_iv_left.setOnClickListener(null);
    view_iv_left = null;
    view_iv_right_more.setOnClickListener(null);
    view_iv_right_more = null;
    view_search_lay.setOnClickListener(null);
    view_search_lay = null;

    // Clearing target last arms the check at the top for any later call.
    this.target = null;
  }
}
