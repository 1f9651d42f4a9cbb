/*
 * Binds the views of a product basic-info layout into fields of the target fragment and connects
 * seven clickable views to its methods. The constructor looks up each view by resource id through
 * the Finder and assigns it straight to a target field. For a clickable view it also keeps the
 * view in a private field and attaches a DebouncingOnClickListener that calls the matching target
 * method. unbind undoes this: it nulls all 48 target fields, removes the seven listeners through
 * the saved views, and clears the target reference. A second unbind call throws.
 */
package com.melritra.zailuliang.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.PageIndicatorView;
import com.melritra.zailuliang.view.UserPerInfoView;

/**
 * T may be the fragment or any subclass. The constructor writes the target's fields directly, so
 * they must be visible from this package.
 */
public class ProductOrdinaryBasicInfoFragment_ViewBinding<T extends ProductOrdinaryBasicInfoFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value is what the guard at the
   * top of unbind checks.
   */
  protected T target;

  /**
   * The seven clickable views are kept here so unbind can detach their listeners. Some of them,
   * such as the merchant main and service-more views, have no target field that could be used
   * instead.
   */
  private View mCouponLyView;

  private View mShopPhoneView;

  private View mMerchantMainView;

  private View mServiceMoreView;

  private View mCouponMoreView;

  private View mImgTxtView;

  private View mShopAddressView;

  /**
   * source is the root that finder searches. Every lookup is required, so a layout that lacks any
   * of these ids, or has one with the wrong type, fails during construction instead of leaving a
   * null field.
   */
  public ProductOrdinaryBasicInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is a scratch variable reused for each clickable view: it is looked up once, optionally
    // cast into a field, then given a listener.
    View view;
    // findRequiredViewAsType both finds and casts the view. The quoted description appears only in
    // the error raised when the view is absent or of the wrong type.
    target.mPullToRefreshScrollView = finder.findRequiredViewAsType(source, R.id.product_detail_baseinfo_main_scrollview, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mProductPhotoLayout = finder.findRequiredViewAsType(source, R.id.product_detail_images_rl, "field 'mProductPhotoLayout'", RelativeLayout.class);
    target.mPhotoViewPager = finder.findRequiredViewAsType(source, R.id.product_detail_images_vp, "field 'mPhotoViewPager'", ViewPager.class);
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.pageindicator, "field 'mIndicator'", PageIndicatorView.class);
    // Looked up without a cast, so this target field only needs to accept a View.
    target.mProductLimittimeLayout = finder.findRequiredView(source, R.id.product_detail_limittime_main, "field 'mProductLimittimeLayout'");
    target.mProductLimittimeTagTv = finder.findRequiredViewAsType(source, R.id.product_detail_limittime_tag, "field 'mProductLimittimeTagTv'", TextView.class);
    target.mProductLimittimeBuycountTv = finder.findRequiredViewAsType(source, R.id.product_detail_limittime_buycount, "field 'mProductLimittimeBuycountTv'", TextView.class);
    target.mProductLimittimeBuytimeMainView = finder.findRequiredView(source, R.id.product_detail_limittime_endtime_main, "field 'mProductLimittimeBuytimeMainView'");
    target.mProductLimittimeBuytimeTv = finder.findRequiredViewAsType(source, R.id.product_detail_limittime_endtime, "field 'mProductLimittimeBuytimeTv'", TextView.class);
    target.mProductLimittimeBuytimeLabelTv = finder.findRequiredViewAsType(source, R.id.product_detail_limittime_endtime_label, "field 'mProductLimittimeBuytimeLabelTv'", TextView.class);
    target.infoTitleTv = finder.findRequiredViewAsType(source, R.id.info_title, "field 'infoTitleTv'", TextView.class);
    target.moneySymbolTv = finder.findRequiredViewAsType(source, R.id.money_symbol_tv, "field 'moneySymbolTv'", TextView.class);
    target.mShowPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mShowPriceTv'", TextView.class);
    target.primeCostTv = finder.findRequiredViewAsType(source, R.id.prime_cost_tv, "field 'primeCostTv'", TextView.class);
    target.freeShippingTv = finder.findRequiredViewAsType(source, R.id.freeShippingTv, "field 'freeShippingTv'", TextView.class);
    target.soldShopTv = finder.findRequiredViewAsType(source, R.id.soldShopTv, "field 'soldShopTv'", TextView.class);
    target.leftCountTv = finder.findRequiredViewAsType(source, R.id.leftCountTv, "field 'leftCountTv'", TextView.class);
    target.recommendIv = finder.findRequiredViewAsType(source, R.id.recommend_iv, "field 'recommendIv'", ImageView.class);
    target.serviceMainLy = finder.findRequiredViewAsType(source, R.id.product_detail_service_main, "field 'serviceMainLy'", RelativeLayout.class);
    target.serviceDes1Tv = finder.findRequiredViewAsType(source, R.id.product_detail_service_descrip1, "field 'serviceDes1Tv'", TextView.class);
    target.serviceDes2Tv = finder.findRequiredViewAsType(source, R.id.product_detail_service_descrip2, "field 'serviceDes2Tv'", TextView.class);
    target.serviceDes3Tv = finder.findRequiredViewAsType(source, R.id.product_detail_service_descrip3, "field 'serviceDes3Tv'", TextView.class);
    target.mCouponMainLy = finder.findRequiredView(source, R.id.product_couponactivity_main_ly, "field 'mCouponMainLy'");
    target.mCouponActivityLy = finder.findRequiredViewAsType(source, R.id.product_couponactivity_main, "field 'mCouponActivityLy'", RelativeLayout.class);
    target.mCouponActivityDescTv = finder.findRequiredViewAsType(source, R.id.product_couponactivity_desc, "field 'mCouponActivityDescTv'", TextView.class);
    // Looked up as a plain View first because the same view serves both a field and a click
    // method. castView then checks the RelativeLayout type before the field is assigned.
    view = finder.findRequiredView(source, R.id.product_coupon_main, "field 'mCouponLy' and method 'toGetCoupon'");
    target.mCouponLy = finder.castView(view, R.id.product_coupon_main, "field 'mCouponLy'", RelativeLayout.class);
    mCouponLyView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls toGetCoupon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter target, not this.target, so a click still
        // reaches the fragment until unbind removes this listener.
        target.toGetCoupon();
      }
    });
    target.mCouponDesc1Tv = finder.findRequiredViewAsType(source, R.id.product_coupon1, "field 'mCouponDesc1Tv'", TextView.class);
    target.mCouponDesc2Tv = finder.findRequiredViewAsType(source, R.id.product_coupon2, "field 'mCouponDesc2Tv'", TextView.class);
    target.mShopAddressLy = finder.findRequiredViewAsType(source, R.id.gps_parent_layout, "field 'mShopAddressLy'", RelativeLayout.class);
    target.mShopAddressTv = finder.findRequiredViewAsType(source, R.id.gps_address_tv, "field 'mShopAddressTv'", TextView.class);
    // The id spelling merchatn must match the layout resource exactly; renaming it on only one
    // side breaks the lookup at bind time.
    view = finder.findRequiredView(source, R.id.merchatn_phone_iv, "field 'mShopPhoneIv' and method 'callMerchantPhone'");
    target.mShopPhoneIv = finder.castView(view, R.id.merchatn_phone_iv, "field 'mShopPhoneIv'", ImageView.class);
    mShopPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callMerchantPhone();
      }
    });
    target.mMerchantIcon = finder.findRequiredViewAsType(source, R.id.product_merchantinfo_icon_iv, "field 'mMerchantIcon'", ImageView.class);
    target.mMerchantNameTv = finder.findRequiredViewAsType(source, R.id.product_merchantinfo_name_iv, "field 'mMerchantNameTv'", TextView.class);
    target.mMerchantBusinesshourTv = finder.findRequiredViewAsType(source, R.id.product_merchantinfo_businesshour_tv, "field 'mMerchantBusinesshourTv'", TextView.class);
    target.mMerchantGzcountTv = finder.findRequiredViewAsType(source, R.id.product_merchantinfo_gzcount_tv, "field 'mMerchantGzcountTv'", TextView.class);
    target.mMerchantDescriptionTv = finder.findRequiredViewAsType(source, R.id.product_merchantinfo_pdescription_tv, "field 'mMerchantDescriptionTv'", TextView.class);
    target.mMerchantLogisticsTv = finder.findRequiredViewAsType(source, R.id.product_merchantinfo_logistics_tv, "field 'mMerchantLogisticsTv'", TextView.class);
    target.mMerchantserviceTv = finder.findRequiredViewAsType(source, R.id.product_merchantinfo_service_tv, "field 'mMerchantserviceTv'", TextView.class);
    target.discussHeadImg = finder.findRequiredViewAsType(source, R.id.discuss_head_img, "field 'discussHeadImg'", CircleImageView.class);
    target.discussLayout = finder.findRequiredViewAsType(source, R.id.discuss_layout, "field 'discussLayout'", LinearLayout.class);
    target.noCommentTv = finder.findRequiredViewAsType(source, R.id.no_comment_tv, "field 'noCommentTv'", TextView.class);
    target.discussTimeTv = finder.findRequiredViewAsType(source, R.id.discuss_time_tv, "field 'discussTimeTv'", TextView.class);
    target.mUserInfo_ly = finder.findRequiredViewAsType(source, R.id.user_ly, "field 'mUserInfo_ly'", UserPerInfoView.class);
    target.discussRatingBar = finder.findRequiredViewAsType(source, R.id.discuss_grade_ratbar, "field 'discussRatingBar'", RatingBar.class);
    target.discussInfoTv = finder.findRequiredViewAsType(source, R.id.discuss_info_tv, "field 'discussInfoTv'", TextView.class);
    target.discussShowPicture = finder.findRequiredViewAsType(source, R.id.discuss_show_picture, "field 'discussShowPicture'", IGridView.class);
    target.moreCommentTv = finder.findRequiredViewAsType(source, R.id.more_comment_tv, "field 'moreCommentTv'", TextView.class);
    target.moreAllCountCommentTv = finder.findRequiredViewAsType(source, R.id.more_comment_allcount_tv, "field 'moreAllCountCommentTv'", TextView.class);
    // Method-only binding: the view is saved in mMerchantMainView for unbind, but no target field
    // receives it.
    view = finder.findRequiredView(source, R.id.product_merchantinfo_main, "method 'goMerchantDetail'");
    mMerchantMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMerchantDetail();
      }
    });
    // Same pattern as the merchant view: no field is assigned; a debounced click calls
    // showServiceDescripWindow on the target.
    view = finder.findRequiredView(source, R.id.product_serviceinfo_more_ly, "method 'showServiceDescripWindow'");
    mServiceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showServiceDescripWindow();
      }
    });
    view = finder.findRequiredView(source, R.id.product_couponactivity_more_ly, "method 'showDiscountInfoWindow'");
    mCouponMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDiscountInfoWindow();
      }
    });
    // The image-and-text button is bound only for its click; the saved reference exists so unbind
    // can detach the listener.
    view = finder.findRequiredView(source, R.id.product_detail_imgtxt_btn, "method 'goProDetailImgTxtInfo'");
    mImgTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProDetailImgTxtInfo();
      }
    });
    // The clickable address row uses merchatn_address_ly, an id separate from gps_parent_layout,
    // which was bound earlier into mShopAddressLy.
    view = finder.findRequiredView(source, R.id.merchatn_address_ly, "method 'goMap'");
    mShopAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMap();
      }
    });
  }

  /**
   * Valid once per constructed binding. After it returns, the target's view fields are null, so
   * fragment code that touches them must not run.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call lands here because the first call sets this.target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views, so the view hierarchy can
    // be collected while the fragment object lives on.
    target.mPullToRefreshScrollView = null;
    target.mProductPhotoLayout = null;
    target.mPhotoViewPager = null;
    target.mIndicator = null;
    target.mProductLimittimeLayout = null;
    target.mProductLimittimeTagTv = null;
    target.mProductLimittimeBuycountTv = null;
    target.mProductLimittimeBuytimeMainView = null;
    target.mProductLimittimeBuytimeTv = null;
    target.mProductLimittimeBuytimeLabelTv = null;
    target.infoTitleTv = null;
    target.moneySymbolTv = null;
    target.mShowPriceTv = null;
    target.primeCostTv = null;
    target.freeShippingTv = null;
    target.soldShopTv = null;
    target.leftCountTv = null;
    target.recommendIv = null;
    target.serviceMainLy = null;
    target.serviceDes1Tv = null;
    target.serviceDes2Tv = null;
    target.serviceDes3Tv = null;
    target.mCouponMainLy = null;
    target.mCouponActivityLy = null;
    target.mCouponActivityDescTv = null;
    target.mCouponLy = null;
    target.mCouponDesc1Tv = null;
    target.mCouponDesc2Tv = null;
    target.mShopAddressLy = null;
    target.mShopAddressTv = null;
    target.mShopPhoneIv = null;
    target.mMerchantIcon = null;
    target.mMerchantNameTv = null;
    target.mMerchantBusinesshourTv = null;
    target.mMerchantGzcountTv = null;
    target.mMerchantDescriptionTv = null;
    target.mMerchantLogisticsTv = null;
    target.mMerchantserviceTv = null;
    target.discussHeadImg = null;
    target.discussLayout = null;
    target.noCommentTv = null;
    target.discussTimeTv = null;
    target.mUserInfo_ly = null;
    target.discussRatingBar = null;
    target.discussInfoTv = null;
    target.discussShowPicture = null;
    target.moreCommentTv = null;
    target.moreAllCountCommentTv = null;

    // Listeners are removed through the saved views. Each anonymous listener holds target, so
    // leaving it attached would keep the fragment reachable from the views.
    mCouponLyView.setOnClickListener(null);
    mCouponLyView = null;
    mShopPhoneView.setOnClickListener(null);
    mShopPhoneView = null;
    mMerchantMainView.setOnClickListener(null);
    mMerchantMainView = null;
    mServiceMoreView.setOnClickListener(null);
    mServiceMoreView = null;
    mCouponMoreView.setOnClickListener(null);
    mCouponMoreView = null;
    mImgTxtView.setOnClickListener(null);
    mImgTxtView = null;
    mShopAddressView.setOnClickListener(null);
    mShopAddressView = null;

    // Cleared last; this is the value the guard at the top reads on a later call.
    this.target = null;
  }
}
