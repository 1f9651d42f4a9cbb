/*
 * Assigns forty fields of the target fragment from views found by id in source, and wires four
 * views to the target's onViewClicked. Views that are both fields and click targets are fetched
 * once and cast. Two click-only views are held only in private fields. Binding happens wholly in
 * the constructor; unbind reverses it in one pass and throws if repeated.
 */
package com.melritra.zailuliang.activity.optimization;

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

public class OptimizationProductOrdinaryBasicInfoFragment_ViewBinding<T extends OptimizationProductOrdinaryBasicInfoFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; the null check in unbind relies on this.
   */
  protected T target;

  /**
   * Views holding click listeners, retained so unbind can detach each one; the last two have no
   * matching target field.
   */
  private View viewAttribute;

  private View viewDetailShare;

  private View viewServiceInfoMore;

  private View viewImgTxt;

  /**
   * Lookups run in order, and the first missing id or wrong type throws IllegalStateException,
   * leaving the fields bound before it set on the target.
   */
  public OptimizationProductOrdinaryBasicInfoFragment_ViewBinding(final T target, Finder finder,
                                                                  Object source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, so if this id is changed to another widget
    // class in the layout, binding fails here rather than later in the fragment.
    target.mPullToRefreshScrollView = finder.findRequiredViewAsType(source, R.id.product_detail_baseinfo_main_scrollview, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mProductPhotoLayout = finder.findRequiredViewAsType(source, R.id.product_detail_images_rl, "field 'mProductPhotoLayout'", RelativeLayout.class);
    target.mPhotoViewPager = finder.findRequiredViewAsType(source, R.id.product_detail_images_vp, "field 'mPhotoViewPager'", ViewPager.class);
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.pageindicator, "field 'mIndicator'", PageIndicatorView.class);
    // Bound without a type, so the field is a plain View and the layout may use any widget class
    // for this id.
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
    View view;
    // attributeTv and the share view are each looked up once and used for both the typed field and
    // the listener, so both refer to the same instance.
    view = finder.findRequiredView(source, R.id.attribute_tv, "field 'attributeTv' and method 'onViewClicked'");
    target.attributeTv = finder.castView(view, R.id.attribute_tv, "field 'attributeTv'", TextView.class);
    viewAttribute = view;
    // Every listener here forwards to the same onViewClicked, which receives the clicked view and
    // has to tell the four sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_share, "field 'mDetailShare' and method 'onViewClicked'");
    target.mDetailShare = finder.castView(view, R.id.detail_share, "field 'mDetailShare'", TextView.class);
    viewDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecommendIv = finder.findRequiredViewAsType(source, R.id.recommend_iv, "field 'mRecommendIv'", ImageView.class);
    target.serviceMainLy = finder.findRequiredViewAsType(source, R.id.product_detail_service_main, "field 'serviceMainLy'", RelativeLayout.class);
    target.serviceDes1Tv = finder.findRequiredViewAsType(source, R.id.product_detail_service_descrip1, "field 'serviceDes1Tv'", TextView.class);
    target.serviceDes2Tv = finder.findRequiredViewAsType(source, R.id.product_detail_service_descrip2, "field 'serviceDes2Tv'", TextView.class);
    target.serviceDes3Tv = finder.findRequiredViewAsType(source, R.id.product_detail_service_descrip3, "field 'serviceDes3Tv'", TextView.class);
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
    // An untyped lookup like mProductLimittimeLayout; the inner coupon views below are typed
    // RelativeLayouts and TextViews.
    target.mCouponMainLy = finder.findRequiredView(source, R.id.product_couponactivity_main_ly, "field 'mCouponMainLy'");
    target.mCouponActivityLy = finder.findRequiredViewAsType(source, R.id.product_couponactivity_main, "field 'mCouponActivityLy'", RelativeLayout.class);
    target.mCouponActivityDescTv = finder.findRequiredViewAsType(source, R.id.product_couponactivity_desc, "field 'mCouponActivityDescTv'", TextView.class);
    target.mCouponLy = finder.findRequiredViewAsType(source, R.id.product_coupon_main, "field 'mCouponLy'", RelativeLayout.class);
    target.mCouponDesc1Tv = finder.findRequiredViewAsType(source, R.id.product_coupon1, "field 'mCouponDesc1Tv'", TextView.class);
    target.mCouponDesc2Tv = finder.findRequiredViewAsType(source, R.id.product_coupon2, "field 'mCouponDesc2Tv'", TextView.class);
    // The description names only the method because no field receives this view; it is reachable
    // only through viewServiceInfoMore.
    view = finder.findRequiredView(source, R.id.product_serviceinfo_more_ly, "method 'onViewClicked'");
    viewServiceInfoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same click-only pattern as the previous view, kept through viewImgTxt.
    view = finder.findRequiredView(source, R.id.product_detail_imgtxt_btn, "method 'onViewClicked'");
    viewImgTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the forty target fields first, then the four listeners, then target, using the local
   * copy of target taken before the check.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of touching the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.attributeTv = null;
    target.mDetailShare = null;
    target.mRecommendIv = null;
    target.serviceMainLy = null;
    target.serviceDes1Tv = null;
    target.serviceDes2Tv = null;
    target.serviceDes3Tv = null;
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
    target.mCouponMainLy = null;
    target.mCouponActivityLy = null;
    target.mCouponActivityDescTv = null;
    target.mCouponLy = null;
    target.mCouponDesc1Tv = null;
    target.mCouponDesc2Tv = null;

    // Removing the listeners drops each anonymous class's captured reference to target, so views
    // that outlive the fragment do not keep it reachable.
    viewAttribute.setOnClickListener(null);
    viewAttribute = null;
    viewDetailShare.setOnClickListener(null);
    viewDetailShare = null;
    viewServiceInfoMore.setOnClickListener(null);
    viewServiceInfoMore = null;
    viewImgTxt.setOnClickListener(null);
    viewImgTxt = null;

    // Cleared last; from here on, any further unbind call throws.
    this.target = null;
  }
}
