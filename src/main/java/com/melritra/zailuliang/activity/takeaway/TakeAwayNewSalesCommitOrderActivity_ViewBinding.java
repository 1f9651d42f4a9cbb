/*
 * Connects a TakeAwayNewSalesCommitOrderActivity, or a subclass of it, to its inflated layout. The
 * constructor looks up each required view by resource id and stores it in the matching field on
 * the activity. It also attaches debounced click listeners that forward taps to the activity's
 * handler methods. unbind reverses this: it nulls every view field on the activity, detaches each
 * listener and drops the reference to the activity. The constructor must finish before unbind
 * runs, and unbind may run only once, since a second call throws. Click targets are also kept in
 * this object's own fields so unbind can reach them after the activity's fields are cleared.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;

/**
 * The type parameter T lets a subclass of the activity be bound by this same code. The class
 * implements Unbinder so the holder can release every binding through one unbind call.
 */
public class TakeAwayNewSalesCommitOrderActivity_ViewBinding<T extends TakeAwayNewSalesCommitOrderActivity> implements
		Unbinder {
	/**
	 * The activity being bound. It is non-null from construction until the end of unbind, where it
	 * is set to null so that a repeated unbind is detected and rejected.
	 */
	protected T target;

	/**
	 * Each of these fields holds a view that got a click listener in the constructor, so that
	 * unbind can remove the listener later. They are kept here rather than read back from the
	 * activity because unbind nulls the activity's fields before it detaches listeners.
	 */
	private View platformSendLayoutClickView;
	private View toStoreGetLayoutClickView;
	private View platformLocationLayoutClickView;
	private View platformSendTimeLayoutClickView;
	private View toStoreGetLocationLayoutClickView;
	private View toStoreGetTimeLayoutClickView;
	private View invoiceLayoutClickView;
	private View paywayLayoutClickView;
	private View leaveMessageLayoutClickView;
	private View orderCommitClickView;
	/**
	 * From here down, the views are bound only for their click and have no field on the activity.
	 * The field in this class is the only reference unbind has for detaching them.
	 */
	private View suspendedAddressClosedClickView;
	private View suspendedAddressDelClickView;
	private View protocolAgreeClickView;
	private View protocolClickView;
	private View remarksLayoutClickView;
	private View couponExplainClickView;

	/**
	 * Every lookup is required. If the layout in source has no view with a given id, the finder
	 * throws and binding stops partway, leaving earlier fields set and later ones untouched. The
	 * quoted description in each call is used only to build that error message.
	 */
	public TakeAwayNewSalesCommitOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// findRequiredView hands back the view without checking its class. findRequiredViewAsType,
		// used below, also casts to the given class, so a layout that uses a different widget for
		// one of those ids fails here at bind time rather than at first use.
		target.takeawayCommentHeadBg = finder.findRequiredView(source, R.id.takeaway_comment_head_bg, "field 'takeawayCommentHeadBg'");
		target.takeawayCommentTitleStabar = finder.findRequiredView(source, R.id.takeaway_comment_title_stabar, "field 'takeawayCommentTitleStabar'");
		target.takeawayCommentTitleLeftIcon = finder.findRequiredViewAsType(source, R.id.takeaway_comment_title_left_icon, "field 'takeawayCommentTitleLeftIcon'", ImageView.class);
		target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
		target.takeawayDeliveryWayCv = finder.findRequiredView(source, R.id.takeaway_delivery_way_cv, "field 'takeawayDeliveryWayCv'");
		target.takeawayDeliveryWayLl = finder.findRequiredView(source, R.id.takeaway_delivery_way_ll, "field 'takeawayDeliveryWayLl'");
		target.takeawayPlatformSendLayoutImg = finder.findRequiredView(source, R.id.takeaway_platform_send_layout_img, "field 'takeawayPlatformSendLayoutImg'");
		target.takeawayToStoreGetLayoutImg = finder.findRequiredView(source, R.id.takeaway_to_store_get_layout_img, "field 'takeawayToStoreGetLayoutImg'");
		// For a view that is both a field and a click target, the view is looked up once into the
		// reused local variable view. It is then cast for the field, remembered in the matching
		// ClickView field for unbind, and given its listener. Because the description names both
		// the field and the method, a missing id reports both. For example, if
		// takeaway_platform_send_layout is absent, the error cites field
		// 'takeawayPlatformSendLayout' and method 'platformSendClick'.
		View view = finder.findRequiredView(source, R.id.takeaway_platform_send_layout, "field 'takeawayPlatformSendLayout' and method 'platformSendClick'");
		target.takeawayPlatformSendLayout = finder.castView(view, R.id.takeaway_platform_send_layout, "field 'takeawayPlatformSendLayout'", TextView.class);
		platformSendLayoutClickView = view;
		// DebouncingOnClickListener ignores a click that arrives before the main thread has
		// finished with the previous debounced click, so a fast double tap runs the handler once.
		// The anonymous listener captures target, which is why unbind has to clear it from the
		// view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.platformSendClick();
			}
		});
		// Same lookup, cast, remember and listen sequence as above. The local variable view is
		// overwritten here, so the earlier view is now reachable only through
		// platformSendLayoutClickView and the activity field.
		view = finder.findRequiredView(source, R.id.takeaway_to_store_get_layout, "field 'takeawayToStoreGetLayout' and method 'toStoreGetClick'");
		target.takeawayToStoreGetLayout = finder.castView(view, R.id.takeaway_to_store_get_layout, "field 'takeawayToStoreGetLayout'", TextView.class);
		toStoreGetLayoutClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.toStoreGetClick();
			}
		});
		// Plain containers get no listener, so nothing is remembered for them here, and unbind
		// only nulls their activity fields.
		target.takeawayPlatformLocationLayoutRl = finder.findRequiredView(source, R.id.takeaway_platform_location_layout_rl, "field 'takeawayPlatformLocationLayoutRl'");
		target.takeawayToStoreLayout = finder.findRequiredView(source, R.id.takeaway_to_store_layout, "field 'takeawayToStoreLayout'");
		target.takeawayDeliveryToStoreLayout = finder.findRequiredView(source, R.id.takeaway_delivery_to_store_layout, "field 'takeawayDeliveryToStoreLayout'");
		// The cast to RelativeLayout means this id must be a RelativeLayout or a subclass in the
		// layout. Taps go to platformLocationClick with no argument.
		view = finder.findRequiredView(source, R.id.takeaway_platform_location_layout, "field 'platformLocationLayout' and method 'platformLocationClick'");
		target.platformLocationLayout = finder.castView(view, R.id.takeaway_platform_location_layout, "field 'platformLocationLayout'", RelativeLayout.class);
		platformLocationLayoutClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.platformLocationClick();
			}
		});
		target.platformAddressTv = finder.findRequiredViewAsType(source, R.id.takeaway_platform_address_tv, "field 'platformAddressTv'", TextView.class);
		target.platformPhoneTv = finder.findRequiredViewAsType(source, R.id.takeaway_platform_phone_tv, "field 'platformPhoneTv'", TextView.class);
		// Bound the same way. The tag and time text views that follow are separate fields, so the
		// handler updates them through the activity rather than through the clicked view.
		view = finder.findRequiredView(source, R.id.takeaway_platform_send_time_layout, "field 'platformSendTimeLayout' and method 'platformSendTimeClick'");
		target.platformSendTimeLayout = finder.castView(view, R.id.takeaway_platform_send_time_layout, "field 'platformSendTimeLayout'", RelativeLayout.class);
		platformSendTimeLayoutClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.platformSendTimeClick();
			}
		});
		target.platformSendTimeTagTv = finder.findRequiredViewAsType(source, R.id.takeaway_platform_send_time_tag_tv, "field 'platformSendTimeTagTv'", TextView.class);
		target.platformSendTimeTv = finder.findRequiredViewAsType(source, R.id.takeaway_platform_send_time_tv, "field 'platformSendTimeTv'", TextView.class);
		target.platformSendNameIv = finder.findRequiredViewAsType(source, R.id.takeaway_platform_send_name, "field 'platformSendNameIv'", ImageView.class);
		target.suspendedPhoneTv = finder.findRequiredViewAsType(source, R.id.suspended_phone_tv, "field 'suspendedPhoneTv'", TextView.class);
		target.suspendedAddressTv = finder.findRequiredViewAsType(source, R.id.suspended_address_tv, "field 'suspendedAddressTv'", TextView.class);
		// These two are stored as plain views with no cast. The views that call addressClick are
		// bound further down, as method-only targets.
		target.suspendedAddressLl = finder.findRequiredView(source, R.id.suspended_address_ll, "field 'suspendedAddressLl'");
		target.suspendedAddressBg = finder.findRequiredView(source, R.id.suspended_address_bg, "field 'suspendedAddressBg'");
		// The handler receives no view. Only this one id routes to toStoreGetLocationToSeeClick.
		view = finder.findRequiredView(source, R.id.takeaway_to_store_get_location_layout, "field 'toStoreGetLocationLayout' and method 'toStoreGetLocationToSeeClick'");
		target.toStoreGetLocationLayout = finder.castView(view, R.id.takeaway_to_store_get_location_layout, "field 'toStoreGetLocationLayout'", RelativeLayout.class);
		toStoreGetLocationLayoutClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.toStoreGetLocationToSeeClick();
			}
		});
		target.toStoreGetAddressTv = finder.findRequiredViewAsType(source, R.id.takeaway_to_store_get_address_tv, "field 'toStoreGetAddressTv'", TextView.class);
		target.toStoreGetStoreNameTv = finder.findRequiredViewAsType(source, R.id.takeaway_to_store_get_store_name, "field 'toStoreGetStoreNameTv'", TextView.class);
		target.takeawaySotreIcon = finder.findRequiredViewAsType(source, R.id.takeaway_sotre_icon, "field 'takeawaySotreIcon'", ImageView.class);
		target.takeawaySotreDistanceTv = finder.findRequiredViewAsType(source, R.id.takeaway_sotre_distance_tv, "field 'takeawaySotreDistanceTv'", TextView.class);
		// The phone field must be an EditText, and its wrapper, bound next, must be a
		// LinearLayout. A mismatch in either throws during binding.
		target.toStoreGetPhoneEt = finder.findRequiredViewAsType(source, R.id.takeaway_to_store_get_phone_et, "field 'toStoreGetPhoneEt'", EditText.class);
		target.toStoreGetPhoneLayout = finder.findRequiredViewAsType(source, R.id.takeaway_to_store_get_phone_layout, "field 'toStoreGetPhoneLayout'", LinearLayout.class);
		// Same pattern as above, calling toStoreGetTimeClick. The displayed time is the separate
		// field bound on the next line.
		view = finder.findRequiredView(source, R.id.takeaway_to_store_get_time_layout, "field 'toStoreGetTimeLayout' and method 'toStoreGetTimeClick'");
		target.toStoreGetTimeLayout = finder.castView(view, R.id.takeaway_to_store_get_time_layout, "field 'toStoreGetTimeLayout'", RelativeLayout.class);
		toStoreGetTimeLayoutClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.toStoreGetTimeClick();
			}
		});
		target.toStoreGetTimeTv = finder.findRequiredViewAsType(source, R.id.takeaway_to_store_get_time_tv, "field 'toStoreGetTimeTv'", TextView.class);
		target.toStoreProtocolLayout = finder.findRequiredViewAsType(source, R.id.takeaway_protocol_layout, "field 'toStoreProtocolLayout'", LinearLayout.class);
		// protocolCheckBox is cast to CheckBox. The tappable protocol texts bound near the end are
		// distinct views and get no activity field.
		target.protocolCheckBox = finder.findRequiredViewAsType(source, R.id.protocol_check_iv, "field 'protocolCheckBox'", CheckBox.class);
		target.mSotreNameTv = finder.findRequiredViewAsType(source, R.id.takeaway_sotre_name_tv, "field 'mSotreNameTv'", TextView.class);
		// Both list views are cast to IListView, so the views at order_details_lv and flag_info_lv
		// must be that class or a subclass.
		target.mOrderDetailsLv = finder.findRequiredViewAsType(source, R.id.order_details_lv, "field 'mOrderDetailsLv'", IListView.class);
		target.mealNameUnitTv = finder.findRequiredViewAsType(source, R.id.meal_name_unit_tv, "field 'mealNameUnitTv'", TextView.class);
		target.mMealMoneyTv = finder.findRequiredViewAsType(source, R.id.meal_money_tv, "field 'mMealMoneyTv'", TextView.class);
		target.mealMoenyLayout = finder.findRequiredViewAsType(source, R.id.meal_moeny_layout, "field 'mealMoenyLayout'", RelativeLayout.class);
		target.mealNameTv = finder.findRequiredViewAsType(source, R.id.meal_name_tv, "field 'mealNameTv'", TextView.class);
		target.deliveryFeeUnitTv = finder.findRequiredViewAsType(source, R.id.delivery_fee_unit_tv, "field 'deliveryFeeUnitTv'", TextView.class);
		target.deliveryFeeTv = finder.findRequiredViewAsType(source, R.id.delivery_fee_tv, "field 'deliveryFeeTv'", TextView.class);
		target.deliveryFeeLayout = finder.findRequiredViewAsType(source, R.id.delivery_fee_layout, "field 'deliveryFeeLayout'", RelativeLayout.class);
		target.takeawayAcountPriceUnitTv = finder.findRequiredViewAsType(source, R.id.takeaway_acount_price_unit_tv, "field 'takeawayAcountPriceUnitTv'", TextView.class);
		target.mAcountPriceTv = finder.findRequiredViewAsType(source, R.id.takeaway_acount_price_tv, "field 'mAcountPriceTv'", TextView.class);
		target.flagInfoLv = finder.findRequiredViewAsType(source, R.id.flag_info_lv, "field 'flagInfoLv'", IListView.class);
		target.copeMoneyUnitTv = finder.findRequiredViewAsType(source, R.id.cope_money_unit_tv, "field 'copeMoneyUnitTv'", TextView.class);
		target.copeMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_cope_money, "field 'copeMoneyTv'", TextView.class);
		// Tapping the invoice row calls onInvoiceClick. Its text and arrow views, bound next, are
		// plain fields without listeners.
		view = finder.findRequiredView(source, R.id.takeaway_invoice_layout, "field 'takeawayInvoiceLayout' and method 'onInvoiceClick'");
		target.takeawayInvoiceLayout = finder.castView(view, R.id.takeaway_invoice_layout, "field 'takeawayInvoiceLayout'", RelativeLayout.class);
		invoiceLayoutClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onInvoiceClick();
			}
		});
		target.invoiceTv = finder.findRequiredViewAsType(source, R.id.takeaway_invoice_tv, "field 'invoiceTv'", TextView.class);
		target.invoiceNumTv = finder.findRequiredViewAsType(source, R.id.takeaway_invoice_num_tv, "field 'invoiceNumTv'", TextView.class);
		target.takeawayOpenInvoiceTv = finder.findRequiredViewAsType(source, R.id.takeaway_open_invoice_tv, "field 'takeawayOpenInvoiceTv'", TextView.class);
		target.takeawayInvoiceArrowIv = finder.findRequiredViewAsType(source, R.id.takeaway_invoice_arrow, "field 'takeawayInvoiceArrowIv'", ImageView.class);
		// The pay-way container is cast to LinearLayout, unlike most clickable rows here, which
		// are RelativeLayout. Taps go to onSelectPayWayClick.
		view = finder.findRequiredView(source, R.id.takeaway_payway_layout, "field 'mPaywayLayout' and method 'onSelectPayWayClick'");
		target.mPaywayLayout = finder.castView(view, R.id.takeaway_payway_layout, "field 'mPaywayLayout'", LinearLayout.class);
		paywayLayoutClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onSelectPayWayClick();
			}
		});
		target.mPaywayTv = finder.findRequiredViewAsType(source, R.id.takeaway_payway_tv, "field 'mPaywayTv'", TextView.class);
		target.mTakeawayPaywayArrow = finder.findRequiredViewAsType(source, R.id.takeaway_payway_arrow, "field 'mTakeawayPaywayArrow'", ImageView.class);
		target.takeawayCouponLayout = finder.findRequiredViewAsType(source, R.id.takeaway_coupon_layout, "field 'takeawayCouponLayout'", RelativeLayout.class);
		target.takeawayCouponTv = finder.findRequiredViewAsType(source, R.id.takeaway_coupon_tv, "field 'takeawayCouponTv'", TextView.class);
		target.takeawayCondition1Tv = finder.findRequiredViewAsType(source, R.id.takeaway_condition_1, "field 'takeawayCondition1Tv'", TextView.class);
		// The leave-message row calls leaveMessageClick. The message, hint and remarks text views
		// bound right after it carry no listener of their own.
		view = finder.findRequiredView(source, R.id.takeaway_leave_message_layout, "field 'takeawayLeaveMessageLayout' and method 'leaveMessageClick'");
		target.takeawayLeaveMessageLayout = finder.castView(view, R.id.takeaway_leave_message_layout, "field 'takeawayLeaveMessageLayout'", RelativeLayout.class);
		leaveMessageLayoutClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.leaveMessageClick();
			}
		});
		target.takeawayLeaveMessageTv = finder.findRequiredViewAsType(source, R.id.takeaway_leave_message_tv, "field 'takeawayLeaveMessageTv'", TextView.class);
		target.takeawayLeaveMessageHintTv = finder.findRequiredViewAsType(source, R.id.takeaway_leave_message_hint_tv, "field 'takeawayLeaveMessageHintTv'", TextView.class);
		target.takeawayRemarksMessageTv = finder.findRequiredViewAsType(source, R.id.takeaway_remarks_message_tv, "field 'takeawayRemarksMessageTv'", TextView.class);
		// Because of debouncing, a rapid double tap on the commit view calls commitOrderClick only
		// once.
		view = finder.findRequiredView(source, R.id.takeaway_order_commit_tv, "field 'takeawayOrderCommitTv' and method 'commitOrderClick'");
		target.takeawayOrderCommitTv = finder.castView(view, R.id.takeaway_order_commit_tv, "field 'takeawayOrderCommitTv'", TextView.class);
		orderCommitClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commitOrderClick();
			}
		});
		target.reachMoneyTv = finder.findRequiredViewAsType(source, R.id.reach_money_tv, "field 'reachMoneyTv'", TextView.class);
		target.favMoneyTv = finder.findRequiredViewAsType(source, R.id.fav_money_tv, "field 'favMoneyTv'", TextView.class);
		target.takeawayNoOpenTv = finder.findRequiredViewAsType(source, R.id.takeaway_no_open_tv, "field 'takeawayNoOpenTv'", TextView.class);
		target.takeawayToPayLayout = finder.findRequiredViewAsType(source, R.id.takeaway_to_pay_layout, "field 'takeawayToPayLayout'", RelativeLayout.class);
		target.shipping_fee_769 = finder.findRequiredViewAsType(source, R.id.shipping_fee_769, "field 'shipping_fee_769'", TextView.class);
		// This is a method-only binding, so suspendedAddressClosedClickView is the only reference
		// to this view. This view and the next both call addressClick and pass the tapped view,
		// which lets the handler tell them apart, for example by id.
		view = finder.findRequiredView(source, R.id.suspended_address_closed_iv, "method 'addressClick'");
		suspendedAddressClosedClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.addressClick(clickedView);
			}
		});
		// Second caller of addressClick. The handler receives the view from
		// suspended_address_del_ll here, and the one from suspended_address_closed_iv above.
		view = finder.findRequiredView(source, R.id.suspended_address_del_ll, "method 'addressClick'");
		suspendedAddressDelClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.addressClick(clickedView);
			}
		});
		// protocol_agree_tv and protocol_tv both call protocolClick with no argument. The handler
		// therefore cannot tell which one was tapped, and both trigger the same action.
		view = finder.findRequiredView(source, R.id.protocol_agree_tv, "method 'protocolClick'");
		protocolAgreeClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.protocolClick();
			}
		});
		view = finder.findRequiredView(source, R.id.protocol_tv, "method 'protocolClick'");
		protocolClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.protocolClick();
			}
		});
		// The remarks container is bound only for its click. Its text is reached through
		// takeawayRemarksMessageTv, not through this view.
		view = finder.findRequiredView(source, R.id.takeaway_remarks_layout, "method 'toRemarksClick'");
		remarksLayoutClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.toRemarksClick();
			}
		});
		// This is the last binding. If any earlier lookup throws, this listener and any others not
		// yet reached are never attached.
		view = finder.findRequiredView(source, R.id.coupon_explain_tv, "method 'couponExplainClick'");
		couponExplainClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.couponExplainClick();
			}
		});
	}

	/**
	 * Clears everything the constructor set. The activity must not use its bound view fields after
	 * this call returns.
	 */
	@Override
	public void unbind() {
		// The field is copied into a local so the guard and every reset below act on one value,
		// while the field itself can be cleared last.
		T target = this.target;
		// On a second call the field is already null and this throws. Without the guard, the
		// listener fields below would be null and setOnClickListener would fail with a
		// NullPointerException instead.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field drops the activity's references into the view hierarchy, so the
    // views can be released even while the activity object is still reachable.
    target.takeawayCommentHeadBg = null;
    target.takeawayCommentTitleStabar = null;
    target.takeawayCommentTitleLeftIcon = null;
    target.loadDataView = null;
    target.takeawayDeliveryWayCv = null;
    target.takeawayDeliveryWayLl = null;
    target.takeawayPlatformSendLayoutImg = null;
    target.takeawayToStoreGetLayoutImg = null;
    target.takeawayPlatformSendLayout = null;
    target.takeawayToStoreGetLayout = null;
    target.takeawayPlatformLocationLayoutRl = null;
    target.takeawayToStoreLayout = null;
    target.takeawayDeliveryToStoreLayout = null;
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
    target.mealNameUnitTv = null;
    target.mMealMoneyTv = null;
    target.mealMoenyLayout = null;
    target.mealNameTv = null;
    target.deliveryFeeUnitTv = null;
    target.deliveryFeeTv = null;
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
    target.takeawayCouponTv = null;
    target.takeawayCondition1Tv = null;
    target.takeawayLeaveMessageLayout = null;
    target.takeawayLeaveMessageTv = null;
    target.takeawayLeaveMessageHintTv = null;
    target.takeawayRemarksMessageTv = null;
    target.takeawayOrderCommitTv = null;
    target.reachMoneyTv = null;
    target.favMoneyTv = null;
    target.takeawayNoOpenTv = null;
    target.takeawayToPayLayout = null;
    target.shipping_fee_769 = null;

		// Each remembered click view loses its listener and is then forgotten. Otherwise the views
		// would keep the anonymous listeners, and through them the activity, reachable. The six
		// method-only views can be reached only through these fields.
		platformSendLayoutClickView.setOnClickListener(null);
		platformSendLayoutClickView = null;
		toStoreGetLayoutClickView.setOnClickListener(null);
		toStoreGetLayoutClickView = null;
		platformLocationLayoutClickView.setOnClickListener(null);
		platformLocationLayoutClickView = null;
		platformSendTimeLayoutClickView.setOnClickListener(null);
		platformSendTimeLayoutClickView = null;
		toStoreGetLocationLayoutClickView.setOnClickListener(null);
		toStoreGetLocationLayoutClickView = null;
		toStoreGetTimeLayoutClickView.setOnClickListener(null);
		toStoreGetTimeLayoutClickView = null;
		invoiceLayoutClickView.setOnClickListener(null);
		invoiceLayoutClickView = null;
		paywayLayoutClickView.setOnClickListener(null);
		paywayLayoutClickView = null;
		leaveMessageLayoutClickView.setOnClickListener(null);
		leaveMessageLayoutClickView = null;
		orderCommitClickView.setOnClickListener(null);
		orderCommitClickView = null;
		suspendedAddressClosedClickView.setOnClickListener(null);
		suspendedAddressClosedClickView = null;
		suspendedAddressDelClickView.setOnClickListener(null);
		suspendedAddressDelClickView = null;
		protocolAgreeClickView.setOnClickListener(null);
		protocolAgreeClickView = null;
		protocolClickView.setOnClickListener(null);
		protocolClickView = null;
		remarksLayoutClickView.setOnClickListener(null);
		remarksLayoutClickView = null;
		couponExplainClickView.setOnClickListener(null);
		couponExplainClickView = null;

		// This is cleared last so the guard at the top of unbind throws on any later call.
		this.target = null;
	}
}
