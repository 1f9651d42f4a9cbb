/*
 * Binds the title bar, refresh area, four floating sort tabs and move-to-top button of a
 * SpellGroupIndexActivity to its fields, looking each one up by resource id in source through a
 * Butter Knife Finder. The constructor does every lookup at once, and findRequiredView throws if a
 * view is absent, so the layout must hold all these ids. The back arrow, the expand icon and the
 * move-to-top button all call the activity's single onViewClicked handler. unbind clears every
 * field, detaches those three listeners and drops target, so a second call throws.
 */
package com.melritra.zailuliang.activity.optimization;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SpellGroupIndexActivity_ViewBinding<T extends SpellGroupIndexActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back-arrow view so unbind can remove the click listener set on it.
   */
  private View view2131302799;

  /**
   * Keeps the expand-icon view so unbind can detach its listener.
   */
  private View view2131298980;

  /**
   * Keeps the move-to-top view so unbind can detach its listener.
   */
  private View view2131299497;

  /**
   * source is whatever the Finder searches for views. The quoted descriptions only feed the error
   * message thrown when a lookup fails.
   */
  public SpellGroupIndexActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    target.mTvCenterTitle = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.top_titlebar_back, "field 'mIvLeft' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is stored, so a layout
    // change to another widget type fails here at bind time.
    target.mIvLeft = finder.castView(view, R.id.top_titlebar_back, "field 'mIvLeft'", ImageView.class);
    view2131302799 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views share this handler, so the activity must branch on
        // clickedView's id to tell them apart.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_expand, "field 'mExpandIv' and method 'onViewClicked'");
    target.mExpandIv = finder.castView(view, R.id.iv_expand, "field 'mExpandIv'", ImageView.class);
    view2131298980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mMsgNum = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'mMsgNum'", Button.class);
    target.mTopLineView = finder.findRequiredView(source, R.id.topnav_line, "field 'mTopLineView'");
    target.mTitleBarLayout = finder.findRequiredViewAsType(source, R.id.top_titlebar_layout, "field 'mTitleBarLayout'", RelativeLayout.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    // The floating tabs come in four groups (newest, recommend, fast, price), each a container, a
    // label and an indicator view. The price group also has an up/down icon.
    target.floatedScreenTypeLayout = finder.findRequiredViewAsType(source, R.id.oneshop_type_layout, "field 'floatedScreenTypeLayout'", LinearLayout.class);
    target.floateNewestLayout = finder.findRequiredViewAsType(source, R.id.one_shopping_main_newest_rl_2, "field 'floateNewestLayout'", RelativeLayout.class);
    target.floateNewestTv = finder.findRequiredViewAsType(source, R.id.one_shopping_main_newest_2, "field 'floateNewestTv'", TextView.class);
    target.floateNewestView = finder.findRequiredView(source, R.id.one_shopping_main_newest_index_2, "field 'floateNewestView'");
    target.floateReconmandLayout = finder.findRequiredViewAsType(source, R.id.one_shopping_main_reconmand_rl_2, "field 'floateReconmandLayout'", RelativeLayout.class);
    target.floateReconmandTv = finder.findRequiredViewAsType(source, R.id.one_shopping_main_reconmand_2, "field 'floateReconmandTv'", TextView.class);
    target.floateReconmandView = finder.findRequiredView(source, R.id.one_shopping_main_reconmand_index_2, "field 'floateReconmandView'");
    target.floateFastLayout = finder.findRequiredViewAsType(source, R.id.one_shopping_main_fast_rl_2, "field 'floateFastLayout'", RelativeLayout.class);
    target.floateFastTv = finder.findRequiredViewAsType(source, R.id.one_shopping_main_fast_2, "field 'floateFastTv'", TextView.class);
    target.floateFastView = finder.findRequiredView(source, R.id.one_shopping_main_fast_index_2, "field 'floateFastView'");
    target.floatePriceLayout = finder.findRequiredViewAsType(source, R.id.one_shopping_main_price_rl_2, "field 'floatePriceLayout'", RelativeLayout.class);
    target.floatePriceTv = finder.findRequiredViewAsType(source, R.id.one_shopping_main_price_2, "field 'floatePriceTv'", TextView.class);
    target.floatePriceUpdownIv = finder.findRequiredViewAsType(source, R.id.one_shopping_main_price_updowniv_2, "field 'floatePriceUpdownIv'", ImageView.class);
    target.floatePriceView = finder.findRequiredView(source, R.id.one_shopping_main_price_index_2, "field 'floatePriceView'");
    view = finder.findRequiredView(source, R.id.mean_up, "field 'moveToTop' and method 'onViewClicked'");
    target.moveToTop = finder.castView(view, R.id.mean_up, "field 'moveToTop'", ImageView.class);
    view2131299497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Makes unbind one-shot: after the first call target is null, and any later call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's bound fields are null, so any code that reads them after unbind
    // gets a NullPointerException.
    target.mBarBarBg = null;
    target.mTvCenterTitle = null;
    target.mIvLeft = null;
    target.mExpandIv = null;
    target.mMsgNum = null;
    target.mTopLineView = null;
    target.mTitleBarLayout = null;
    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;
    target.floatedScreenTypeLayout = null;
    target.floateNewestLayout = null;
    target.floateNewestTv = null;
    target.floateNewestView = null;
    target.floateReconmandLayout = null;
    target.floateReconmandTv = null;
    target.floateReconmandView = null;
    target.floateFastLayout = null;
    target.floateFastTv = null;
    target.floateFastView = null;
    target.floatePriceLayout = null;
    target.floatePriceTv = null;
    target.floatePriceUpdownIv = null;
    target.floatePriceView = null;
    target.moveToTop = null;

    // Removing the listeners releases the anonymous listeners, which each capture target.
    view2131302799.setOnClickListener(null);
    view2131302799 = null;
    view2131298980.setOnClickListener(null);
    view2131298980 = null;
    view2131299497.setOnClickListener(null);
    view2131299497 = null;

    this.target = null;
  }
}
