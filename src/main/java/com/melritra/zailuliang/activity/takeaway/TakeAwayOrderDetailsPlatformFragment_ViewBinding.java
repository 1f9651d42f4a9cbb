/*
 * Connects the view fields and click handlers of a TakeAwayOrderDetailsPlatformFragment to the
 * views in its layout, and later removes those connections. The constructor looks up each view in
 * source through the Butter Knife Finder, casts it to the field's type and assigns it directly
 * into the target. Views that also carry a click handler are kept in private fields of this
 * binding. unbind must run at most once after construction: it nulls the same target fields,
 * removes the listeners held in those private fields, and then drops the target. Instances are
 * created and returned as the Unbinder by TakeAwayOrderDetailsPlatformFragment_ViewBinder.bind.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.widget.SwipeRefreshLayout;

/**
 * T lets a subclass of the fragment reuse this binding; because the constructor writes into T's
 * fields from another class, those fields cannot be private.
 */
public class TakeAwayOrderDetailsPlatformFragment_ViewBinding<T extends TakeAwayOrderDetailsPlatformFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind relies on a null here to detect a
   * second call.
   */
  protected T target;

  /**
   * Each view field in this group holds a view that got a click listener in the constructor, so
   * that unbind can remove that listener; views bound only as fields are not kept here.
   */
  private View view2131889564;

  private View view2131894358;

  private View view2131894360;

  private View view2131894359;

  private View view2131894361;

  private View view2131894362;

  private View view2131889597;

  private View view2131889578;

  private View view2131889325;

  /**
   * All binding happens here, in the order the lookups are written; if a required id is missing
   * from source or a view has the wrong class, the Finder throws and the target keeps only the
   * fields assigned before that point.
   */
  public TakeAwayOrderDetailsPlatformFragment_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result while the field is cast and
    // the listener is attached.
    View view;
    target.mSwipe = finder.findRequiredViewAsType(source, R.id.main, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'loadDataView'", LoadDataView.class);
    target.mCoorLayout = finder.findRequiredViewAsType(source, R.id.takeaway_order_detail_coordinatorlayout, "field 'mCoorLayout'", CoordinatorLayout.class);
    // The description string appears only in the Finder's error message, so it names both the
    // field and the handler that depend on this id.
    view = finder.findRequiredView(source, R.id.submit_btn_tv, "field 'submitBtnTv' and method 'submitClick'");
    // castView checks that the view found is a TextView; the uncast view is what keeps the
    // listener below.
    target.submitBtnTv = finder.castView(view, R.id.submit_btn_tv, "field 'submitBtnTv'", TextView.class);
    view2131889564 = view;
    // Debouncing keeps a rapid double tap from calling submitClick twice; the anonymous listener
    // holds target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
    target.bottomBarLayout = finder.findRequiredViewAsType(source, R.id.bottom_bar_layout, "field 'bottomBarLayout'", RelativeLayout.class);
    target.shipping_fee_769 = finder.findRequiredViewAsType(source, R.id.shipping_fee_769, "field 'shipping_fee_769'", TextView.class);
    target.destineTv = finder.findRequiredViewAsType(source, R.id.destine_tv, "field 'destineTv'", TextView.class);
    target.countDownTimeTv = finder.findRequiredViewAsType(source, R.id.count_time_tv, "field 'countDownTimeTv'", TextView.class);
    target.takeawayOrderSenderNickname = finder.findRequiredViewAsType(source, R.id.takeaway_order_sender_nickname, "field 'takeawayOrderSenderNickname'", TextView.class);
    target.takeawayOrderSenderPhone = finder.findRequiredViewAsType(source, R.id.takeaway_order_sender_phone, "field 'takeawayOrderSenderPhone'", TextView.class);
    target.callPhoneIv = finder.findRequiredViewAsType(source, R.id.call_phone_iv, "field 'callPhoneIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.takeaway_order_sender_chat, "field 'takeawayOrderSenderChat' and method 'orderSenderChat'");
    target.takeawayOrderSenderChat = finder.castView(view, R.id.takeaway_order_sender_chat, "field 'takeawayOrderSenderChat'", LinearLayout.class);
    view2131894358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderSenderChat();
      }
    });
    // No cast is needed because takeawaySenderLocation is a plain View, so the lookup result is
    // assigned directly and also kept for its listener.
    view = finder.findRequiredView(source, R.id.takeaway_sender_location, "field 'takeawaySenderLocation' and method 'showSenderLocationOnMap'");
    target.takeawaySenderLocation = view;
    view2131894360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSenderLocationOnMap();
      }
    });
    // Bound as a field only, with no handler, so it is not kept in a view field and unbind only
    // nulls it on the target.
    target.takeawayOrderSenderMain = finder.findRequiredView(source, R.id.takeaway_order_sender_main, "field 'takeawayOrderSenderMain'");
    // The field takeawayOrderSenderPhoneLy is bound to id takeaway_order_sender_call; the
    // description names the field so that a failed lookup points at it rather than at the id.
    view = finder.findRequiredView(source, R.id.takeaway_order_sender_call, "field 'takeawayOrderSenderPhoneLy' and method 'callToSender'");
    target.takeawayOrderSenderPhoneLy = view;
    view2131894359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callToSender();
      }
    });
    target.takeawaySotreIcon = finder.findRequiredViewAsType(source, R.id.takeaway_sotre_icon, "field 'takeawaySotreIcon'", CircleImageView.class);
    view = finder.findRequiredView(source, R.id.takeaway_store_call_iv, "field 'takeawayStoreCallIv' and method 'callToMerchant'");
    target.takeawayStoreCallIv = finder.castView(view, R.id.takeaway_store_call_iv, "field 'takeawayStoreCallIv'", ImageView.class);
    view2131894361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callToMerchant();
      }
    });
    view = finder.findRequiredView(source, R.id.takeaway_store_message_iv, "field 'takeawayStoreMessageIv' and method 'chatToCustomerService'");
    target.takeawayStoreMessageIv = finder.castView(view, R.id.takeaway_store_message_iv, "field 'takeawayStoreMessageIv'", ImageView.class);
    view2131894362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chatToCustomerService();
      }
    });
    target.takeawayStoreNameIv = finder.findRequiredViewAsType(source, R.id.takeaway_store_name_iv, "field 'takeawayStoreNameIv'", TextView.class);
    target.orderNumberLv = finder.findRequiredViewAsType(source, R.id.order_number_lv, "field 'orderNumberLv'", IListView.class);
    target.vipMoneyTv = finder.findRequiredViewAsType(source, R.id.vip_money_tv, "field 'vipMoneyTv'", TextView.class);
    target.vipFeeLayout = finder.findRequiredViewAsType(source, R.id.vip_fee_layout, "field 'vipFeeLayout'", RelativeLayout.class);
    target.tvPostageMoney = finder.findRequiredViewAsType(source, R.id.tv_postage_money, "field 'tvPostageMoney'", TextView.class);
    target.deliveryFeeLayout = finder.findRequiredViewAsType(source, R.id.delivery_fee_layout, "field 'deliveryFeeLayout'", RelativeLayout.class);
    // The field name ends in Tv, but castView requires a LinearLayout; changing the layout to
    // another view type fails here at bind time.
    view = finder.findRequiredView(source, R.id.tostore_location_tv, "field 'toStoreLocationTv' and method 'toStoreLocationOnClick'");
    target.toStoreLocationTv = finder.castView(view, R.id.tostore_location_tv, "field 'toStoreLocationTv'", LinearLayout.class);
    view2131889597 = view;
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
    target.flagInfoLv = finder.findRequiredViewAsType(source, R.id.flag_info_lv, "field 'flagInfoLv'", IListView.class);
    target.costMoneyTv = finder.findRequiredViewAsType(source, R.id.cost_money_tv, "field 'costMoneyTv'", TextView.class);
    target.acountPayMoneyTv = finder.findRequiredViewAsType(source, R.id.acount_pay_money_tv, "field 'acountPayMoneyTv'", TextView.class);
    target.reachMoneyTv = finder.findRequiredViewAsType(source, R.id.reach_money_tv, "field 'reachMoneyTv'", TextView.class);
    target.actualMoneyTv = finder.findRequiredViewAsType(source, R.id.actual_money_tv, "field 'actualMoneyTv'", TextView.class);
    target.actualPayMoneyTv = finder.findRequiredViewAsType(source, R.id.actual_pay_money_tv, "field 'actualPayMoneyTv'", TextView.class);
    // Each payment row pairs a layout with its name and amount TextViews, and all three are
    // required lookups, so the layout must contain them even when a row is not shown.
    target.balanceMoneyUseLayout = finder.findRequiredViewAsType(source, R.id.balance_money_use_layout, "field 'balanceMoneyUseLayout'", RelativeLayout.class);
    target.balanceMoneyNameTv = finder.findRequiredViewAsType(source, R.id.balance_money_name_tv, "field 'balanceMoneyNameTv'", TextView.class);
    target.balanceMoneyPayTv = finder.findRequiredViewAsType(source, R.id.balance_money_pay_tv, "field 'balanceMoneyPayTv'", TextView.class);
    target.redMoneyUseLayout = finder.findRequiredViewAsType(source, R.id.red_money_use_layout, "field 'redMoneyUseLayout'", RelativeLayout.class);
    target.redMoneyNameTv = finder.findRequiredViewAsType(source, R.id.red_money_name_tv, "field 'redMoneyNameTv'", TextView.class);
    target.redMoneyPayTv = finder.findRequiredViewAsType(source, R.id.red_money_pay_tv, "field 'redMoneyPayTv'", TextView.class);
    target.toSendTimeTv = finder.findRequiredViewAsType(source, R.id.to_send_time_tv, "field 'toSendTimeTv'", TextView.class);
    target.toSendAddressTv = finder.findRequiredViewAsType(source, R.id.to_send_address_tv, "field 'toSendAddressTv'", TextView.class);
    target.toSendRemarksTv = finder.findRequiredViewAsType(source, R.id.to_send_remarks_tv, "field 'toSendRemarksTv'", TextView.class);
    target.toSendAddressInfoLayout = finder.findRequiredViewAsType(source, R.id.to_send_address_info_layout, "field 'toSendAddressInfoLayout'", LinearLayout.class);
    target.remarksLayout = finder.findRequiredViewAsType(source, R.id.remarks_layout, "field 'remarksLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onCopyClick'");
    target.copyTv = finder.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
    view2131889578 = view;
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
    // titleBarLayout and mAppBarLayout use ids with the topic_detail prefix, so the layout this
    // binds against must include those ids alongside the takeaway ones.
    target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.topic_detail_titlebar, "field 'titleBarLayout'", RelativeLayout.class);
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.topic_detail_appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.takeawayOrderPlatformBg = finder.findRequiredView(source, R.id.takeaway_order_platform_bg, "field 'takeawayOrderPlatformBg'");
    target.headBgView = finder.findRequiredView(source, R.id.head_bg_view, "field 'headBgView'");
    target.flScroll = finder.findRequiredView(source, R.id.fl_scroll, "field 'flScroll'");
    target.titleBarBg = finder.findRequiredView(source, R.id.title_bar_bg, "field 'titleBarBg'");
    target.subtitleTv = finder.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.subtitleLl = finder.findRequiredView(source, R.id.subtitle_ll, "field 'subtitleLl'");
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // rightTv is bound to id iv_right, and castView requires a TextView; the id's name has no
    // effect on the type check.
    target.rightTv = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'rightTv'", TextView.class);
    target.leftIv = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'leftIv'", ImageView.class);
    // castView requires the androidx CardView class here; a layout that uses a different card
    // class fails at bind time.
    target.partialRefundCv = finder.findRequiredViewAsType(source, R.id.takeaway_partial_refund, "field 'partialRefundCv'", CardView.class);
    target.partialRefundLv = finder.findRequiredViewAsType(source, R.id.takeaway_partial_refund_lv, "field 'partialRefundLv'", IListView.class);
    target.refundAmountTv = finder.findRequiredViewAsType(source, R.id.partial_refund_amount, "field 'refundAmountTv'", TextView.class);
    target.refundTimeTv = finder.findRequiredViewAsType(source, R.id.partial_refund_time, "field 'refundTimeTv'", TextView.class);
    // Handler-only binding: no target field receives this view, so it exists only in
    // view2131889325, and unbind clears its listener but has no target field to null for it.
    view = finder.findRequiredView(source, R.id.takeaway_store_layout, "method 'takeawayStoreClick'");
    view2131889325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeawayStoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so that the guard and every field clear below act on the same reference.
    T target = this.target;
    // A second call finds target already null and throws here, instead of failing later on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field the constructor assigns is cleared here, in the same order, so the fragment stops
    // holding views after unbinding; any new field bound in the constructor needs a matching
    // clear.
    target.mSwipe = null;
    target.loadDataView = null;
    target.mCoorLayout = null;
    target.submitBtnTv = null;
    target.bottomBarLayout = null;
    target.shipping_fee_769 = null;
    target.destineTv = null;
    target.countDownTimeTv = null;
    target.takeawayOrderSenderNickname = null;
    target.takeawayOrderSenderPhone = null;
    target.callPhoneIv = null;
    target.takeawayOrderSenderChat = null;
    target.takeawaySenderLocation = null;
    target.takeawayOrderSenderMain = null;
    target.takeawayOrderSenderPhoneLy = null;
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
    target.titleBarLayout = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.takeawayOrderPlatformBg = null;
    target.headBgView = null;
    target.flScroll = null;
    target.titleBarBg = null;
    target.subtitleTv = null;
    target.subtitleLl = null;
    target.titleTv = null;
    target.rightTv = null;
    target.leftIv = null;
    target.partialRefundCv = null;
    target.partialRefundLv = null;
    target.refundAmountTv = null;
    target.refundTimeTv = null;

    // Removing each listener drops the anonymous listener's reference to target from the view;
    // these nine views are exactly the ones that got listeners in the constructor.
    view2131889564.setOnClickListener(null);
    view2131889564 = null;
    view2131894358.setOnClickListener(null);
    view2131894358 = null;
    view2131894360.setOnClickListener(null);
    view2131894360 = null;
    view2131894359.setOnClickListener(null);
    view2131894359 = null;
    view2131894361.setOnClickListener(null);
    view2131894361 = null;
    view2131894362.setOnClickListener(null);
    view2131894362 = null;
    view2131889597.setOnClickListener(null);
    view2131889597 = null;
    view2131889578.setOnClickListener(null);
    view2131889578 = null;
    view2131889325.setOnClickListener(null);
    view2131889325 = null;

    // Cleared last so that the guard at the top rejects any later call.
    this.target = null;
  }
}
