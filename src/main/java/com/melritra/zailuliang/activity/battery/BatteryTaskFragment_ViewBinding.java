/*
 * Looks up the views of the task hall screen in a source, assigns them to fields of the target
 * fragment and routes clicks on nine views to its single onViewClicked method; unbind nulls the
 * fields and detaches those listeners. All lookups run in the constructor, so a missing id or a
 * view of the wrong class fails at bind time. Each clickable view is also kept in a private field
 * here, which lets unbind reach the two rows that have no field on the target. The object is used
 * once: construct, then unbind a single time, since a second unbind throws.
 */
package com.melritra.zailuliang.activity.battery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.widget.LimitScrollerView;
import com.melritra.zailuliang.widget.NoScrollViewPager;
import com.melritra.zailuliang.widget.SwipeRefreshLayout;

public class BatteryTaskFragment_ViewBinding<T extends BatteryTaskFragment> implements Unbinder {
  /**
   * Nulled at the end of unbind, which marks this binding as released.
   */
  protected T target;

  /**
   * Each of these nine View fields holds one clickable view only so unbind can remove its
   * listener.
   */
  private View imgRlView;

  private View ivLeftView;

  private View ivRightView;

  private View tasksTypeTvView;

  private View defaultTvView;

  private View recommendTvView;

  private View itemScreenLayoutView;

  private View heatLlView;

  private View brokerageLlView;

  /**
   * target is final so every anonymous listener below can call back into it; the listeners hold
   * that reference until unbind removes them.
   */
  public BatteryTaskFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // These pull-to-refresh header views and mFlInner are plain field bindings with no click
    // handling.
    target.mPullToRefreshBgimage = finder.findRequiredViewAsType(source, R.id.pull_to_refresh_bgimage, "field 'mPullToRefreshBgimage'", ImageView.class);
    target.mHeaderImage = finder.findRequiredViewAsType(source, R.id.pull_to_refresh_image, "field 'mHeaderImage'", ImageView.class);
    target.mHint = finder.findRequiredViewAsType(source, R.id.pull_to_refresh_text, "field 'mHint'", TextView.class);
    target.mFlInner = finder.findRequiredViewAsType(source, R.id.fl_inner, "field 'mFlInner'", RelativeLayout.class);
    // img_rl is assigned to mImgTv uncast, as a plain View, and also gets a click listener.
    view = finder.findRequiredView(source, R.id.img_rl, "field 'mImgTv' and method 'onViewClicked'");
    target.mImgTv = view;
    imgRlView = view;
    // All nine listeners pass the tapped view to onViewClicked, so that argument is the only thing
    // telling it which view was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each findRequiredViewAsType call both looks up the id and checks the view against the class
    // passed, failing on a mismatch.
    target.mImgIv = finder.findRequiredViewAsType(source, R.id.img_iv, "field 'mImgIv'", ImageView.class);
    target.mInfoTv = finder.findRequiredViewAsType(source, R.id.info_lv, "field 'mInfoTv'", LimitScrollerView.class);
    target.mInfoCv = finder.findRequiredViewAsType(source, R.id.info_cv, "field 'mInfoCv'", CardView.class);
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // main is bound as this package's own SwipeRefreshLayout class, and content_pager as a
    // NoScrollViewPager.
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.content_pager, "field 'mViewpager'", NoScrollViewPager.class);
    target.mSwipe = finder.findRequiredViewAsType(source, R.id.main, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mDeliveryTab = finder.findRequiredViewAsType(source, R.id.delivery_tab, "field 'mDeliveryTab'", TabLayout.class);
    target.mCoorLayout = finder.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'mCoorLayout'", CoordinatorLayout.class);
    // titleBarBg, and mTopicDetailTitlebar below, are taken as plain Views, so no type check is
    // made on them.
    target.titleBarBg = finder.findRequiredView(source, R.id.title_bar_bg, "field 'titleBarBg'");
    // iv_left and iv_right share onViewClicked with the other clickable views.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopicDetailTitlebar = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mTopicDetailTitlebar'");
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'loadDataView'", LoadDataView.class);
    target.mTopicDetailTitlebarLy = finder.findRequiredViewAsType(source, R.id.topic_detail_titlebar_ly, "field 'mTopicDetailTitlebarLy'", LinearLayout.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // Each of these three labels is both stored on the target and wired to onViewClicked, and
    // unbind undoes both links.
    view = finder.findRequiredView(source, R.id.tasks_type_tv, "field 'mTasksTypeTv' and method 'onViewClicked'");
    target.mTasksTypeTv = finder.castView(view, R.id.tasks_type_tv, "field 'mTasksTypeTv'", TextView.class);
    tasksTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.default_tv, "field 'mDefaultTv' and method 'onViewClicked'");
    target.mDefaultTv = finder.castView(view, R.id.default_tv, "field 'mDefaultTv'", TextView.class);
    defaultTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_tv, "field 'mRecommendTv' and method 'onViewClicked'");
    target.mRecommendTv = finder.castView(view, R.id.recommend_tv, "field 'mRecommendTv'", TextView.class);
    recommendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The heat and brokerage texts and icons are bound as fields only, without listeners; clicks
    // are wired on heat_ll and brokerage_ll below.
    target.mHeatTv = finder.findRequiredViewAsType(source, R.id.heat_tv, "field 'mHeatTv'", TextView.class);
    target.mHeatIv = finder.findRequiredViewAsType(source, R.id.heat_iv, "field 'mHeatIv'", ImageView.class);
    target.mBrokerageTv = finder.findRequiredViewAsType(source, R.id.brokerage_tv, "field 'mBrokerageTv'", TextView.class);
    target.mBrokerageIv = finder.findRequiredViewAsType(source, R.id.brokerage_iv, "field 'mBrokerageIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.item_screen_layout, "field 'mItemScreenLayout' and method 'onViewClicked'");
    target.mItemScreenLayout = finder.castView(view, R.id.item_screen_layout, "field 'mItemScreenLayout'", LinearLayout.class);
    itemScreenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // heat_ll and brokerage_ll get no target field; the private references kept here are the only
    // way unbind can reach them.
    view = finder.findRequiredView(source, R.id.heat_ll, "method 'onViewClicked'");
    heatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.brokerage_ll, "method 'onViewClicked'");
    brokerageLlView = view;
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
    // Checked before anything changes, so a second call throws instead of dereferencing the
    // already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling these fields means the released views can no longer be reached through the fragment.
    target.mPullToRefreshBgimage = null;
    target.mHeaderImage = null;
    target.mHint = null;
    target.mFlInner = null;
    target.mImgTv = null;
    target.mImgIv = null;
    target.mInfoTv = null;
    target.mInfoCv = null;
    target.mAppBarLayout = null;
    target.mViewpager = null;
    target.mSwipe = null;
    target.mDeliveryTab = null;
    target.mCoorLayout = null;
    target.titleBarBg = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mTopicDetailTitlebar = null;
    target.loadDataView = null;
    target.mTopicDetailTitlebarLy = null;
    target.mTitleTv = null;
    target.mTasksTypeTv = null;
    target.mDefaultTv = null;
    target.mRecommendTv = null;
    target.mHeatTv = null;
    target.mHeatIv = null;
    target.mBrokerageTv = null;
    target.mBrokerageIv = null;
    target.mItemScreenLayout = null;

    // Listeners are detached so the views stop holding the anonymous classes, and with them the
    // target.
    imgRlView.setOnClickListener(null);
    imgRlView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tasksTypeTvView.setOnClickListener(null);
    tasksTypeTvView = null;
    defaultTvView.setOnClickListener(null);
    defaultTvView = null;
    recommendTvView.setOnClickListener(null);
    recommendTvView = null;
    itemScreenLayoutView.setOnClickListener(null);
    itemScreenLayoutView = null;
    heatLlView.setOnClickListener(null);
    heatLlView = null;
    brokerageLlView.setOnClickListener(null);
    brokerageLlView = null;

    // Cleared last, after every other release step has run.
    this.target = null;
  }
}
