/*
 * Connects ProductGrouppurchaseFragment's fields to views in its layout, and its handler methods
 * to clicks, using Butter Knife's Finder to look each id up in source. The constructor does all
 * lookups in one pass and throws on the first id that is missing or of the wrong type, so the
 * layout must hold every id listed here. It attaches nine click listeners, each calling one
 * fragment method, and keeps their views in the view_ fields. unbind reverses both halves: it
 * nulls each target field set here, detaches the nine listeners and then clears target, after
 * which a further unbind throws.
 */
package com.melritra.zailuliang.activity.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.MyScrollView;
import com.melritra.zailuliang.view.PageIndicatorView;
import com.melritra.zailuliang.view.UserPerInfoView;

public class ProductGrouppurchaseFragment_ViewBinding<T extends ProductGrouppurchaseFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind ends; unbind uses null here to reject a second call.
   */
  protected T target;

  /**
   * Each view_ field keeps a clicked view only so unbind can detach its listener; the one for
   * service_layout_btn is held nowhere else.
   */
  private View view_txt_topbar_back;

  private View view_topbar_more_btn;

  private View view_mian_buy_ly_p;

  private View view_mian_buy_ly_pop;

  private View view_details_info_tv;

  private View view_merchant_profile_ly;

  private View view_merchant_name_tv;

  private View view_contact_merchant_btn;

  private View view_service_layout_btn;

  public ProductGrouppurchaseFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each id that also gets a listener, so each is saved to its view_ field before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method it
    // serves and goes into that error.
    view = finder.findRequiredView(source, R.id.txt_topbar_back, "field 'mTopback' and method 'topBack'");
    // castView checks that the view is an ImageView and throws with the field name if the layout
    // has another type there.
    target.mTopback = finder.castView(view, R.id.txt_topbar_back, "field 'mTopback'", ImageView.class);
    view_txt_topbar_back = view;
    // Butter Knife's debouncing listener ignores further clicks until its re-enable has run on the
    // main thread, so a fast double tap calls topBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack();
      }
    });
    // With no click to wire, findRequiredViewAsType finds and casts in one call.
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.topbar_more_btn, "field 'mTopMore' and method 'topMore'");
    target.mTopMore = finder.castView(view, R.id.topbar_more_btn, "field 'mTopMore'", FrameLayout.class);
    view_topbar_more_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topMore();
      }
    });
    target.mMoreIv = finder.findRequiredViewAsType(source, R.id.moreIv, "field 'mMoreIv'", ImageView.class);
    // The photo pager and its page indicator are bound as their own custom types; a layout that
    // swaps either for another class fails the cast here.
    target.mPhotoViewPager = finder.findRequiredViewAsType(source, R.id.company_info_photo_viewpager, "field 'mPhotoViewPager'", ViewPager.class);
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.company_info_photo_viewpager_icon_page_indicator, "field 'mIndicator'", PageIndicatorView.class);
    // These fields take a plain View, so no cast is done and any view type under these ids is
    // accepted.
    target.mTopBarView = finder.findRequiredView(source, R.id.topBg, "field 'mTopBarView'");
    target.mTopLineView = finder.findRequiredView(source, R.id.top_bottom_divider, "field 'mTopLineView'");
    target.mTopMsgView = finder.findRequiredView(source, R.id.top_bottom_divider_p, "field 'mTopMsgView'");
    target.mProductPhotoLayout = finder.findRequiredViewAsType(source, R.id.product_photo_layout, "field 'mProductPhotoLayout'", RelativeLayout.class);
    // The discuss_ fields are required even when the fragment has no comment to show, since a
    // missing id throws here.
    target.discussHeadImg = finder.findRequiredViewAsType(source, R.id.discuss_info_iv, "field 'discussHeadImg'", CircleImageView.class);
    target.mUserInfo_ly = finder.findRequiredViewAsType(source, R.id.user_info_ly, "field 'mUserInfo_ly'", UserPerInfoView.class);
    target.discussTimeTv = finder.findRequiredViewAsType(source, R.id.discuss_time_tv, "field 'discussTimeTv'", TextView.class);
    target.discussRatingBar = finder.findRequiredViewAsType(source, R.id.discuss_rb, "field 'discussRatingBar'", RatingBar.class);
    target.discussInfoTv = finder.findRequiredViewAsType(source, R.id.discuss_info_tv, "field 'discussInfoTv'", TextView.class);
    target.discussShowPicture = finder.findRequiredViewAsType(source, R.id.discuss_question_iv, "field 'discussShowPicture'", IGridView.class);
    // mian_buy_ly_p and mian_buy_ly_pop both call toBuy, so the two areas act the same on click;
    // each keeps its own view_ field so both listeners can be removed.
    view = finder.findRequiredView(source, R.id.mian_buy_ly_p, "field 'mBuyLy' and method 'toBuy'");
    target.mBuyLy = view;
    view_mian_buy_ly_p = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.mian_buy_ly_pop, "field 'mBuyLy1' and method 'toBuy'");
    target.mBuyLy1 = view;
    view_mian_buy_ly_pop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBuy();
      }
    });
    // mShowPriceTv1 and moneySymbolTv come from the _pop ids; mShowPriceTv and moneySymbolCopyTv
    // below come from the matching _p ids.
    target.soldShopTv = finder.findRequiredViewAsType(source, R.id.sold_title, "field 'soldShopTv'", TextView.class);
    target.mShowPriceTv1 = finder.findRequiredViewAsType(source, R.id.mian_buy_money_tv_pop, "field 'mShowPriceTv1'", TextView.class);
    target.mBuyBtnTv1 = finder.findRequiredViewAsType(source, R.id.mian_buy_btn_tv_pop, "field 'mBuyBtnTv1'", TextView.class);
    target.moneySymbolTv = finder.findRequiredViewAsType(source, R.id.buy_money_symbol_tv_pop, "field 'moneySymbolTv'", TextView.class);
    // The details text is kept as a plain View and its click calls goProDetailImgTxtInfo.
    view = finder.findRequiredView(source, R.id.details_info_tv, "field 'mDeailInfoView' and method 'goProDetailImgTxtInfo'");
    target.mDeailInfoView = view;
    view_details_info_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProDetailImgTxtInfo();
      }
    });
    // The display fields from here to the merchant block have no listeners and need no view_
    // field.
    target.infoTitleTv = finder.findRequiredViewAsType(source, R.id.product_info_title_tv, "field 'infoTitleTv'", TextView.class);
    target.freeShippingTv = finder.findRequiredViewAsType(source, R.id.free_shipping_tv, "field 'freeShippingTv'", TextView.class);
    target.primeCostTv = finder.findRequiredViewAsType(source, R.id.prime_cost_tv, "field 'primeCostTv'", TextView.class);
    target.mShowPriceTv = finder.findRequiredViewAsType(source, R.id.mian_buy_money_tv_p, "field 'mShowPriceTv'", TextView.class);
    target.leftCountTv = finder.findRequiredViewAsType(source, R.id.left_count_tv, "field 'leftCountTv'", TextView.class);
    target.moneySymbolCopyTv = finder.findRequiredViewAsType(source, R.id.buy_money_symbol_tv_p, "field 'moneySymbolCopyTv'", TextView.class);
    target.primeCostTv1 = finder.findRequiredViewAsType(source, R.id.prime_cost_tv1, "field 'primeCostTv1'", TextView.class);
    target.discussLayout = finder.findRequiredViewAsType(source, R.id.discuss_info_view, "field 'discussLayout'", LinearLayout.class);
    target.noCommentTv = finder.findRequiredViewAsType(source, R.id.no_discuss_tv, "field 'noCommentTv'", TextView.class);
    target.moreAllCountCommentTv = finder.findRequiredViewAsType(source, R.id.more_all_discuss_part, "field 'moreAllCountCommentTv'", TextView.class);
    target.moreCommentTv = finder.findRequiredViewAsType(source, R.id.more_discuss_btn_tv, "field 'moreCommentTv'", TextView.class);
    target.recommendIv = finder.findRequiredViewAsType(source, R.id.leftTopTips, "field 'recommendIv'", ImageView.class);
    target.mainScrollView = finder.findRequiredViewAsType(source, R.id.ExMainScrollView, "field 'mainScrollView'", MyScrollView.class);
    target.mLimittimeLy = finder.findRequiredView(source, R.id.linear_product_limittime, "field 'mLimittimeLy'");
    target.mLimittimeLabelTv = finder.findRequiredViewAsType(source, R.id.product_limittime_label_1, "field 'mLimittimeLabelTv'", TextView.class);
    target.mLimittimeTv = finder.findRequiredViewAsType(source, R.id.product_limittime_time_1, "field 'mLimittimeTv'", TextView.class);
    target.mLimittimeBuyLabelTv = finder.findRequiredViewAsType(source, R.id.limittime_buy_label_tv, "field 'mLimittimeBuyLabelTv'", TextView.class);
    target.mLimittimeBuycountTv = finder.findRequiredViewAsType(source, R.id.limittime_buy_count_1, "field 'mLimittimeBuycountTv'", TextView.class);
    // mBuyBtnTv is bound to dialog_button_1, while mBuyBtnTv1 above uses the _pop button id.
    target.mBuyBtnTv = finder.findRequiredViewAsType(source, R.id.dialog_button_1, "field 'mBuyBtnTv'", TextView.class);
    // The merchant profile area and the merchant name are separate targets: the area calls
    // showAddressOnMap and the name calls goMerchantDetail.
    view = finder.findRequiredView(source, R.id.merchant_profile_ly, "field 'mMerchantAddressLy' and method 'showAddressOnMap'");
    target.mMerchantAddressLy = view;
    view_merchant_profile_ly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddressOnMap();
      }
    });
    view = finder.findRequiredView(source, R.id.merchant_name_tv, "field 'mMerchantNameTv' and method 'goMerchantDetail'");
    // Unlike mMerchantAddressLy, the name field is cast to TextView, so a non-text view under
    // merchant_name_tv fails here.
    target.mMerchantNameTv = finder.castView(view, R.id.merchant_name_tv, "field 'mMerchantNameTv'", TextView.class);
    view_merchant_name_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMerchantDetail();
      }
    });
    target.mMerchantIcon = finder.findRequiredViewAsType(source, R.id.merchant_icon_iv, "field 'mMerchantIcon'", ImageView.class);
    target.mMerchantBusinesshourTv = finder.findRequiredViewAsType(source, R.id.merchant_businesshour_tv, "field 'mMerchantBusinesshourTv'", TextView.class);
    target.mMerchantGzcountTv = finder.findRequiredViewAsType(source, R.id.merchant_gzcount_tv, "field 'mMerchantGzcountTv'", TextView.class);
    target.mMerchantDescriptionTv = finder.findRequiredViewAsType(source, R.id.merchant_description_tv, "field 'mMerchantDescriptionTv'", TextView.class);
    target.mMerchantserviceTv = finder.findRequiredViewAsType(source, R.id.merchant_service_tv, "field 'mMerchantserviceTv'", TextView.class);
    target.mMerchantLogisticsTv = finder.findRequiredViewAsType(source, R.id.merchant_logistics_tv, "field 'mMerchantLogisticsTv'", TextView.class);
    // By the code, mMerchantAddressTv holds the contact_merchant_btn TextView, and a click on it
    // calls conactToMerchant.
    view = finder.findRequiredView(source, R.id.contact_merchant_btn, "field 'mMerchantAddressTv' and method 'conactToMerchant'");
    target.mMerchantAddressTv = finder.castView(view, R.id.contact_merchant_btn, "field 'mMerchantAddressTv'", TextView.class);
    view_contact_merchant_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conactToMerchant();
      }
    });
    // The package and notice blocks each pair a container with an IListView; all four ids are
    // required.
    target.mProductPackageMainLy = finder.findRequiredViewAsType(source, R.id.product_package_main, "field 'mProductPackageMainLy'", LinearLayout.class);
    target.mProductPackageLv = finder.findRequiredViewAsType(source, R.id.product_details_package_listview, "field 'mProductPackageLv'", IListView.class);
    target.mProductNoticeMainLy = finder.findRequiredViewAsType(source, R.id.product_details_notice_main, "field 'mProductNoticeMainLy'", LinearLayout.class);
    target.mProductNoticeLv = finder.findRequiredViewAsType(source, R.id.product_details_notice_listview, "field 'mProductNoticeLv'", IListView.class);
    target.serviceDes1Tv = finder.findRequiredViewAsType(source, R.id.service_name_1, "field 'serviceDes1Tv'", TextView.class);
    target.serviceDes2Tv = finder.findRequiredViewAsType(source, R.id.service_name_2, "field 'serviceDes2Tv'", TextView.class);
    target.serviceDes3Tv = finder.findRequiredViewAsType(source, R.id.service_name_3, "field 'serviceDes3Tv'", TextView.class);
    // serviceMainLy must be a RelativeLayout, while the service click target below is found by its
    // own id.
    target.serviceMainLy = finder.findRequiredViewAsType(source, R.id.service_main, "field 'serviceMainLy'", RelativeLayout.class);
    // Bound for its click only; no target field receives this view, so view_service_layout_btn is
    // the only reference unbind can use.
    view = finder.findRequiredView(source, R.id.service_layout_btn, "method 'showServiceDescripWindow'");
    view_service_layout_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showServiceDescripWindow();
      }
    });
  }

  /**
   * Runs at most once per binding: target is cleared at the end, so a second call fails the check
   * at the top.
   */
  @Override
  public void unbind() {
    // A local copy keeps target usable for the whole method while this.target is still cleared
    // last.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these drops the fragment's hold on the old view tree; it covers each field the
    // constructor set, in the same order.
    target.mTopback = null;
    target.mTitleTv = null;
    target.mTopMore = null;
    target.mMoreIv = null;
    target.mPhotoViewPager = null;
    target.mIndicator = null;
    target.mTopBarView = null;
    target.mTopLineView = null;
    target.mTopMsgView = null;
    target.mProductPhotoLayout = null;
    target.discussHeadImg = null;
    target.mUserInfo_ly = null;
    target.discussTimeTv = null;
    target.discussRatingBar = null;
    target.discussInfoTv = null;
    target.discussShowPicture = null;
    target.mBuyLy = null;
    target.mBuyLy1 = null;
    target.soldShopTv = null;
    target.mShowPriceTv1 = null;
    target.mBuyBtnTv1 = null;
    target.moneySymbolTv = null;
    target.mDeailInfoView = null;
    target.infoTitleTv = null;
    target.freeShippingTv = null;
    target.primeCostTv = null;
    target.mShowPriceTv = null;
    target.leftCountTv = null;
    target.moneySymbolCopyTv = null;
    target.primeCostTv1 = null;
    target.discussLayout = null;
    target.noCommentTv = null;
    target.moreAllCountCommentTv = null;
    target.moreCommentTv = null;
    target.recommendIv = null;
    target.mainScrollView = null;
    target.mLimittimeLy = null;
    target.mLimittimeLabelTv = null;
    target.mLimittimeTv = null;
    target.mLimittimeBuyLabelTv = null;
    target.mLimittimeBuycountTv = null;
    target.mBuyBtnTv = null;
    target.mMerchantAddressLy = null;
    target.mMerchantNameTv = null;
    target.mMerchantIcon = null;
    target.mMerchantBusinesshourTv = null;
    target.mMerchantGzcountTv = null;
    target.mMerchantDescriptionTv = null;
    target.mMerchantserviceTv = null;
    target.mMerchantLogisticsTv = null;
    target.mMerchantAddressTv = null;
    target.mProductPackageMainLy = null;
    target.mProductPackageLv = null;
    target.mProductNoticeMainLy = null;
    target.mProductNoticeLv = null;
    target.serviceDes1Tv = null;
    target.serviceDes2Tv = null;
    target.serviceDes3Tv = null;
    target.serviceMainLy = null;

    // Each listener is removed before its view_ reference is dropped, as afterwards these views
    // cannot be reached here; a left listener would still point at target.
    view_txt_topbar_back.setOnClickListener(null);
    view_txt_topbar_back = null;
    view_topbar_more_btn.setOnClickListener(null);
    view_topbar_more_btn = null;
    view_mian_buy_ly_p.setOnClickListener(null);
    view_mian_buy_ly_p = null;
    view_mian_buy_ly_pop.setOnClickListener(null);
    view_mian_buy_ly_pop = null;
    view_details_info_tv.setOnClickListener(null);
    view_details_info_tv = null;
    view_merchant_profile_ly.setOnClickListener(null);
    view_merchant_profile_ly = null;
    view_merchant_name_tv.setOnClickListener(null);
    view_merchant_name_tv = null;
    view_contact_merchant_btn.setOnClickListener(null);
    view_contact_merchant_btn = null;
    view_service_layout_btn.setOnClickListener(null);
    view_service_layout_btn = null;

    // Cleared last, after all fields and listeners, so the next unbind throws instead of running
    // again.
    this.target = null;
  }
}
