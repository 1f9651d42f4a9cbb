package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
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

  public EbussinessAllActivitysFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mBalanceScrollView = finder.findRequiredViewAsType(source, R.id.balance_view, "field 'mBalanceScrollView'", BalanceScrollView.class);
    target.mIndicatorLayout = finder.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorLayout'", CarouselPageIndicatorView.class);
    target.mContentLoadDataView = finder.findRequiredViewAsType(source, R.id.contentLoadDataView, "field 'mContentLoadDataView'", LoadDataView.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.titleBarView = finder.findRequiredView(source, R.id.titleBarView, "field 'titleBarView'");
    target.leftIv = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'leftIv'", ImageView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.iv_right_more, "field 'rightBtn'", ImageView.class);
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.searchLy = finder.findRequiredView(source, R.id.search_lay, "field 'searchLy'");
  }

  @Override
  public void unbind() {
    T target = this.target;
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

    this.target = null;
  }
}
