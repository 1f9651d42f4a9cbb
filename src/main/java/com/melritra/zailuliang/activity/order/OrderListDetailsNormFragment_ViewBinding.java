/*
 * Looks up the order-detail views of an OrderListDetailsNormFragment in a source object, stores
 * them in the fragment's fields and routes clicks on six of them to fragment methods. The
 * constructor does all of this in one pass. Each required lookup throws, naming the field, if its
 * id is absent or the view has the wrong type, so a layout mismatch shows up at bind time rather
 * than as a later null. The six clickable views are also kept in private fields so that unbind can
 * detach their listeners. unbind then clears every fragment field and listener, and may run only
 * once per binding.
 */
package com.melritra.zailuliang.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

/**
 * T lets one binding serve the fragment or any subclass of it. target stays non-null from
 * construction until unbind, which uses null as its already-cleared marker.
 */
public class OrderListDetailsNormFragment_ViewBinding<T extends OrderListDetailsNormFragment> implements Unbinder {
  protected T target;

  /**
   * The private View fields hold the clickable views only so unbind can remove their listeners.
   * The fragment has its own typed fields for four of them, but none for the chat and call views.
   */
  private View logisticsInfoView;

  private View orderQrView;

  private View submitView;

  private View changePaywayView;

  private View chatView;

  private View callView;

  /**
   * The Finder decides how source is searched. Each lookup is independent, so a failure partway
   * through throws after the earlier fields have already been assigned on the fragment.
   */
  public OrderListDetailsNormFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted description appears only in the error raised when the id is missing or the view
    // is not a PullToRefreshScrollView.
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.order_refreshlayout, "field 'mSwipeRefreshLayout'", PullToRefreshScrollView.class);
    // mCountTimeVs and mHeadBgVs are fetched as plain View, so no type check is made on them.
    target.mCountTimeVs = finder.findRequiredView(source, R.id.rl_count_time, "field 'mCountTimeVs'");
    target.countDownTimeTv = finder.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'countDownTimeTv'", TextView.class);
    target.overtimeTv = finder.findRequiredViewAsType(source, R.id.tv_overtime, "field 'overtimeTv'", TextView.class);
    target.mHeadBgVs = finder.findRequiredView(source, R.id.rl_order_head_bg, "field 'mHeadBgVs'");
    target.mMessageTitleTv = finder.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mMessageTitleTv'", TextView.class);
    target.mMessageFlagIv = finder.findRequiredViewAsType(source, R.id.iv_message_flag, "field 'mMessageFlagIv'", ImageView.class);
    target.mStoreName = finder.findRequiredViewAsType(source, R.id.tv_stroe_name, "field 'mStoreName'", TextView.class);
    target.mfreightMoney = finder.findRequiredViewAsType(source, R.id.tv_freight_money, "field 'mfreightMoney'", TextView.class);
    target.mCountMoney = finder.findRequiredViewAsType(source, R.id.tv_count_money, "field 'mCountMoney'", TextView.class);
    target.mActualMoney = finder.findRequiredViewAsType(source, R.id.tv_actual_moeny, "field 'mActualMoney'", TextView.class);
    target.mReachMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_reach_money, "field 'mReachMoneyTv'", TextView.class);
    target.mBuyShopLv = finder.findRequiredViewAsType(source, R.id.lv_buy_good, "field 'mBuyShopLv'", IListView.class);
    target.mFlagLv = finder.findRequiredViewAsType(source, R.id.lv_flag_info, "field 'mFlagLv'", IListView.class);
    // A view that is both a field and a click target is found once as a View and then cast. The
    // same instance therefore gets the typed field and the listener.
    view = finder.findRequiredView(source, R.id.ll_logistics_info, "field 'mLogisticsLayout' and method 'toLogisticsInfo'");
    target.mLogisticsLayout = finder.castView(view, R.id.ll_logistics_info, "field 'mLogisticsLayout'", LinearLayout.class);
    logisticsInfoView = view;
    // DebouncingOnClickListener passes a click to doClick only while its enabled flag is set, and
    // it re-enables that flag in a task posted to the main thread. A rapid double tap therefore
    // calls toLogisticsInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogisticsInfo();
      }
    });
    target.mLogisticsName = finder.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'mLogisticsName'", TextView.class);
    target.mLogisticsNumber = finder.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'mLogisticsNumber'", TextView.class);
    target.mConsigneeName = finder.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'mConsigneeName'", TextView.class);
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
    target.mAddressTv = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mOrderNumber = finder.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mOrderNumber'", TextView.class);
    target.mInvoiceTitle = finder.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'mInvoiceTitle'", TextView.class);
    target.mInvoiceNumTitle = finder.findRequiredViewAsType(source, R.id.tv_invoice_num_title, "field 'mInvoiceNumTitle'", TextView.class);
    target.mMessageTv = finder.findRequiredViewAsType(source, R.id.tv_message, "field 'mMessageTv'", TextView.class);
    target.mEnterTimeTv = finder.findRequiredViewAsType(source, R.id.tv_enter_time, "field 'mEnterTimeTv'", TextView.class);
    target.addOrderTimeTv = finder.findRequiredViewAsType(source, R.id.add_order_time_tv, "field 'addOrderTimeTv'", TextView.class);
    target.completeOrderTimeTv = finder.findRequiredViewAsType(source, R.id.complete_order_time_tv, "field 'completeOrderTimeTv'", TextView.class);
    // Here the QR text view is a click target as well as a field, and tapping it calls
    // toOrderQRCode.
    view = finder.findRequiredView(source, R.id.tv_order_qr, "field 'mQrOrderTv' and method 'toOrderQRCode'");
    target.mQrOrderTv = finder.castView(view, R.id.tv_order_qr, "field 'mQrOrderTv'", TextView.class);
    orderQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderQRCode();
      }
    });
    target.verifyCodeTv = finder.findRequiredViewAsType(source, R.id.tv_verify_code, "field 'verifyCodeTv'", TextView.class);
    target.mBottomLayout = finder.findRequiredViewAsType(source, R.id.bottom_buy_layout, "field 'mBottomLayout'", LinearLayout.class);
    // The submit view calls toPay, and the debounce keeps a double tap from calling toPay twice.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'toPay'");
    target.mSubmitTv = finder.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
    // The change-payway layout is cast to RelativeLayout; its two text views, bound just after it,
    // are plain fields with no listener.
    view = finder.findRequiredView(source, R.id.order_details_change_payway_layout, "field 'orderDetailsChangePaywayLayout' and method 'onChangePayway'");
    target.orderDetailsChangePaywayLayout = finder.castView(view, R.id.order_details_change_payway_layout, "field 'orderDetailsChangePaywayLayout'", RelativeLayout.class);
    changePaywayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePayway();
      }
    });
    target.orderDetailsPaywayTv = finder.findRequiredViewAsType(source, R.id.order_details_pay_way_tv, "field 'orderDetailsPaywayTv'", TextView.class);
    target.changePaywayTv = finder.findRequiredViewAsType(source, R.id.change_pay_way_tv, "field 'changePaywayTv'", TextView.class);
    target.senderMainView = finder.findRequiredViewAsType(source, R.id.takeaway_order_sender_main, "field 'senderMainView'", LinearLayout.class);
    target.senderNickNameTv = finder.findRequiredViewAsType(source, R.id.takeaway_order_sender_nickname, "field 'senderNickNameTv'", TextView.class);
    target.senderPhoneTv = finder.findRequiredViewAsType(source, R.id.takeaway_order_sender_phone, "field 'senderPhoneTv'", TextView.class);
    // The chat and call views are looked up only as click targets, with no fragment field.
    // chatView and callView are the only references unbind has for detaching their listeners.
    view = finder.findRequiredView(source, R.id.takeaway_order_sender_chat, "method 'chatToCustomerService'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatToCustomerService();
      }
    });
    view = finder.findRequiredView(source, R.id.takeaway_order_sender_call, "method 'callToMerchant'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callToMerchant();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws, so unbind must be called exactly once.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields lets the view hierarchy be released while the fragment object lives on.
    // Fragment code that reads these fields after unbind sees null.
    target.mSwipeRefreshLayout = null;
    target.mCountTimeVs = null;
    target.countDownTimeTv = null;
    target.overtimeTv = null;
    target.mHeadBgVs = null;
    target.mMessageTitleTv = null;
    target.mMessageFlagIv = null;
    target.mStoreName = null;
    target.mfreightMoney = null;
    target.mCountMoney = null;
    target.mActualMoney = null;
    target.mReachMoneyTv = null;
    target.mBuyShopLv = null;
    target.mFlagLv = null;
    target.mLogisticsLayout = null;
    target.mLogisticsName = null;
    target.mLogisticsNumber = null;
    target.mConsigneeName = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;
    target.mOrderNumber = null;
    target.mInvoiceTitle = null;
    target.mInvoiceNumTitle = null;
    target.mMessageTv = null;
    target.mEnterTimeTv = null;
    target.addOrderTimeTv = null;
    target.completeOrderTimeTv = null;
    target.mQrOrderTv = null;
    target.verifyCodeTv = null;
    target.mBottomLayout = null;
    target.mSubmitTv = null;
    target.orderDetailsChangePaywayLayout = null;
    target.orderDetailsPaywayTv = null;
    target.changePaywayTv = null;
    target.senderMainView = null;
    target.senderNickNameTv = null;
    target.senderPhoneTv = null;

    // Each anonymous listener holds the final target. Detaching them stops the views from keeping
    // the fragment reachable after unbind.
    logisticsInfoView.setOnClickListener(null);
    logisticsInfoView = null;
    orderQrView.setOnClickListener(null);
    orderQrView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    changePaywayView.setOnClickListener(null);
    changePaywayView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    callView.setOnClickListener(null);
    callView = null;

    // target is cleared last because it is the marker that the check at the top of unbind relies
    // on.
    this.target = null;
  }
}
