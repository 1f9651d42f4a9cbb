/*
 * Binds RecruitMainActivity's views. The constructor fetches each required view by id into the
 * activity's fields and attaches debouncing click listeners. The up button calls meanUpClick; the
 * message, more, back and search views and the add-tab button all call onTopClick with the clicked
 * view, so that method has to tell them apart by id. Every view that got a listener is also kept
 * here, so unbind can clear it. unbind sets all assigned fields to null, then its own target, so a
 * second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RecruitMainActivity_ViewBinding<T extends RecruitMainActivity> implements Unbinder {
  protected T target;

  private View recruitMeanUpView;

  private View imClickView;

  private View moreClickView;

  private View backClickView;

  private View searchClickView;

  private View addTabClickView;

  public RecruitMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Looked up and cast in one step, since this view needs no listener.
    target.mRecruitAutoLayout = finder.findRequiredViewAsType(source, R.id.recruit_auto_layout, "field 'mRecruitAutoLayout'", AutoRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.recruit_mean_up, "field 'recruitMeanUp' and method 'meanUpClick'");
    target.recruitMeanUp = finder.castView(view, R.id.recruit_mean_up, "field 'recruitMeanUp'", ImageView.class);
    recruitMeanUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meanUpClick();
      }
    });
    // mTitleBar and mTopNavLine are kept as plain View, with no cast.
    target.mTitleBar = finder.findRequiredView(source, R.id.public_title_bar_layout, "field 'mTitleBar'");
    target.mTopNavLine = finder.findRequiredView(source, R.id.topnav_line, "field 'mTopNavLine'");
    view = finder.findRequiredView(source, R.id.iv_right_im, "field 'mImIV' and method 'onTopClick'");
    target.mImIV = finder.castView(view, R.id.iv_right_im, "field 'mImIV'", ImageView.class);
    imClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_more, "field 'mMoreIV' and method 'onTopClick'");
    target.mMoreIV = finder.castView(view, R.id.iv_right_more, "field 'mMoreIV'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mBackIv' and method 'onTopClick'");
    target.mBackIv = finder.castView(view, R.id.iv_left, "field 'mBackIv'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    // The search layout is stored as a plain View, so no castView step is needed.
    view = finder.findRequiredView(source, R.id.search_lay, "field 'mSearchBtn' and method 'onTopClick'");
    target.mSearchBtn = view;
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    // The views bound from here on get no click handling in this class.
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.recruit_loaddataview, "field 'mLoadDataView'", LoadDataView.class);
    target.mFloatUpView = finder.findRequiredView(source, R.id.recruit_float_view, "field 'mFloatUpView'");
    target.mFloatTab = finder.findRequiredViewAsType(source, R.id.recruit_float_view_tab, "field 'mFloatTab'", TabLayout.class);
    target.searchView = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.chatMsgCountTv = finder.findRequiredViewAsType(source, R.id.iv_right_im_msgcount, "field 'chatMsgCountTv'", TextView.class);
    target.mHeadBarView = finder.findRequiredViewAsType(source, R.id.bg_head_bar, "field 'mHeadBarView'", ImageView.class);
    // The add-tab button has a click handler but no field on the activity; only addTabClickView
    // keeps it, so unbind can clear the listener.
    view = finder.findRequiredView(source, R.id.recruit_add_tab_btn, "method 'onTopClick'");
    addTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecruitAutoLayout = null;
    target.recruitMeanUp = null;
    target.mTitleBar = null;
    target.mTopNavLine = null;
    target.mImIV = null;
    target.mMoreIV = null;
    target.mBackIv = null;
    target.mSearchBtn = null;
    target.mLoadDataView = null;
    target.mFloatUpView = null;
    target.mFloatTab = null;
    target.searchView = null;
    target.chatMsgCountTv = null;
    target.mHeadBarView = null;

    // Clearing each listener removes the view's reference to target held by the anonymous
    // listener.
    recruitMeanUpView.setOnClickListener(null);
    recruitMeanUpView = null;
    imClickView.setOnClickListener(null);
    imClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    addTabClickView.setOnClickListener(null);
    addTabClickView = null;

    this.target = null;
  }
}
