/*
 * Binds the views of a takeaway product details screen to fields of the activity and routes taps
 * on seven of them to activity methods. The constructor looks up each view by resource id through
 * the Finder, casts it to the field's type and stores it on the target. For each clickable view it
 * also keeps its own reference and installs a listener that forwards the tap to a method on the
 * target. unbind undoes all of this: it nulls the target's fields, detaches every listener and
 * clears its own target reference. The constructor must run once after the layout exists, and
 * unbind at most once afterwards.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * The type parameter lets the same binding fill the fields of the activity or of any subclass of
 * it, since all lookups go through fields declared on the activity.
 */
public class TakeawayProdDetailsActivity_ViewBinding<T extends TakeawayProdDetailsActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null. That null is what unbind checks to
   * reject a second call.
   */
  protected T target;

  /**
   * The seven private view fields keep each view that got a click listener so unbind can detach
   * them. For the return button and the expand view these are the only references held, because
   * the activity has no field for them.
   */
  private View merchantMainView;

  private View shopmenuBottommenuView;

  private View prodNumberReduceView;

  private View prodNumberAddView;

  private View prodNumberAddBtnView;

  private View returnBtnView;

  private View flayoutExpandView;

  /**
   * The source is whatever the Finder searches for ids, typically the activity or a root view.
   * Each findRequired call throws if the id is absent or the view is of another class. If one
   * lookup fails, the fields assigned before it stay set.
   */
  public TakeawayProdDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description ends up in the exception message if the lookup fails. That message
    // names the field so a broken layout can be traced.
    target.barLayout = finder.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    // An untyped lookup returns a plain View, so titleView can be any view class in the layout.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.rightMsgNum = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'rightMsgNum'", Button.class);
    target.mContentMainVIew = finder.findRequiredViewAsType(source, R.id.content_main_layout, "field 'mContentMainVIew'", RelativeLayout.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'loadView'", LoadDataView.class);
    target.takeawayShopcartFrameLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopcart_frame_layout, "field 'takeawayShopcartFrameLayout'", FrameLayout.class);
    target.reduceTipsBottomTv = finder.findRequiredViewAsType(source, R.id.takeaway_reduce_tips_bottom_tv, "field 'reduceTipsBottomTv'", TextView.class);
    target.takeawayProdDetailImgLayout = finder.findRequiredViewAsType(source, R.id.takeaway_prod_detail_img_layout, "field 'takeawayProdDetailImgLayout'", FrameLayout.class);
    target.takeawayProdImgViewPager = finder.findRequiredViewAsType(source, R.id.takeaway_prod_img_viewpager, "field 'takeawayProdImgViewPager'", ViewPager.class);
    target.takeawayProdImgNumTv = finder.findRequiredViewAsType(source, R.id.takeaway_prod_img_num_tv, "field 'takeawayProdImgNumTv'", TextView.class);
    target.mProdNameTv = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_title, "field 'mProdNameTv'", TextView.class);
    target.mProdPriceTv = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_price, "field 'mProdPriceTv'", TextView.class);
    target.takeawayCostPriceTv = finder.findRequiredViewAsType(source, R.id.takeaway_costprice_tv, "field 'takeawayCostPriceTv'", TextView.class);
    target.mPackagingFee = finder.findRequiredViewAsType(source, R.id.takeaway_packaging_fee, "field 'mPackagingFee'", TextView.class);
    target.discountTv = finder.findRequiredViewAsType(source, R.id.takeaway_discount_tv, "field 'discountTv'", TextView.class);
    target.mProdSaleCountTv = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_salecount, "field 'mProdSaleCountTv'", TextView.class);
    target.mProdInfoMainView = finder.findRequiredView(source, R.id.takeaway_proddetail_main, "field 'mProdInfoMainView'");
    target.mProdInfoTv = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_info, "field 'mProdInfoTv'", TextView.class);
    target.mProdAttrsMain = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs_main, "field 'mProdAttrsMain'", LinearLayout.class);
    target.mProdAttrs1Main = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs1_main, "field 'mProdAttrs1Main'", LinearLayout.class);
    target.mProdAttrs1NameTv = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs1_title, "field 'mProdAttrs1NameTv'", TextView.class);
    target.mProdAttrs1ValueFL = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs1_fl, "field 'mProdAttrs1ValueFL'", FlowLayout.class);
    target.mProdAttrs2Main = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs2_main, "field 'mProdAttrs2Main'", LinearLayout.class);
    target.mProdAttrs2NameTv = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs2_title, "field 'mProdAttrs2NameTv'", TextView.class);
    target.mProdAttrs2ValueFL = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs2_fl, "field 'mProdAttrs2ValueFL'", FlowLayout.class);
    // The local view is reused for every view that needs both a field and a listener. The same
    // object goes into the target's field and into this binding's own field.
    View view = finder.findRequiredView(source, R.id.takeaway_merchant_main, "field 'mMerchantMainView' and method 'goMerchantDetail'");
    target.mMerchantMainView = view;
    merchantMainView = view;
    // The library's debouncing listener ignores a click that arrives before an earlier debounced
    // click has been handled. This keeps a rapid double tap from opening the merchant page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMerchantDetail();
      }
    });
    target.commodityHeadIv = finder.findRequiredViewAsType(source, R.id.iv_commodity_head, "field 'commodityHeadIv'", ImageView.class);
    target.commodityNameTxt = finder.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'commodityNameTxt'", TextView.class);
    target.salesNumberTxt = finder.findRequiredViewAsType(source, R.id.tv_sales_number, "field 'salesNumberTxt'", TextView.class);
    // Each class argument must match both the declared type of the target field and the real class
    // of the view in the layout, or the cast check throws. Here the distance field is bound as an
    // ImageView, as the code states.
    target.distanceNumberTxt = finder.findRequiredViewAsType(source, R.id.tv_distance_number, "field 'distanceNumberTxt'", ImageView.class);
    target.typeFlagTxt = finder.findRequiredViewAsType(source, R.id.tv_type_flag, "field 'typeFlagTxt'", TextView.class);
    target.originalOriceTv = finder.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalOriceTv'", TextView.class);
    target.sendPaltFormIv = finder.findRequiredViewAsType(source, R.id.iv_send_type_flag, "field 'sendPaltFormIv'", ImageView.class);
    target.sendTimeTv = finder.findRequiredViewAsType(source, R.id.tv_send_time, "field 'sendTimeTv'", TextView.class);
    target.takeawayScoreTv = finder.findRequiredViewAsType(source, R.id.takeaway_score_tv, "field 'takeawayScoreTv'", TextView.class);
    target.newStoreOpenTv = finder.findRequiredViewAsType(source, R.id.new_store_open_tv, "field 'newStoreOpenTv'", ImageView.class);
    target.closeDownStoreIv = finder.findRequiredViewAsType(source, R.id.iv_closedwon, "field 'closeDownStoreIv'", TextView.class);
    target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flag_flowlayout, "field 'mFlowLayout'", ExpandFlowLayout.class);
    target.commentShopTv = finder.findRequiredViewAsType(source, R.id.comment_shop_tv, "field 'commentShopTv'", TextView.class);
    target.takeawayLevelTv = finder.findRequiredViewAsType(source, R.id.takeaway_level_tv, "field 'takeawayLevelTv'", TextView.class);
    target.takeawayLevelIv = finder.findRequiredViewAsType(source, R.id.takeaway_level_iv, "field 'takeawayLevelIv'", ImageView.class);
    target.takeawaySpecLayout = finder.findRequiredViewAsType(source, R.id.takeaway_spec_layout, "field 'takeawaySpecLayout'", RelativeLayout.class);
    target.takeawaySpecArrowIv = finder.findRequiredViewAsType(source, R.id.takeaway_spec_arrow_iv, "field 'takeawaySpecArrowIv'", ImageView.class);
    target.takeawayNotBottomTv = finder.findRequiredViewAsType(source, R.id.takeaway_not_bottom_tv, "field 'takeawayNotBottomTv'", TextView.class);
    // The view is looked up untyped first and then cast with castView. This way the untyped
    // reference can be stored for the listener and the typed one for the field, both pointing to
    // the same view.
    view = finder.findRequiredView(source, R.id.takeaway_shopmenu_bottommenu, "field 'takeawayShopmenuBottommenu' and method 'goShopcarList'");
    target.takeawayShopmenuBottommenu = finder.castView(view, R.id.takeaway_shopmenu_bottommenu, "field 'takeawayShopmenuBottommenu'", RelativeLayout.class);
    shopmenuBottommenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShopcarList();
      }
    });
    target.takeawayShopmenuBottommenuShow = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_show, "field 'takeawayShopmenuBottommenuShow'", LinearLayout.class);
    target.takeawayShopcartHintTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopcart_hint_tv, "field 'takeawayShopcartHintTv'", TextView.class);
    target.takeawayShopmenuBottommenuTip = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_tip, "field 'takeawayShopmenuBottommenuTip'", LinearLayout.class);
    target.mProdNumberMainView = finder.findRequiredView(source, R.id.takeaway_proddetail_shopnumber_main, "field 'mProdNumberMainView'");
    target.takeawayOperateView = finder.findRequiredView(source, R.id.takeaway_operate_view, "field 'takeawayOperateView'");
    // The reduce control calls ReduceFromshopCar without arguments. The activity gets no
    // indication of which view was tapped.
    view = finder.findRequiredView(source, R.id.takeaway_proddetail_shopnumber_reduce, "field 'mProdNumberReduceView' and method 'ReduceFromshopCar'");
    target.mProdNumberReduceView = finder.castView(view, R.id.takeaway_proddetail_shopnumber_reduce, "field 'mProdNumberReduceView'", LinearLayout.class);
    prodNumberReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ReduceFromshopCar();
      }
    });
    view = finder.findRequiredView(source, R.id.takeaway_proddetail_shopnumber_add, "field 'mProdNumberAddView' and method 'addToshopCar'");
    target.mProdNumberAddView = finder.castView(view, R.id.takeaway_proddetail_shopnumber_add, "field 'mProdNumberAddView'", LinearLayout.class);
    prodNumberAddView = view;
    // The handler passes the clicked view on to addToshopCar. Both the add layout here and the add
    // button bound further down call the same method, so the argument is the only way the activity
    // can tell the two taps apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToshopCar(p0);
      }
    });
    // reduceLayout and addLayout are bound as fields only. Taps on them reach the activity only if
    // they fall inside the clickable views wired above.
    target.reduceLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_listcontent_reduce_layout, "field 'reduceLayout'", LinearLayout.class);
    target.addLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_listcontent_add_layout, "field 'addLayout'", LinearLayout.class);
    // This is the second view wired to addToshopCar. Its reference is kept separately from the add
    // layout's so that unbind can detach both listeners.
    view = finder.findRequiredView(source, R.id.takeaway_proddetail_shopnumber_add_btn, "field 'mProdNumberAddBtn' and method 'addToshopCar'");
    target.mProdNumberAddBtn = finder.castView(view, R.id.takeaway_proddetail_shopnumber_add_btn, "field 'mProdNumberAddBtn'", TextView.class);
    prodNumberAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToshopCar(p0);
      }
    });
    // The quantity EditText is bound with no listener, so typed changes are not forwarded by this
    // binding.
    target.mProdNumberEt = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_shopnumber_etcount, "field 'mProdNumberEt'", EditText.class);
    target.mShopcarNumberTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart_num, "field 'mShopcarNumberTv'", TextView.class);
    target.takeawayShopmenuBottommenuShopcart = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart, "field 'takeawayShopmenuBottommenuShopcart'", ImageView.class);
    target.takeawayShopmenuBottommenuOk = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_ok, "field 'takeawayShopmenuBottommenuOk'", TextView.class);
    target.mTotalPriceTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_totalprice, "field 'mTotalPriceTv'", TextView.class);
    target.takeawayShopmenuBottommenuCostprice = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_costprice, "field 'takeawayShopmenuBottommenuCostprice'", TextView.class);
    target.mStartPriceTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_start, "field 'mStartPriceTv'", TextView.class);
    target.takeawayShopmenuBottommenuMentionTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_mention_tv, "field 'takeawayShopmenuBottommenuMentionTv'", TextView.class);
    target.takeawayShopmenuBottommenuStartOld = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_start_old, "field 'takeawayShopmenuBottommenuStartOld'", TextView.class);
    target.mPriceLabelTv = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_price_label, "field 'mPriceLabelTv'", TextView.class);
    target.takeawayProddetailFloridianTv = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_floridian_tv, "field 'takeawayProddetailFloridianTv'", TextView.class);
    // The stub is bound as a ViewStub. Once the activity inflates it, the stub leaves the view
    // tree, but this field still points to the stub rather than the inflated layout.
    target.takeawaySetmealViewStub = finder.findRequiredViewAsType(source, R.id.takeaway_setmeal_viewstub, "field 'takeawaySetmealViewStub'", ViewStub.class);
    target.mProductAdditionalAttriButes = finder.findRequiredViewAsType(source, R.id.takeaway_product_additional_attributes, "field 'mProductAdditionalAttriButes'", LinearLayout.class);
    target.mProductAdditionalAttributesTitle = finder.findRequiredViewAsType(source, R.id.takeaway_product_additional_attributes_title, "field 'mProductAdditionalAttributesTitle'", TextView.class);
    target.mProductAdditionalAttributesFl = finder.findRequiredViewAsType(source, R.id.takeaway_product_additional_attributes_fl, "field 'mProductAdditionalAttributesFl'", FlowLayout.class);
    // The extend label list is bound as a RecyclerView. Its adapter and layout manager are not set
    // here.
    target.mTakeawayProductExtendLabel = finder.findRequiredViewAsType(source, R.id.takeaway_product_extend_label, "field 'mTakeawayProductExtendLabel'", RecyclerView.class);
    // The return button has a method binding but no field on the target. The description therefore
    // names only the method, and returnBtnView is the sole handle for later detaching its
    // listener.
    view = finder.findRequiredView(source, R.id.return_btn, "method 'topBack'");
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack();
      }
    });
    // The expand control is handled the same way as the return button: it has a method binding
    // only, and flayoutExpandView is kept solely so unbind can clear its listener.
    view = finder.findRequiredView(source, R.id.flayout_expand, "method 'expandBtn'");
    flayoutExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandBtn();
      }
    });
  }

  /**
   * Reverses the constructor. Field nulling comes first, then listener removal, and clearing
   * target comes last so the guard below works on any later call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing. Callers must
    // therefore unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the activity no longer refers to views from a layout that may be
    // discarded. Code that runs after unbind will then see null instead of a stale view.
    target.barLayout = null;
    target.titleView = null;
    target.rightMsgNum = null;
    target.mContentMainVIew = null;
    target.loadView = null;
    target.takeawayShopcartFrameLayout = null;
    target.reduceTipsBottomTv = null;
    target.takeawayProdDetailImgLayout = null;
    target.takeawayProdImgViewPager = null;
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
    // The merchant view's field is cleared here, but its listener is still attached until the
    // listener section below. Both steps are needed to drop the link in each direction.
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
    target.takeawayShopmenuBottommenu = null;
    target.takeawayShopmenuBottommenuShow = null;
    target.takeawayShopcartHintTv = null;
    target.takeawayShopmenuBottommenuTip = null;
    target.mProdNumberMainView = null;
    target.takeawayOperateView = null;
    // The reduce, add and add-button fields are nulled like the others. Their listeners are
    // removed separately through this binding's own references, because the target fields are
    // already null by then.
    target.mProdNumberReduceView = null;
    target.mProdNumberAddView = null;
    target.reduceLayout = null;
    target.addLayout = null;
    target.mProdNumberAddBtn = null;
    target.mProdNumberEt = null;
    target.mShopcarNumberTv = null;
    target.takeawayShopmenuBottommenuShopcart = null;
    target.takeawayShopmenuBottommenuOk = null;
    target.mTotalPriceTv = null;
    target.takeawayShopmenuBottommenuCostprice = null;
    target.mStartPriceTv = null;
    target.takeawayShopmenuBottommenuMentionTv = null;
    target.takeawayShopmenuBottommenuStartOld = null;
    target.mPriceLabelTv = null;
    target.takeawayProddetailFloridianTv = null;
    target.takeawaySetmealViewStub = null;
    target.mProductAdditionalAttriButes = null;
    target.mProductAdditionalAttributesTitle = null;
    target.mProductAdditionalAttributesFl = null;
    target.mTakeawayProductExtendLabel = null;

    // Each listener is an anonymous class that captures target, so a view left with its listener
    // would keep the activity reachable. Setting the listener to null breaks that link before the
    // reference is dropped.
    merchantMainView.setOnClickListener(null);
    merchantMainView = null;
    shopmenuBottommenuView.setOnClickListener(null);
    shopmenuBottommenuView = null;
    prodNumberReduceView.setOnClickListener(null);
    prodNumberReduceView = null;
    prodNumberAddView.setOnClickListener(null);
    prodNumberAddView = null;
    prodNumberAddBtnView.setOnClickListener(null);
    prodNumberAddBtnView = null;
    // The return button and expand view have no target field to clear. Detaching their listeners
    // here is the only cleanup they need.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    flayoutExpandView.setOnClickListener(null);
    flayoutExpandView = null;

    // This is set last because the early check above relies on it. Once it is null, any further
    // unbind call fails at that check before touching the already-cleared fields.
    this.target = null;
  }
}
