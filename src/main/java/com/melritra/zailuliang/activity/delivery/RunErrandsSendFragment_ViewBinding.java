/*
 * Connects the views of a RunErrandsSendFragment layout to the fragment's fields and click
 * handlers, and later disconnects them. The constructor finds each view by id through the Finder
 * in source, checks its type where the field is typed, and attaches a debouncing listener to every
 * clickable view. Nineteen of those listeners forward the clicked view to
 * target.onViewClicked(View), which tells them apart by the view; coupon_money_rl alone calls
 * couponMoneyRl() instead. Each clickable view is also kept in a private field so unbind() can
 * remove its listener. unbind() clears everything and can run only once per constructor call.
 */
package com.melritra.zailuliang.activity.delivery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.LoadDataView;

public class RunErrandsSendFragment_ViewBinding<T extends RunErrandsSendFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind(); a null here is how unbind()
   * detects that it has already run.
   */
  protected T target;

  /**
   * The twenty private View fields hold each view that got a listener. For get_goods_time_ll,
   * send_address_import_rl, goods_weight_ll, send_name_normallist_ly and get_name_normallist_ly
   * there is no target field, so these are the only references unbind() has to those views.
   */
  private View orderFreeRlView;

  private View submitTvView;

  private View unknownRlView;

  private View addressSwitchIvView;

  private View getEmptyHintView;

  private View getAddressRlView;

  private View sendEmptyHintView;

  private View sendAddressRlView;

  private View couponMoneyRlView;

  private View tipMoneyRlView;

  private View remarkEtView;

  private View specialistCourierCheckboxView;

  private View specialistCourierExplainView;

  private View specialistCourierRlView;

  private View numberPeopleTvView;

  private View getGoodsTimeLlView;

  private View sendAddressImportRlView;

  private View goodsWeightLlView;

  private View sendNameNormallistLyView;

  private View getNameNormallistLyView;

  /**
   * findRequiredView throws IllegalStateException, quoting the description string, when source has
   * no view with the id. The inflated layout must therefore contain every id below, or binding
   * fails at the first missing one.
   */
  public RunErrandsSendFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // mCloseTisOtherLl, mCloseTisLl and mCardView are looked up without a type check, so their
    // fields accept any View.
    target.mCloseTisOtherLl = finder.findRequiredView(source, R.id.close_tis_other_ll, "field 'mCloseTisOtherLl'");
    target.mCloseTisLl = finder.findRequiredView(source, R.id.close_tis_ll, "field 'mCloseTisLl'");
    target.mCloseTisTv = finder.findRequiredViewAsType(source, R.id.close_tis_tv, "field 'mCloseTisTv'", TextView.class);
    target.mCloseHintTv = finder.findRequiredViewAsType(source, R.id.close_hint_tv, "field 'mCloseHintTv'", TextView.class);
    target.mCardView = finder.findRequiredView(source, R.id.bottom_rl, "field 'mCardView'");
    // One local is reused for each clickable view. The steps are: look it up, assign the target
    // field, remember it in the matching private field, then attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.order_free_rl, "field 'mOrderFreeRl' and method 'onViewClicked'");
    // Unlike the other clickable views, order_free_rl is stored without castView, so mOrderFreeRl
    // gets the view with no type check.
    target.mOrderFreeRl = view;
    orderFreeRlView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // from a task posted to the main thread. A second tap before that task runs, on this view or
    // any other, is dropped, so onViewClicked is not entered twice for one double-tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDistanceTv = finder.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistanceTv'", TextView.class);
    target.mDeliveryTimeTv = finder.findRequiredViewAsType(source, R.id.delivery_time_tv, "field 'mDeliveryTimeTv'", TextView.class);
    target.mCostTv = finder.findRequiredViewAsType(source, R.id.cost_tv, "field 'mCostTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
    // castView verifies the view is a TextView and throws IllegalStateException naming the field
    // if the layout uses another type for submit_tv.
    target.mSubmitTv = finder.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.unknown_rl, "field 'mUnKnownRl' and method 'onViewClicked'");
    target.mUnKnownRl = finder.castView(view, R.id.unknown_rl, "field 'mUnKnownRl'", RelativeLayout.class);
    unknownRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.address_switch_iv, "field 'mAddressSwitchIv' and method 'onViewClicked'");
    target.mAddressSwitchIv = finder.castView(view, R.id.address_switch_iv, "field 'mAddressSwitchIv'", ImageView.class);
    addressSwitchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.get_empty_hint, "field 'mGetEmptyHint' and method 'onViewClicked'");
    target.mGetEmptyHint = finder.castView(view, R.id.get_empty_hint, "field 'mGetEmptyHint'", TextView.class);
    getEmptyHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The get-side address, name and phone TextViews are display-only here, with no listeners.
    // Only the surrounding get_address_rl below reacts to clicks.
    target.mGetAddressTv = finder.findRequiredViewAsType(source, R.id.get_address_tv, "field 'mGetAddressTv'", TextView.class);
    target.mGetNameTv = finder.findRequiredViewAsType(source, R.id.get_name_tv, "field 'mGetNameTv'", TextView.class);
    target.mGetPhoneTv = finder.findRequiredViewAsType(source, R.id.get_phone_tv, "field 'mGetPhoneTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.get_address_rl, "field 'mGetAddressRl' and method 'onViewClicked'");
    target.mGetAddressRl = finder.castView(view, R.id.get_address_rl, "field 'mGetAddressRl'", RelativeLayout.class);
    getAddressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // get_address_import_rl gets a field but no listener. Its send-side counterpart,
    // send_address_import_rl, gets a listener but no field.
    target.mGetAddressImportRl = finder.findRequiredViewAsType(source, R.id.get_address_import_rl, "field 'mGetAddressImportRl'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.sned_empty_hint, "field 'mSendEmptyHint' and method 'onViewClicked'");
    target.mSendEmptyHint = finder.castView(view, R.id.sned_empty_hint, "field 'mSendEmptyHint'", TextView.class);
    sendEmptyHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSendAddressTv = finder.findRequiredViewAsType(source, R.id.send_address_tv, "field 'mSendAddressTv'", TextView.class);
    target.mSendNameTv = finder.findRequiredViewAsType(source, R.id.send_name_tv, "field 'mSendNameTv'", TextView.class);
    target.mSendPhoneTv = finder.findRequiredViewAsType(source, R.id.send_phone_tv, "field 'mSendPhoneTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.send_address_rl, "field 'mSendAddressRl' and method 'onViewClicked'");
    target.mSendAddressRl = finder.castView(view, R.id.send_address_rl, "field 'mSendAddressRl'", RelativeLayout.class);
    sendAddressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGetGoodsTimeTv = finder.findRequiredViewAsType(source, R.id.get_goods_time_tv, "field 'mGetGoodsTimeTv'", TextView.class);
    target.mGoodsWeightTv = finder.findRequiredViewAsType(source, R.id.goods_weight_tv, "field 'mGoodsWeightTv'", TextView.class);
    target.couponMoneyTv = finder.findRequiredViewAsType(source, R.id.coupon_money_tv, "field 'couponMoneyTv'", TextView.class);
    // This is the only view not routed to onViewClicked. couponMoneyRl() takes no argument, so
    // adding another view to this handler would leave the fragment unable to tell the two apart.
    view = finder.findRequiredView(source, R.id.coupon_money_rl, "field 'mCouponMoneyRl' and method 'couponMoneyRl'");
    target.mCouponMoneyRl = finder.castView(view, R.id.coupon_money_rl, "field 'mCouponMoneyRl'", RelativeLayout.class);
    couponMoneyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.couponMoneyRl();
      }
    });
    target.mTipMoneyTv = finder.findRequiredViewAsType(source, R.id.tip_money_tv, "field 'mTipMoneyTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.tip_money_rl, "field 'mTipMoneyRl' and method 'onViewClicked'");
    target.mTipMoneyRl = finder.castView(view, R.id.tip_money_rl, "field 'mTipMoneyRl'", RelativeLayout.class);
    tipMoneyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The EditText also gets a click listener, so a tap on the remark field reaches onViewClicked
    // like a button. Focus and typing still work as usual.
    view = finder.findRequiredView(source, R.id.remark_et, "field 'mRemarkEt' and method 'onViewClicked'");
    target.mRemarkEt = finder.castView(view, R.id.remark_et, "field 'mRemarkEt'", EditText.class);
    remarkEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFirstOrderPriceTv = finder.findRequiredViewAsType(source, R.id.first_order_price_tv, "field 'mFirstOrderPriceTv'", TextView.class);
    target.mFirstOrderRl = finder.findRequiredViewAsType(source, R.id.first_order_rl, "field 'mFirstOrderRl'", RelativeLayout.class);
    // CompoundButton toggles its checked state in performClick before the listener is called. So
    // when onViewClicked sees this CheckBox, isChecked() already shows the new state.
    view = finder.findRequiredView(source, R.id.specialist_courier_checkbox, "field 'mSpecialistCourierCheckbox' and method 'onViewClicked'");
    target.mSpecialistCourierCheckbox = finder.castView(view, R.id.specialist_courier_checkbox, "field 'mSpecialistCourierCheckbox'", CheckBox.class);
    specialistCourierCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.specialist_courier_explain, "field 'mSpecialistCourierExplain' and method 'onViewClicked'");
    target.mSpecialistCourierExplain = finder.castView(view, R.id.specialist_courier_explain, "field 'mSpecialistCourierExplain'", ImageView.class);
    specialistCourierExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSpecialistCourierTv = finder.findRequiredViewAsType(source, R.id.specialist_courier_tv, "field 'mSpecialistCourierTv'", TextView.class);
    target.mSpecialistCourierStr = finder.findRequiredViewAsType(source, R.id.specialist_courier_str, "field 'mSpecialistCourierStr'", TextView.class);
    view = finder.findRequiredView(source, R.id.specialist_courier_rl, "field 'mSpecialistCourierRl' and method 'onViewClicked'");
    target.mSpecialistCourierRl = finder.castView(view, R.id.specialist_courier_rl, "field 'mSpecialistCourierRl'", RelativeLayout.class);
    specialistCourierRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.number_people_tv, "field 'mNumberPeopleTv' and method 'onViewClicked'");
    target.mNumberPeopleTv = finder.castView(view, R.id.number_people_tv, "field 'mNumberPeopleTv'", TextView.class);
    numberPeopleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining typed fields, from mLoadDataView to mGetNormallistTv, get no listeners. Their
    // field names do not always follow their ids, for example shop_type_pager goes to
    // mHackyViewPager.
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mHackyViewPager = finder.findRequiredViewAsType(source, R.id.shop_type_pager, "field 'mHackyViewPager'", ViewPager.class);
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.shop_type_pageindicator, "field 'mIndicator'", CarouselPageIndicatorView.class);
    target.mSuchargeTipTv = finder.findRequiredViewAsType(source, R.id.surcharge_tip_tv, "field 'mSuchargeTipTv'", TextView.class);
    target.mSendNormallistTv = finder.findRequiredViewAsType(source, R.id.send_name_normallist_tv, "field 'mSendNormallistTv'", TextView.class);
    target.mGetNormallistTv = finder.findRequiredViewAsType(source, R.id.get_name_normallist_tv, "field 'mGetNormallistTv'", TextView.class);
    // These five views are bound only for their click handler. The description string mentions
    // only the method because there is no field to name.
    view = finder.findRequiredView(source, R.id.get_goods_time_ll, "method 'onViewClicked'");
    getGoodsTimeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.send_address_import_rl, "method 'onViewClicked'");
    sendAddressImportRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_weight_ll, "method 'onViewClicked'");
    goodsWeightLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.send_name_normallist_ly, "method 'onViewClicked'");
    sendNameNormallistLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.get_name_normallist_ly, "method 'onViewClicked'");
    getNameNormallistLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind(), or one after a failed construction left target unset, stops here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every target field assigned in the constructor is nulled, so fragment code that reads one of
    // these fields after unbind() gets null instead of a detached view.
    target.mCloseTisOtherLl = null;
    target.mCloseTisLl = null;
    target.mCloseTisTv = null;
    target.mCloseHintTv = null;
    target.mCardView = null;
    target.mOrderFreeRl = null;
    target.mDistanceTv = null;
    target.mDeliveryTimeTv = null;
    target.mCostTv = null;
    target.mSubmitTv = null;
    target.mUnKnownRl = null;
    target.mAddressSwitchIv = null;
    target.mGetEmptyHint = null;
    target.mGetAddressTv = null;
    target.mGetNameTv = null;
    target.mGetPhoneTv = null;
    target.mGetAddressRl = null;
    target.mGetAddressImportRl = null;
    target.mSendEmptyHint = null;
    target.mSendAddressTv = null;
    target.mSendNameTv = null;
    target.mSendPhoneTv = null;
    target.mSendAddressRl = null;
    target.mGetGoodsTimeTv = null;
    target.mGoodsWeightTv = null;
    target.couponMoneyTv = null;
    target.mCouponMoneyRl = null;
    target.mTipMoneyTv = null;
    target.mTipMoneyRl = null;
    target.mRemarkEt = null;
    target.mFirstOrderPriceTv = null;
    target.mFirstOrderRl = null;
    target.mSpecialistCourierCheckbox = null;
    target.mSpecialistCourierExplain = null;
    target.mSpecialistCourierTv = null;
    target.mSpecialistCourierStr = null;
    target.mSpecialistCourierRl = null;
    target.mNumberPeopleTv = null;
    target.mLoadDataView = null;
    target.mScrollView = null;
    target.mHackyViewPager = null;
    target.mIndicator = null;
    target.mSuchargeTipTv = null;
    target.mSendNormallistTv = null;
    target.mGetNormallistTv = null;

    // Each anonymous listener holds the fragment as target. Clearing the listener stops a view
    // that outlives the binding from keeping the fragment reachable.
    orderFreeRlView.setOnClickListener(null);
    orderFreeRlView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    unknownRlView.setOnClickListener(null);
    unknownRlView = null;
    addressSwitchIvView.setOnClickListener(null);
    addressSwitchIvView = null;
    getEmptyHintView.setOnClickListener(null);
    getEmptyHintView = null;
    getAddressRlView.setOnClickListener(null);
    getAddressRlView = null;
    sendEmptyHintView.setOnClickListener(null);
    sendEmptyHintView = null;
    sendAddressRlView.setOnClickListener(null);
    sendAddressRlView = null;
    couponMoneyRlView.setOnClickListener(null);
    couponMoneyRlView = null;
    tipMoneyRlView.setOnClickListener(null);
    tipMoneyRlView = null;
    remarkEtView.setOnClickListener(null);
    remarkEtView = null;
    specialistCourierCheckboxView.setOnClickListener(null);
    specialistCourierCheckboxView = null;
    specialistCourierExplainView.setOnClickListener(null);
    specialistCourierExplainView = null;
    specialistCourierRlView.setOnClickListener(null);
    specialistCourierRlView = null;
    numberPeopleTvView.setOnClickListener(null);
    numberPeopleTvView = null;
    getGoodsTimeLlView.setOnClickListener(null);
    getGoodsTimeLlView = null;
    sendAddressImportRlView.setOnClickListener(null);
    sendAddressImportRlView = null;
    goodsWeightLlView.setOnClickListener(null);
    goodsWeightLlView = null;
    sendNameNormallistLyView.setOnClickListener(null);
    sendNameNormallistLyView = null;
    getNameNormallistLyView.setOnClickListener(null);
    getNameNormallistLyView = null;

    // Clearing target marks the binding as finished, so the check at the top of unbind() fails on
    // any later call.
    this.target = null;
  }
}
