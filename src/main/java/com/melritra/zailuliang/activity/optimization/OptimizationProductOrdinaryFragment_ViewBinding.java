/*
 * Binds the views of a layout with a tab bar and a content pager to the target fragment's fields.
 * Clicks on six views, including a chat area with no field, are routed to the target's
 * onViewClicked. Each clickable view is kept in a private field so unbind can remove its listener.
 * unbind nulls the thirteen target fields, then the listeners, then target, and throws if it is
 * called again.
 */
package com.melritra.zailuliang.activity.optimization;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

/**
 * 商品详情普通
 */

public class OptimizationProductOrdinaryFragment_ViewBinding<T extends OptimizationProductOrdinaryFragment> implements Unbinder {
  /**
   * Null only after unbind; unbind checks it to reject repeat calls.
   */
  protected T target;

  private View viewTopBack;

  /**
   * Six views with listeners, one per setOnClickListener call in the constructor, each cleared in
   * unbind.
   */
  private View viewTopMore;

  private View viewShopCar;

  private View viewAddShopCart;

  private View viewBuy;

  private View viewChat;

  public OptimizationProductOrdinaryFragment_ViewBinding(final T target, Finder finder,
                                                         Object source) {
    this.target = target;

    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    // The group-purchase binding types right_msg_num as a Button, but here it is bound as a plain
    // View, so no type check happens.
    target.mTopMsgView = finder.findRequiredView(source, R.id.right_msg_num, "field 'mTopMsgView'");
    View view;
    // The back button is found once, cast to ImageView for the field and given the debounced
    // listener.
    view = finder.findRequiredView(source, R.id.top_titlebar_back, "field 'mTopback' and method 'onViewClicked'");
    target.mTopback = finder.castView(view, R.id.top_titlebar_back, "field 'mTopback'", ImageView.class);
    viewTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_titlebar_more, "field 'mTopMore' and method 'onViewClicked'");
    target.mTopMore = finder.castView(view, R.id.top_titlebar_more, "field 'mTopMore'", FrameLayout.class);
    viewTopMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_expand gets a field only; unlike top_titlebar_more, it carries no listener from this
    // binding.
    target.mMoreIv = finder.findRequiredViewAsType(source, R.id.iv_expand, "field 'mMoreIv'", ImageView.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.top_titlebar_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mImgTxtTitleBar = finder.findRequiredViewAsType(source, R.id.top_titlebar_imgtxt, "field 'mImgTxtTitleBar'", TextView.class);
    target.mTopBarView = finder.findRequiredView(source, R.id.top_titlebar_layout, "field 'mTopBarView'");
    target.mTopLineView = finder.findRequiredView(source, R.id.topnav_line, "field 'mTopLineView'");
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.product_details_viewpager, "field 'mViewPager'", ViewPager.class);
    // The cart container stays a plain View and also serves as the listener holder viewShopCar.
    view = finder.findRequiredView(source, R.id.product_shopcar_fl, "field 'productShopcarNumberLy' and method 'onViewClicked'");
    target.productShopcarNumberLy = view;
    viewShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.product_details_addshopcart_tv, "field 'mShopCartAddTv' and method 'onViewClicked'");
    target.mShopCartAddTv = finder.castView(view, R.id.product_details_addshopcart_tv, "field 'mShopCartAddTv'", TextView.class);
    viewAddShopCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.product_details_buy_tv, "field 'mBuyTv' and method 'onViewClicked'");
    target.mBuyTv = finder.castView(view, R.id.product_details_buy_tv, "field 'mBuyTv'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Chat area: it has a listener only and is reachable just through viewChat.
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
    // Throws on a second call because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarBarBg = null;
    target.mTopMsgView = null;
    target.mTopback = null;
    target.mTopMore = null;
    target.mMoreIv = null;
    target.mTabLayout = null;
    target.mImgTxtTitleBar = null;
    target.mTopBarView = null;
    target.mTopLineView = null;
    target.mViewPager = null;
    target.productShopcarNumberLy = null;
    target.mShopCartAddTv = null;
    target.mBuyTv = null;

    // Listeners are removed in the order they were set; each anonymous listener holds target, so
    // one left attached would keep the fragment reachable from its view.
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
    viewTopMore.setOnClickListener(null);
    viewTopMore = null;
    viewShopCar.setOnClickListener(null);
    viewShopCar = null;
    viewAddShopCart.setOnClickListener(null);
    viewAddShopCart = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewChat.setOnClickListener(null);
    viewChat = null;

    // Cleared last, so later unbind calls throw.
    this.target = null;
  }
}
