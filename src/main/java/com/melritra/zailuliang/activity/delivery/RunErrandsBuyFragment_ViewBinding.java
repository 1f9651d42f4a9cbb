/*
 * Connects a fragment of type T to the views of its layout and to its click handlers, and later
 * disconnects them. The constructor looks up each view in a source through a Finder and stores it
 * into the fragment's fields. For clickable views it also attaches a debouncing listener that
 * forwards the click to the fragment's widgetClick(View) or couponMoneyRl(). Each clickable view
 * is also kept in a private field of this binder so unbind() can remove its listener. The call
 * order is fixed: construct once after the views exist, then call unbind() once; a second call
 * throws.
 */
package com.melritra.zailuliang.activity.delivery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.ease.VoiceView;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.LoadDataView;

/**
 * T is bounded by RunErrandsBuyFragment so the binder can assign that class's view fields and call
 * its handler methods directly, which requires those members to be visible from this package.
 */
public class RunErrandsBuyFragment_ViewBinding<T extends RunErrandsBuyFragment> implements Unbinder {
  /**
   * The fragment being bound; it is set in the constructor and set back to null only at the end of
   * unbind(), which is how a repeated unbind() is detected.
   */
  protected T target;

  /**
   * One of nineteen private references to views that get a listener in the constructor; each is
   * kept only so unbind() can reach the view and clear that listener, and views bound without a
   * listener are not stored here.
   */
  private View view2131627533;

  private View view2131627535;

  private View view2131627045;

  private View view2131627055;

  private View view2131627544;

  private View view2131627545;

  private View view2131627538;

  private View view2131627540;

  private View view2131627547;

  private View view2131627559;

  private View view2131627060;

  private View view2131627551;

  private View view2131627061;

  private View view2131627548;

  private View view2131627552;

  private View view2131627062;

  private View view2131627543;

  private View view2131627070;

  private View view2131627681;

  /**
   * target receives the views and handlers, source is what the finder searches for each id, and
   * finder performs the lookup and cast. Every lookup is required: if an id is absent from source,
   * findRequiredView throws and construction stops partway, leaving the fields already assigned on
   * target in place.
   */
  public RunErrandsBuyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts; the quoted string only names the field in the
    // error raised when the view is missing or of the wrong class.
    target.mCloseHintTv = finder.findRequiredViewAsType(source, R.id.close_hint_tv, "field 'mCloseHintTv'", TextView.class);
    // No class is passed here, so this view is assigned without being checked against a widget
    // type.
    target.mCloseTisOtherLl = finder.findRequiredView(source, R.id.close_tis_other_ll, "field 'mCloseTisOtherLl'");
    target.mCloseTisLl = finder.findRequiredView(source, R.id.close_tis_ll, "field 'mCloseTisLl'");
    target.mCloseTisTv = finder.findRequiredViewAsType(source, R.id.close_tis_tv, "field 'mCloseTisTv'", TextView.class);
    // The field and the id differ here: mCardView receives the view whose id is bottom_rl.
    target.mCardView = finder.findRequiredView(source, R.id.bottom_rl, "field 'mCardView'");
    target.mOrderFreeRl = finder.findRequiredViewAsType(source, R.id.order_free_rl, "field 'mOrderFreeRl'", RelativeLayout.class);
    target.mDistanceTv = finder.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistanceTv'", TextView.class);
    target.mDeliveryTimeTv = finder.findRequiredViewAsType(source, R.id.delivery_time_tv, "field 'mDeliveryTimeTv'", TextView.class);
    target.mCostTv = finder.findRequiredViewAsType(source, R.id.cost_tv, "field 'mCostTv'", TextView.class);
    // Views that need both a field and a listener are fetched untyped first, so the same reference
    // can be cast for the field, kept for unbind(), and given the listener; the description names
    // both uses for the error message.
    View view = finder.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'widgetClick'");
    target.mSubmitTv = finder.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    // Without this stored reference unbind() could not reach the view to remove its listener.
    view2131627533 = view;
    // DebouncingOnClickListener passes a click on to doClick only if it is not a repeat in quick
    // succession, so a fast double tap on submit reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so widgetClick must tell this view apart from the
        // others by the view itself, for example its id; all but one of the listeners here call
        // this same method.
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unknown_rl, "field 'mUnKnownRl' and method 'widgetClick'");
    target.mUnKnownRl = finder.castView(view, R.id.unknown_rl, "field 'mUnKnownRl'", RelativeLayout.class);
    view2131627535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mSpeechInputRl = finder.findRequiredViewAsType(source, R.id.speech_input_rl, "field 'mSpeechInputRl'", RelativeLayout.class);
    target.mVoiceView = finder.findRequiredViewAsType(source, R.id.voiceview, "field 'mVoiceView'", VoiceView.class);
    view = finder.findRequiredView(source, R.id.re_recording_tv, "field 'mReRecordingTv' and method 'widgetClick'");
    target.mReRecordingTv = finder.castView(view, R.id.re_recording_tv, "field 'mReRecordingTv'", TextView.class);
    view2131627045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_text_iv, "field 'mInputTextIv' and method 'widgetClick'");
    target.mInputTextIv = finder.castView(view, R.id.input_text_iv, "field 'mInputTextIv'", ImageView.class);
    view2131627055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mTextInputRl = finder.findRequiredViewAsType(source, R.id.text_input_rl, "field 'mTextInputRl'", RelativeLayout.class);
    // This EditText also gets a click listener, so taps on the goods input reach widgetClick in
    // addition to normal text editing.
    view = finder.findRequiredView(source, R.id.goods_et, "field 'mGoodsEt' and method 'widgetClick'");
    target.mGoodsEt = finder.castView(view, R.id.goods_et, "field 'mGoodsEt'", EditText.class);
    view2131627544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The id is primary_lv but the cast is to RecyclerView; if the layout holds another class
    // under this id, the cast throws and binding fails.
    target.mPrimaryRv = finder.findRequiredViewAsType(source, R.id.primary_lv, "field 'mPrimaryRv'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.input_record_iv, "field 'mInputRecordIv' and method 'widgetClick'");
    target.mInputRecordIv = finder.castView(view, R.id.input_record_iv, "field 'mInputRecordIv'", ImageView.class);
    view2131627545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mMinorFl = finder.findRequiredViewAsType(source, R.id.minor_fl, "field 'mMinorFl'", FlowLayout.class);
    view = finder.findRequiredView(source, R.id.add_picture_tv, "field 'mAddPictureTv' and method 'widgetClick'");
    target.mAddPictureTv = finder.castView(view, R.id.add_picture_tv, "field 'mAddPictureTv'", TextView.class);
    view2131627538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mImgTempleteGv = finder.findRequiredViewAsType(source, R.id.img_templete_gv, "field 'mImgTempleteGv'", IGridView.class);
    target.mGoodsCostTv = finder.findRequiredViewAsType(source, R.id.goods_cost_tv, "field 'mGoodsCostTv'", TextView.class);
    // The id ends in _et while the field is mGoodsCostEv; only the id has to match the layout, and
    // only the field name has to match the fragment.
    view = finder.findRequiredView(source, R.id.goods_cost_et, "field 'mGoodsCostEv' and method 'widgetClick'");
    target.mGoodsCostEv = finder.castView(view, R.id.goods_cost_et, "field 'mGoodsCostEv'", EditText.class);
    view2131627540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // mBuyWayTv is cast to LinearLayout, so the view under buy_way must be a LinearLayout or
    // binding throws.
    target.mBuyWayTv = finder.findRequiredViewAsType(source, R.id.buy_way, "field 'mBuyWayTv'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.nearby_buy_tv, "field 'mNearbyBuyTv' and method 'widgetClick'");
    target.mNearbyBuyTv = finder.castView(view, R.id.nearby_buy_tv, "field 'mNearbyBuyTv'", TextView.class);
    view2131627547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.appoint_buy_tv, "field 'mAppointBuyTv' and method 'widgetClick'");
    target.mAppointBuyTv = finder.castView(view, R.id.appoint_buy_tv, "field 'mAppointBuyTv'", TextView.class);
    view2131627559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_address_tv, "field 'mBuyAddressTv' and method 'widgetClick'");
    target.mBuyAddressTv = finder.castView(view, R.id.buy_address_tv, "field 'mBuyAddressTv'", TextView.class);
    view2131627060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mBuyAddressEt = finder.findRequiredViewAsType(source, R.id.buy_address_et, "field 'mBuyAddressEt'", EditText.class);
    target.mBuyAddressLl = finder.findRequiredViewAsType(source, R.id.buy_address_ll, "field 'mBuyAddressLl'", LinearLayout.class);
    target.mSendEmptyHint = finder.findRequiredViewAsType(source, R.id.sned_empty_hint, "field 'mSendEmptyHint'", TextView.class);
    target.mSendAddressTv = finder.findRequiredViewAsType(source, R.id.send_address_tv, "field 'mSendAddressTv'", TextView.class);
    target.mSendNameTv = finder.findRequiredViewAsType(source, R.id.send_name_tv, "field 'mSendNameTv'", TextView.class);
    target.mSendPhoneTv = finder.findRequiredViewAsType(source, R.id.send_phone_tv, "field 'mSendPhoneTv'", TextView.class);
    target.mSendAddressRl = finder.findRequiredViewAsType(source, R.id.send_address_rl, "field 'mSendAddressRl'", RelativeLayout.class);
    target.couponMoneyTv = finder.findRequiredViewAsType(source, R.id.coupon_money_tv, "field 'couponMoneyTv'", TextView.class);
    // This is the only view routed to a handler other than widgetClick; its description names
    // method couponMoneyRl so a missing view is reported against that handler.
    view = finder.findRequiredView(source, R.id.coupon_money_rl, "field 'mCouponMoneyRl' and method 'couponMoneyRl'");
    target.mCouponMoneyRl = finder.castView(view, R.id.coupon_money_rl, "field 'mCouponMoneyRl'", RelativeLayout.class);
    view2131627061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // couponMoneyRl takes no argument, so the clicked view is dropped here.
        target.couponMoneyRl();
      }
    });
    target.mTipMoneyTv = finder.findRequiredViewAsType(source, R.id.tip_money_tv, "field 'mTipMoneyTv'", TextView.class);
    target.mFirstOrderPriceTv = finder.findRequiredViewAsType(source, R.id.first_order_price_tv, "field 'mFirstOrderPriceTv'", TextView.class);
    target.mFirstOrderRl = finder.findRequiredViewAsType(source, R.id.first_order_rl, "field 'mFirstOrderRl'", RelativeLayout.class);
    // CheckBox toggles its own checked state as part of the click, so by the time widgetClick runs
    // the box already shows the new state.
    view = finder.findRequiredView(source, R.id.specialist_courier_checkbox, "field 'mSpecialistCourierCheckbox' and method 'widgetClick'");
    target.mSpecialistCourierCheckbox = finder.castView(view, R.id.specialist_courier_checkbox, "field 'mSpecialistCourierCheckbox'", CheckBox.class);
    view2131627551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.specialist_courier_explain, "field 'mSpecialistCourierExplain' and method 'widgetClick'");
    target.mSpecialistCourierExplain = finder.castView(view, R.id.specialist_courier_explain, "field 'mSpecialistCourierExplain'", ImageView.class);
    view2131627548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mSpecialistCourierTv = finder.findRequiredViewAsType(source, R.id.specialist_courier_tv, "field 'mSpecialistCourierTv'", TextView.class);
    target.mSpecialistCourierStr = finder.findRequiredViewAsType(source, R.id.specialist_courier_str, "field 'mSpecialistCourierStr'", TextView.class);
    view = finder.findRequiredView(source, R.id.specialist_courier_rl, "field 'mSpecialistCourierRl' and method 'widgetClick'");
    target.mSpecialistCourierRl = finder.castView(view, R.id.specialist_courier_rl, "field 'mSpecialistCourierRl'", RelativeLayout.class);
    view2131627552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_people_tv, "field 'mNumberPeopleTv' and method 'widgetClick'");
    target.mNumberPeopleTv = finder.castView(view, R.id.number_people_tv, "field 'mNumberPeopleTv'", TextView.class);
    view2131627062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mSuchargeTipTv = finder.findRequiredViewAsType(source, R.id.surcharge_tip_tv, "field 'mSuchargeTipTv'", TextView.class);
    // Listener-only bindings: these three views get no field on the target, so the binder's stored
    // reference is the only one kept here, and unbind() has no target field to clear for them.
    view = finder.findRequiredView(source, R.id.cost_detail_tv, "method 'widgetClick'");
    view2131627543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tip_money_rl, "method 'widgetClick'");
    view2131627070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_address_import_rl, "method 'widgetClick'");
    view2131627681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * Undoes what the constructor set, so the fragment no longer holds views once its layout is
   * discarded; valid once per binder.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, because target is set to null only as its last
    // step; the local copy is used for the clears below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor assigned, including those whose views also got a
    // listener.
    target.mCloseHintTv = null;
    target.mCloseTisOtherLl = null;
    target.mCloseTisLl = null;
    target.mCloseTisTv = null;
    target.mCardView = null;
    target.mOrderFreeRl = null;
    target.mDistanceTv = null;
    target.mDeliveryTimeTv = null;
    target.mCostTv = null;
    target.mSubmitTv = null;
    target.mUnKnownRl = null;
    target.mSpeechInputRl = null;
    target.mVoiceView = null;
    target.mReRecordingTv = null;
    target.mInputTextIv = null;
    target.mTextInputRl = null;
    target.mGoodsEt = null;
    target.mPrimaryRv = null;
    target.mInputRecordIv = null;
    target.mMinorFl = null;
    target.mAddPictureTv = null;
    target.mImgTempleteGv = null;
    target.mGoodsCostTv = null;
    target.mGoodsCostEv = null;
    target.mBuyWayTv = null;
    target.mNearbyBuyTv = null;
    target.mAppointBuyTv = null;
    target.mBuyAddressTv = null;
    target.mBuyAddressEt = null;
    target.mBuyAddressLl = null;
    target.mSendEmptyHint = null;
    target.mSendAddressTv = null;
    target.mSendNameTv = null;
    target.mSendPhoneTv = null;
    target.mSendAddressRl = null;
    target.couponMoneyTv = null;
    target.mCouponMoneyRl = null;
    target.mTipMoneyTv = null;
    target.mFirstOrderPriceTv = null;
    target.mFirstOrderRl = null;
    target.mSpecialistCourierCheckbox = null;
    target.mSpecialistCourierExplain = null;
    target.mSpecialistCourierTv = null;
    target.mSpecialistCourierStr = null;
    target.mSpecialistCourierRl = null;
    target.mNumberPeopleTv = null;
    target.mLoadDataView = null;
    target.mSuchargeTipTv = null;

    // Each stored view loses its listener before its reference is dropped; the anonymous listeners
    // capture target, so a view that outlives the fragment would otherwise keep the fragment
    // reachable.
    view2131627533.setOnClickListener(null);
    view2131627533 = null;
    view2131627535.setOnClickListener(null);
    view2131627535 = null;
    view2131627045.setOnClickListener(null);
    view2131627045 = null;
    view2131627055.setOnClickListener(null);
    view2131627055 = null;
    view2131627544.setOnClickListener(null);
    view2131627544 = null;
    view2131627545.setOnClickListener(null);
    view2131627545 = null;
    view2131627538.setOnClickListener(null);
    view2131627538 = null;
    view2131627540.setOnClickListener(null);
    view2131627540 = null;
    view2131627547.setOnClickListener(null);
    view2131627547 = null;
    view2131627559.setOnClickListener(null);
    view2131627559 = null;
    view2131627060.setOnClickListener(null);
    view2131627060 = null;
    view2131627061.setOnClickListener(null);
    view2131627061 = null;
    view2131627551.setOnClickListener(null);
    view2131627551 = null;
    view2131627548.setOnClickListener(null);
    view2131627548 = null;
    view2131627552.setOnClickListener(null);
    view2131627552 = null;
    view2131627062.setOnClickListener(null);
    view2131627062 = null;
    view2131627543.setOnClickListener(null);
    view2131627543 = null;
    view2131627070.setOnClickListener(null);
    view2131627070 = null;
    view2131627681.setOnClickListener(null);
    view2131627681 = null;

    this.target = null;
  }
}
