/*
 * Wires the views of a product detail fragment to its fields and forwards their clicks to the
 * fragment's handler methods. The constructor looks up each view in the source through the Finder,
 * stores it on the target, and for clickable views attaches a DebouncingOnClickListener that calls
 * back into the target. Views that only carry a click handler are kept in private fields of this
 * class, so unbind can later remove their listeners. Construct once per inflated view tree, then
 * call unbind exactly once when those views are torn down.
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

import com.amap.api.maps.TextureMapView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.SingleLineFlowLayout;
import com.melritra.zailuliang.view.ebussiness.EBussinessProductDetailsExpand;
import com.melritra.zailuliang.view.ebussiness.EBussinessProductDetailsVirtual;

/**
 * The type parameter lets the same binder serve any subclass of the fragment, since every field
 * and callback used here is reached through T.
 */
public class EBussinessProdVirtualFragment_ViewBinding<T extends EBussinessProdVirtualFragment> implements Unbinder {
  /**
   * Stays set between construction and unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each of these twelve fields holds one view that got a click listener, kept so that unbind can
   * detach that listener.
   */
  private View view7f0e01eb;

  private View view7f0e02b4;

  private View view7f0e01ee;

  private View view7f0e02b5;

  private View view7f0e02b6;

  private View view7f0e02aa;

  private View view7f0e0287;

  private View view7f0e02b1;

  private View view7f0e02b2;

  private View view7f0e02b3;

  private View view7f0e02ba;

  private View view7f0e02b7;

  /**
   * The target must already have the fields and handler methods used below, and the source must
   * contain every looked-up id, because each lookup here is a required one.
   */
  public EBussinessProdVirtualFragment_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, optionally cast into the target
    // field, remembered in a private field, then given its listener.
    View view;
            // findRequiredViewAsType both finds and casts; if the id is absent or the type does
            // not match, the library throws, and the quoted text names the field in that error.
            target.rl_coupon = finder.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.flowlayout_coupon = finder.findRequiredViewAsType(source, R.id.flowlayout_coupon, "field 'flowlayout_coupon'", SingleLineFlowLayout.class);
    target.mTitleBarBg = finder.findRequiredView(source, R.id.title_bar_bg, "field 'mTitleBarBg'");
    // Looking the view up once and then casting it separately lets the same View instance both
    // fill mIvLeft and receive the listener.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    view7f0e01eb = view;
    // The anonymous listener captures target, so as long as this listener stays on the view, the
    // view keeps the fragment reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Several views share onViewClicked and each passes itself, so the fragment must tell them
        // apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // A plain findRequiredView performs no cast, so titleBarBg and mTitleBarBg are typed only as
    // View on the target.
    target.titleBarBg = finder.findRequiredView(source, R.id.detail_titlebar, "field 'titleBarBg'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'moreIv' and method 'onViewClicked'");
    target.moreIv = finder.castView(view, R.id.iv_right, "field 'moreIv'", ImageView.class);
    view7f0e02b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cart_iv, "field 'cartIv' and method 'onViewClicked'");
    target.cartIv = finder.castView(view, R.id.cart_iv, "field 'cartIv'", ImageView.class);
    view7f0e01ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleNameTv = finder.findRequiredViewAsType(source, R.id.title_name_tv, "field 'mTitleNameTv'", TextView.class);
    target.mProductDetailImagesVp = finder.findRequiredViewAsType(source, R.id.product_detail_images_vp, "field 'mProductDetailImagesVp'", ViewPager.class);
    // The tab-like image/text button shares onViewClicked with the title bar buttons and the two
    // buy buttons.
    view = finder.findRequiredView(source, R.id.product_detail_imgtxt_btn, "field 'mProductDetailImgtxtBtn' and method 'onViewClicked'");
    target.mProductDetailImgtxtBtn = finder.castView(view, R.id.product_detail_imgtxt_btn, "field 'mProductDetailImgtxtBtn'", TextView.class);
    view7f0e02b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPageindicator = finder.findRequiredViewAsType(source, R.id.pageindicator, "field 'mPageindicator'", TextView.class);
    target.mProductDetailImagesRl = finder.findRequiredViewAsType(source, R.id.product_detail_images_rl, "field 'mProductDetailImagesRl'", RelativeLayout.class);
    target.mProductDetailMainScrollview = finder.findRequiredViewAsType(source, R.id.product_detail_main_scrollview, "field 'mProductDetailMainScrollview'", PullToRefreshScrollView.class);
    target.mPromptTv = finder.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mOriginalPriceTv = finder.findRequiredViewAsType(source, R.id.original_price_tv, "field 'mOriginalPriceTv'", TextView.class);
    target.mProductNameTv = finder.findRequiredViewAsType(source, R.id.product_name_tv, "field 'mProductNameTv'", TextView.class);
    target.mPackageIv = finder.findRequiredViewAsType(source, R.id.package_label, "field 'mPackageIv'", ImageView.class);
    target.mLabelFl = finder.findRequiredViewAsType(source, R.id.label_fl, "field 'mLabelFl'", FlowLayout.class);
    target.mSalesCountTv = finder.findRequiredViewAsType(source, R.id.sales_count_tv, "field 'mSalesCountTv'", TextView.class);
    // This view routes to pledgeTv, which takes no argument, unlike the shared onViewClicked.
    view = finder.findRequiredView(source, R.id.pledge_tv, "field 'mPledgeTv' and method 'pledgeTv'");
    target.mPledgeTv = finder.castView(view, R.id.pledge_tv, "field 'mPledgeTv'", TextView.class);
    view7f0e02aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pledgeTv();
      }
    });
    target.mDateTv = finder.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    // A map view is bound like any other field here; its lifecycle calls are left to the fragment.
    target.mLocationMap = finder.findRequiredViewAsType(source, R.id.location_map, "field 'mLocationMap'", TextureMapView.class);
    target.mProductDetailsLl = finder.findRequiredViewAsType(source, R.id.product_details_ll, "field 'mProductDetailsLl'", LinearLayout.class);
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mVideoContainer = finder.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
    target.meanUpIv = finder.findRequiredViewAsType(source, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    target.collectIv = finder.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    target.collectTv = finder.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
    // Bound without a cast, so selfBuyLl is usable only through the View API unless the fragment
    // casts it.
    target.selfBuyLl = finder.findRequiredView(source, R.id.self_buy_ll, "field 'selfBuyLl'");
    target.selfBuyTv = finder.findRequiredViewAsType(source, R.id.self_buy_tv, "field 'selfBuyTv'", TextView.class);
    target.selfShareTv = finder.findRequiredViewAsType(source, R.id.self_share_tv, "field 'selfShareTv'", TextView.class);
    target.bottomBuyLl = finder.findRequiredViewAsType(source, R.id.bottom_buy_ll, "field 'bottomBuyLl'", LinearLayout.class);
    target.mDetailsExpand = finder.findRequiredViewAsType(source, R.id.eb_product_details_expand, "field 'mDetailsExpand'", EBussinessProductDetailsExpand.class);
    target.mDetailsVirtual = finder.findRequiredViewAsType(source, R.id.eb_product_details_virtual, "field 'mDetailsVirtual'", EBussinessProductDetailsVirtual.class);
    // chatLL is stored as the raw View because the target field takes no cast.
    view = finder.findRequiredView(source, R.id.chat_ll, "field 'chatLL' and method 'onChat'");
    target.chatLL = view;
    view7f0e0287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
    // This and the views bound after it have a click handler but no field on the target, so the
    // private field is their only stored reference.
    view = finder.findRequiredView(source, R.id.tv_collect_coupons, "method 'onCouponClicked'");
    view7f0e02b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.index_ll, "method 'goIndex'");
    view7f0e02b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goIndex();
      }
    });
    view = finder.findRequiredView(source, R.id.collect_ll, "method 'collect'");
    view7f0e02b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = finder.findRequiredView(source, R.id.attributes_ll, "method 'attributes'");
    view7f0e02ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attributes();
      }
    });
    // The add-to-cart and buy views both feed onViewClicked; their listeners are wired in this
    // order but neither depends on the other.
    view = finder.findRequiredView(source, R.id.add_shopcart_tv, "method 'onViewClicked'");
    view7f0e02b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_tv, "method 'onViewClicked'");
    view7f0e02b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local lets the field be cleared at the end while the local still serves all
    // the assignments above it.
    T target = this.target;
    // A second unbind fails loudly instead of dereferencing the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every target field assigned in the constructor is nulled, so the fragment no longer holds
    // views that belong to a destroyed layout.
    target.rl_coupon = null;
    target.flowlayout_coupon = null;
    target.mTitleBarBg = null;
    target.mIvLeft = null;
    target.titleBarBg = null;
    target.moreIv = null;
    target.cartIv = null;
    target.mTitleNameTv = null;
    target.mProductDetailImagesVp = null;
    target.mProductDetailImgtxtBtn = null;
    target.mPageindicator = null;
    target.mProductDetailImagesRl = null;
    target.mProductDetailMainScrollview = null;
    target.mPromptTv = null;
    target.mPriceTv = null;
    target.mOriginalPriceTv = null;
    target.mProductNameTv = null;
    target.mPackageIv = null;
    target.mLabelFl = null;
    target.mSalesCountTv = null;
    target.mPledgeTv = null;
    target.mDateTv = null;
    target.mLocationMap = null;
    target.mProductDetailsLl = null;
    target.mWebView = null;
    target.mVideoContainer = null;
    target.meanUpIv = null;
    target.collectIv = null;
    target.collectTv = null;
    target.selfBuyLl = null;
    target.selfBuyTv = null;
    target.selfShareTv = null;
    target.bottomBuyLl = null;
    target.mDetailsExpand = null;
    target.mDetailsVirtual = null;
    target.chatLL = null;

    // Removing each listener breaks the reference from the view to the listener that captured
    // target; nulling the private field then drops this binder's own hold on the view. All twelve
    // clickable views are handled, including the six that have no target field.
    view7f0e01eb.setOnClickListener(null);
    view7f0e01eb = null;
    view7f0e02b4.setOnClickListener(null);
    view7f0e02b4 = null;
    view7f0e01ee.setOnClickListener(null);
    view7f0e01ee = null;
    view7f0e02b5.setOnClickListener(null);
    view7f0e02b5 = null;
    view7f0e02aa.setOnClickListener(null);
    view7f0e02aa = null;
    view7f0e0287.setOnClickListener(null);
    view7f0e0287 = null;
    view7f0e02b1.setOnClickListener(null);
    view7f0e02b1 = null;
    view7f0e02b2.setOnClickListener(null);
    view7f0e02b2 = null;
    view7f0e02b3.setOnClickListener(null);
    view7f0e02b3 = null;
    view7f0e02ba.setOnClickListener(null);
    view7f0e02ba = null;
    view7f0e02b7.setOnClickListener(null);
    view7f0e02b7 = null;
    view7f0e02b6.setOnClickListener(null);
    view7f0e02b6 = null;

    // Clearing the target last marks this binder as spent, which the check at the top of unbind
    // relies on.
    this.target = null;
  }
}
