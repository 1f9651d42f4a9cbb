/*
 * Binds the views of a ProductIntegralFragment's layout to the fragment's fields and wires their
 * click handlers, using Butter Knife's Finder to look up each view by resource id in the given
 * source. The constructor does every lookup and listener setup in one pass, and unbind undoes it.
 * The nine private View fields keep only the views that got listeners, so unbind can detach them.
 * target is the state both methods share, and unbind may run only once, after the constructor.
 */
package com.melritra.zailuliang.activity.find;

import android.view.View;
import android.widget.EditText;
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
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.PageIndicatorView;
import com.melritra.zailuliang.view.UserPerInfoView;

/**
 * The type parameter lets this binding accept any subclass of ProductIntegralFragment. target
 * stays non-null from construction until unbind, which uses null as its already-cleared marker.
 */
public class ProductIntegralFragment_ViewBinding<T extends ProductIntegralFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the view behind tv_receive_method so unbind can remove its click listener; each of the
   * following private view fields does the same for one clickable view.
   */
  private View view2131303100;

  private View view2131302799;

  private View view2131302802;

  private View view2131301369;

  private View view2131302530;

  private View view2131302538;

  private View view2131302005;

  private View view2131300548;

  private View view2131300523;

  /**
   * Every lookup is required: if the source has no view with a given id, or that view is not of
   * the requested class, the Finder throws and binding stops partway, leaving earlier fields set.
   * Each description string names the field and method, so the failure message says which binding
   * broke.
   */
  public ProductIntegralFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the field, saved for unbind and given a listener. The same four steps repeat for each such
    // view below.
    view = finder.findRequiredView(source, R.id.tv_receive_method, "field 'tv_receive_method' and method 'receiveMethod'");
    target.tv_receive_method = finder.castView(view, R.id.tv_receive_method, "field 'tv_receive_method'", TextView.class);
    view2131303100 = view;
    // The anonymous listener captures the final target, so it keeps the fragment reachable until
    // unbind clears it. DebouncingOnClickListener ignores further clicks on any debounced view
    // until a reset it posts runs, so a quick double tap calls receiveMethod once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receiveMethod();
      }
    });
    // A field without a click handler uses findRequiredViewAsType, which looks up the view and
    // casts it in one call.
    target.tv_receive_method_tips = finder.findRequiredViewAsType(source, R.id.tv_receive_method_tips, "field 'tv_receive_method_tips'", TextView.class);
    view = finder.findRequiredView(source, R.id.top_titlebar_back, "field 'mTopback' and method 'topBack'");
    target.mTopback = finder.castView(view, R.id.top_titlebar_back, "field 'mTopback'", ImageView.class);
    view2131302799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack();
      }
    });
    view = finder.findRequiredView(source, R.id.top_titlebar_more, "field 'mTopMore' and method 'topMore'");
    target.mTopMore = finder.castView(view, R.id.top_titlebar_more, "field 'mTopMore'", FrameLayout.class);
    view2131302802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topMore();
      }
    });
    // A field typed as plain View takes findRequiredView's result with no cast, so any view class
    // is accepted for it.
    target.mTopMsgView = finder.findRequiredView(source, R.id.right_msg_num, "field 'mTopMsgView'");
    target.mMoreIv = finder.findRequiredViewAsType(source, R.id.iv_expand, "field 'mMoreIv'", ImageView.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTitleTv'", TextView.class);
    target.mTopBarView = finder.findRequiredView(source, R.id.top_titlebar_layout, "field 'mTopBarView'");
    target.mTopLineView = finder.findRequiredView(source, R.id.topnav_line, "field 'mTopLineView'");
    target.mProductPhotoLayout = finder.findRequiredViewAsType(source, R.id.product_detail_images_rl, "field 'mProductPhotoLayout'", RelativeLayout.class);
    target.mPhotoViewPager = finder.findRequiredViewAsType(source, R.id.product_detail_images_vp, "field 'mPhotoViewPager'", ViewPager.class);
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.pageindicator, "field 'mIndicator'", PageIndicatorView.class);
    target.infoTitleTv = finder.findRequiredViewAsType(source, R.id.info_title, "field 'infoTitleTv'", TextView.class);
    target.jfPriceTv = finder.findRequiredViewAsType(source, R.id.price_jf_tv, "field 'jfPriceTv'", TextView.class);
    target.mShowPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mShowPriceTv'", TextView.class);
    target.freeShippingTv = finder.findRequiredViewAsType(source, R.id.freeShippingTv, "field 'freeShippingTv'", TextView.class);
    target.soldShopTv = finder.findRequiredViewAsType(source, R.id.soldShopTv, "field 'soldShopTv'", TextView.class);
    target.leftCountTv = finder.findRequiredViewAsType(source, R.id.leftCountTv, "field 'leftCountTv'", TextView.class);
    target.recommendIv = finder.findRequiredViewAsType(source, R.id.recommend_iv, "field 'recommendIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_buy_it_now, "field 'mGoBuyRL' and method 'goProductDetailToBuy'");
    // mGoBuyRL is stored uncast as a plain View, like mTopMsgView above, while still getting a
    // listener.
    target.mGoBuyRL = view;
    view2131301369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProductDetailToBuy();
      }
    });
    target.mProductAttribeTitleTv = finder.findRequiredViewAsType(source, R.id.product_attribe_title, "field 'mProductAttribeTitleTv'", TextView.class);
    target.mProductAttribeFL = finder.findRequiredViewAsType(source, R.id.product_attribe_fl, "field 'mProductAttribeFL'", FlowLayout.class);
    // Add and reduce are separate views with separate listeners, so each tap calls exactly one of
    // buyCountAdd or buyCountReduce.
    view = finder.findRequiredView(source, R.id.takeaway_shopmenu_listcontent_item_addicon, "field 'mBuyAddView' and method 'buyCountAdd'");
    target.mBuyAddView = finder.castView(view, R.id.takeaway_shopmenu_listcontent_item_addicon, "field 'mBuyAddView'", LinearLayout.class);
    view2131302530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCountAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.takeaway_shopmenu_listcontent_item_reduceicon, "field 'mBuyReduceView' and method 'buyCountReduce'");
    target.mBuyReduceView = finder.castView(view, R.id.takeaway_shopmenu_listcontent_item_reduceicon, "field 'mBuyReduceView'", LinearLayout.class);
    view2131302538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCountReduce();
      }
    });
    target.mBuyCountEView = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_listcontent_item_count, "field 'mBuyCountEView'", EditText.class);
    // laucnherMerchantInfo is called by that exact spelling, so renaming the fragment method needs
    // the same change here.
    view = finder.findRequiredView(source, R.id.shop_storeinfo_layout, "field 'mMerchantView' and method 'laucnherMerchantInfo'");
    target.mMerchantView = view;
    view2131302005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.laucnherMerchantInfo();
      }
    });
    target.mMerchantIcon = finder.findRequiredViewAsType(source, R.id.iv_merchant_head, "field 'mMerchantIcon'", ImageView.class);
    target.mMerchantNameTv = finder.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mMerchantNameTv'", TextView.class);
    target.mMerchantAdTv = finder.findRequiredViewAsType(source, R.id.tv_merchant_ad, "field 'mMerchantAdTv'", TextView.class);
    target.mMerchantFansTv = finder.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'mMerchantFansTv'", TextView.class);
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
    target.mBottomPriceJfTv = finder.findRequiredViewAsType(source, R.id.product_details_bottom_price_jf_tv, "field 'mBottomPriceJfTv'", TextView.class);
    target.mLeftJfTv = finder.findRequiredViewAsType(source, R.id.product_details_bottom_jf_left_tv, "field 'mLeftJfTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.product_details_buy_tv, "field 'mBuyTv' and method 'goJFExchange'");
    target.mBuyTv = finder.castView(view, R.id.product_details_buy_tv, "field 'mBuyTv'", TextView.class);
    view2131300548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goJFExchange();
      }
    });
    // This button has no field on the fragment. It is looked up only to attach a click handler,
    // and it is stored so unbind can detach that handler.
    view = finder.findRequiredView(source, R.id.product_detail_imgtxt_btn, "method 'goProDetailImgTxtInfo'");
    view2131300523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProDetailImgTxtInfo();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local first, so the null check and the clearing below act on one
    // reference.
    T target = this.target;
    // A second call, or any call after clearing, throws here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, so the fragment no longer holds views from its old
    // layout.
    target.tv_receive_method = null;
    target.tv_receive_method_tips = null;
    target.mTopback = null;
    target.mTopMore = null;
    target.mTopMsgView = null;
    target.mMoreIv = null;
    target.mTitleTv = null;
    target.mTopBarView = null;
    target.mTopLineView = null;
    target.mProductPhotoLayout = null;
    target.mPhotoViewPager = null;
    target.mIndicator = null;
    target.infoTitleTv = null;
    target.jfPriceTv = null;
    target.mShowPriceTv = null;
    target.freeShippingTv = null;
    target.soldShopTv = null;
    target.leftCountTv = null;
    target.recommendIv = null;
    target.mGoBuyRL = null;
    target.mProductAttribeTitleTv = null;
    target.mProductAttribeFL = null;
    target.mBuyAddView = null;
    target.mBuyReduceView = null;
    target.mBuyCountEView = null;
    target.mMerchantView = null;
    target.mMerchantIcon = null;
    target.mMerchantNameTv = null;
    target.mMerchantAdTv = null;
    target.mMerchantFansTv = null;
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
    target.mBottomPriceJfTv = null;
    target.mLeftJfTv = null;
    target.mBuyTv = null;

    // Detaches each stored listener before dropping the view. The listeners capture target, so a
    // view that outlives this binding would otherwise keep the fragment reachable and still call
    // into it.
    view2131303100.setOnClickListener(null);
    view2131303100 = null;
    view2131302799.setOnClickListener(null);
    view2131302799 = null;
    view2131302802.setOnClickListener(null);
    view2131302802 = null;
    view2131301369.setOnClickListener(null);
    view2131301369 = null;
    view2131302530.setOnClickListener(null);
    view2131302530 = null;
    view2131302538.setOnClickListener(null);
    view2131302538 = null;
    view2131302005.setOnClickListener(null);
    view2131302005 = null;
    view2131300548.setOnClickListener(null);
    view2131300548 = null;
    view2131300523.setOnClickListener(null);
    view2131300523 = null;

    // Cleared last, which makes any repeat unbind fail at the check above.
    this.target = null;
  }
}
