/*
 * Connects the activity's title bar, loading view, refresh list and back-to-top button to its
 * fields. The constructor finds each required view by id in source, casts it to the field's type
 * and stores it on the target, and clicks on four of the views are sent to target.onViewClicked.
 * Those four views are also kept here so unbind can detach their listeners. unbind clears every
 * bound field and the target, and a second call throws.
 */
package com.melritra.zailuliang.activity.optimization;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class OptimizationIndexActivity_ViewBinding<T extends OptimizationIndexActivity> implements Unbinder {
  /**
   * Non-null until unbind runs; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same applies to the three fields below.
   */
  private View leftIvClick;

  private View rlRightClick;

  private View rlayoutBuyCartClick;

  private View meanUpClick;

  public OptimizationIndexActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field in that error.
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    target.mRlTitleBarBg = finder.findRequiredView(source, R.id.rl_title_bar_bg, "field 'mRlTitleBarBg'");
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onViewClicked'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
    leftIvClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks; the four click listeners differ only in
    // the view they are attached to.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.mRightMoreIv = finder.findRequiredViewAsType(source, R.id.right_more_iv, "field 'mRightMoreIv'", ImageView.class);
    target.mRightMsgNum = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'mRightMsgNum'", Button.class);
    view = finder.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = finder.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    rlRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBuyCartIv = finder.findRequiredViewAsType(source, R.id.buy_cart_iv, "field 'mBuyCartIv'", ImageView.class);
    target.mCartNumberTv = finder.findRequiredViewAsType(source, R.id.cart_number_tv, "field 'mCartNumberTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.rlayout_buy_cart, "field 'mRlayoutBuyCart' and method 'onViewClicked'");
    target.mRlayoutBuyCart = finder.castView(view, R.id.rlayout_buy_cart, "field 'mRlayoutBuyCart'", RelativeLayout.class);
    rlayoutBuyCartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTitleBar = finder.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.mean_up, "field 'mMeanUp' and method 'onViewClicked'");
    target.mMeanUp = finder.castView(view, R.id.mean_up, "field 'mMeanUp'", ImageView.class);
    meanUpClick = view;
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
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarBarBg = null;
    target.mRlTitleBarBg = null;
    target.mLeftIv = null;
    target.mRightMoreIv = null;
    target.mRightMsgNum = null;
    target.mRlRight = null;
    target.mBuyCartIv = null;
    target.mCartNumberTv = null;
    target.mRlayoutBuyCart = null;
    target.mRlTitleBar = null;
    target.mTitleTv = null;
    target.mLoadDataView = null;
    target.mAutorefreshLayout = null;
    target.mMeanUp = null;

    // Removing the listeners drops their references to the target, so the views no longer keep the
    // activity reachable.
    leftIvClick.setOnClickListener(null);
    leftIvClick = null;
    rlRightClick.setOnClickListener(null);
    rlRightClick = null;
    rlayoutBuyCartClick.setOnClickListener(null);
    rlayoutBuyCartClick = null;
    meanUpClick.setOnClickListener(null);
    meanUpClick = null;

    // Clearing the target last is what makes a later unbind call throw.
    this.target = null;
  }
}
