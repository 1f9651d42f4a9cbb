/*
 * Connects an ordinary product fragment to its layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it on the fragment. Each clickable view gets a
 * debouncing listener that calls onViewClicked with the view, onChat for the chat row, or collect
 * for the collect_ll row. The eight clickable views are also held in private fields. unbind
 * reverses all of this: it nulls every fragment field, detaches and drops each listener, then
 * clears target so another call throws.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.SingleLineFlowLayout;

public class EBussinessProdOrdinaryFragment_ViewBinding<T extends EBussinessProdOrdinaryFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener; each view_ field below plays the same role for
   * its own view.
   */
  private View view_product_detail_imgtxt_btn;

  private View view_iv_left;

  private View view_cart_iv;

  private View view_iv_right;

  private View view_add_shopcart_tv;

  private View view_buy_tv;

  private View view_collect_ll;

  private View view_chat_ll;

  /**
   * Any missing id or view of the wrong type throws at the first failing lookup and leaves the
   * fields set before it in place; the quoted text names what was being bound.
   */
  public EBussinessProdOrdinaryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mOriginalPriceTv = finder.findRequiredViewAsType(source, R.id.original_price_tv, "field 'mOriginalPriceTv'", TextView.class);
    target.mPledgeTv = finder.findRequiredViewAsType(source, R.id.pledge_tv, "field 'mPledgeTv'", TextView.class);
    target.mAttributesTv = finder.findRequiredViewAsType(source, R.id.attributes_tv, "field 'mAttributesTv'", TextView.class);
    target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mProductNameTv = finder.findRequiredViewAsType(source, R.id.product_name_tv, "field 'mProductNameTv'", TextView.class);
    target.mLabelFl = finder.findRequiredViewAsType(source, R.id.label_fl, "field 'mLabelFl'", FlowLayout.class);
    target.mSalesCountTv = finder.findRequiredViewAsType(source, R.id.sales_count_tv, "field 'mSalesCountTv'", TextView.class);
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mVideoContainer = finder.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
    // The expand view's class is written out in full because it is not among the imports.
    target.mDetailsExpand = finder.findRequiredViewAsType(source, R.id.eb_product_details_expand, "field 'mDetailsExpand'", com.melritra.zailuliang.view.ebussiness.EBussinessProductDetailsExpand.class);
    target.mProductDetailImagesVp = finder.findRequiredViewAsType(source, R.id.product_detail_images_vp, "field 'mProductDetailImagesVp'", ViewPager.class);
    // For clickable items the raw view is found first, so the same object can be cast for the
    // field, stored for unbind and given the listener.
    view = finder.findRequiredView(source, R.id.product_detail_imgtxt_btn, "field 'mProductDetailImgtxtBtn' and method 'onViewClicked'");
    target.mProductDetailImgtxtBtn = finder.castView(view, R.id.product_detail_imgtxt_btn, "field 'mProductDetailImgtxtBtn'", TextView.class);
    view_product_detail_imgtxt_btn = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so rapid repeated taps reach doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets the clicked view, which lets one onViewClicked serve this button, the
        // icons and the bottom buttons.
        target.onViewClicked(p0);
      }
    });
    target.mProductDetailMainScrollview = finder.findRequiredViewAsType(source, R.id.product_detail_main_scrollview, "field 'mProductDetailMainScrollview'", PullToRefreshScrollView.class);
    target.rl_coupon = finder.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.flowlayout_coupon = finder.findRequiredViewAsType(source, R.id.flowlayout_coupon, "field 'flowlayout_coupon'", SingleLineFlowLayout.class);
    target.mPackageIv = finder.findRequiredViewAsType(source, R.id.package_label, "field 'mPackageIv'", ImageView.class);
    target.mTitleNameTv = finder.findRequiredViewAsType(source, R.id.title_name_tv, "field 'mTitleNameTv'", TextView.class);
    target.mPageindicator = finder.findRequiredViewAsType(source, R.id.pageindicator, "field 'mPageindicator'", TextView.class);
    target.mProductDetailsLl = finder.findRequiredViewAsType(source, R.id.product_details_ll, "field 'mProductDetailsLl'", LinearLayout.class);
    // title_bar_bg is looked up twice and stored in two fields that both hold the same view.
    target.mTitleBarBg = finder.findRequiredView(source, R.id.title_bar_bg, "field 'mTitleBarBg'");
    target.titleBarBg = finder.findRequiredView(source, R.id.title_bar_bg, "field 'titleBarBg'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    view_iv_left = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cart_iv, "field 'cartIv' and method 'onViewClicked'");
    target.cartIv = finder.castView(view, R.id.cart_iv, "field 'cartIv'", ImageView.class);
    view_cart_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'moreIv' and method 'onViewClicked'");
    target.moreIv = finder.castView(view, R.id.iv_right, "field 'moreIv'", ImageView.class);
    view_iv_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meanUpIv = finder.findRequiredViewAsType(source, R.id.mean_up_iv, "field 'meanUpIv'", ImageView.class);
    target.mProductDetailImagesRl = finder.findRequiredViewAsType(source, R.id.product_detail_images_rl, "field 'mProductDetailImagesRl'", RelativeLayout.class);
    target.mPromptTv = finder.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    target.bottomBuyLl = finder.findRequiredViewAsType(source, R.id.bottom_buy_ll, "field 'bottomBuyLl'", LinearLayout.class);
    target.collectTv = finder.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
    target.collectIv = finder.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    // chatLL stays a plain View because it is not cast, and its click calls onChat with no
    // argument.
    view = finder.findRequiredView(source, R.id.chat_ll, "field 'chatLL' and method 'onChat'");
    target.chatLL = view;
    view_chat_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
    target.selfBuyLl = finder.findRequiredView(source, R.id.self_buy_ll, "field 'selfBuyLl'");
    target.selfBuyTv = finder.findRequiredViewAsType(source, R.id.self_buy_tv, "field 'selfBuyTv'", TextView.class);
    target.selfShareTv = finder.findRequiredViewAsType(source, R.id.self_share_tv, "field 'selfShareTv'", TextView.class);
    // add_shopcart_tv, buy_tv and collect_ll have no fragment field; each is looked up only to
    // attach its listener, so the error for a missing one names the method.
    view = finder.findRequiredView(source, R.id.add_shopcart_tv, "method 'onViewClicked'");
    view_add_shopcart_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_tv, "method 'onViewClicked'");
    view_buy_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The collect row calls collect() without the view, unlike the buttons routed through
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.collect_ll, "method 'collect'");
    view_collect_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared; throwing here also keeps
    // setOnClickListener from being called on the nulled view_ fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPriceTv = null;
    target.mOriginalPriceTv = null;
    target.mPledgeTv = null;
    target.mAttributesTv = null;
    target.mAddressTv = null;
    target.mProductNameTv = null;
    target.mLabelFl = null;
    target.mSalesCountTv = null;
    target.mWebView = null;
    target.mVideoContainer = null;
    target.mDetailsExpand = null;
    target.mProductDetailImagesVp = null;
    target.mProductDetailImgtxtBtn = null;
    target.mProductDetailMainScrollview = null;
    target.rl_coupon = null;
    target.flowlayout_coupon = null;
    target.mPackageIv = null;
    target.mTitleNameTv = null;
    target.mPageindicator = null;
    target.mProductDetailsLl = null;
    target.mTitleBarBg = null;
    target.titleBarBg = null;
    target.mIvLeft = null;
    target.cartIv = null;
    target.moreIv = null;
    target.meanUpIv = null;
    target.mProductDetailImagesRl = null;
    target.mPromptTv = null;
    target.bottomBuyLl = null;
    target.collectTv = null;
    target.collectIv = null;
    target.chatLL = null;
    target.selfBuyLl = null;
    target.selfBuyTv = null;
    target.selfShareTv = null;

    // Detaching the listeners removes the views' references to the fragment, which each anonymous
    // listener holds through target.
    view_product_detail_imgtxt_btn.setOnClickListener(null);
    view_product_detail_imgtxt_btn = null;
    view_iv_left.setOnClickListener(null);
    view_iv_left = null;
    view_cart_iv.setOnClickListener(null);
    view_cart_iv = null;
    view_iv_right.setOnClickListener(null);
    view_iv_right = null;
    view_add_shopcart_tv.setOnClickListener(null);
    view_add_shopcart_tv = null;
    view_buy_tv.setOnClickListener(null);
    view_buy_tv = null;
    view_collect_ll.setOnClickListener(null);
    view_collect_ll = null;
    view_chat_ll.setOnClickListener(null);
    view_chat_ll = null;

    // Clearing target last is what makes a second unbind fail at the check above.
    this.target = null;
  }
}
