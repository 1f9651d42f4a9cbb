/*
 * Looks up the views of a product page layout in source through the Finder and stores them in the
 * target fragment's fields. It also sends clicks on five of those views to the target's single
 * onViewClicked method. The constructor does all the binding at once, and each clickable view is
 * also kept in a private field so unbind can detach its listener. unbind clears the target's
 * fields, then the listeners, then target itself, so it may run only once per binding.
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

/**
 * 商品详情团购
 */

public class OptimizationProductGrouppurchaseFragment_ViewBinding<T extends OptimizationProductGrouppurchaseFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value here is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * These five fields hold the views that carry click listeners, so unbind can still remove each
   * listener after the target's own fields are cleared.
   */
  private View viewTopBack;

  private View viewExpand;

  private View viewBuy;

  private View viewShopCar;

  private View viewChat;

  public OptimizationProductGrouppurchaseFragment_ViewBinding(final T target, Finder finder,
                                                              Object source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the quoted field when the id is absent
    // from source, so every id bound here must exist in the layout.
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    target.mTvCenterTitle = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    View view;
    // One lookup feeds both the typed field and the listener; castView throws if the view is not
    // an ImageView.
    view = finder.findRequiredView(source, R.id.top_titlebar_back, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = finder.castView(view, R.id.top_titlebar_back, "field 'mIvLeft'", ImageView.class);
    viewTopBack = view;
    // The debounced listener drops a further click, on this or any other debounced view, until the
    // re-enable posted by the first click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // All five listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_expand, "field 'mExpandIv' and method 'onViewClicked'");
    target.mExpandIv = finder.castView(view, R.id.iv_expand, "field 'mExpandIv'", ImageView.class);
    viewExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMsgNum = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'mMsgNum'", Button.class);
    target.mTopLineView = finder.findRequiredView(source, R.id.topnav_line, "field 'mTopLineView'");
    target.mTitleBarLayout = finder.findRequiredViewAsType(source, R.id.top_titlebar_layout, "field 'mTitleBarLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.product_details_buy_tv, "field 'mBuyBtnTv' and method 'onViewClicked'");
    target.mBuyBtnTv = finder.castView(view, R.id.product_details_buy_tv, "field 'mBuyBtnTv'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.product_shopcar_fl, "field 'productShopcarNumberLy' and method 'onViewClicked'");
    target.productShopcarNumberLy = view;
    viewShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chat layout has no target field; viewChat is the only reference to it and is kept so
    // unbind can detach the listener.
    view = finder.findRequiredView(source, R.id.product_details_bottom_chat_layout, "method 'onViewClicked'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarBarBg = null;
    target.mTvCenterTitle = null;
    target.mIvLeft = null;
    target.mExpandIv = null;
    target.mMsgNum = null;
    target.mTopLineView = null;
    target.mTitleBarLayout = null;
    target.mBuyBtnTv = null;
    target.productShopcarNumberLy = null;

    // Each anonymous listener captures target, so detaching it stops a view that outlives the
    // fragment from keeping the fragment reachable.
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
    viewExpand.setOnClickListener(null);
    viewExpand = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewShopCar.setOnClickListener(null);
    viewShopCar = null;
    viewChat.setOnClickListener(null);
    viewChat = null;

    this.target = null;
  }
}
