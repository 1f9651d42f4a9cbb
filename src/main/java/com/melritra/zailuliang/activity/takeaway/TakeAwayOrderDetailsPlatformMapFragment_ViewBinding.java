/*
 * Connects the views of an order-details layout to a fragment's fields and routes their clicks to
 * the fragment's handler methods, using ButterKnife's Finder to look each view up by resource id
 * inside the given source. The constructor does all lookups, casts and listener wiring in one
 * pass, and keeps each view that receives a listener in a private field as well. unbind reverses
 * this: it nulls every field the constructor set on the target, detaches each click listener
 * through those private fields, then drops the target, and a second call fails. The expected order
 * is one construction once the layout exists, then at most one unbind.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.TextureMapView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IListView;

/**
 * The type parameter lets the same binding serve the fragment or any subclass of it, since every
 * field and handler is reached through T.
 */
public class TakeAwayOrderDetailsPlatformMapFragment_ViewBinding<T extends TakeAwayOrderDetailsPlatformMapFragment>
        implements Unbinder {
    /**
     * Holds the fragment from construction until unbind; unbind sets it to null and uses that null
     * as the sign that the bindings are already cleared.
     */
    protected T target;

    /**
     * Each of these private fields keeps a view that received a click listener, so unbind can
     * remove that listener. For the map refresh, map back and store layout views, these fields are
     * the only references, because the target has no field for them.
     */
    private View viewOrderSenderChat;
    private View viewSenderLocation;
    private View viewOrderSenderCall;
    private View viewStoreCall;
    private View viewStoreMessage;
    private View viewToStoreLocation;
    private View viewCopy;
    private View viewCancelOrder;
    private View viewSubmit;
    private View viewMapRefresh;
    private View viewMapTitleBack;
    private View viewStoreLayout;

    /**
     * Every lookup is required, so a layout missing any of these ids makes ButterKnife throw an
     * IllegalStateException. The quoted description, such as "field 'mapView'", is what that error
     * message names. The target parameter is final because the anonymous click listeners below
     * capture it.
     */
    public TakeAwayOrderDetailsPlatformMapFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Scratch reference reused for each clickable view, holding it between lookup, the cast
        // into the target field, the private field and the listener setup.
        View view;
        // findRequiredViewAsType looks up and casts in one call, so the view under R.id.mapview
        // must be a TextureMapView or a subclass of it; otherwise the cast fails with an error
        // that names the field.
        target.mapView = finder.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", TextureMapView.class);
        target.coordinatorLayout = finder.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.bottomSheet = finder.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", RelativeLayout.class);
        // Stored as a plain View with no cast, so any view type under this id is accepted.
        target.location = finder.findRequiredView(source, R.id.location, "field 'location'");
        target.takeawayOrderSenderNickname = finder.findRequiredViewAsType(source, R.id.takeaway_order_sender_nickname, "field 'takeawayOrderSenderNickname'", TextView.class);
        target.takeawayOrderSenderPhone = finder.findRequiredViewAsType(source, R.id.takeaway_order_sender_phone, "field 'takeawayOrderSenderPhone'", TextView.class);
        target.callPhoneIv = finder.findRequiredViewAsType(source, R.id.call_phone_iv, "field 'callPhoneIv'", ImageView.class);
        // Clickable views follow a fixed sequence: find the raw view, cast it for the field,
        // remember it for unbind, then attach the listener. Because the description names both the
        // field and the method, a missing id reports both.
        view = finder.findRequiredView(source, R.id.takeaway_order_sender_chat, "field 'takeawayOrderSenderChat' and method 'orderSenderChat'");
        target.takeawayOrderSenderChat = finder.castView(view, R.id.takeaway_order_sender_chat, "field 'takeawayOrderSenderChat'", LinearLayout.class);
        viewOrderSenderChat = view;
        // A DebouncingOnClickListener ignores a click that arrives while an earlier click from any
        // such listener is still being handled, until the main thread processes its re-enable
        // post. Two quick taps therefore call orderSenderChat once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.orderSenderChat();
            }
        });
        // The target field is a plain View here, so no cast is needed and the same view is stored
        // both on the target and in viewSenderLocation.
        view = finder.findRequiredView(source, R.id.takeaway_sender_location, "field 'takeawaySenderLocation' and method 'showSenderLocationOnMap'");
        target.takeawaySenderLocation = view;
        viewSenderLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSenderLocationOnMap();
            }
        });
        target.takeawayOrderSenderMain = finder.findRequiredView(source, R.id.takeaway_order_sender_main, "field 'takeawayOrderSenderMain'");
        // The id takeaway_order_sender_call fills the field takeawayOrderSenderPhoneLy, and its
        // taps go to callToSender.
        view = finder.findRequiredView(source, R.id.takeaway_order_sender_call, "field 'takeawayOrderSenderPhoneLy' and method 'callToSender'");
        target.takeawayOrderSenderPhoneLy = view;
        viewOrderSenderCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callToSender();
            }
        });
        // These two sender header views are plain View fields with no listener, so unbind only
        // nulls them.
        target.takeawayOrderSenderHeadMain = finder.findRequiredView(source, R.id.takeaway_order_sender_head_main, "field 'takeawayOrderSenderHeadMain'");
        target.takeawayOrderSenderHeadLine = finder.findRequiredView(source, R.id.takeaway_order_sender_head_line, "field 'takeawayOrderSenderHeadLine'");
        target.takeawaySotreIcon = finder.findRequiredViewAsType(source, R.id.takeaway_sotre_icon, "field 'takeawaySotreIcon'", CircleImageView.class);
        // The store call icon is cast to ImageView and forwards taps to callToMerchant.
        view = finder.findRequiredView(source, R.id.takeaway_store_call_iv, "field 'takeawayStoreCallIv' and method 'callToMerchant'");
        target.takeawayStoreCallIv = finder.castView(view, R.id.takeaway_store_call_iv, "field 'takeawayStoreCallIv'", ImageView.class);
        viewStoreCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callToMerchant();
            }
        });
        // The store message icon forwards taps to chatToCustomerService, not to a
        // merchant-specific handler.
        view = finder.findRequiredView(source, R.id.takeaway_store_message_iv, "field 'takeawayStoreMessageIv' and method 'chatToCustomerService'");
        target.takeawayStoreMessageIv = finder.castView(view, R.id.takeaway_store_message_iv, "field 'takeawayStoreMessageIv'", ImageView.class);
        viewStoreMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chatToCustomerService();
            }
        });
        target.takeawayStoreNameIv = finder.findRequiredViewAsType(source, R.id.takeaway_store_name_iv, "field 'takeawayStoreNameIv'", TextView.class);
        // IListView is the project's own list view type; the cast only requires the view under
        // order_number_lv to be that type or a subclass of it.
        target.orderNumberLv = finder.findRequiredViewAsType(source, R.id.order_number_lv, "field 'orderNumberLv'", IListView.class);
        target.vipMoneyTv = finder.findRequiredViewAsType(source, R.id.vip_money_tv, "field 'vipMoneyTv'", TextView.class);
        target.vipFeeLayout = finder.findRequiredViewAsType(source, R.id.vip_fee_layout, "field 'vipFeeLayout'", RelativeLayout.class);
        target.tvPostageMoney = finder.findRequiredViewAsType(source, R.id.tv_postage_money, "field 'tvPostageMoney'", TextView.class);
        target.deliveryFeeLayout = finder.findRequiredViewAsType(source, R.id.delivery_fee_layout, "field 'deliveryFeeLayout'", RelativeLayout.class);
        // Although its name ends in Tv, this field is cast to LinearLayout, so the view under
        // tostore_location_tv must be a LinearLayout. Its taps go to toStoreLocationOnClick.
        view = finder.findRequiredView(source, R.id.tostore_location_tv, "field 'toStoreLocationTv' and method 'toStoreLocationOnClick'");
        target.toStoreLocationTv = finder.castView(view, R.id.tostore_location_tv, "field 'toStoreLocationTv'", LinearLayout.class);
        viewToStoreLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toStoreLocationOnClick();
            }
        });
        target.takeawayOpenTimeTv = finder.findRequiredViewAsType(source, R.id.takeaway_open_time_tv, "field 'takeawayOpenTimeTv'", TextView.class);
        target.toStoreAddressTv = finder.findRequiredViewAsType(source, R.id.tostore_address_tv, "field 'toStoreAddressTv'", TextView.class);
        target.runerrandsNumLayout = finder.findRequiredViewAsType(source, R.id.runerrands_num_layout, "field 'runerrandsNumLayout'", LinearLayout.class);
        target.pickupNumTv = finder.findRequiredViewAsType(source, R.id.pickup_num_tv, "field 'pickupNumTv'", TextView.class);
        target.acceptNumTv = finder.findRequiredViewAsType(source, R.id.accept_num_tv, "field 'acceptNumTv'", TextView.class);
        // Like orderNumberLv and partialRefundLv, this field must hold an IListView.
        target.flagInfoLv = finder.findRequiredViewAsType(source, R.id.flag_info_lv, "field 'flagInfoLv'", IListView.class);
        target.costMoneyTv = finder.findRequiredViewAsType(source, R.id.cost_money_tv, "field 'costMoneyTv'", TextView.class);
        target.acountPayMoneyTv = finder.findRequiredViewAsType(source, R.id.acount_pay_money_tv, "field 'acountPayMoneyTv'", TextView.class);
        target.reachMoneyTv = finder.findRequiredViewAsType(source, R.id.reach_money_tv, "field 'reachMoneyTv'", TextView.class);
        target.actualMoneyTv = finder.findRequiredViewAsType(source, R.id.actual_money_tv, "field 'actualMoneyTv'", TextView.class);
        target.actualPayMoneyTv = finder.findRequiredViewAsType(source, R.id.actual_pay_money_tv, "field 'actualPayMoneyTv'", TextView.class);
        target.balanceMoneyUseLayout = finder.findRequiredViewAsType(source, R.id.balance_money_use_layout, "field 'balanceMoneyUseLayout'", RelativeLayout.class);
        target.balanceMoneyNameTv = finder.findRequiredViewAsType(source, R.id.balance_money_name_tv, "field 'balanceMoneyNameTv'", TextView.class);
        target.balanceMoneyPayTv = finder.findRequiredViewAsType(source, R.id.balance_money_pay_tv, "field 'balanceMoneyPayTv'", TextView.class);
        target.redMoneyUseLayout = finder.findRequiredViewAsType(source, R.id.red_money_use_layout, "field 'redMoneyUseLayout'", RelativeLayout.class);
        target.redMoneyNameTv = finder.findRequiredViewAsType(source, R.id.red_money_name_tv, "field 'redMoneyNameTv'", TextView.class);
        target.redMoneyPayTv = finder.findRequiredViewAsType(source, R.id.red_money_pay_tv, "field 'redMoneyPayTv'", TextView.class);
        // These partial-refund fields come from ids whose names differ from the field names
        // (takeaway_partial_refund, partial_refund_amount and so on), so searching the layout by
        // field name will not find them.
        target.partialRefundCv = finder.findRequiredViewAsType(source, R.id.takeaway_partial_refund, "field 'partialRefundCv'", CardView.class);
        target.partialRefundLv = finder.findRequiredViewAsType(source, R.id.takeaway_partial_refund_lv, "field 'partialRefundLv'", IListView.class);
        target.refundAmountTv = finder.findRequiredViewAsType(source, R.id.partial_refund_amount, "field 'refundAmountTv'", TextView.class);
        target.refundTimeTv = finder.findRequiredViewAsType(source, R.id.partial_refund_time, "field 'refundTimeTv'", TextView.class);
        target.toSendTimeTv = finder.findRequiredViewAsType(source, R.id.to_send_time_tv, "field 'toSendTimeTv'", TextView.class);
        target.toSendAddressTv = finder.findRequiredViewAsType(source, R.id.to_send_address_tv, "field 'toSendAddressTv'", TextView.class);
        target.toSendRemarksTv = finder.findRequiredViewAsType(source, R.id.to_send_remarks_tv, "field 'toSendRemarksTv'", TextView.class);
        target.toSendAddressInfoLayout = finder.findRequiredViewAsType(source, R.id.to_send_address_info_layout, "field 'toSendAddressInfoLayout'", LinearLayout.class);
        target.remarksLayout = finder.findRequiredViewAsType(source, R.id.remarks_layout, "field 'remarksLayout'", LinearLayout.class);
        // The copy view is cast to TextView and calls onCopyClick with no arguments, so the
        // handler does not receive the clicked view.
        view = finder.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onCopyClick'");
        target.copyTv = finder.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
        viewCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCopyClick();
            }
        });
        target.putOrderNumTv = finder.findRequiredViewAsType(source, R.id.put_order_num_tv, "field 'putOrderNumTv'", TextView.class);
        target.putOrderTimeTv = finder.findRequiredViewAsType(source, R.id.put_order_time_tv, "field 'putOrderTimeTv'", TextView.class);
        target.putPaywayTv = finder.findRequiredViewAsType(source, R.id.put_payway_tv, "field 'putPaywayTv'", TextView.class);
        target.invoiceTv = finder.findRequiredViewAsType(source, R.id.invoice_tv, "field 'invoiceTv'", TextView.class);
        target.dutyParagraphTv = finder.findRequiredViewAsType(source, R.id.duty_paragraph_tv, "field 'dutyParagraphTv'", TextView.class);
        target.invoiceHeadLayout = finder.findRequiredViewAsType(source, R.id.invoice_head_layout, "field 'invoiceHeadLayout'", LinearLayout.class);
        target.dutyParagraphLayout = finder.findRequiredViewAsType(source, R.id.duty_paragraph_layout, "field 'dutyParagraphLayout'", LinearLayout.class);
        target.takeawayOrderPlatformBg = finder.findRequiredView(source, R.id.takeaway_order_platform_bg, "field 'takeawayOrderPlatformBg'");
        target.titleBarBg = finder.findRequiredView(source, R.id.title_bar_bg, "field 'titleBarBg'");
        target.subtitleTv = finder.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
        target.subtitleLl = finder.findRequiredView(source, R.id.subtitle_ll, "field 'subtitleLl'");
        target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleTv1 = finder.findRequiredViewAsType(source, R.id.title_tv1, "field 'titleTv1'", TextView.class);
        target.subtitleTv1 = finder.findRequiredViewAsType(source, R.id.subtitle_tv1, "field 'subtitleTv1'", TextView.class);
        // The id iv_right is cast to TextView, so the layout must place a TextView or a subclass
        // there. iv_left is cast to ImageView.
        target.rightTv = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'rightTv'", TextView.class);
        target.leftIv = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'leftIv'", ImageView.class);
        target.title_tv_ly = finder.findRequiredView(source, R.id.title_tv_ly, "field 'title_tv_ly'");
        target.topic_detail_titlebar_ly = finder.findRequiredView(source, R.id.topic_detail_titlebar_ly, "field 'topic_detail_titlebar_ly'");
        target.map_title_ly = finder.findRequiredView(source, R.id.map_title_ly, "field 'map_title_ly'");
        target.boot_head = finder.findRequiredView(source, R.id.boot_head, "field 'boot_head'");
        target.my_head_bg = finder.findRequiredView(source, R.id.my_head_bg, "field 'my_head_bg'");
        // Two fields are bound from ids with other names: content_bg from
        // takeaway_order_main_other, and testView from title_tv_ly1.
        target.content_bg = finder.findRequiredView(source, R.id.takeaway_order_main_other, "field 'content_bg'");
        target.content_bg_all = finder.findRequiredView(source, R.id.content_bg_all, "field 'content_bg_all'");
        target.testView = finder.findRequiredView(source, R.id.title_tv_ly1, "field 'testView'");
        // The cancel, submit, map refresh and map back views all share locationClick and pass it
        // the clicked View, so the fragment must tell them apart by the view's id.
        view = finder.findRequiredView(source, R.id.cancel_order_btn, "field 'cancelOrderbtn' and method 'locationClick'");
        target.cancelOrderbtn = view;
        viewCancelOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.locationClick(v);
            }
        });
        // The same view is stored three times: cast to TextView in submitBtnTv, kept as a raw View
        // in viewSubmit, and captured by the listener through the click argument.
        view = finder.findRequiredView(source, R.id.submit_btn_tv, "field 'submitBtnTv' and method 'locationClick'");
        target.submitBtnTv = finder.castView(view, R.id.submit_btn_tv, "field 'submitBtnTv'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.locationClick(v);
            }
        });
        target.bottomBarLayout = finder.findRequiredViewAsType(source, R.id.bottom_bar_layout, "field 'bottomBarLayout'", RelativeLayout.class);
        // The id and the field carry the same name, shipping_fee_769, and the view must be a
        // TextView.
        target.shipping_fee_769 = finder.findRequiredViewAsType(source, R.id.shipping_fee_769, "field 'shipping_fee_769'", TextView.class);
        target.destineTv = finder.findRequiredViewAsType(source, R.id.destine_tv, "field 'destineTv'", TextView.class);
        target.takeawayOrderTqView = finder.findRequiredView(source, R.id.takeaway_order_tq1, "field 'takeawayOrderTqView'");
        target.takeawayOrderTqStatusIv = finder.findRequiredViewAsType(source, R.id.map_status_iv, "field 'takeawayOrderTqStatusIv'", ImageView.class);
        // Only a method is bound here. The description names no field, and the view is reachable
        // for unbind solely through viewMapRefresh.
        view = finder.findRequiredView(source, R.id.map_refresh, "method 'locationClick'");
        viewMapRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.locationClick(v);
            }
        });
        // The map title back view also goes to locationClick. It has no target field, so
        // viewMapTitleBack alone keeps it for unbind.
        view = finder.findRequiredView(source, R.id.map_title_back, "method 'locationClick'");
        viewMapTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.locationClick(v);
            }
        });
        // Taps on the whole store layout call takeawayStoreClick. This is the last listener wired,
        // and its view is kept only in viewStoreLayout.
        view = finder.findRequiredView(source, R.id.takeaway_store_layout, "method 'takeawayStoreClick'");
        viewStoreLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takeawayStoreClick();
            }
        });
    }

    /**
     * Must run at most once per binding. It first clears the target's view fields, then detaches
     * the listeners, and finally drops the target reference.
     */
    @Override
    public void unbind() {
        // Reading target into a local lets the null check and all the field writes use one value.
        T target = this.target;
        // this.target is null only after a previous unbind, so a second call throws instead of
        // nulling fields on nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field releases the fragment's references to the views, so the view
        // hierarchy is not held through these fields after unbind. Every field the constructor set
        // appears here, in the same order.
        target.mapView = null;
        target.coordinatorLayout = null;
        target.bottomSheet = null;
        target.location = null;
        target.takeawayOrderSenderNickname = null;
        target.takeawayOrderSenderPhone = null;
        target.callPhoneIv = null;
        target.takeawayOrderSenderChat = null;
        target.takeawaySenderLocation = null;
        target.takeawayOrderSenderMain = null;
        target.takeawayOrderSenderPhoneLy = null;
        target.takeawayOrderSenderHeadMain = null;
        target.takeawayOrderSenderHeadLine = null;
        target.takeawaySotreIcon = null;
        target.takeawayStoreCallIv = null;
        target.takeawayStoreMessageIv = null;
        target.takeawayStoreNameIv = null;
        target.orderNumberLv = null;
        target.vipMoneyTv = null;
        target.vipFeeLayout = null;
        target.tvPostageMoney = null;
        target.deliveryFeeLayout = null;
        target.toStoreLocationTv = null;
        target.takeawayOpenTimeTv = null;
        target.toStoreAddressTv = null;
        target.runerrandsNumLayout = null;
        target.pickupNumTv = null;
        target.acceptNumTv = null;
        target.flagInfoLv = null;
        target.costMoneyTv = null;
        target.acountPayMoneyTv = null;
        target.reachMoneyTv = null;
        target.actualMoneyTv = null;
        target.actualPayMoneyTv = null;
        target.balanceMoneyUseLayout = null;
        target.balanceMoneyNameTv = null;
        target.balanceMoneyPayTv = null;
        target.redMoneyUseLayout = null;
        target.redMoneyNameTv = null;
        target.redMoneyPayTv = null;
        target.partialRefundCv = null;
        target.partialRefundLv = null;
        target.refundAmountTv = null;
        target.refundTimeTv = null;
        target.toSendTimeTv = null;
        target.toSendAddressTv = null;
        target.toSendRemarksTv = null;
        target.toSendAddressInfoLayout = null;
        target.remarksLayout = null;
        target.copyTv = null;
        target.putOrderNumTv = null;
        target.putOrderTimeTv = null;
        target.putPaywayTv = null;
        target.invoiceTv = null;
        target.dutyParagraphTv = null;
        target.invoiceHeadLayout = null;
        target.dutyParagraphLayout = null;
        target.takeawayOrderPlatformBg = null;
        target.titleBarBg = null;
        target.subtitleTv = null;
        target.subtitleLl = null;
        target.titleTv = null;
        target.titleTv1 = null;
        target.subtitleTv1 = null;
        target.rightTv = null;
        target.leftIv = null;
        target.title_tv_ly = null;
        target.topic_detail_titlebar_ly = null;
        target.map_title_ly = null;
        target.boot_head = null;
        target.my_head_bg = null;
        target.content_bg = null;
        target.content_bg_all = null;
        target.testView = null;
        target.cancelOrderbtn = null;
        target.submitBtnTv = null;
        target.bottomBarLayout = null;
        target.shipping_fee_769 = null;
        target.destineTv = null;
        target.takeawayOrderTqView = null;
        target.takeawayOrderTqStatusIv = null;

        // Each listener is an anonymous class that captures target. Removing the listeners stops
        // the views from keeping the fragment reachable, and nulling the private fields drops this
        // binding's own hold on the views.
        viewOrderSenderChat.setOnClickListener(null);
        viewOrderSenderChat = null;
        viewSenderLocation.setOnClickListener(null);
        viewSenderLocation = null;
        viewOrderSenderCall.setOnClickListener(null);
        viewOrderSenderCall = null;
        viewStoreCall.setOnClickListener(null);
        viewStoreCall = null;
        viewStoreMessage.setOnClickListener(null);
        viewStoreMessage = null;
        viewToStoreLocation.setOnClickListener(null);
        viewToStoreLocation = null;
        viewCopy.setOnClickListener(null);
        viewCopy = null;
        viewCancelOrder.setOnClickListener(null);
        viewCancelOrder = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewMapRefresh.setOnClickListener(null);
        viewMapRefresh = null;
        viewMapTitleBack.setOnClickListener(null);
        viewMapTitleBack = null;
        viewStoreLayout.setOnClickListener(null);
        viewStoreLayout = null;

        // Done last, so the guard above only trips once all fields and listeners have been
        // cleared.
        this.target = null;
    }
}
