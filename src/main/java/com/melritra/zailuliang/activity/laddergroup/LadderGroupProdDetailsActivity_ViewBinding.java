/*
 * Binds the title bar, loading view, content container and bottom action bar of a
 * LadderGroupProdDetailsActivity, and sends clicks on six views to its onViewClicked method. Five
 * of those clickable views are also stored as fields, so a single lookup serves both the field and
 * the listener. The constructor fills all fields and listeners at once; unbind nulls the same
 * fields, detaches every listener and drops the target, throwing if called a second time.
 */
package com.melritra.zailuliang.activity.laddergroup;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class LadderGroupProdDetailsActivity_ViewBinding<T extends LadderGroupProdDetailsActivity> implements Unbinder {
  /**
   * Null after unbind; that value is what the guard in unbind checks.
   */
  protected T target;

  /**
   * Six views with listeners are kept so unbind can remove them; five of them are also assigned to
   * fields on the target.
   */
  private View view2131302799;

  private View view2131298980;

  private View view2131300544;

  private View view2131300602;

  private View view2131300548;

  private View view2131300557;

  public LadderGroupProdDetailsActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    // Each lookup below is required, so a missing id or a widget of the wrong type makes the
    // Finder throw and stops binding partway.
    this.target = target;

    View view;
    // Bound as a plain View without a type check, unlike most fields.
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    // One lookup is used twice: castView checks the found view as an ImageView for the field, and
    // the same view object then gets the click listener.
    view = finder.findRequiredView(source, R.id.top_titlebar_back, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = finder.castView(view, R.id.top_titlebar_back, "field 'mIvLeft'", ImageView.class);
    view2131302799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener forwards the clicked view to the single onViewClicked, which must branch
        // on that view to know which button was pressed.
        target.onViewClicked(v);
      }
    });
    target.mTvCenterTitle = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_expand, "field 'mExpandIv' and method 'onViewClicked'");
    target.mExpandIv = finder.castView(view, R.id.iv_expand, "field 'mExpandIv'", ImageView.class);
    view2131298980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMsgNum = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'mMsgNum'", Button.class);
    target.mTopLineView = finder.findRequiredView(source, R.id.topnav_line, "field 'mTopLineView'");
    target.mTitleBarLayout = finder.findRequiredViewAsType(source, R.id.top_titlebar_layout, "field 'mTitleBarLayout'", RelativeLayout.class);
    target.mLoadview = finder.findRequiredViewAsType(source, R.id.loadview, "field 'mLoadview'", LoadDataView.class);
    target.mProductDetailsContainer = finder.findRequiredViewAsType(source, R.id.product_details_container, "field 'mProductDetailsContainer'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.product_details_bottom_chat_layout, "field 'mProductDetailsBottomChatLayout' and method 'onViewClicked'");
    target.mProductDetailsBottomChatLayout = finder.castView(view, R.id.product_details_bottom_chat_layout, "field 'mProductDetailsBottomChatLayout'", LinearLayout.class);
    view2131300544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCartNumberTv = finder.findRequiredViewAsType(source, R.id.cart_number_tv, "field 'mCartNumberTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.product_shopcar_fl, "field 'mProductShopcarFl' and method 'onViewClicked'");
    target.mProductShopcarFl = finder.castView(view, R.id.product_shopcar_fl, "field 'mProductShopcarFl'", FrameLayout.class);
    view2131300602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.product_details_buy_tv, "field 'mBuyBtnTv' and method 'onViewClicked'");
    target.mBuyBtnTv = finder.castView(view, R.id.product_details_buy_tv, "field 'mBuyBtnTv'", TextView.class);
    view2131300548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProductDetailsBottomLayout = finder.findRequiredViewAsType(source, R.id.product_details_bottom_layout, "field 'mProductDetailsBottomLayout'", LinearLayout.class);
    // This view only forwards clicks; the target gets no field for it, so unbind removes its
    // listener but has no field of its own to null.
    view = finder.findRequiredView(source, R.id.product_invite_friends_tv, "method 'onViewClicked'");
    view2131300557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fourteen fields are nulled here, matching the fields assigned in the constructor; the two
    // lists have to be kept in step.
    target.mBarBarBg = null;
    target.mIvLeft = null;
    target.mTvCenterTitle = null;
    target.mExpandIv = null;
    target.mMsgNum = null;
    target.mTopLineView = null;
    target.mTitleBarLayout = null;
    target.mLoadview = null;
    target.mProductDetailsContainer = null;
    target.mProductDetailsBottomChatLayout = null;
    target.mCartNumberTv = null;
    target.mProductShopcarFl = null;
    target.mBuyBtnTv = null;
    target.mProductDetailsBottomLayout = null;

    // Detaching the listeners removes the views' captured references to the target, and it has to
    // happen before each stored view is set to null.
    view2131302799.setOnClickListener(null);
    view2131302799 = null;
    view2131298980.setOnClickListener(null);
    view2131298980 = null;
    view2131300544.setOnClickListener(null);
    view2131300544 = null;
    view2131300602.setOnClickListener(null);
    view2131300602 = null;
    view2131300548.setOnClickListener(null);
    view2131300548 = null;
    view2131300557.setOnClickListener(null);
    view2131300557 = null;

    // Cleared last so any later unbind call fails at the guard.
    this.target = null;
  }
}
