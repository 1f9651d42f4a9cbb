/*
 * Connects a LadderGroupOrderDetailsActivity to the widgets in its order-details layout, and later
 * releases them. The constructor finds each view by resource id through the Finder. It writes each
 * view into a field on the target. It also attaches debounced click listeners that forward clicks
 * to the target's handler methods. The views that carry listeners are also kept in private fields
 * of this class. unbind() uses those fields to clear the target's view fields, detach every
 * listener and drop the target. The constructor must run before unbind(), and unbind() works only
 * once.
 */
package com.melritra.zailuliang.activity.laddergroup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.BalancCheckBox;
import com.melritra.zailuliang.view.IListView;

/**
 * The bound T lets this class write the activity's view fields and call its handler methods
 * directly, so those members must not be private in LadderGroupOrderDetailsActivity. Renaming one
 * of them, or removing one of its ids from the layout, means the matching line here must change
 * too.
 */
public class LadderGroupOrderDetailsActivity_ViewBinding<T extends LadderGroupOrderDetailsActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). A null value marks the bindings as
   * already cleared, and unbind() checks for that.
   */
  protected T target;

  /**
   * Each of the thirteen click fields keeps the view that got a listener, so unbind() can detach
   * it. Four of them (sender call, call esq, call shop, product info) have no matching field on
   * the target, so this class holds the only reference used to reach them.
   */
  private View stroeNameClick;

  private View submitClick;

  private View addAddressClick;

  private View showAddressClick;

  private View storeLocationClick;

  private View invoiceClick;

  private View logisticsClick;

  private View senderChatClick;

  private View qrOrderClick;

  private View senderCallClick;

  private View callEsqClick;

  private View callShopClick;

  private View prodInfoClick;

  /**
   * source is the root that Finder searches, and target receives the results. Each lookup is
   * required: if an id is missing or its view has the wrong type, Butter Knife throws, and the
   * quoted description names the field or method in the message. A throw midway leaves the target
   * with only the fields assigned before it and returns no binding object.
   */
  public LadderGroupOrderDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call. The pull-to-refresh scroll
    // view must really be a PullToRefreshScrollView in the layout, or the cast fails here.
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.order_refreshlayout, "field 'mSwipeRefreshLayout'", PullToRefreshScrollView.class);
    target.mOrderNumberTv = finder.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mOrderNumberTv'", TextView.class);
    target.mMessageTitleTv = finder.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mMessageTitleTv'", TextView.class);
    target.mOrderTv = finder.findRequiredViewAsType(source, R.id.tv_order_succed_in_ic, "field 'mOrderTv'", TextView.class);
    target.mBalanceTimeTv = finder.findRequiredViewAsType(source, R.id.tv_balance_time, "field 'mBalanceTimeTv'", TextView.class);
    target.mOrderState01 = finder.findRequiredViewAsType(source, R.id.iv_order_state_01, "field 'mOrderState01'", ImageView.class);
    // The two connector lines are kept as plain View with no cast, so any widget type in the
    // layout will do.
    target.mViewLine1 = finder.findRequiredView(source, R.id.view_line_1, "field 'mViewLine1'");
    target.mOrderState02 = finder.findRequiredViewAsType(source, R.id.iv_order_state_02, "field 'mOrderState02'", ImageView.class);
    target.mViewLine2 = finder.findRequiredView(source, R.id.view_line_2, "field 'mViewLine2'");
    target.mOrderState03 = finder.findRequiredViewAsType(source, R.id.iv_order_state_03, "field 'mOrderState03'", ImageView.class);
    // A view that is both a field and a click source is looked up once with findRequiredView. It
    // is then cast with castView, so the stored field and the listener share the same instance.
    View view = finder.findRequiredView(source, R.id.tv_stroe_name, "field 'mStroeNameTv' and method 'onViewClicked'");
    target.mStroeNameTv = finder.castView(view, R.id.tv_stroe_name, "field 'mStroeNameTv'", TextView.class);
    stroeNameClick = view;
    // A DebouncingOnClickListener ignores a click that arrives before an earlier click from any
    // such listener has finished dispatching on the main thread. This stops quick double taps from
    // running a handler twice. Here the clicked view v is passed on, so onViewClicked can tell its
    // callers apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mShopHeadIv = finder.findRequiredViewAsType(source, R.id.iv_shop_head, "field 'mShopHeadIv'", ImageView.class);
    target.mBuyNumberTv = finder.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'mBuyNumberTv'", TextView.class);
    target.mShopTitleTv = finder.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'mShopTitleTv'", TextView.class);
    target.mPriceTv = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mPayWayTv = finder.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'mPayWayTv'", TextView.class);
    target.mBargainMoneyTv = finder.findRequiredViewAsType(source, R.id.bargain_money_tv, "field 'mBargainMoneyTv'", TextView.class);
    target.mProdPriceTv = finder.findRequiredViewAsType(source, R.id.prod_price_tv, "field 'mProdPriceTv'", TextView.class);
    target.mBalanceMoneyTv = finder.findRequiredViewAsType(source, R.id.balance_money_tv, "field 'mBalanceMoneyTv'", TextView.class);
    target.mEndDistanceTv = finder.findRequiredViewAsType(source, R.id.end_distance_tv, "field 'mEndDistanceTv'", TextView.class);
    target.mActualMoenyTv = finder.findRequiredViewAsType(source, R.id.tv_actual_moeny, "field 'mActualMoenyTv'", TextView.class);
    target.mActualTimeTv = finder.findRequiredViewAsType(source, R.id.tv_actual_time, "field 'mActualTimeTv'", TextView.class);
    target.mPayTimeTv = finder.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mPayTimeTv'", TextView.class);
    target.mCompletionTimeTv = finder.findRequiredViewAsType(source, R.id.tv_completion_time, "field 'mCompletionTimeTv'", TextView.class);
    target.mInvoiceTv = finder.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'mInvoiceTv'", TextView.class);
    target.mInvoiceNumTitleTv = finder.findRequiredViewAsType(source, R.id.tv_invoice_num_title, "field 'mInvoiceNumTitleTv'", TextView.class);
    target.mEndTime = finder.findRequiredViewAsType(source, R.id.limittime_endtime_main, "field 'mEndTime'", LinearLayout.class);
    target.mDayTv = finder.findRequiredViewAsType(source, R.id.countdown_day, "field 'mDayTv'", TextView.class);
    target.mHourTv = finder.findRequiredViewAsType(source, R.id.countdown_hour, "field 'mHourTv'", TextView.class);
    target.mMinTv = finder.findRequiredViewAsType(source, R.id.countdown_min, "field 'mMinTv'", TextView.class);
    target.mSecTv = finder.findRequiredViewAsType(source, R.id.countdowm_sec, "field 'mSecTv'", TextView.class);
    // The field named discussIv is bound to submit_tv, which is a TextView. Its click calls
    // submit() with no view argument, so that handler cannot tell which view called it.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'discussIv' and method 'submit'");
    target.discussIv = finder.castView(view, R.id.submit_tv, "field 'discussIv'", TextView.class);
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    // The countdown fields above and the address, store and invoice fields below are only assigned
    // here. What each one shows, and when it is visible, is decided in the activity.
    target.bottomRl = finder.findRequiredViewAsType(source, R.id.bottom_buy_layout, "field 'bottomRl'", RelativeLayout.class);
    target.mReachMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_reach_money, "field 'mReachMoneyTv'", TextView.class);
    target.addAddressFl = finder.findRequiredViewAsType(source, R.id.address_Fl, "field 'addAddressFl'", FrameLayout.class);
    // The add-address and show-address layouts both send clicks to the same onViewClicked(v) as
    // the store name. That handler must branch on v's id to act differently for each.
    view = finder.findRequiredView(source, R.id.llayout_add_address, "field 'addAddressLayout' and method 'onViewClicked'");
    target.addAddressLayout = finder.castView(view, R.id.llayout_add_address, "field 'addAddressLayout'", LinearLayout.class);
    addAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_show_address, "field 'showAddressLayout' and method 'onViewClicked'");
    target.showAddressLayout = finder.castView(view, R.id.rlayout_show_address, "field 'showAddressLayout'", RelativeLayout.class);
    showAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.consigneeNameTv = finder.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'consigneeNameTv'", TextView.class);
    target.consigneePhoneTv = finder.findRequiredViewAsType(source, R.id.tv_consignee_phone, "field 'consigneePhoneTv'", TextView.class);
    target.addressTv = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.arrowIv = finder.findRequiredViewAsType(source, R.id.tv_toconsignee_arrow, "field 'arrowIv'", ImageView.class);
    target.mIsToStoreLayout = finder.findRequiredViewAsType(source, R.id.is_tostore_layout, "field 'mIsToStoreLayout'", RelativeLayout.class);
    // SwitchView comes from an outside widget library. The cast fails if the layout uses a
    // different switch class for is_tostore_stv.
    target.mIsTostoreStv = finder.findRequiredViewAsType(source, R.id.is_tostore_stv, "field 'mIsTostoreStv'", SwitchView.class);
    target.headLineIv = finder.findRequiredViewAsType(source, R.id.head_line_iv, "field 'headLineIv'", ImageView.class);
    // Store location, invoice, logistics, chat and QR clicks each go to their own no-argument
    // method on the target, unlike the shared onViewClicked route.
    view = finder.findRequiredView(source, R.id.store_location_rl, "field 'storeLocationRl' and method 'toStoreInfo'");
    target.storeLocationRl = finder.castView(view, R.id.store_location_rl, "field 'storeLocationRl'", RelativeLayout.class);
    storeLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toStoreInfo();
      }
    });
    target.storeLocationTv = finder.findRequiredViewAsType(source, R.id.store_location_tv, "field 'storeLocationTv'", TextView.class);
    target.storeOpenTimeTv = finder.findRequiredViewAsType(source, R.id.store_open_time_tv, "field 'storeOpenTimeTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.invoice_layout, "field 'invoiceLayout' and method 'onInvoiceClick'");
    target.invoiceLayout = finder.castView(view, R.id.invoice_layout, "field 'invoiceLayout'", RelativeLayout.class);
    invoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInvoiceClick();
      }
    });
    target.invoiceTv = finder.findRequiredViewAsType(source, R.id.invoice_tv, "field 'invoiceTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_logistics_info, "field 'mLogisticsLayout' and method 'toLogisticsInfo'");
    target.mLogisticsLayout = finder.castView(view, R.id.ll_logistics_info, "field 'mLogisticsLayout'", LinearLayout.class);
    logisticsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogisticsInfo();
      }
    });
    target.mLogisticsName = finder.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'mLogisticsName'", TextView.class);
    target.mLogisticsNumber = finder.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'mLogisticsNumber'", TextView.class);
    target.senderMainView = finder.findRequiredViewAsType(source, R.id.order_sender_main, "field 'senderMainView'", LinearLayout.class);
    target.senderNickNameTv = finder.findRequiredViewAsType(source, R.id.order_sender_nickname, "field 'senderNickNameTv'", TextView.class);
    target.senderPhoneTv = finder.findRequiredViewAsType(source, R.id.order_sender_phone, "field 'senderPhoneTv'", TextView.class);
    // orderSenderChat is assigned the raw View with no castView. The target field must therefore
    // be declared as View or a supertype of it.
    view = finder.findRequiredView(source, R.id.order_sender_chat, "field 'orderSenderChat' and method 'chatToCustomerService'");
    target.orderSenderChat = view;
    senderChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chatToCustomerService();
      }
    });
    // mnoutoasiakasLl is bound like the other containers and must be a LinearLayout in the layout.
    target.mnoutoasiakasLl = finder.findRequiredViewAsType(source, R.id.noutoasiakas_ll, "field 'mnoutoasiakasLl'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_order_qr, "field 'mQrOrderTv' and method 'toOrderQRCode'");
    target.mQrOrderTv = finder.castView(view, R.id.tv_order_qr, "field 'mQrOrderTv'", TextView.class);
    qrOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOrderQRCode();
      }
    });
    target.verifyCodeTv = finder.findRequiredViewAsType(source, R.id.tv_verify_code, "field 'verifyCodeTv'", TextView.class);
    target.mBalanceLayout = finder.findRequiredViewAsType(source, R.id.rlayout_balance, "field 'mBalanceLayout'", RelativeLayout.class);
    target.mBalanceTv = finder.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
    // BalancCheckBox and IListView are custom widgets in the app's own view package. Each cast
    // here needs the layout to use that exact class, or a subclass of it, at the given id.
    target.mBalancePayCb = finder.findRequiredViewAsType(source, R.id.balance_pay_cb, "field 'mBalancePayCb'", BalancCheckBox.class);
    target.mFlagLv = finder.findRequiredViewAsType(source, R.id.lv_flag_info, "field 'mFlagLv'", IListView.class);
    target.mFreightRl = finder.findRequiredViewAsType(source, R.id.freight_rl, "field 'mFreightRl'", RelativeLayout.class);
    target.mFreightTv = finder.findRequiredViewAsType(source, R.id.freight_tv, "field 'mFreightTv'", TextView.class);
    target.mOtherRl = finder.findRequiredViewAsType(source, R.id.rlayout_other, "field 'mOtherRl'", RelativeLayout.class);
    target.mPayWayLv = finder.findRequiredViewAsType(source, R.id.lv_pay_way, "field 'mPayWayLv'", IListView.class);
    // This view and the three after it are looked up only to attach clicks, so the description
    // names just a method. If one of these ids is removed from the layout, construction fails even
    // though no target field refers to it.
    view = finder.findRequiredView(source, R.id.order_sender_call, "method 'callToMerchant'");
    senderCallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callToMerchant();
      }
    });
    // The call-esq, call-shop and product-info views all feed onViewClicked(v), together with the
    // three views above. That makes six ids sharing one handler.
    view = finder.findRequiredView(source, R.id.llayout_call_esq, "method 'onViewClicked'");
    callEsqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_call_shop, "method 'onViewClicked'");
    callShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.prod_info_rl, "method 'onViewClicked'");
    prodInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up. It first clears the activity's view fields, then
   * detaches and forgets each listened view, and finally forgets the target itself. A second call
   * reaches the guard and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of the first call, this guard turns a repeated unbind
    // into an IllegalStateException. Without it, the later calls would dereference click fields
    // that have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from reaching the unbound layout's views through them.
    // Any code in the activity that reads these fields after unbind() will find null.
    target.mSwipeRefreshLayout = null;
    target.mOrderNumberTv = null;
    target.mMessageTitleTv = null;
    target.mOrderTv = null;
    target.mBalanceTimeTv = null;
    target.mOrderState01 = null;
    target.mViewLine1 = null;
    target.mOrderState02 = null;
    target.mViewLine2 = null;
    target.mOrderState03 = null;
    target.mStroeNameTv = null;
    target.mShopHeadIv = null;
    target.mBuyNumberTv = null;
    target.mShopTitleTv = null;
    target.mPriceTv = null;
    target.mPayWayTv = null;
    target.mBargainMoneyTv = null;
    target.mProdPriceTv = null;
    target.mBalanceMoneyTv = null;
    target.mEndDistanceTv = null;
    target.mActualMoenyTv = null;
    target.mActualTimeTv = null;
    target.mPayTimeTv = null;
    target.mCompletionTimeTv = null;
    target.mInvoiceTv = null;
    target.mInvoiceNumTitleTv = null;
    target.mEndTime = null;
    target.mDayTv = null;
    target.mHourTv = null;
    target.mMinTv = null;
    target.mSecTv = null;
    target.discussIv = null;
    target.bottomRl = null;
    target.mReachMoneyTv = null;
    target.addAddressFl = null;
    target.addAddressLayout = null;
    target.showAddressLayout = null;
    target.consigneeNameTv = null;
    target.consigneePhoneTv = null;
    target.addressTv = null;
    target.arrowIv = null;
    target.mIsToStoreLayout = null;
    target.mIsTostoreStv = null;
    target.headLineIv = null;
    target.storeLocationRl = null;
    target.storeLocationTv = null;
    target.storeOpenTimeTv = null;
    target.invoiceLayout = null;
    target.invoiceTv = null;
    target.mLogisticsLayout = null;
    target.mLogisticsName = null;
    target.mLogisticsNumber = null;
    target.senderMainView = null;
    target.senderNickNameTv = null;
    target.senderPhoneTv = null;
    target.orderSenderChat = null;
    target.mnoutoasiakasLl = null;
    target.mQrOrderTv = null;
    target.verifyCodeTv = null;
    target.mBalanceLayout = null;
    target.mBalanceTv = null;
    target.mBalancePayCb = null;
    target.mFlagLv = null;
    target.mFreightRl = null;
    target.mFreightTv = null;
    target.mOtherRl = null;
    target.mPayWayLv = null;

    // Each anonymous listener captures the final target parameter. Setting the listener to null
    // cuts that link from the view back to the activity. Each field is then nulled, so this object
    // no longer holds the view either.
    stroeNameClick.setOnClickListener(null);
    stroeNameClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
    addAddressClick.setOnClickListener(null);
    addAddressClick = null;
    showAddressClick.setOnClickListener(null);
    showAddressClick = null;
    storeLocationClick.setOnClickListener(null);
    storeLocationClick = null;
    invoiceClick.setOnClickListener(null);
    invoiceClick = null;
    logisticsClick.setOnClickListener(null);
    logisticsClick = null;
    senderChatClick.setOnClickListener(null);
    senderChatClick = null;
    qrOrderClick.setOnClickListener(null);
    qrOrderClick = null;
    senderCallClick.setOnClickListener(null);
    senderCallClick = null;
    callEsqClick.setOnClickListener(null);
    callEsqClick = null;
    callShopClick.setOnClickListener(null);
    callShopClick = null;
    prodInfoClick.setOnClickListener(null);
    prodInfoClick = null;

    // Clearing target last completes the teardown and arms the guard above. The same binding
    // object cannot unbind twice.
    this.target = null;
  }
}
