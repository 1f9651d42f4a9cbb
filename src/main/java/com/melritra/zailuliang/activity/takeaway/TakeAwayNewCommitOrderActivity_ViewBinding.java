/*
 * Connects the order-confirmation activity's fields to views in its layout and sends taps on those
 * views to the activity's handler methods. The constructor finds each view by resource id through
 * the Finder and `source`, checks its class where a concrete type is needed, and stores it in the
 * matching field of the target. Clickable views get a debouncing click listener that calls a
 * handler with no arguments, except that addressClick receives the tapped view and the join-VIP
 * checkbox reports through a check-change listener instead. Every view with a listener is also
 * kept in a private field here, so unbind can detach it. unbind clears all target fields, removes
 * every listener and then drops the target, and a second call throws.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;

/**
 * 外卖订单确认界面
 */
public class TakeAwayNewCommitOrderActivity_ViewBinding<T extends TakeAwayNewCommitOrderActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind; unbind checks it for null to
   * reject a repeated call.
   */
  protected T target;
  /**
   * Holds the view behind the platform-delivery listener. This field and the twenty after it exist
   * only so unbind can remove each listener. Six of those views (the address close icon, the
   * address delete row, both protocol texts, the remarks row and the coupon explanation) have no
   * field on the target, so these fields are their only handles.
   */
  private View platformSendLayoutView;
  private View toStoreGetLayoutView;
  private View platformLocationLayoutView;
  private View platformSendTimeLayoutView;
  private View toStoreGetLocationLayoutView;
  private View toStoreGetTimeLayoutView;
  private View showMoreTvView;
  private View invoiceLayoutView;
  private View paywayLayoutView;
  private View couponLayoutView;
  private View leaveMessageLayoutView;
  private View orderCommitTvView;
  private View joinVipCbView;
  private View superMemberCvView;
  private View usePackageLlView;
  private View suspendedAddressClosedIvView;
  private View suspendedAddressDelLlView;
  private View protocolAgreeTvView;
  private View protocolTvView;
  private View remarksLayoutView;
  private View couponExplainTvView;

  /**
   * Binds views in layout order. If a required view is missing or has the wrong class, the Finder
   * throws IllegalStateException, naming the quoted description. Target fields assigned before
   * that point stay assigned, and the constructor returns nothing.
   */
  public TakeAwayNewCommitOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused reference. Each clickable view is found into it once, then cast for the target's
    // field, saved in a private field and given its listener, all before the next lookup
    // overwrites it.
    View view;
    // findRequiredView returns a plain View and this assignment has no cast, so the target field
    // must accept a View. The quoted string is used only in the error message when the id is
    // absent.
    target.takeawayCommentHeadBg = finder.findRequiredView(source, R.id.takeaway_comment_head_bg, "field 'takeawayCommentHeadBg'");
    target.takeawayCommentTitleStabar = finder.findRequiredView(source, R.id.takeaway_comment_title_stabar, "field 'takeawayCommentTitleStabar'");
    target.takeawayCommentTitleLeftIcon = finder.findRequiredView(source, R.id.takeaway_comment_title_left_icon, "field 'takeawayCommentTitleLeftIcon'");
    // findRequiredViewAsType combines lookup and type check. A view with this id that is not a
    // LoadDataView makes binding fail here, not at a later use in the activity.
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
    target.takeawayDeliveryWayCv = finder.findRequiredView(source, R.id.takeaway_delivery_way_cv, "field 'takeawayDeliveryWayCv'");
    target.takeawayDeliveryWayLl = finder.findRequiredView(source, R.id.takeaway_delivery_way_ll, "field 'takeawayDeliveryWayLl'");
    target.takeawayDeliveryToStoreLayout = finder.findRequiredView(source, R.id.takeaway_delivery_to_store_layout, "field 'takeawayDeliveryToStoreLayout'");
    target.takeawayPlatformSendLayoutImg = finder.findRequiredView(source, R.id.takeaway_platform_send_layout_img, "field 'takeawayPlatformSendLayoutImg'");
    target.takeawayToStoreGetLayoutImg = finder.findRequiredView(source, R.id.takeaway_to_store_get_layout_img, "field 'takeawayToStoreGetLayoutImg'");
    // The description names both the field and the handler, because a missing view would break the
    // field binding and the click route together.
    view = finder.findRequiredView(source, R.id.takeaway_platform_send_layout, "field 'takeawayPlatformSendLayout' and method 'platformSendClick'");
    // castView checks that the view found above is a TextView without searching the layout again.
    // The same object therefore ends up in the target field, the private field and as the
    // listener's owner.
    target.takeawayPlatformSendLayout = finder.castView(view, R.id.takeaway_platform_send_layout, "field 'takeawayPlatformSendLayout'", TextView.class);
    // Saved so unbind can detach the listener below. The target's own field is nulled separately
    // and is not used for that.
    this.platformSendLayoutView = view;
    // DebouncingOnClickListener passes the tap on through doClick and suppresses clicks arriving
    // in quick succession, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the constructor's final target parameter, not
        // this.target. Clearing this.target in unbind therefore does not stop the call, and only
        // removing the listener from the view does.
        target.platformSendClick();
      }
    });
    // The pickup option is bound the same way as the platform-delivery option above, with the same
    // TextView check, but its taps go to toStoreGetClick.
    view = finder.findRequiredView(source, R.id.takeaway_to_store_get_layout, "field 'takeawayToStoreGetLayout' and method 'toStoreGetClick'");
    target.takeawayToStoreGetLayout = finder.castView(view, R.id.takeaway_to_store_get_layout, "field 'takeawayToStoreGetLayout'", TextView.class);
    this.toStoreGetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toStoreGetClick();
      }
    });
    // Bound only as fields, with no listener, so unbind needs to null the field and nothing else
    // for these.
    target.takeawayPlatformLocationLayoutRl = finder.findRequiredView(source, R.id.takeaway_platform_location_layout_rl, "field 'takeawayPlatformLocationLayoutRl'");
    target.takeawayToStoreLayout = finder.findRequiredView(source, R.id.takeaway_to_store_layout, "field 'takeawayToStoreLayout'");
    // The field name differs from the id name. The description follows the field name, so a
    // failure message points at the activity's field.
    view = finder.findRequiredView(source, R.id.takeaway_platform_location_layout, "field 'platformLocationLayout' and method 'platformLocationClick'");
    target.platformLocationLayout = finder.castView(view, R.id.takeaway_platform_location_layout, "field 'platformLocationLayout'", RelativeLayout.class);
    this.platformLocationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.platformLocationClick();
      }
    });
    target.platformAddressTv = finder.findRequiredViewAsType(source, R.id.takeaway_platform_address_tv, "field 'platformAddressTv'", TextView.class);
    target.platformPhoneTv = finder.findRequiredViewAsType(source, R.id.takeaway_platform_phone_tv, "field 'platformPhoneTv'", TextView.class);
    // The delivery time row. Tapping it calls platformSendTimeClick, and the view is kept in
    // platformSendTimeLayoutView for unbind.
    view = finder.findRequiredView(source, R.id.takeaway_platform_send_time_layout, "field 'platformSendTimeLayout' and method 'platformSendTimeClick'");
    target.platformSendTimeLayout = finder.castView(view, R.id.takeaway_platform_send_time_layout, "field 'platformSendTimeLayout'", RelativeLayout.class);
    this.platformSendTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.platformSendTimeClick();
      }
    });
    target.platformSendTimeTagTv = finder.findRequiredViewAsType(source, R.id.takeaway_platform_send_time_tag_tv, "field 'platformSendTimeTagTv'", TextView.class);
    target.platformSendTimeTv = finder.findRequiredViewAsType(source, R.id.takeaway_platform_send_time_tv, "field 'platformSendTimeTv'", TextView.class);
    // The cast requires an ImageView at this id, whatever the id's name suggests. Any other view
    // class there fails binding.
    target.platformSendNameIv = finder.findRequiredViewAsType(source, R.id.takeaway_platform_send_name, "field 'platformSendNameIv'", ImageView.class);
    target.suspendedPhoneTv = finder.findRequiredViewAsType(source, R.id.suspended_phone_tv, "field 'suspendedPhoneTv'", TextView.class);
    target.suspendedAddressTv = finder.findRequiredViewAsType(source, R.id.suspended_address_tv, "field 'suspendedAddressTv'", TextView.class);
    // The container and background are stored as plain views. Their clickable children are bound
    // further down for their handler only.
    target.suspendedAddressLl = finder.findRequiredView(source, R.id.suspended_address_ll, "field 'suspendedAddressLl'");
    target.suspendedAddressBg = finder.findRequiredView(source, R.id.suspended_address_bg, "field 'suspendedAddressBg'");
    // The handler name toStoreGetLocationToSeeClick differs from the field name. Both appear in
    // the description so either mismatch is reported by name.
    view = finder.findRequiredView(source, R.id.takeaway_to_store_get_location_layout, "field 'toStoreGetLocationLayout' and method 'toStoreGetLocationToSeeClick'");
    target.toStoreGetLocationLayout = finder.castView(view, R.id.takeaway_to_store_get_location_layout, "field 'toStoreGetLocationLayout'", RelativeLayout.class);
    this.toStoreGetLocationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toStoreGetLocationToSeeClick();
      }
    });
    target.toStoreGetAddressTv = finder.findRequiredViewAsType(source, R.id.takeaway_to_store_get_address_tv, "field 'toStoreGetAddressTv'", TextView.class);
    target.toStoreGetStoreNameTv = finder.findRequiredViewAsType(source, R.id.takeaway_to_store_get_store_name, "field 'toStoreGetStoreNameTv'", TextView.class);
    target.takeawaySotreIcon = finder.findRequiredViewAsType(source, R.id.takeaway_sotre_icon, "field 'takeawaySotreIcon'", ImageView.class);
    target.takeawaySotreDistanceTv = finder.findRequiredViewAsType(source, R.id.takeaway_sotre_distance_tv, "field 'takeawaySotreDistanceTv'", TextView.class);
    // Bound as EditText, so the activity gets the editable type and can read typed text from this
    // field without its own cast.
    target.toStoreGetPhoneEt = finder.findRequiredViewAsType(source, R.id.takeaway_to_store_get_phone_et, "field 'toStoreGetPhoneEt'", EditText.class);
    target.toStoreGetPhoneLayout = finder.findRequiredViewAsType(source, R.id.takeaway_to_store_get_phone_layout, "field 'toStoreGetPhoneLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.takeaway_to_store_get_time_layout, "field 'toStoreGetTimeLayout' and method 'toStoreGetTimeClick'");
    target.toStoreGetTimeLayout = finder.castView(view, R.id.takeaway_to_store_get_time_layout, "field 'toStoreGetTimeLayout'", RelativeLayout.class);
    this.toStoreGetTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toStoreGetTimeClick();
      }
    });
    target.toStoreGetTimeTv = finder.findRequiredViewAsType(source, R.id.takeaway_to_store_get_time_tv, "field 'toStoreGetTimeTv'", TextView.class);
    target.toStoreProtocolLayout = finder.findRequiredViewAsType(source, R.id.takeaway_protocol_layout, "field 'toStoreProtocolLayout'", LinearLayout.class);
    // The id must resolve to a CheckBox, whatever its suffix says. No change listener is attached
    // to this checkbox here, unlike joinVipCb below.
    target.protocolCheckBox = finder.findRequiredViewAsType(source, R.id.protocol_check_iv, "field 'protocolCheckBox'", CheckBox.class);
    target.mSotreNameTv = finder.findRequiredViewAsType(source, R.id.takeaway_sotre_name_tv, "field 'mSotreNameTv'", TextView.class);
    // The cast is checked against IListView. A different list class at this id fails binding, and
    // flagInfoLv further down has the same requirement.
    target.mOrderDetailsLv = finder.findRequiredViewAsType(source, R.id.order_details_lv, "field 'mOrderDetailsLv'", IListView.class);
    // The show-more row. It is bound both as a field and to showMoreTvClick, so its view is also
    // kept for unbind.
    view = finder.findRequiredView(source, R.id.show_more_tv, "field 'showMoreTv' and method 'showMoreTvClick'");
    target.showMoreTv = finder.castView(view, R.id.show_more_tv, "field 'showMoreTv'", TextView.class);
    this.showMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMoreTvClick();
      }
    });
    target.mealNameUnitTv = finder.findRequiredViewAsType(source, R.id.meal_name_unit_tv, "field 'mealNameUnitTv'", TextView.class);
    target.mMealMoneyTv = finder.findRequiredViewAsType(source, R.id.meal_money_tv, "field 'mMealMoneyTv'", TextView.class);
    target.mMealMoneyLayout = finder.findRequiredViewAsType(source, R.id.meal_moeny_layout, "field 'mMealMoneyLayout'", RelativeLayout.class);
    target.mealNameTv = finder.findRequiredViewAsType(source, R.id.meal_name_tv, "field 'mealNameTv'", TextView.class);
    target.deliveryFeeUnitTv = finder.findRequiredViewAsType(source, R.id.delivery_fee_unit_tv, "field 'deliveryFeeUnitTv'", TextView.class);
    target.deliveryFeeTv = finder.findRequiredViewAsType(source, R.id.delivery_fee_tv, "field 'deliveryFeeTv'", TextView.class);
    target.deliveryFeeOriginalTv = finder.findRequiredViewAsType(source, R.id.delivery_fee_original_tv, "field 'deliveryFeeOriginalTv'", TextView.class);
    target.shippingFeeDesTv = finder.findRequiredViewAsType(source, R.id.shipping_fee_des_tv, "field 'shippingFeeDesTv'", TextView.class);
    target.deliveryFeeLayout = finder.findRequiredViewAsType(source, R.id.delivery_fee_layout, "field 'deliveryFeeLayout'", RelativeLayout.class);
    target.takeawayAcountPriceUnitTv = finder.findRequiredViewAsType(source, R.id.takeaway_acount_price_unit_tv, "field 'takeawayAcountPriceUnitTv'", TextView.class);
    target.mAcountPriceTv = finder.findRequiredViewAsType(source, R.id.takeaway_acount_price_tv, "field 'mAcountPriceTv'", TextView.class);
    target.flagInfoLv = finder.findRequiredViewAsType(source, R.id.flag_info_lv, "field 'flagInfoLv'", IListView.class);
    target.copeMoneyUnitTv = finder.findRequiredViewAsType(source, R.id.cope_money_unit_tv, "field 'copeMoneyUnitTv'", TextView.class);
    target.copeMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_cope_money, "field 'copeMoneyTv'", TextView.class);
    // The invoice row is cast to RelativeLayout and routed to onInvoiceClick. Its text and arrow
    // children below are fields only.
    view = finder.findRequiredView(source, R.id.takeaway_invoice_layout, "field 'takeawayInvoiceLayout' and method 'onInvoiceClick'");
    target.takeawayInvoiceLayout = finder.castView(view, R.id.takeaway_invoice_layout, "field 'takeawayInvoiceLayout'", RelativeLayout.class);
    this.invoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInvoiceClick();
      }
    });
    target.invoiceTv = finder.findRequiredViewAsType(source, R.id.takeaway_invoice_tv, "field 'invoiceTv'", TextView.class);
    target.invoiceNumTv = finder.findRequiredViewAsType(source, R.id.takeaway_invoice_num_tv, "field 'invoiceNumTv'", TextView.class);
    target.takeawayOpenInvoiceTv = finder.findRequiredViewAsType(source, R.id.takeaway_open_invoice_tv, "field 'takeawayOpenInvoiceTv'", TextView.class);
    target.takeawayInvoiceArrowIv = finder.findRequiredViewAsType(source, R.id.takeaway_invoice_arrow, "field 'takeawayInvoiceArrowIv'", ImageView.class);
    // The pay-way row must be a LinearLayout here, unlike the RelativeLayout rows around it. Taps
    // go to onSelectPayWayClick.
    view = finder.findRequiredView(source, R.id.takeaway_payway_layout, "field 'mPaywayLayout' and method 'onSelectPayWayClick'");
    target.mPaywayLayout = finder.castView(view, R.id.takeaway_payway_layout, "field 'mPaywayLayout'", LinearLayout.class);
    this.paywayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectPayWayClick();
      }
    });
    target.mPaywayTv = finder.findRequiredViewAsType(source, R.id.takeaway_payway_tv, "field 'mPaywayTv'", TextView.class);
    target.mTakeawayPaywayArrow = finder.findRequiredViewAsType(source, R.id.takeaway_payway_arrow, "field 'mTakeawayPaywayArrow'", ImageView.class);
    // The coupon row. Taps go to couponClick, while the separate coupon explanation text near the
    // end has its own handler.
    view = finder.findRequiredView(source, R.id.takeaway_coupon_layout, "field 'takeawayCouponLayout' and method 'couponClick'");
    target.takeawayCouponLayout = finder.castView(view, R.id.takeaway_coupon_layout, "field 'takeawayCouponLayout'", RelativeLayout.class);
    this.couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.couponClick();
      }
    });
    target.takeawayCouponArrow = finder.findRequiredViewAsType(source, R.id.takeaway_coupon_arrow, "field 'takeawayCouponArrow'", ImageView.class);
    target.takeawayCouponTv = finder.findRequiredViewAsType(source, R.id.takeaway_coupon_tv, "field 'takeawayCouponTv'", TextView.class);
    target.takeawayCondition1Tv = finder.findRequiredViewAsType(source, R.id.takeaway_condition_1, "field 'takeawayCondition1Tv'", TextView.class);
    // The leave-message row calls leaveMessageClick. The remarks row bound near the end calls a
    // different handler, toRemarksClick.
    view = finder.findRequiredView(source, R.id.takeaway_leave_message_layout, "field 'takeawayLeaveMessageLayout' and method 'leaveMessageClick'");
    target.takeawayLeaveMessageLayout = finder.castView(view, R.id.takeaway_leave_message_layout, "field 'takeawayLeaveMessageLayout'", RelativeLayout.class);
    this.leaveMessageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leaveMessageClick();
      }
    });
    target.takeawayLeaveMessageTv = finder.findRequiredViewAsType(source, R.id.takeaway_leave_message_tv, "field 'takeawayLeaveMessageTv'", TextView.class);
    target.takeawayLeaveMessageHintTv = finder.findRequiredViewAsType(source, R.id.takeaway_leave_message_hint_tv, "field 'takeawayLeaveMessageHintTv'", TextView.class);
    target.takeawayRemarksMessageTv = finder.findRequiredViewAsType(source, R.id.takeaway_remarks_message_tv, "field 'takeawayRemarksMessageTv'", TextView.class);
    // The submit button. Taps go to commitOrderClick through the same debouncing listener as the
    // other rows.
    view = finder.findRequiredView(source, R.id.takeaway_order_commit_tv, "field 'takeawayOrderCommitTv' and method 'commitOrderClick'");
    target.takeawayOrderCommitTv = finder.castView(view, R.id.takeaway_order_commit_tv, "field 'takeawayOrderCommitTv'", TextView.class);
    this.orderCommitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commitOrderClick();
      }
    });
    target.reachMoneyTv = finder.findRequiredViewAsType(source, R.id.reach_money_tv, "field 'reachMoneyTv'", TextView.class);
    target.favMoneyTv = finder.findRequiredViewAsType(source, R.id.fav_money_tv, "field 'favMoneyTv'", TextView.class);
    // Names containing underscores are used exactly as the activity declares them. The quoted
    // strings repeat them so error messages match.
    target.shipping_fee_769 = finder.findRequiredViewAsType(source, R.id.shipping_fee_769, "field 'shipping_fee_769'", TextView.class);
    target.joinVipMoneyTv = finder.findRequiredViewAsType(source, R.id.join_vip_money_tv, "field 'joinVipMoneyTv'", TextView.class);
    target.shipping_fee_surcharge_tip = finder.findRequiredViewAsType(source, R.id.shipping_fee_surcharge_tip, "field 'shipping_fee_surcharge_tip'", TextView.class);
    target.joinVipPriceTv = finder.findRequiredViewAsType(source, R.id.join_vip_price_tv, "field 'joinVipPriceTv'", TextView.class);
    target.joinVipPriceUnitTv = finder.findRequiredViewAsType(source, R.id.join_vip_price_unit_tv, "field 'joinVipPriceUnitTv'", TextView.class);
    target.joinVipOriginalPriceTv = finder.findRequiredViewAsType(source, R.id.join_vip_original_price_tv, "field 'joinVipOriginalPriceTv'", TextView.class);
    // The description names the handler OnCheckedChangeListener, which is the activity's method
    // name, not the Android interface of the same name.
    view = finder.findRequiredView(source, R.id.join_vip_cb, "field 'joinVipCb' and method 'OnCheckedChangeListener'");
    target.joinVipCb = finder.castView(view, R.id.join_vip_cb, "field 'joinVipCb'", CheckBox.class);
    // Stored as a plain View. unbind casts it back to CompoundButton to remove the check listener,
    // and that cast holds because castView above has already confirmed a CheckBox.
    this.joinVipCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs on every change of checked state, including changes made in code through
        // setChecked. It is not debounced. The handler receives both the button and its new state.
        target.OnCheckedChangeListener(buttonView, isChecked);
      }
    });
    target.joinVipTitleTv = finder.findRequiredViewAsType(source, R.id.join_vip_title_tv, "field 'joinVipTitleTv'", TextView.class);
    target.joinVipCouponDesTv = finder.findRequiredViewAsType(source, R.id.join_vip_coupon_des_tv, "field 'joinVipCouponDesTv'", TextView.class);
    target.joinVipShippingFeeTv = finder.findRequiredViewAsType(source, R.id.join_vip_shipping_fee_tv, "field 'joinVipShippingFeeTv'", TextView.class);
    target.joinVipDurationTv = finder.findRequiredViewAsType(source, R.id.join_vip_duration_tv, "field 'joinVipDurationTv'", TextView.class);
    // The super-member card must be an androidx CardView. Its click goes to superMemberClick.
    view = finder.findRequiredView(source, R.id.super_member_cv, "field 'superMemberCv' and method 'superMemberClick'");
    target.superMemberCv = finder.castView(view, R.id.super_member_cv, "field 'superMemberCv'", CardView.class);
    this.superMemberCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.superMemberClick();
      }
    });
    // The field and the handler share the name usePackageLl. Java keeps fields and methods in
    // separate namespaces, so the call in doClick resolves to the method.
    view = finder.findRequiredView(source, R.id.use_package_ll, "field 'usePackageLl' and method 'usePackageLl'");
    target.usePackageLl = finder.castView(view, R.id.use_package_ll, "field 'usePackageLl'", LinearLayout.class);
    this.usePackageLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.usePackageLl();
      }
    });
    target.takeawayPackageTv = finder.findRequiredViewAsType(source, R.id.takeaway_package_tv, "field 'takeawayPackageTv'", TextView.class);
    target.takeawayPackageArrow = finder.findRequiredViewAsType(source, R.id.takeaway_package_arrow, "field 'takeawayPackageArrow'", ImageView.class);
    // From here on, views are bound for their handlers only and the target gets no field. The
    // private field is the only reference unbind has to clear each listener.
    view = finder.findRequiredView(source, R.id.suspended_address_closed_iv, "method 'addressClick'");
    this.suspendedAddressClosedIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // addressClick receives the tapped view, so one handler serves both the close icon and the
        // delete row, and it can tell them apart by the view's id.
        target.addressClick(v);
      }
    });
    // The second source for addressClick, with its own listener instance. Both must be removed
    // separately in unbind.
    view = finder.findRequiredView(source, R.id.suspended_address_del_ll, "method 'addressClick'");
    this.suspendedAddressDelLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addressClick(v);
      }
    });
    // protocolClick is shared by the agreement text and the protocol text. It takes no argument,
    // so the handler cannot tell which of the two was tapped.
    view = finder.findRequiredView(source, R.id.protocol_agree_tv, "method 'protocolClick'");
    this.protocolAgreeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.protocolClick();
      }
    });
    view = finder.findRequiredView(source, R.id.protocol_tv, "method 'protocolClick'");
    this.protocolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.protocolClick();
      }
    });
    // The remarks row exists only as a click target. It calls toRemarksClick and is kept in
    // remarksLayoutView for unbind.
    view = finder.findRequiredView(source, R.id.takeaway_remarks_layout, "method 'toRemarksClick'");
    this.remarksLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRemarksClick();
      }
    });
    // The last binding. The coupon explanation text calls couponExplainClick, and like the other
    // handler-only views it has no field on the target.
    view = finder.findRequiredView(source, R.id.coupon_explain_tv, "method 'couponExplainClick'");
    this.couponExplainTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.couponExplainClick();
      }
    });
  }

  /**
   * Must follow a successful constructor call and run at most once, typically when the activity's
   * views go away. After it returns, every bound field on the activity reads null.
   */
  @Override
  public void unbind() {
    // A local copy lets the field assignments below still reach the activity after this.target is
    // cleared at the end.
    T target = this.target;
    // A null target means unbind already ran. Without this check, a second call would reach the
    // listener fields below, already null, and fail with NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, including the view-only ones. The activity
    // then holds no view references from this binding, and any of its code that touches these
    // fields afterwards sees null.
    target.takeawayCommentHeadBg = null;
    target.takeawayCommentTitleStabar = null;
    target.takeawayCommentTitleLeftIcon = null;
    target.loadDataView = null;
    target.takeawayDeliveryWayCv = null;
    target.takeawayDeliveryWayLl = null;
    target.takeawayDeliveryToStoreLayout = null;
    target.takeawayPlatformSendLayoutImg = null;
    target.takeawayToStoreGetLayoutImg = null;
    target.takeawayPlatformSendLayout = null;
    target.takeawayToStoreGetLayout = null;
    target.takeawayPlatformLocationLayoutRl = null;
    target.takeawayToStoreLayout = null;
    target.platformLocationLayout = null;
    target.platformAddressTv = null;
    target.platformPhoneTv = null;
    target.platformSendTimeLayout = null;
    target.platformSendTimeTagTv = null;
    target.platformSendTimeTv = null;
    target.platformSendNameIv = null;
    target.suspendedPhoneTv = null;
    target.suspendedAddressTv = null;
    target.suspendedAddressLl = null;
    target.suspendedAddressBg = null;
    target.toStoreGetLocationLayout = null;
    target.toStoreGetAddressTv = null;
    target.toStoreGetStoreNameTv = null;
    target.takeawaySotreIcon = null;
    target.takeawaySotreDistanceTv = null;
    target.toStoreGetPhoneEt = null;
    target.toStoreGetPhoneLayout = null;
    target.toStoreGetTimeLayout = null;
    target.toStoreGetTimeTv = null;
    target.toStoreProtocolLayout = null;
    target.protocolCheckBox = null;
    target.mSotreNameTv = null;
    target.mOrderDetailsLv = null;
    target.showMoreTv = null;
    target.mealNameUnitTv = null;
    target.mMealMoneyTv = null;
    target.mMealMoneyLayout = null;
    target.mealNameTv = null;
    target.deliveryFeeUnitTv = null;
    target.deliveryFeeTv = null;
    target.deliveryFeeOriginalTv = null;
    target.shippingFeeDesTv = null;
    target.deliveryFeeLayout = null;
    target.takeawayAcountPriceUnitTv = null;
    target.mAcountPriceTv = null;
    target.flagInfoLv = null;
    target.copeMoneyUnitTv = null;
    target.copeMoneyTv = null;
    target.takeawayInvoiceLayout = null;
    target.invoiceTv = null;
    target.invoiceNumTv = null;
    target.takeawayOpenInvoiceTv = null;
    target.takeawayInvoiceArrowIv = null;
    target.mPaywayLayout = null;
    target.mPaywayTv = null;
    target.mTakeawayPaywayArrow = null;
    target.takeawayCouponLayout = null;
    target.takeawayCouponArrow = null;
    target.takeawayCouponTv = null;
    target.takeawayCondition1Tv = null;
    target.takeawayLeaveMessageLayout = null;
    target.takeawayLeaveMessageTv = null;
    target.takeawayLeaveMessageHintTv = null;
    target.takeawayRemarksMessageTv = null;
    target.takeawayOrderCommitTv = null;
    target.reachMoneyTv = null;
    target.favMoneyTv = null;
    target.shipping_fee_769 = null;
    target.joinVipMoneyTv = null;
    target.shipping_fee_surcharge_tip = null;
    target.joinVipPriceTv = null;
    target.joinVipPriceUnitTv = null;
    target.joinVipOriginalPriceTv = null;
    target.joinVipCb = null;
    target.joinVipTitleTv = null;
    target.joinVipCouponDesTv = null;
    target.joinVipShippingFeeTv = null;
    target.joinVipDurationTv = null;
    target.superMemberCv = null;
    target.usePackageLl = null;
    target.takeawayPackageTv = null;
    target.takeawayPackageArrow = null;

    // Listeners are removed from the views themselves because each anonymous listener holds the
    // activity. Nulling only the field here would leave the view still able to call into the
    // activity.
    this.platformSendLayoutView.setOnClickListener(null);
    this.platformSendLayoutView = null;
    this.toStoreGetLayoutView.setOnClickListener(null);
    this.toStoreGetLayoutView = null;
    this.platformLocationLayoutView.setOnClickListener(null);
    this.platformLocationLayoutView = null;
    this.platformSendTimeLayoutView.setOnClickListener(null);
    this.platformSendTimeLayoutView = null;
    this.toStoreGetLocationLayoutView.setOnClickListener(null);
    this.toStoreGetLocationLayoutView = null;
    this.toStoreGetTimeLayoutView.setOnClickListener(null);
    this.toStoreGetTimeLayoutView = null;
    this.showMoreTvView.setOnClickListener(null);
    this.showMoreTvView = null;
    this.invoiceLayoutView.setOnClickListener(null);
    this.invoiceLayoutView = null;
    this.paywayLayoutView.setOnClickListener(null);
    this.paywayLayoutView = null;
    this.couponLayoutView.setOnClickListener(null);
    this.couponLayoutView = null;
    this.leaveMessageLayoutView.setOnClickListener(null);
    this.leaveMessageLayoutView = null;
    this.orderCommitTvView.setOnClickListener(null);
    this.orderCommitTvView = null;
    ((CompoundButton) this.joinVipCbView).setOnCheckedChangeListener(null);
    // The checkbox was given a check-change listener, never a click listener, so the line above
    // clears it through setOnCheckedChangeListener before the reference is dropped.
    this.joinVipCbView = null;
    this.superMemberCvView.setOnClickListener(null);
    this.superMemberCvView = null;
    this.usePackageLlView.setOnClickListener(null);
    this.usePackageLlView = null;
    // The handler-only views are cleared the same way. These private fields are the only handles
    // this class has to them.
    this.suspendedAddressClosedIvView.setOnClickListener(null);
    this.suspendedAddressClosedIvView = null;
    this.suspendedAddressDelLlView.setOnClickListener(null);
    this.suspendedAddressDelLlView = null;
    this.protocolAgreeTvView.setOnClickListener(null);
    this.protocolAgreeTvView = null;
    this.protocolTvView.setOnClickListener(null);
    this.protocolTvView = null;
    this.remarksLayoutView.setOnClickListener(null);
    this.remarksLayoutView = null;
    this.couponExplainTvView.setOnClickListener(null);
    this.couponExplainTvView = null;

    // Cleared last, after all field and listener cleanup. The null check at the top of unbind
    // relies on it.
    this.target = null;
  }
}
