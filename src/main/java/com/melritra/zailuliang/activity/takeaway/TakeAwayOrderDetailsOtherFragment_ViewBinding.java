/*
 * Binds the views of a takeaway order-details fragment layout to that fragment's fields, and
 * routes taps on eleven of those views to no-argument methods on the fragment. The constructor
 * resolves every view through the ButterKnife Finder from a source object, stores each one on the
 * target fragment, and, for clickable views, also keeps the raw view in a private field of this
 * binder. unbind() reverses the work. It clears every fragment field, detaches each click listener
 * through the stored views, and finally drops the target. Construction must therefore happen once
 * before unbind, and unbind may run only once per binder, because a second call throws.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;

/**
 * Implements ButterKnife's Unbinder so the fragment can release its views through one object. The
 * type parameter lets any subclass of the fragment reuse these same bindings, since only fields
 * and methods declared on TakeAwayOrderDetailsOtherFragment are touched.
 */
public class TakeAwayOrderDetailsOtherFragment_ViewBinding<T extends TakeAwayOrderDetailsOtherFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind(). Its being null is the only signal
   * unbind() uses to detect a repeated call.
   */
  protected T target;

  /**
   * This field and the ten below hold the clickable views independently of the fragment's fields.
   * unbind() can then still reach them to remove listeners after it has nulled the fragment's
   * references.
   */
  private View submitBtnTvView;

  private View takeawayOrderSenderChatView;

  /**
   * Holds the same view as target.takeawaySenderLocation, which is typed as plain View because no
   * castView step is applied to it.
   */
  private View takeawaySenderLocationView;

  private View takeawayStoreCallIvView;

  private View takeawayStoreMessageIvView;

  /**
   * Named after the layout id takeaway_order_sender_call, while the fragment field that receives
   * the same view is takeawayOrderSenderPhoneLy. The two names must be kept in step by hand.
   */
  private View takeawayOrderSenderCallView;

  private View orderQrTvView;

  private View toStoreLocationTvView;

  private View copyTvView;

  /**
   * This field and mapDingweView are the only references to their views. The fragment has no field
   * for them, only click handlers.
   */
  private View takeawayStoreLayoutView;

  private View mapDingweView;

  /**
   * Each lookup goes through finder with the source object, so the same code works for whatever
   * root the Finder variant searches. A required view that is missing, or that fails the requested
   * cast, makes the Finder throw with the quoted description. A layout lacking any one of these
   * ids therefore aborts binding partway, leaving earlier fields set and later ones unset.
   */
  public TakeAwayOrderDetailsOtherFragment_ViewBinding(final T target, Finder finder,
      Object source) {
    // Stored before any lookup so that a later unbind() can find the target. The constructor
    // itself only reads the final parameter.
    this.target = target;

    // Reused scratch variable for each clickable view. It holds the untyped result of
    // findRequiredView so the same object can be cast for the fragment field, saved for unbind,
    // and given a listener.
    View view;
    // The map is bound like any other view here. Only its reference is handed to the fragment, and
    // nothing in this class drives the map's own lifecycle calls.
    target.mMapView = finder.findRequiredViewAsType(source, R.id.amap_view, "field 'mMapView'", MapView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'titleTv'", TextView.class);
    // leftView, rightView, statusView and titleBarLineView use findRequiredView with no type
    // argument, so the fragment receives them as plain View and no cast can fail for them.
    target.leftView = finder.findRequiredView(source, R.id.base_titlebar_left_main, "field 'leftView'");
    target.rightView = finder.findRequiredView(source, R.id.base_titlebar_right_main, "field 'rightView'");
    target.rightTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_right_txt, "field 'rightTv'", TextView.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.base_loadview, "field 'loadDataView'", LoadDataView.class);
    target.statusView = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'statusView'");
    target.titleBarView = finder.findRequiredView(source, R.id.public_title_bar_layout, "field 'titleBarView'");
    target.titleBarLineView = finder.findRequiredView(source, R.id.base_titlebar_line, "field 'titleBarLineView'");
    target.leftIv = finder.findRequiredViewAsType(source, R.id.base_titlebar_left_icon, "field 'leftIv'", ImageView.class);
    // Clickable views follow one four-step pattern. First the view is found once with a
    // description naming both the field and the handler. Then it is cast for the typed field, kept
    // in this binder's own field, and given a listener. Dropping the save step would leave
    // unbind() unable to detach the listener.
    view = finder.findRequiredView(source, R.id.submit_btn_tv, "field 'submitBtnTv' and method 'submitClick'");
    target.submitBtnTv = finder.castView(view, R.id.submit_btn_tv, "field 'submitBtnTv'", TextView.class);
    submitBtnTvView = view;
    // ButterKnife's debouncing listener drops a click that arrives before it has re-enabled
    // itself. A rapid double tap on the submit button therefore reaches submitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter. The clicked view p0 is
        // ignored, and the fragment method takes no arguments. That captured reference is why
        // unbind() later clears the listener.
        target.submitClick();
      }
    });
    target.bottomBarLayout = finder.findRequiredViewAsType(source, R.id.bottom_bar_layout, "field 'bottomBarLayout'", RelativeLayout.class);
    target.destineTv = finder.findRequiredViewAsType(source, R.id.destine_tv, "field 'destineTv'", TextView.class);
    target.orderDetailScrollView = finder.findRequiredViewAsType(source, R.id.order_detail_scroll_main, "field 'orderDetailScrollView'", PullToRefreshScrollView.class);
    // The count-down name, time and title texts and their containing layout are bound as separate
    // required views. Every one of these ids must exist in the layout even if the fragment hides
    // the group.
    target.countDownNameTv = finder.findRequiredViewAsType(source, R.id.count_down_name_tv, "field 'countDownNameTv'", TextView.class);
    target.countDownTimeTv = finder.findRequiredViewAsType(source, R.id.count_down_time_tv, "field 'countDownTimeTv'", TextView.class);
    target.countDownTitleTv = finder.findRequiredViewAsType(source, R.id.count_down_title_tv, "field 'countDownTitleTv'", TextView.class);
    target.countTimeLayout = finder.findRequiredViewAsType(source, R.id.count_time_layout, "field 'countTimeLayout'", RelativeLayout.class);
    target.orderSuccedIcIv = finder.findRequiredViewAsType(source, R.id.order_succed_ic_iv, "field 'orderSuccedIcIv'", ImageView.class);
    // The three connector lines between the four progress icons are bound untyped, so their
    // fragment fields are plain View.
    target.viewLine1 = finder.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.orderReceiverIcIv = finder.findRequiredViewAsType(source, R.id.order_receiver_ic_iv, "field 'orderReceiverIcIv'", ImageView.class);
    target.viewLine2 = finder.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    target.orderSuccedInIcIv = finder.findRequiredViewAsType(source, R.id.order_succed_in_ic_iv, "field 'orderSuccedInIcIv'", ImageView.class);
    target.viewLine3 = finder.findRequiredView(source, R.id.view_line_3, "field 'viewLine3'");
    target.orderCompleteIcIv = finder.findRequiredViewAsType(source, R.id.order_complete_ic_iv, "field 'orderCompleteIcIv'", ImageView.class);
    target.planIconLayout = finder.findRequiredViewAsType(source, R.id.plan_icon_layout, "field 'planIconLayout'", LinearLayout.class);
    target.orderSuccedIcTv = finder.findRequiredViewAsType(source, R.id.order_succed_ic_tv, "field 'orderSuccedIcTv'", TextView.class);
    target.orderReceiverIcTv = finder.findRequiredViewAsType(source, R.id.order_receiver_ic_tv, "field 'orderReceiverIcTv'", TextView.class);
    target.orderSuccedInIcTv = finder.findRequiredViewAsType(source, R.id.order_succed_in_ic_tv, "field 'orderSuccedInIcTv'", TextView.class);
    target.orderCompleteIcTv = finder.findRequiredViewAsType(source, R.id.order_complete_ic_tv, "field 'orderCompleteIcTv'", TextView.class);
    target.orderSuccedTimeTv = finder.findRequiredViewAsType(source, R.id.order_succed_time_tv, "field 'orderSuccedTimeTv'", TextView.class);
    target.orderReceiverTimeTv = finder.findRequiredViewAsType(source, R.id.order_receiver_time_tv, "field 'orderReceiverTimeTv'", TextView.class);
    target.orderSuccedInTimeTv = finder.findRequiredViewAsType(source, R.id.order_succed_in_time_tv, "field 'orderSuccedInTimeTv'", TextView.class);
    target.orderCompleteTimeTv = finder.findRequiredViewAsType(source, R.id.order_complete_time_tv, "field 'orderCompleteTimeTv'", TextView.class);
    target.nocountTimeLayout = finder.findRequiredViewAsType(source, R.id.nocount_time_layout, "field 'nocountTimeLayout'", LinearLayout.class);
    // A second, separate set of progress ids with the to_store prefix is bound in parallel. It has
    // three icons, two connector lines, three labels and three times, against four of each in the
    // earlier set.
    target.toStoreSuccedIc = finder.findRequiredViewAsType(source, R.id.to_store_succed_ic, "field 'toStoreSuccedIc'", ImageView.class);
    target.toStoreViewLine1 = finder.findRequiredView(source, R.id.to_store_view_line_1, "field 'toStoreViewLine1'");
    target.toStoreReceiverIc = finder.findRequiredViewAsType(source, R.id.to_store_receiver_ic, "field 'toStoreReceiverIc'", ImageView.class);
    target.toStoreViewLine2 = finder.findRequiredView(source, R.id.to_store_view_line_2, "field 'toStoreViewLine2'");
    target.toStoreCompleteIc = finder.findRequiredViewAsType(source, R.id.to_store_complete_ic, "field 'toStoreCompleteIc'", ImageView.class);
    target.toStoreSuccedTv = finder.findRequiredViewAsType(source, R.id.to_store_succed_tv, "field 'toStoreSuccedTv'", TextView.class);
    target.toStoreReceiverTv = finder.findRequiredViewAsType(source, R.id.to_store_receiver_tv, "field 'toStoreReceiverTv'", TextView.class);
    target.toStoreCompleteTv = finder.findRequiredViewAsType(source, R.id.to_store_complete_tv, "field 'toStoreCompleteTv'", TextView.class);
    target.toStoreSuccedTime = finder.findRequiredViewAsType(source, R.id.to_store_succed_time, "field 'toStoreSuccedTime'", TextView.class);
    target.toStoreReceiverTime = finder.findRequiredViewAsType(source, R.id.to_store_receiver_time, "field 'toStoreReceiverTime'", TextView.class);
    target.toStoreCompleteTime = finder.findRequiredViewAsType(source, R.id.to_store_complete_time, "field 'toStoreCompleteTime'", TextView.class);
    target.toStoreScheduleLayout = finder.findRequiredViewAsType(source, R.id.to_store_schedule_layout, "field 'toStoreScheduleLayout'", LinearLayout.class);
    target.orderStatusHeaderMain = finder.findRequiredViewAsType(source, R.id.order_status_header_main, "field 'orderStatusHeaderMain'", FrameLayout.class);
    target.alreadySendTv = finder.findRequiredViewAsType(source, R.id.already_send_tv, "field 'alreadySendTv'", TextView.class);
    target.takeawayOrderSenderNickname = finder.findRequiredViewAsType(source, R.id.takeaway_order_sender_nickname, "field 'takeawayOrderSenderNickname'", TextView.class);
    target.takeawayOrderSenderPhone = finder.findRequiredViewAsType(source, R.id.takeaway_order_sender_phone, "field 'takeawayOrderSenderPhone'", TextView.class);
    target.callPhoneIv = finder.findRequiredViewAsType(source, R.id.call_phone_iv, "field 'callPhoneIv'", ImageView.class);
    // The chat entry is cast to LinearLayout, so the element with id takeaway_order_sender_chat
    // must be a LinearLayout or a subclass of it, otherwise castView throws.
    view = finder.findRequiredView(source, R.id.takeaway_order_sender_chat, "field 'takeawayOrderSenderChat' and method 'orderSenderChat'");
    target.takeawayOrderSenderChat = finder.castView(view, R.id.takeaway_order_sender_chat, "field 'takeawayOrderSenderChat'", LinearLayout.class);
    takeawayOrderSenderChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderSenderChat();
      }
    });
    // Unlike the other handler-bearing views, this one skips castView and is assigned directly,
    // because the fragment field is typed View.
    view = finder.findRequiredView(source, R.id.takeaway_sender_location, "field 'takeawaySenderLocation' and method 'showSenderLocationOnMap'");
    target.takeawaySenderLocation = view;
    takeawaySenderLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSenderLocationOnMap();
      }
    });
    target.takeawayOrderSenderMain = finder.findRequiredViewAsType(source, R.id.takeaway_order_sender_main, "field 'takeawayOrderSenderMain'", LinearLayout.class);
    // Bound through findRequiredViewAsType to the project's CircleImageView class, so the layout
    // element must be that class or a subclass.
    target.takeawaySotreIcon = finder.findRequiredViewAsType(source, R.id.takeaway_sotre_icon, "field 'takeawaySotreIcon'", CircleImageView.class);
    view = finder.findRequiredView(source, R.id.takeaway_store_call_iv, "field 'takeawayStoreCallIv' and method 'callToMerchant'");
    target.takeawayStoreCallIv = finder.castView(view, R.id.takeaway_store_call_iv, "field 'takeawayStoreCallIv'", ImageView.class);
    takeawayStoreCallIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callToMerchant();
      }
    });
    // The tap on this image view calls chatToCustomerService on the fragment. That name differs
    // from both the id and the field name, so the description string is the only place where the
    // three appear together.
    view = finder.findRequiredView(source, R.id.takeaway_store_message_iv, "field 'takeawayStoreMessageIv' and method 'chatToCustomerService'");
    target.takeawayStoreMessageIv = finder.castView(view, R.id.takeaway_store_message_iv, "field 'takeawayStoreMessageIv'", ImageView.class);
    takeawayStoreMessageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatToCustomerService();
      }
    });
    // Although named with an Iv suffix, this field is requested as a TextView. Changing the layout
    // element to an ImageView would make the lookup throw.
    target.takeawayStoreNameIv = finder.findRequiredViewAsType(source, R.id.takeaway_store_name_iv, "field 'takeawayStoreNameIv'", TextView.class);
    // The lookup description names the field takeawayOrderSenderPhoneLy while the id is
    // takeaway_order_sender_call. Renaming either side requires updating this line and the
    // matching field of this binder.
    view = finder.findRequiredView(source, R.id.takeaway_order_sender_call, "field 'takeawayOrderSenderPhoneLy' and method 'callToSender'");
    target.takeawayOrderSenderPhoneLy = view;
    takeawayOrderSenderCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callToSender();
      }
    });
    view = finder.findRequiredView(source, R.id.order_qr_tv, "field 'orderQrTv' and method 'qrOnclick'");
    target.orderQrTv = finder.castView(view, R.id.order_qr_tv, "field 'orderQrTv'", TextView.class);
    orderQrTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrOnclick();
      }
    });
    target.verifyCodeTv = finder.findRequiredViewAsType(source, R.id.verify_code_tv, "field 'verifyCodeTv'", TextView.class);
    target.tosotreInfoLayout = finder.findRequiredViewAsType(source, R.id.tosotre_info_layout, "field 'tosotreInfoLayout'", LinearLayout.class);
    target.tostoreTimeTv = finder.findRequiredViewAsType(source, R.id.tostore_time_tv, "field 'tostoreTimeTv'", TextView.class);
    target.tostorePhoneTv = finder.findRequiredViewAsType(source, R.id.tostore_phone_tv, "field 'tostorePhoneTv'", TextView.class);
    target.tosotreTimeLayout = finder.findRequiredViewAsType(source, R.id.tosotre_time_layout, "field 'tosotreTimeLayout'", LinearLayout.class);
    // Bound as the project's IListView type. The same type is used for flagInfoLv and
    // partialRefundLv further down.
    target.orderNumberLv = finder.findRequiredViewAsType(source, R.id.order_number_lv, "field 'orderNumberLv'", IListView.class);
    target.vipMoneyTv = finder.findRequiredViewAsType(source, R.id.vip_money_tv, "field 'vipMoneyTv'", TextView.class);
    target.vipFeeLayout = finder.findRequiredViewAsType(source, R.id.vip_fee_layout, "field 'vipFeeLayout'", RelativeLayout.class);
    target.tvPostageMoney = finder.findRequiredViewAsType(source, R.id.tv_postage_money, "field 'tvPostageMoney'", TextView.class);
    target.deliveryFeeLayout = finder.findRequiredViewAsType(source, R.id.delivery_fee_layout, "field 'deliveryFeeLayout'", RelativeLayout.class);
    // The id and the field end in tv, yet the requested type is LinearLayout. The layout element
    // must stay a LinearLayout for castView to succeed.
    view = finder.findRequiredView(source, R.id.tostore_location_tv, "field 'toStoreLocationTv' and method 'toStoreLocationOnClick'");
    target.toStoreLocationTv = finder.castView(view, R.id.tostore_location_tv, "field 'toStoreLocationTv'", LinearLayout.class);
    toStoreLocationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toStoreLocationOnClick();
      }
    });
    target.takeawayOpenTimeTv = finder.findRequiredViewAsType(source, R.id.takeaway_open_time_tv, "field 'takeawayOpenTimeTv'", TextView.class);
    target.toStoreAddressTv = finder.findRequiredViewAsType(source, R.id.tostore_address_tv, "field 'toStoreAddressTv'", TextView.class);
    // The runerrandsNumLayout group, with pickupNumTv and acceptNumTv, is bound unconditionally
    // like every other group. The layout must contain these ids even when they are unused for an
    // order.
    target.runerrandsNumLayout = finder.findRequiredViewAsType(source, R.id.runerrands_num_layout, "field 'runerrandsNumLayout'", LinearLayout.class);
    target.pickupNumTv = finder.findRequiredViewAsType(source, R.id.pickup_num_tv, "field 'pickupNumTv'", TextView.class);
    target.acceptNumTv = finder.findRequiredViewAsType(source, R.id.accept_num_tv, "field 'acceptNumTv'", TextView.class);
    target.flagInfoLv = finder.findRequiredViewAsType(source, R.id.flag_info_lv, "field 'flagInfoLv'", IListView.class);
    target.costMoneyTv = finder.findRequiredViewAsType(source, R.id.cost_money_tv, "field 'costMoneyTv'", TextView.class);
    target.acountPayMoneyTv = finder.findRequiredViewAsType(source, R.id.acount_pay_money_tv, "field 'acountPayMoneyTv'", TextView.class);
    target.reachMoneyTv = finder.findRequiredViewAsType(source, R.id.reach_money_tv, "field 'reachMoneyTv'", TextView.class);
    target.actualMoneyTv = finder.findRequiredViewAsType(source, R.id.actual_money_tv, "field 'actualMoneyTv'", TextView.class);
    target.actualPayMoneyTv = finder.findRequiredViewAsType(source, R.id.actual_pay_money_tv, "field 'actualPayMoneyTv'", TextView.class);
    // Balance and red-money usage are each bound as a RelativeLayout holding a name TextView and
    // an amount TextView, one layout per payment source.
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
    // The copy text view is the last clickable view that also has a fragment field. Its tap calls
    // onCopyClick.
    view = finder.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onCopyClick'");
    target.copyTv = finder.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
    copyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The field name repeats the layout id exactly, including its numeric suffix, so both must
    // change together.
    target.shipping_fee_769 = finder.findRequiredViewAsType(source, R.id.shipping_fee_769, "field 'shipping_fee_769'", TextView.class);
    // The partial refund container is bound untyped. Its list and the amount and time texts that
    // follow are typed lookups.
    target.partialRefundCv = finder.findRequiredView(source, R.id.takeaway_partial_refund, "field 'partialRefundCv'");
    target.partialRefundLv = finder.findRequiredViewAsType(source, R.id.takeaway_partial_refund_lv, "field 'partialRefundLv'", IListView.class);
    target.refundAmountTv = finder.findRequiredViewAsType(source, R.id.partial_refund_amount, "field 'refundAmountTv'", TextView.class);
    target.refundTimeTv = finder.findRequiredViewAsType(source, R.id.partial_refund_time, "field 'refundTimeTv'", TextView.class);
    // The description names only a method, since the fragment has no field for this view. The
    // reference saved in takeawayStoreLayoutView is therefore the only one unbind() can use.
    view = finder.findRequiredView(source, R.id.takeaway_store_layout, "method 'takeawayStoreClick'");
    takeawayStoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeawayStoreClick();
      }
    });
    // Same as the store layout: no fragment field, and the tap calls mapDingwe through the
    // listener. The view survives only in mapDingweView until unbind().
    view = finder.findRequiredView(source, R.id.map_dingwe, "method 'mapDingwe'");
    mapDingweView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapDingwe();
      }
    });
  }

  /**
   * Clearing happens in a fixed order. The fragment's fields are cleared first, then each listener
   * is detached and the stored views are dropped, and the target is released last. Callers must
   * invoke this at most once.
   */
  @Override
  public void unbind() {
    // A local copy lets the method keep working on the fragment after this.target is set to null
    // at the end.
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException, so releasing
    // bindings twice is treated as a programming error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled here, one line per field. A new binding added
    // above needs a matching line in this block, or the fragment keeps a view reference after
    // unbind.
    target.mMapView = null;
    target.titleTv = null;
    target.leftView = null;
    target.rightView = null;
    target.rightTv = null;
    target.loadDataView = null;
    target.statusView = null;
    target.titleBarView = null;
    target.titleBarLineView = null;
    target.leftIv = null;
    target.submitBtnTv = null;
    target.bottomBarLayout = null;
    target.destineTv = null;
    target.orderDetailScrollView = null;
    target.countDownNameTv = null;
    target.countDownTimeTv = null;
    target.countDownTitleTv = null;
    target.countTimeLayout = null;
    target.orderSuccedIcIv = null;
    target.viewLine1 = null;
    target.orderReceiverIcIv = null;
    target.viewLine2 = null;
    target.orderSuccedInIcIv = null;
    target.viewLine3 = null;
    target.orderCompleteIcIv = null;
    target.planIconLayout = null;
    target.orderSuccedIcTv = null;
    target.orderReceiverIcTv = null;
    target.orderSuccedInIcTv = null;
    target.orderCompleteIcTv = null;
    target.orderSuccedTimeTv = null;
    target.orderReceiverTimeTv = null;
    target.orderSuccedInTimeTv = null;
    target.orderCompleteTimeTv = null;
    target.nocountTimeLayout = null;
    target.toStoreSuccedIc = null;
    target.toStoreViewLine1 = null;
    target.toStoreReceiverIc = null;
    target.toStoreViewLine2 = null;
    target.toStoreCompleteIc = null;
    target.toStoreSuccedTv = null;
    target.toStoreReceiverTv = null;
    target.toStoreCompleteTv = null;
    target.toStoreSuccedTime = null;
    target.toStoreReceiverTime = null;
    target.toStoreCompleteTime = null;
    target.toStoreScheduleLayout = null;
    target.orderStatusHeaderMain = null;
    target.alreadySendTv = null;
    target.takeawayOrderSenderNickname = null;
    target.takeawayOrderSenderPhone = null;
    target.callPhoneIv = null;
    target.takeawayOrderSenderChat = null;
    target.takeawaySenderLocation = null;
    target.takeawayOrderSenderMain = null;
    target.takeawaySotreIcon = null;
    target.takeawayStoreCallIv = null;
    target.takeawayStoreMessageIv = null;
    target.takeawayStoreNameIv = null;
    target.takeawayOrderSenderPhoneLy = null;
    target.orderQrTv = null;
    target.verifyCodeTv = null;
    target.tosotreInfoLayout = null;
    target.tostoreTimeTv = null;
    target.tostorePhoneTv = null;
    target.tosotreTimeLayout = null;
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
    target.shipping_fee_769 = null;
    target.partialRefundCv = null;
    target.partialRefundLv = null;
    target.refundAmountTv = null;
    target.refundTimeTv = null;

    // Every stored view is non-null here, because the constructor's required lookups either
    // succeeded or threw. Removing each listener breaks the link from the view back to the
    // fragment that each anonymous listener holds through its captured target.
    submitBtnTvView.setOnClickListener(null);
    submitBtnTvView = null;
    // The chat, location, store call and store message views are released with the same two steps.
    // Each listener is removed before the binder's own reference is dropped, since afterwards the
    // view can no longer be reached.
    takeawayOrderSenderChatView.setOnClickListener(null);
    takeawayOrderSenderChatView = null;
    takeawaySenderLocationView.setOnClickListener(null);
    takeawaySenderLocationView = null;
    takeawayStoreCallIvView.setOnClickListener(null);
    takeawayStoreCallIvView = null;
    takeawayStoreMessageIvView.setOnClickListener(null);
    takeawayStoreMessageIvView = null;
    // The sender-call view is released under this binder's field name, independently of the
    // fragment's takeawayOrderSenderPhoneLy, which was already nulled above.
    takeawayOrderSenderCallView.setOnClickListener(null);
    takeawayOrderSenderCallView = null;
    orderQrTvView.setOnClickListener(null);
    orderQrTvView = null;
    toStoreLocationTvView.setOnClickListener(null);
    toStoreLocationTvView = null;
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    // These last two views had no fragment field, so this is the only place where their listeners
    // are removed.
    takeawayStoreLayoutView.setOnClickListener(null);
    takeawayStoreLayoutView = null;
    mapDingweView.setOnClickListener(null);
    mapDingweView = null;

    // Cleared last, after all other work succeeds. This arms the guard at the top, so any later
    // call throws instead of touching already nulled fields.
    this.target = null;
  }
}
