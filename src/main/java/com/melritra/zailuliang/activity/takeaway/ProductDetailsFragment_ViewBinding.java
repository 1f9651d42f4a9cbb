/*
 * Wires a product-details fragment to its layout. The constructor looks up each required view by
 * resource id in the given source, casts it where a type is named, and stores it in the fragment's
 * fields. It also attaches debounced click listeners to four views, which forward to the
 * fragment's merchant, reduce and add handlers. unbind reverses all of this: it nulls every field,
 * detaches the four listeners and drops the target, so each binding can be unbound only once.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.ExpandFlowLayout;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.LoadDataView;

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object and call unbind when the
 * fragment's view goes away. The type parameter lets the same binding fill any subclass of the
 * fragment.
 */
public class ProductDetailsFragment_ViewBinding<T extends ProductDetailsFragment> implements Unbinder {
  /**
   * The fragment being filled. It is set in the constructor and cleared at the end of unbind, and
   * that null value is what makes a second unbind call throw.
   */
  protected T target;

  /**
   * Uncast reference to the merchant row, kept only so unbind can remove the click listener set on
   * it.
   */
  private View view2131692729;

  /**
   * Uncast reference to the reduce control, kept only for listener removal in unbind.
   */
  private View view2131692733;

  /**
   * Uncast reference to the add control; setOnClickListener(null) in unbind needs no cast, so the
   * plain View is enough.
   */
  private View view2131692738;

  /**
   * Uncast reference to the add button, the second view routed to addToshopCar, kept for listener
   * removal.
   */
  private View view2131692740;

  /**
   * Each findRequired call throws if the id is missing from source, and the quoted description
   * names the field in that error. A layout lacking any id therefore fails at bind time, with the
   * fields before it already assigned. target is final because the anonymous listeners capture it.
   */
  public ProductDetailsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that also gets a listener: it holds the uncast view long enough to
    // store it, cast it and register the listener.
    View view;
    target.mContentMainVIew = finder.findRequiredViewAsType(source, R.id.content_main_layout, "field 'mContentMainVIew'", RelativeLayout.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'loadView'", LoadDataView.class);
    target.takeawayShopcartFrameLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopcart_frame_layout, "field 'takeawayShopcartFrameLayout'", FrameLayout.class);
    target.takeawayProdDetailImgLayout = finder.findRequiredViewAsType(source, R.id.takeaway_prod_detail_img_layout, "field 'takeawayProdDetailImgLayout'", FrameLayout.class);
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.takeaway_prod_img_viewpager, "field 'mViewpager'", ViewPager.class);
    target.takeawayProdImgNumTv = finder.findRequiredViewAsType(source, R.id.takeaway_prod_img_num_tv, "field 'takeawayProdImgNumTv'", TextView.class);
    target.mProdNameTv = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_title, "field 'mProdNameTv'", TextView.class);
    target.mProdPriceTv = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_price, "field 'mProdPriceTv'", TextView.class);
    target.takeawayCostPriceTv = finder.findRequiredViewAsType(source, R.id.takeaway_costprice_tv, "field 'takeawayCostPriceTv'", TextView.class);
    target.mPackagingFee = finder.findRequiredViewAsType(source, R.id.takeaway_packaging_fee, "field 'mPackagingFee'", TextView.class);
    target.discountTv = finder.findRequiredViewAsType(source, R.id.takeaway_discount_tv, "field 'discountTv'", TextView.class);
    target.mProdSaleCountTv = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_salecount, "field 'mProdSaleCountTv'", TextView.class);
    // Bound without a type, so the field receives a plain View and no cast check is made.
    target.mProdInfoMainView = finder.findRequiredView(source, R.id.takeaway_proddetail_main, "field 'mProdInfoMainView'");
    target.mProdInfoTv = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_info, "field 'mProdInfoTv'", TextView.class);
    target.mProdAttrsMain = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs_main, "field 'mProdAttrsMain'", LinearLayout.class);
    target.mProdAttrs1Main = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs1_main, "field 'mProdAttrs1Main'", LinearLayout.class);
    target.mProdAttrs1NameTv = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs1_title, "field 'mProdAttrs1NameTv'", TextView.class);
    target.mProdAttrs1ValueFL = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs1_fl, "field 'mProdAttrs1ValueFL'", FlowLayout.class);
    target.mProdAttrs2Main = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs2_main, "field 'mProdAttrs2Main'", LinearLayout.class);
    target.mProdAttrs2NameTv = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs2_title, "field 'mProdAttrs2NameTv'", TextView.class);
    target.mProdAttrs2ValueFL = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs2_fl, "field 'mProdAttrs2ValueFL'", FlowLayout.class);
    // The description names both the field and goMerchantDetail because one lookup backs both, so
    // a missing id is reported against both.
    view = finder.findRequiredView(source, R.id.takeaway_merchant_main, "field 'mMerchantMainView' and method 'goMerchantDetail'");
    // Stored uncast, so this field and the raw reference hold the same View object.
    target.mMerchantMainView = view;
    view2131692729 = view;
    // DebouncingOnClickListener drops clicks that arrive before its shared enable flag is reset on
    // a later main-thread message, so a rapid double tap calls goMerchantDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMerchantDetail();
      }
    });
    target.commodityHeadIv = finder.findRequiredViewAsType(source, R.id.iv_commodity_head, "field 'commodityHeadIv'", ImageView.class);
    target.commodityNameTxt = finder.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'commodityNameTxt'", TextView.class);
    target.salesNumberTxt = finder.findRequiredViewAsType(source, R.id.tv_sales_number, "field 'salesNumberTxt'", TextView.class);
    // Looked up as ImageView, so the view with this id must be an ImageView or the cast check
    // throws with the field description.
    target.distanceNumberTxt = finder.findRequiredViewAsType(source, R.id.tv_distance_number, "field 'distanceNumberTxt'", ImageView.class);
    target.typeFlagTxt = finder.findRequiredViewAsType(source, R.id.tv_type_flag, "field 'typeFlagTxt'", TextView.class);
    target.originalOriceTv = finder.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalOriceTv'", TextView.class);
    target.sendPaltFormIv = finder.findRequiredViewAsType(source, R.id.iv_send_type_flag, "field 'sendPaltFormIv'", ImageView.class);
    target.sendTimeTv = finder.findRequiredViewAsType(source, R.id.tv_send_time, "field 'sendTimeTv'", TextView.class);
    target.takeawayScoreTv = finder.findRequiredViewAsType(source, R.id.takeaway_score_tv, "field 'takeawayScoreTv'", TextView.class);
    target.newStoreOpenTv = finder.findRequiredViewAsType(source, R.id.new_store_open_tv, "field 'newStoreOpenTv'", ImageView.class);
    // Looked up as TextView, so the view with this id must be a TextView for binding to succeed.
    target.closeDownStoreIv = finder.findRequiredViewAsType(source, R.id.iv_closedwon, "field 'closeDownStoreIv'", TextView.class);
    target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flag_flowlayout, "field 'mFlowLayout'", ExpandFlowLayout.class);
    target.commentShopTv = finder.findRequiredViewAsType(source, R.id.comment_shop_tv, "field 'commentShopTv'", TextView.class);
    target.takeawayLevelTv = finder.findRequiredViewAsType(source, R.id.takeaway_level_tv, "field 'takeawayLevelTv'", TextView.class);
    target.takeawayLevelIv = finder.findRequiredViewAsType(source, R.id.takeaway_level_iv, "field 'takeawayLevelIv'", ImageView.class);
    target.takeawaySpecLayout = finder.findRequiredViewAsType(source, R.id.takeaway_spec_layout, "field 'takeawaySpecLayout'", RelativeLayout.class);
    target.takeawaySpecArrowIv = finder.findRequiredViewAsType(source, R.id.takeaway_spec_arrow_iv, "field 'takeawaySpecArrowIv'", ImageView.class);
    target.takeawayNotBottomTv = finder.findRequiredViewAsType(source, R.id.takeaway_not_bottom_tv, "field 'takeawayNotBottomTv'", TextView.class);
    target.mProdNumberMainView = finder.findRequiredView(source, R.id.takeaway_proddetail_shopnumber_main, "field 'mProdNumberMainView'");
    target.takeawayOperateView = finder.findRequiredView(source, R.id.takeaway_operate_view, "field 'takeawayOperateView'");
    // castView checks the found view against LinearLayout and throws with the field description on
    // a mismatch. The uncast view still goes to the raw field and receives the listener.
    view = finder.findRequiredView(source, R.id.takeaway_proddetail_shopnumber_reduce, "field 'mProdNumberReduceView' and method 'ReduceFromshopCar'");
    target.mProdNumberReduceView = finder.castView(view, R.id.takeaway_proddetail_shopnumber_reduce, "field 'mProdNumberReduceView'", LinearLayout.class);
    view2131692733 = view;
    // ReduceFromshopCar takes no argument, so the fragment gets no view from this call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ReduceFromshopCar();
      }
    });
    view = finder.findRequiredView(source, R.id.takeaway_proddetail_shopnumber_add, "field 'mProdNumberAddView' and method 'addToshopCar'");
    target.mProdNumberAddView = finder.castView(view, R.id.takeaway_proddetail_shopnumber_add, "field 'mProdNumberAddView'", LinearLayout.class);
    view2131692738 = view;
    // Passes the tapped view p0. The same handler also serves the add button below, so this
    // argument is the only thing telling the two callers apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToshopCar(p0);
      }
    });
    target.reduceLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_listcontent_reduce_layout, "field 'reduceLayout'", LinearLayout.class);
    target.addLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_listcontent_add_layout, "field 'addLayout'", LinearLayout.class);
    // Second binding of addToshopCar, this time on a view cast to TextView; each view gets its own
    // listener instance.
    view = finder.findRequiredView(source, R.id.takeaway_proddetail_shopnumber_add_btn, "field 'mProdNumberAddBtn' and method 'addToshopCar'");
    target.mProdNumberAddBtn = finder.castView(view, R.id.takeaway_proddetail_shopnumber_add_btn, "field 'mProdNumberAddBtn'", TextView.class);
    view2131692740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToshopCar(p0);
      }
    });
    target.mProdNumberEt = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_shopnumber_etcount, "field 'mProdNumberEt'", EditText.class);
    target.mShopcarNumberTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart_num, "field 'mShopcarNumberTv'", TextView.class);
    target.takeawayShopmenuBottommenuShopcart = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart, "field 'takeawayShopmenuBottommenuShopcart'", ImageView.class);
    target.mPriceLabelTv = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_price_label, "field 'mPriceLabelTv'", TextView.class);
    target.takeawayProddetailFloridianTv = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_floridian_tv, "field 'takeawayProddetailFloridianTv'", TextView.class);
    target.takeawaySetmealViewStub = finder.findRequiredViewAsType(source, R.id.takeaway_setmeal_viewstub, "field 'takeawaySetmealViewStub'", LinearLayout.class);
    target.mProductAdditionalAttriButes = finder.findRequiredViewAsType(source, R.id.takeaway_product_additional_attributes, "field 'mProductAdditionalAttriButes'", LinearLayout.class);
    target.mProductAdditionalAttributesTitle = finder.findRequiredViewAsType(source, R.id.takeaway_product_additional_attributes_title, "field 'mProductAdditionalAttributesTitle'", TextView.class);
    target.mProductAdditionalAttributesFl = finder.findRequiredViewAsType(source, R.id.takeaway_product_additional_attributes_fl, "field 'mProductAdditionalAttributesFl'", FlowLayout.class);
    target.mTakeawayProductExtendLabel = finder.findRequiredViewAsType(source, R.id.takeaway_product_extend_label, "field 'mTakeawayProductExtendLabel'", RecyclerView.class);
    // Last lookup; once it returns, the fragment holds every bound view and the four listeners are
    // live.
    target.body_lay = finder.findRequiredViewAsType(source, R.id.body_lay, "field 'body_lay'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of doing nothing, so callers must unbind
    // exactly once per constructed binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the views be collected while the fragment object itself
    // outlives its view.
    target.mContentMainVIew = null;
    target.loadView = null;
    target.takeawayShopcartFrameLayout = null;
    target.takeawayProdDetailImgLayout = null;
    target.mViewpager = null;
    target.takeawayProdImgNumTv = null;
    target.mProdNameTv = null;
    target.mProdPriceTv = null;
    target.takeawayCostPriceTv = null;
    target.mPackagingFee = null;
    target.discountTv = null;
    target.mProdSaleCountTv = null;
    target.mProdInfoMainView = null;
    target.mProdInfoTv = null;
    target.mProdAttrsMain = null;
    target.mProdAttrs1Main = null;
    target.mProdAttrs1NameTv = null;
    target.mProdAttrs1ValueFL = null;
    target.mProdAttrs2Main = null;
    target.mProdAttrs2NameTv = null;
    target.mProdAttrs2ValueFL = null;
    target.mMerchantMainView = null;
    target.commodityHeadIv = null;
    target.commodityNameTxt = null;
    target.salesNumberTxt = null;
    target.distanceNumberTxt = null;
    target.typeFlagTxt = null;
    target.originalOriceTv = null;
    target.sendPaltFormIv = null;
    target.sendTimeTv = null;
    target.takeawayScoreTv = null;
    target.newStoreOpenTv = null;
    target.closeDownStoreIv = null;
    target.mFlowLayout = null;
    target.commentShopTv = null;
    target.takeawayLevelTv = null;
    target.takeawayLevelIv = null;
    target.takeawaySpecLayout = null;
    target.takeawaySpecArrowIv = null;
    target.takeawayNotBottomTv = null;
    target.mProdNumberMainView = null;
    target.takeawayOperateView = null;
    target.mProdNumberReduceView = null;
    target.mProdNumberAddView = null;
    target.reduceLayout = null;
    target.addLayout = null;
    target.mProdNumberAddBtn = null;
    target.mProdNumberEt = null;
    target.mShopcarNumberTv = null;
    target.takeawayShopmenuBottommenuShopcart = null;
    target.mPriceLabelTv = null;
    target.takeawayProddetailFloridianTv = null;
    target.takeawaySetmealViewStub = null;
    target.mProductAdditionalAttriButes = null;
    target.mProductAdditionalAttributesTitle = null;
    target.mProductAdditionalAttributesFl = null;
    target.mTakeawayProductExtendLabel = null;
    target.body_lay = null;

    // Each anonymous listener captures target, so a view still holding its listener would keep the
    // fragment reachable. These raw fields are set whenever the constructor finished, so none is
    // null here.
    view2131692729.setOnClickListener(null);
    view2131692729 = null;
    view2131692733.setOnClickListener(null);
    view2131692733 = null;
    view2131692738.setOnClickListener(null);
    view2131692738 = null;
    view2131692740.setOnClickListener(null);
    view2131692740 = null;

    // Cleared last, which arms the check at the top against a repeat call.
    this.target = null;
  }
}
