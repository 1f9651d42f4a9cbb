/*
 * Shows one group-buy order's details and drives its payment, cancellation and receipt
 * confirmation. The order arrives either as a serialized OrderBean in the arguments or as an order
 * id and user id that getOrderDetail fetches. dispatchNetResponse routes replies by tag into
 * updateOrder and updateOrderStatus, which rebuild the title bar through initTitleBar and redraw
 * the status header, prices and bottom bar through displayData. toPay picks a payment path from
 * pay_way; Alipay and WeChat successes both end in payHandlerStatus, whose status update is
 * answered on updateHandler. State is shared across these callbacks through mOrderBean, payflag,
 * tempOrderStatus, tempPayway and isloading, and every registration made while the view is built
 * is undone in onDestroy.
 */
package com.melritra.zailuliang.activity.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.EvaluateOrderActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.activity.optimization.OptimizationProductDetailsActivity;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayTypeFalgAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.OrderBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.OptimizationRequestHelper;
import com.melritra.zailuliang.data.helper.OrderRequestHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.order.OrderPayResetBean;
import com.melritra.zailuliang.data.stripe.StripePayParam;
import com.melritra.zailuliang.data.takeaway.TakeAwayTypeFlagEntity;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.enums.ProductOrderStatusType;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.MyCountTimer;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.TitleBarUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.OrderChangePaywayDialog;
import com.melritra.zailuliang.view.titlebar.PublicTitleBarBuilder;
import com.melritra.zailuliang.wxapi.WXPay;
import com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListDetailsOptGpinFragment extends BaseFragment {

    /**
     * ButterKnife binding created in inflaterView; onDestroy releases it after the receivers and
     * EventBus are unregistered.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.swipe_container)
    PullToRefreshScrollView mSwipeRefreshLayout;
    @BindView(R.id.take_away_verify_code)
    TextView verifyCodeTv;
    @BindView(R.id.qr_order_tv)
    TextView mQrOrderTv;               //二维码订单
    @BindView(R.id.order_message_title_flag)
    ImageView mMessageFlagIv;
    @BindView(R.id.order_message_title_tv)
    TextView mMessageTitleTv;
    @BindView(R.id.order_details_message_tv)
    TextView mMessageTv;
    @BindView(R.id.order_details_count_money)
    TextView mCountMoney;
    /**
     * Lists the discount, balance and coupon flags that displayOrderProductInfo builds each time
     * the order is drawn.
     */
    @BindView(R.id.order_details_add_menu_lv)
    IListView mFlagLv;
    @BindView(R.id.order_details_change_payway_tv)
    TextView changePaywayTv;                    //更改付款方式的文字
    @BindView(R.id.order_change_payway_layout)
    RelativeLayout orderDetailsChangePaywayLayout;
    @BindView(R.id.order_details_payway_tv)
    TextView orderDetailsPaywayTv;                //付款方式
    @BindView(R.id.order_details_merchant_cost_fare_tv)
    TextView mfreightMoney;                   //商家配送的运费
    @BindView(R.id.order_details_merchant_tv)
    TextView mStoreName;
    @BindView(R.id.head_iv)
    ImageView headIv;                     //头像
    @BindView(R.id.show_title_tv)
    TextView shopTitle;               //商品标题
    @BindView(R.id.price_tv)
    TextView priceTv;                  //价格
    @BindView(R.id.evaluate_takeaway_iv)
    ImageView discussIv;
    @BindView(R.id.buy_number)
    TextView buyNumber;              //购买数量
    @BindView(R.id.shop_details_merchant_time_tv)
    TextView addOrderTimeTv;
    @BindView(R.id.order_details_finish_time_tv)
    TextView completeOrderTimeTv;
    @BindView(R.id.order_details_consignee_tv)
    TextView mConsigneeName;
    @BindView(R.id.order_details_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.order_details_address_tv)
    TextView mAddressTv;
    @BindView(R.id.order_details_actual_money_tv)
    TextView mActualMoney;
    @BindView(R.id.order_details_number_tv)
    TextView mOrderNumber;
    @BindView(R.id.order_details_invoice_title_tv)
    TextView mInvoiceTitle;
    @BindView(R.id.order_details_invoice_num_title_tv)
    TextView mInvoiceNumTitle;
    @BindView(R.id.order_details_reach_money_tv)
    TextView mReachMoneyTv;
    @BindView(R.id.order_details_enter_time_tv)
    TextView mEnterTimeTv;
    @BindView(R.id.order_details_logistics_layout)
    LinearLayout mLogisticsLayout;
    @BindView(R.id.order_details_logistics_name_tv)
    TextView mLogisticsName;
    @BindView(R.id.logistics_number_tv)
    TextView mLogisticsNumber;
    @BindView(R.id.contain_layout)
    LinearLayout mLayout;
    @BindView(R.id.sender_tv)
    TextView senderNickNameTv;
    @BindView(R.id.sender_phone_tv)
    TextView senderPhoneTv;
    @BindView(R.id.sender_main_layout)
    LinearLayout senderMainView;
    @BindView(R.id.count_down_time_tv)
    TextView countDownTimeTv;
    @BindView(R.id.add_order_order_time_tv)
    View mCountTimeVs;          //倒计时
    @BindView(R.id.top_bg_img)
    View mHeadBgVs;
    @BindView(R.id.order_details_overtime_tv)
    TextView overtimeTv;               //付款超时
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.complete_submit_tv)
    TextView mSubmitTv;

    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * The current order. updateOrder replaces it with each detail reply, and updateOrderStatus and
     * changePaywaySetPayParameter change it in place. It is null only when the id-based factory
     * was used and no detail reply has arrived yet.
     */
    private OrderBean mOrderBean;
    private PublicTitleBarBuilder titleBar;
    /**
     * Order id and user id from the id-based factory; a refresh or reload uses them only while
     * mOrderBean is still null.
     */
    private String porderId;
    private String puserId;
    /**
     * Becomes true when the unpaid countdown is already over or finishes, and is passed to
     * displayBottomInfo so the pay bar stays hidden. No code in this class sets it back to false.
     */
    private boolean isCountTimeEnd = false;

    /**
     * Passed as the token to ugradeOrders; the Alipay and WeChat success paths set it to null,
     * which makes ugradeOrders use upgradeGpinOrders instead of upgradeGpinOrdersbbg.
     */
    private String mStripeToken;

    public static final int REQUESTCODE_STRIPE_PAY = 1001;
    /**
     * Request code that onActivityResult checks before it reads the cancelled order id from the
     * result.
     */
    public static final int REQUESTCODE_CANCELORDER = 1002;

    /**
     * True while a detail, cancel or pay-reset request is pending, and reset at the end of
     * dispatchNetResponse; onOrderDiscussEvent skips its reload while it is set, so two detail
     * requests do not overlap.
     */
    private boolean isloading;
    private LoginBean mLoginBean;
    /**
     * Status sent by the last ugradeOrders call. updateHandler reads it to tell a receipt
     * confirmation (6) from a payment result (2), because both replies carry the same tag.
     */
    private int tempOrderStatus;
    /**
     * Pay way picked in the change dialog. It is held until the pay-reset reply arrives and then
     * copied into mOrderBean.pay_way.
     */
    private String tempPayway;
    /**
     * Lets WXPaySuccedReceiver handle just one broadcast per WeChat payment; toWxPay clears it
     * before each new attempt.
     */
    private boolean iscallback;
    private LocalBroadcastManager localBroadcastManager;             //本地广播
    private WXPaySuccedReceiver wxPaySuccedReceiver;       //接收微信支付成功后的广播。

    /**
     * Keys for the result bundle that back() builds and for the order id that onActivityResult
     * reads.
     */
    public static final String DATA_ORDERID = "orderid";
    public static final String DATA_ORDERSTATUS = "orderstatus";

    private boolean isAutoPay;//多拼下单成功后自动调用支付
    private boolean isScoreDeducted;//本地积分是否已扣减


    /**
     * When 1, getOrderDetail sends it with the request, the 70416 reply stores the coupons and
     * shows the coupon window, and updateOrderStatus(ToBeSend) refetches instead of redrawing. The
     * 70416 branch resets it to 0 before updateOrder, so the follow-up redraw does not refetch
     * again.
     */
    private int payflag;

    /**
     * Builds the fragment from an order already in memory. The autopay flag is stored only with a
     * non-null bean, so without one initData reads its default of false.
     */
    public static OrderListDetailsOptGpinFragment newInstance(
            OrderBean orderBean, boolean isPay) {
        OrderListDetailsOptGpinFragment fragment = new OrderListDetailsOptGpinFragment();
        Bundle bundle = new Bundle();
        if (orderBean != null) {
            bundle.putSerializable("order_bean", orderBean);
            bundle.putBoolean("autopay", isPay);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the fragment from ids only. order_bean is left out, so initData gets null and
     * initWidget fetches the order.
     */
    public static OrderListDetailsOptGpinFragment newInstance(
            String orderid, String userId) {
        OrderListDetailsOptGpinFragment fragment = new OrderListDetailsOptGpinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        bundle.putString("orderid", orderid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Inflates with no parent and binds the views. The EventBus registration made here is
        // matched by the unregister in onDestroy.
        View view = inflater.inflate(
                R.layout.order_publish_details_opt_gpin_activity, null);
        mUnbinder = ButterKnife.bind(OrderListDetailsOptGpinFragment.this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Both factories always set a Bundle, so getArguments is non-null here. Missing keys come
        // back as null or false.
        mOrderBean = (OrderBean) getArguments().getSerializable("order_bean");
        mLoginBean = mAppcation.getLoginBean();
        porderId = getArguments().getString("orderid");
        puserId = getArguments().getString("userid");
        isAutoPay = getArguments().getBoolean("autopay", false);
    }

    @Override
    public void initWidget(View view) {
        // 10dp is converted to pixels and used as top and bottom padding on the themed submit
        // button.
        int dim = DensityUtils.dip2px(mContext, 10);
        ThemeColorUtils.setBtnBgWithPaddingColor(mSubmitTv, 0, dim, 0, dim);
        //初始化下拉刷新
        initSwipeRefreshLayout();
        //初始化商品信息视图
        initProductInfoView();
        //注册微信支付的广播
        registerBroadReceiver();

        // Three start-up paths: a passed bean that is ToBeSend with autopay, any other passed
        // bean, or no bean.
        if (mOrderBean != null) {
            // Fills a missing user id with the logged-in user's id so the detail request has a
            // user.
            if (StringUtils.isNullWithTrim(mOrderBean.user_id))
                mOrderBean.user_id = mLoginBean.id;
            // A bean that is already ToBeSend with autopay is fetched again with payflag 1, so the
            // reply can raise the coupon window. Any other passed bean is drawn at once, and
            // autoToPay may start payment.
            if (mOrderBean != null
                    && mOrderBean.order_status == ProductOrderStatusType.ToBeSend.getType()
                    && isAutoPay) {
                //自动调用支付
                payflag = 1;
                showProgressDialog();
                getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
            } else {
                initTitleBar(mOrderBean.order_status);
                displayData(mOrderBean);
                autoToPay(mOrderBean);
            }
        } else {
            // -1 matches no status, and mOrderBean is null here, so initTitleBar takes its last
            // branch: the cancel-list bar with its right text shown. The real bar is rebuilt when
            // the detail reply reaches updateOrderStatus.
            initTitleBar(-1);
            //获取订单详情
            showProgressDialog();
            getOrderDetail(puserId, porderId);
        }
    }

    /**
     * 标题栏
     */
    private void initTitleBar(int orderstaus) {
        // A ToBePay order gets the details bar with a cancel action behind a confirm dialog. Other
        // orders get the same cancel action only if the status is not 8, pin_status is 1, and
        // groupBuyCountTime(pin_end) does not return the string "false"; all remaining orders get
        // the cancel-list bar.
        if (orderstaus == ProductOrderStatusType.ToBePay.getType()) {
            //待付款的授权名称
            titleBar = TitleBarUtils.showOrderListDetailsTitleBar(getActivity());
            titleBar.setRightTxtIsShow(false);
            titleBar
                    .setOnRightClickListener(new PublicTitleBarBuilder.OnRightClickListener() {

                        @Override
                        public void onClick(View view, Object... obj) {
                            // The dialog is four fifths of the screen width. On confirm, the right
                            // button is disabled so cancel cannot be sent twice, and the 4613
                            // branch of dispatchNetResponse enables it again.
                            ODialog.showLCDialog(mContext,
                                    BaseApplication.mScreenW * 4 / 5, true,
                                    true, "提示", "您是否取消该订单!", "确定", "取消", -1, -1, new DialogCallBack() {
                                        @Override
                                        public void onCallBack() {
                                            titleBar.setRightClickAction(false);
                                            showProgressDialog("正在取消订单...");
                                            isloading = true;
                                            OrderRequestHelper.cancelOrder(OrderListDetailsOptGpinFragment.this,
                                                    mLoginBean.id,
                                                    mOrderBean.orderid, 0);
                                        }
                                    }, null);
                        }

                    });
        } else {
            // All three conditions must hold; for example pin_status 2 or a "false" countdown
            // result falls through to the plain cancel-list bar without a cancel action.
            if (mOrderBean != null && orderstaus != 8 && mOrderBean.pin_status == 1 &&
                    !"false".equals(DateUtils.groupBuyCountTime(mOrderBean.pin_end))) {
                titleBar = TitleBarUtils.showOrderListDetailsTitleBar(getActivity());
                titleBar.setRightTxtIsShow(false);
                titleBar
                        .setOnRightClickListener(new PublicTitleBarBuilder.OnRightClickListener() {

                            @Override
                            public void onClick(View view, Object... obj) {
                                ODialog.showLCDialog(mContext,
                                        BaseApplication.mScreenW * 4 / 5, true,
                                        true, "提示", "您是否取消该订单!", "确定", "取消", -1, -1, new DialogCallBack() {
                                            @Override
                                            public void onCallBack() {
                                                titleBar.setRightClickAction(false);
                                                showProgressDialog("正在取消订单...");
                                                isloading = true;
                                                OrderRequestHelper.cancelOrder(OrderListDetailsOptGpinFragment.this,
                                                        mLoginBean.id,
                                                        mOrderBean.orderid, 0);
                                            }
                                        }, null);
                            }

                        });
            } else {
                titleBar = TitleBarUtils
                        .showOrderListCancelTitleBar(getActivity());
                titleBar.setRightTxtIsShow(true);
            }
        }
        // Every bar variant gets the same back action, which returns the order status to the
        // caller through back().
        titleBar.setOnLeftClickListener(new PublicTitleBarBuilder.OnLeftClickListener() {

            @Override
            public void onClick(View view, Object... obj) {
                back();
            }

        });
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefreshLayout() {

        // Only pulling from the top is allowed. The 70416 branch calls onRefreshComplete to stop
        // the spinner.
        mSwipeRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mSwipeRefreshLayout
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

                    @Override
                    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        //重新获取详情
                        if (mOrderBean != null) {
                            if (StringUtils.isNullWithTrim(mOrderBean.user_id))
                                mOrderBean.user_id = mLoginBean.id;
                            // Reloads with the bean's ids when a bean exists and with the argument
                            // ids otherwise, the same choice initWidget makes.
                            getOrderDetail(mOrderBean.user_id,
                                    mOrderBean.orderid);
                        } else {
                            getOrderDetail(puserId, porderId);
                        }
                    }

                });
    }

    /**
     * 初始化商品信息视图
     */
    private void initProductInfoView() {
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product page with the order's publish and period ids; mOrderBean must
                // be loaded by the time the row is tapped.
                OptimizationProductDetailsActivity.laucnherGroup(mContext, mOrderBean.goods_publishid, mOrderBean.goods_periodid);
            }
        });
    }

    /**
     * 注册广播
     */
    private void registerBroadReceiver() {
        // Two actions are received through the local broadcast manager: the WeChat pay result and
        // the image-upload task. Both receivers are unregistered in onDestroy.
        IntentFilter wxPayFilter = new IntentFilter(
                "csl.find.shop.pay.succed.broadcast"
        );
        IntentFilter uploadDiscusFilter = new IntentFilter(
                "com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK"
        );
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        // WXPaySuccedReceiver handles the WeChat result, and msgReceiver handles finished uploads,
        // such as evaluation photos.
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, wxPayFilter);
        localBroadcastManager.registerReceiver(msgReceiver, uploadDiscusFilter);
    }

    /**
     * 显示订单数据
     *
     * @param orderBean
     */
    private void displayData(OrderBean orderBean) {
        //找到支付信息
        displayOrderProductInfo(orderBean);
        //找到订单的基本状态
        displayOrderStateInfo(orderBean.order_status);
        //找到物流信息
        displayLogisticsInfo(orderBean.express_company, orderBean.express_no);
        //判断是不是远程专慧
        displaySenderInfo();
        //显示底部的是否显示
        displayBottomInfo(orderBean.order_status, isCountTimeEnd);
        //到店消费
        displayToStore(orderBean.shipping_way, orderBean.verify_code, orderBean.order_status);
    }

    private void autoToPay(OrderBean orderBean) {
        // Starts payment only when autopay was requested and the order is still ToBePay. A
        // ToBeSend bean never reaches this point with autopay, because initWidget sends it to the
        // refetch path.
        if (orderBean != null && isAutoPay && orderBean.order_status == ProductOrderStatusType.ToBePay.getType()) {
            //自动调用支付
            toPay();
        }
    }

    //到店消费验证码
    private void displayToStore(int shipping_way, String verify_code, int order_status) {
        // Both views are hidden first so a previous status does not leave them showing. For
        // ToBeSend or Cash with shipping_way above 0, the QR label is shown, plus the red verify
        // code if there is one; for example shipping_way 1 with an empty code shows the QR label
        // alone.
        mQrOrderTv.setVisibility(View.GONE);
        verifyCodeTv.setVisibility(View.GONE);
        if (order_status == ProductOrderStatusType.ToBeSend.getType() || order_status == ProductOrderStatusType.Cash.getType()) {
            if (shipping_way > 0) {
                if (!TextUtils.isEmpty(verify_code)) {
                    verifyCodeTv.setVisibility(View.VISIBLE);
                    verifyCodeTv.setText(Html.fromHtml(Util.jointStrColor("验证码: ", verify_code,
                            getResources().getColor(R.color.red_df))));
                }
                mQrOrderTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 暂时就给快店专慧
     */
    private void displaySenderInfo() {
        // A sender with a non-blank id shows the sender row and hides logistics. displayData calls
        // this after displayLogisticsInfo, so the sender row wins over a tracking number.
        if (mOrderBean != null && mOrderBean.sender != null
                && !StringUtils.isNullWithTrim(mOrderBean.sender.getId())) {
            senderMainView.setVisibility(View.VISIBLE);
            senderNickNameTv.setText(mOrderBean.sender.getNickName());
            senderPhoneTv.setText(mOrderBean.sender.getPhone());
            mLogisticsLayout.setVisibility(View.GONE);
        } else {
            senderMainView.setVisibility(View.GONE);
        }
    }

    /**
     * 与专属配送人或者专属商家联系
     */
    public void chatToCustomerService() {
        // Does nothing unless the sender has a non-blank hxuname. The sender is stored with
        // ChatUserDB.saveOrUpdate before the chat screen is opened with the same ChatUser.
        if (mOrderBean.sender != null && !StringUtils.isNullWithTrim(mOrderBean.sender.getHxuname())) {
            String huanxinId = mOrderBean.sender.getHxuname();
            ChatUser chatUserInfo = new ChatUser();
            chatUserInfo.setHead(mOrderBean.sender.getPic());
            chatUserInfo.setUserid(huanxinId);//环信ID
            chatUserInfo.setNickname(mOrderBean.sender.getNickName());
            chatUserInfo.setUsername(mOrderBean.sender.getId());//用户ID
            chatUserInfo.setSex(3);//设置标识，环信,专属专员或者商家
            ChatUserDB.getInstance(mContext).saveOrUpdate(chatUserInfo);
            ChatActivity.launcher(mContext, chatUserInfo);
        }
    }

    /**
     * 电话联系商家
     */
    public void callToMerchant() {
        // Shows the number in a confirm dialog; confirming asks for the phone permission with that
        // number through requestPhonePerssion.
        if (mOrderBean != null && !TextUtils.isEmpty(mOrderBean.sender.getPhone())) {
            DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, mOrderBean.sender.getPhone(),
                    new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            requestPhonePerssion(mOrderBean.sender.getPhone());
                        }
                    });
        }
    }

    /**
     * 商品基本信息
     */
    private void displayOrderProductInfo(final OrderBean order) {
        // Points orders (buy_type 1) show jfcount with the points label for both totals; other
        // orders prefix the currency symbol. For example total_fee 12.5 and actual_fee 10 show as
        // symbol+"12.5" and symbol+"10", and the actual amount is drawn in red.
        if (order != null) {
            mStoreName.setText(getString(R.string.optimization_main_title));
            String strTotal = "";
            String actualTotal = "";
            if (order.buy_type == 1) {
                strTotal = order.jfcount + ConfigTypeUtils.getLabelJIfenType();
                actualTotal = order.jfcount + ConfigTypeUtils.getLabelJIfenType();
            } else {
                strTotal = MoneysymbolUtils.getCurMoneysybolLabel()
                        + order.total_fee;
                actualTotal = MoneysymbolUtils.getCurMoneysybolLabel()
                        + order.actual_fee;
            }
            // Freight is always shown as free, whatever the order's fields say.
            mfreightMoney.setText("免运费");
            mActualMoney.setText(Html.fromHtml(Util.jointStrColor("实付款 ", actualTotal,
                    getResources().getColor(R.color.red_fe))));

            //地址信息
            mConsigneeName.setText("收货人: " + order.consignee);
            mPhoneTv.setText("电  话: " + order.mobile);
            // A blank address hides the row; no later branch in this method makes it visible
            // again.
            if (!StringUtils.isNullWithTrim(order.address)) {
                mAddressTv.setText("地  址: " + order.address.trim());
            } else {
                mAddressTv.setVisibility(View.GONE);
            }
            // Both the shipping_way 1 and the group_buy 1 checks write mEnterTimeTv. The group-buy
            // check runs second, so its "有效时间" label wins when both apply, and both need a
            // non-blank date and time.
            if (order.shipping_way == 1) {
                if (!StringUtils.isNullWithTrim(order.planned_date) && !StringUtils.isNullWithTrim(order.planned_time)) {
                    mEnterTimeTv.setVisibility(View.VISIBLE);
                    mEnterTimeTv.setText("到店时间: " + order.planned_date + " " + order.planned_time);
                } else {
                    mEnterTimeTv.setVisibility(View.GONE);
                }
            }
            if (order.group_buy == 1) {
                if (!StringUtils.isNullWithTrim(order.planned_date) && !StringUtils.isNullWithTrim(order.planned_time)) {
                    mEnterTimeTv.setVisibility(View.VISIBLE);
                    mEnterTimeTv.setText("有效时间: " + order.planned_date + " " + order.planned_time);
                } else {
                    mEnterTimeTv.setVisibility(View.GONE);
                }
            }
            //支付方式和配送时间
            if (!order.pay_way.equals(PayWayType.CASH_TYPE.getType()) && !StringUtils.isNullWithTrim(order.finishTime)) {
                completeOrderTimeTv.setVisibility(View.VISIBLE);
                completeOrderTimeTv.setText("完成时间: " + order.finishTime);
            } else {
                completeOrderTimeTv.setVisibility(View.GONE);
            }
            //下单时间
            if (!StringUtils.isNullWithTrim(order.add_time)) {
                addOrderTimeTv.setVisibility(View.VISIBLE);
                addOrderTimeTv.setText("下单时间: " + order.add_time);
            } else {
                addOrderTimeTv.setVisibility(View.GONE);
            }

            //添加的优惠标签
            List<TakeAwayTypeFlagEntity> flags = new ArrayList<>();
            //满减
            if (order.deduct_cost != 0 && order.deduct_money != 0) {
                TakeAwayTypeFlagEntity reach = new TakeAwayTypeFlagEntity();
                reach.enoughMoney = order.deduct_cost + "";
                reach.subtractMoney = order.deduct_money + "";
                flags.add(reach);
            }
            //余额支付
            if (order.balance != 0) {
                TakeAwayTypeFlagEntity balanceFlag = new TakeAwayTypeFlagEntity();
                balanceFlag.type = 3;
                balanceFlag.subtractMoney = order.balance + "";
                flags.add(balanceFlag);
            }
            //使用的优惠券
            if (!TextUtils.isEmpty(order.coupon_id) && !order.coupon_id.equals("0")) {
                TakeAwayTypeFlagEntity coupons = new TakeAwayTypeFlagEntity();
                coupons.type = 2;
                if (!TextUtils.isEmpty(order.coupon_type)) {
                    coupons.couponType = Integer.valueOf(order.coupon_type);
                }
                coupons.subtractMoney = order.coupon_fee;
                flags.add(coupons);
            }
            //满减优惠
            if ((order.order_status == 1 || order.order_status == 2
                    || order.order_status == 3
                    || order.order_status == 5
                    || order.order_status == 6)
                    && (order.return_cost == 0 || order.return_money == 0) && order.addJifen > 0) {
                mReachMoneyTv.setText(TipStringUtils.getPutOrderReminder(order.addJifen));
                mReachMoneyTv.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the text is built: a return-coupon line when both return_cost and
                // return_money are non-zero, then the points reminder on a new line under the same
                // status test. For example return_cost 100, return_money 10, max 30 gives
                // "满100返10" plus the unit, "优惠券,最高返30", the unit and a closing phrase, with each
                // amount passed through MathExtendUtil.isHashDeimalPoint.
                StringBuilder reachStr = new StringBuilder();
                if (order.return_cost != 0 && order.return_money != 0) {
                    reachStr.append("满");
                    reachStr.append(MathExtendUtil.isHashDeimalPoint(order.return_cost + ""));
                    reachStr.append("返");
                    reachStr.append(MathExtendUtil.isHashDeimalPoint(order.return_money + ""));
                    reachStr.append(MoneysymbolUtils.getCurMoneyUnitLabel());
                    reachStr.append("优惠券,最高返");
                    reachStr.append(MathExtendUtil.isHashDeimalPoint(order.return_money_max + ""));
                    reachStr.append(MoneysymbolUtils.getCurMoneyUnitLabel());
                    reachStr.append(",下次购买即可使用!");
                    mReachMoneyTv.setVisibility(View.VISIBLE);
                }
                if ((order.order_status == 1 || order.order_status == 2
                        || order.order_status == 3
                        || order.order_status == 5
                        || order.order_status == 6) && order.addJifen > 0) {
                    reachStr.append("\n");
                    String message = TipStringUtils.getPutOrderReminder(order.addJifen);
                    reachStr.append(message);
                }

                // Empty text hides the row; otherwise the text is set, and the row was made
                // visible by the coupon branch above.
                if (StringUtils.isNullWithTrim(reachStr.toString())) {
                    mReachMoneyTv.setVisibility(View.GONE);
                } else {
                    mReachMoneyTv.setText(reachStr.toString());
                }
            }

            // A new adapter is set on each redraw, so an empty flag list clears any old flags.
            TakeAwayTypeFalgAdapter typeFalgAdapter = new TakeAwayTypeFalgAdapter(mContext, flags);
            mFlagLv.setAdapter(typeFalgAdapter);

            //支付方式和订单号
            changePaywayTv.setVisibility(View.VISIBLE);
            //付款方式是货到付款则无法更改付款方式
            if (order.pay_way.equals(PayWayType.getNameWithPoistion(4).getType())) {
                orderDetailsPaywayTv.setText("付款方式: " + getPayWayName(order.pay_way));
                //订单的支付方式不能更改
                orderDetailsChangeEnabled();
            } else {
                //验证实付款是0 支付方式修改不可用
                if (Double.valueOf(order.actual_fee) == 0) {
                    orderDetailsPaywayTv.setText("付款方式: 余额支付");
                    //订单的支付方式不能更改
                    orderDetailsChangeEnabled();
                } else {
                    //如果货到付款 ，此行可用其他的不可用
                    orderDetailsPaywayTv.setText("付款方式: " + getPayWayName(order.pay_way));
                    // Any other paid order shows the pay-way title and lets hideChangePayWay
                    // decide whether the row stays editable.
                    hideChangePayWay(order.pay_way);
                }
            }
            mOrderNumber.setText("订单编号: " + order.order_no);
            // invoice_title is split on "#". Two parts show part 1 as the title; three parts also
            // show part 2 as the tax number, so "a#Title#123" shows "Title" and "123"; any other
            // count hides both rows.
            if (!StringUtils.isNullWithTrim(order.invoice_title)) {
                String[] str = order.invoice_title.split("#");
                if (str != null) {
                    if (str.length == 2) {
                        mInvoiceTitle.setText("发票抬头: " + str[1]);
                        mInvoiceTitle.setVisibility(View.VISIBLE);
                        mInvoiceNumTitle.setVisibility(View.GONE);
                    } else if (str.length == 3) {
                        mInvoiceTitle.setText("发票抬头: " + str[1]);
                        mInvoiceNumTitle.setText(mContext.getResources().getString(R.string.takeaway_duty_paragraph_num) + str[2]);
                        mInvoiceTitle.setVisibility(View.VISIBLE);
                        mInvoiceNumTitle.setVisibility(View.VISIBLE);
                    } else {
                        mInvoiceTitle.setVisibility(View.GONE);
                        mInvoiceNumTitle.setVisibility(View.GONE);
                    }
                } else {
                    mInvoiceTitle.setVisibility(View.GONE);
                    mInvoiceNumTitle.setVisibility(View.GONE);
                }
            } else {
                mInvoiceTitle.setVisibility(View.GONE);
                mInvoiceNumTitle.setVisibility(View.GONE);
            }
            // The remark text is concatenated as-is after the label.
            mMessageTv.setText("留  言: " + order.remarks);
            //显示订单的总价和商品个数
            mCountMoney
                    .setText(Html.fromHtml(Util.jointStrColor("共"
                                    + order.goods_count + "件 ", strTotal,
                            getResources().getColor(R.color.red_fe))));
            //商品的图片
            mImageLoader.display(headIv, order.goods_pic);
            buyNumber.setText("x" + order.goods_count);
            shopTitle.setText(order.goods_name);
            priceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(order.goods_price));

            // The evaluate icon appears for status 6 orders that have no comment yet. It is hidden
            // by the upload receiver or by event 4115, not by this method.
            if (order.is_cmt == 0 && order.order_status == 6) {
                discussIv.setVisibility(View.VISIBLE);
            }
            discussIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order holds a single product, so a Sub item is filled from the
                    // order-level goods fields and passed with the order to the evaluation screen.
                    OrderBean.Sub subOrder = new OrderBean().new Sub();
                    subOrder.goods_price = order.goods_price;
                    subOrder.goods_number = order.goods_count;
                    subOrder.goods_name = order.goods_name;
                    subOrder.picture1 = order.goods_pic;
                    subOrder.lineid = order.lineid;
                    EvaluateOrderActivity.launchActivity(mContext, order, subOrder);
                }
            });
        }
    }

    //隐藏更改付款方式
    private void hideChangePayWay(String payway) {
        // The row is enabled first so that a row locked under an earlier pay way becomes usable
        // after a change. Cash and points ways are then locked again.
        orderDetailsChangePaywayLayout.setEnabled(true);
        if (payway.equals(PayWayType.CASH_TYPE.getType()) || payway.equals(PayWayType.JIFEN_TYPE.getType())) {
            //订单的支付方式不能更改
            orderDetailsChangeEnabled();
        }
    }

    //订单的支付方式不能更改
    private void orderDetailsChangeEnabled() {
        // Hides the change hint and disables the row; every non-pending status in setPaySuccedInfo
        // calls this.
        changePaywayTv.setVisibility(View.GONE);
        orderDetailsChangePaywayLayout.setEnabled(false);
    }

    /**
     * 当前的订单状态
     *
     * @param order_status
     */
    private void displayOrderStateInfo(int order_status) {
        // Pending orders get the countdown header; every other status goes to setPaySuccedInfo,
        // which may also subtract points.
        if (order_status == ProductOrderStatusType.ToBePay.getType()) {
            //判断是不是待付款的订单设置时间
            setWaitPayInfo();
        } else {
            setPaySuccedInfo(order_status);
        }
    }

    private void displayLogisticsInfo(String expressCompany, String expressNo) {
        //如果为专慧配送则不可以显示物流
        if (!StringUtils.isNullWithTrim(expressNo)) {
            mLogisticsLayout.setVisibility(View.VISIBLE);
            mLogisticsName.setText("物流名称: " + expressCompany);
            mLogisticsNumber
                    .setText(Html.fromHtml(Util.jointStrColor("物流编号: ",// 物流运单号
                            expressNo,
                            getResources().getColor(R.color.red_e9))));
        } else {
            mLogisticsLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 底部交易的状态
     *
     * @param orderstatus
     * @param isCountTimeEnd
     */
    private void displayBottomInfo(int orderstatus, boolean isCountTimeEnd) {
        // The bar starts hidden. It is shown for ToBePay while the countdown runs, and for Sended
        // with the confirm-receipt text; toPay sends a Sended order to confirmOrder, so the same
        // button does both jobs.
        mBottomLayout.setVisibility(View.GONE);
        if (orderstatus == ProductOrderStatusType.ToBePay.getType()) {
            //待付款了
            if (!isCountTimeEnd)
                mBottomLayout.setVisibility(View.VISIBLE);
        } else if (orderstatus == ProductOrderStatusType.Sended.getType()) {
            //已发货
            mSubmitTv.setText(mContext.getResources().getString(
                    R.string.order_confirm_receipt));
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 待付款的倒计时
     */
    private MyCountTimer time;

    /**
     * DateUtils.countTimeInTakeAway returns either the string "false", which is treated as
     * expired, or a remaining time that is parsed as a long. Expired hides the pay bar and
     * countdown and shows the overtime notice; otherwise a MyCountTimer is started from that value
     * with the arguments 10 and 2.
     */
    private void setWaitPayInfo() {
        mCountTimeVs.setVisibility(View.VISIBLE);
        mHeadBgVs.setVisibility(View.GONE);
        //未付款状态下，且倒计时时间要是不为0
        String countTime = DateUtils.countTimeInTakeAway(mOrderBean.add_time);
        if (countTime.equals("false")) {
            isCountTimeEnd = true;
            mBottomLayout.setVisibility(View.GONE);
            overtimeTv.setVisibility(View.VISIBLE);
            mCountTimeVs.setVisibility(View.GONE);
        } else {
            mCountTimeVs.setVisibility(View.VISIBLE);
            overtimeTv.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.VISIBLE);
            //实际的剩余时间
            countDownTimeTv.setTag(countTime);
            if (time != null) {
                time.cancel();
            }
            time = new MyCountTimer(Long.parseLong(countTime), 10,
                    countTime, 2);
            time.start();
            time.setShowTxt(countDownTimeTv);
            time.setCallBack(new MyCountTimer.CountTimerCallBack() {

                @Override
                public void onFinish(String finishedTime) {
                    // When the timer ends, the order is redrawn. displayOrderStateInfo runs
                    // setWaitPayInfo again, which works out the remaining time from add_time
                    // afresh instead of reusing this timer.
                    isCountTimeEnd = true;
                    //刷新界面
                    displayOrderStateInfo(mOrderBean.order_status);
                    //付款时间到了则隐藏
                    displayBottomInfo(mOrderBean.order_status, isCountTimeEnd);
                    displayToStore(mOrderBean.shipping_way, mOrderBean.verify_code, mOrderBean.order_status);
                }
            });
        }
    }

    /**
     * 支付结束后的订单状态
     */
    private void setPaySuccedInfo(int order_status) {
        // Runs at most once per fragment, and only for a points order reached through autopay. It
        // subtracts jfcount from the stored score, floors the result at 0, and saves it under
        // APP_USER_KEY; for example score "500" and jfcount "120" become "380", while jfcount
        // "600" gives "0".
        if (PayWayType.JIFEN_TYPE.getType().equals(mOrderBean.pay_way) && isAutoPay && !isScoreDeducted) {
            isScoreDeducted = true;
            //如果是积分支付:减去已经使用的积分
            int jifen = Integer.parseInt(mAppcation.getLoginBean().score);
            jifen -= Integer.parseInt(mOrderBean.jfcount);
            if (jifen < 0) {
                jifen = 0;
            }
            mAppcation.getLoginBean().score = jifen + "";
            mUserPreference.putObject(mAppcation.getLoginBean(),
                    "APP_USER_KEY");
        }
        // Every paid status hides the countdown and overtime notice and shows the header
        // background.
        overtimeTv.setVisibility(View.GONE);
        mCountTimeVs.setVisibility(View.GONE);
        mHeadBgVs.setVisibility(View.VISIBLE);
        // ToBeSend and Cash share one header. Delivery orders (shipping_way 0) show the group
        // state for pin_status 1, 2 or 3, and any other pin_status keeps the previous text; other
        // shipping ways show the QR instruction and the verify code.
        if (order_status == ProductOrderStatusType.ToBeSend.getType()
                || order_status == ProductOrderStatusType.Cash.getType()) {
            if (mOrderBean.shipping_way == 0) {
                if (mOrderBean.pin_status == 1) {
                    mMessageTitleTv.setText("拼团中");
                } else if (mOrderBean.pin_status == 2) {
                    mMessageTitleTv.setText("已成团,待发货");
                } else if (mOrderBean.pin_status == 3) {
                    mMessageTitleTv.setText("未成团");
                }
                mMessageFlagIv.setImageResource(R.drawable.order_wait_send_img);
            } else {
                mMessageTitleTv.setText("您的订单已生效,请生成二维码让商家扫一扫");
                mMessageFlagIv.setImageResource(R.drawable.order_wait_send_img);
                if (!TextUtils.isEmpty(mOrderBean.verify_code)) {
                    verifyCodeTv.setVisibility(View.VISIBLE);
                    verifyCodeTv.setText(Html.fromHtml(Util.jointStrColor("验证码: ", mOrderBean.verify_code,
                            getResources().getColor(R.color.red_df))));
                }
                mQrOrderTv.setVisibility(View.VISIBLE);
            }
            // The status image is 100dp tall, aligned right with a 20dp margin; the Cancel and
            // Applying branches use the same size without the margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dip2px(mContext, 100)
            );
            params.rightMargin = DensityUtils.dip2px(mContext, 20);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mMessageFlagIv.setLayoutParams(params);
            orderDetailsChangeEnabled();
        } else if (order_status == ProductOrderStatusType.Sended.getType()) {
            mMessageTitleTv.setText("商家已发货,等待收货!");
            mMessageFlagIv.setImageResource(R.drawable.order_wait_receiving_img);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dip2px(mContext, 100)
            );
            params.rightMargin = DensityUtils.dip2px(mContext, 20);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mMessageFlagIv.setLayoutParams(params);
            orderDetailsChangeEnabled();
        } else if (order_status == ProductOrderStatusType.Finish.getType()) {
            mMessageTitleTv.setText("交易成功!");
            mMessageFlagIv.setImageResource(R.drawable.order_buy_succed_img);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dip2px(mContext, 100)
            );
            params.rightMargin = DensityUtils.dip2px(mContext, 20);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mMessageFlagIv.setLayoutParams(params);
            orderDetailsChangeEnabled();
        } else if (order_status == ProductOrderStatusType.Cancel.getType()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dip2px(mContext, 100)
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mMessageFlagIv.setLayoutParams(params);
            mMessageTitleTv.setText("取消订单已完成");
            mMessageFlagIv.setImageResource(R.drawable.order_buy_refund_img);
            orderDetailsChangeEnabled();
        } else if (order_status == ProductOrderStatusType.Applying.getType()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dip2px(mContext, 100)
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mMessageFlagIv.setLayoutParams(params);
            mMessageTitleTv.setText("取消订单申请中");
            mMessageFlagIv.setImageResource(R.drawable.order_buy_refund_img);
            orderDetailsChangeEnabled();
        }
    }

    /**
     * 支付
     */
    public void toPay() {
        // Sended orders confirm receipt. Pending orders are paid through Alipay, WeChat or Stripe
        // according to pay_way, and any other pay way does nothing.
        if (mOrderBean == null) return;
        if (mOrderBean.order_status == ProductOrderStatusType.Sended.getType()) {
            confirmOrder();
        } else if (PayWayType.ALIPAY_TYPE.getType().equals(mOrderBean.pay_way)) {
            toAliPay();
        } else if (PayWayType.WEIXIN_TYPE.getType().equals(mOrderBean.pay_way)) {
            toWxPay();
        } else if (PayWayType.STRIPE_TYPE.getType().equals(mOrderBean.pay_way)) {
            toStripePay();
        }
    }

    /**
     * 确认收货
     */
    private void confirmOrder() {
        // After the confirm dialog, status 6 is sent with no token, so ugradeOrders uses
        // upgradeGpinOrders; updateHandler recognises the reply by tempOrderStatus 6.
        if (mLoginBean != null && mOrderBean != null) {
            DialogUtils.ComfirmDialog.receivingOrderDialog(mContext,
                    new DialogCallBack() {

                        @Override
                        public void onCallBack() {
                            showProgressDialog();
                            tempOrderStatus = 6;
                            ugradeOrders(mOrderBean.orderid, mLoginBean.id,
                                    tempOrderStatus, null);
                        }

                    }
            );
        }
    }

    /**
     * 查看物流信息
     */
    public void toLogisticsInfo() {
        // Opens the in-app web view on the express tracking page built from express_type and
        // express_no, with sharing turned off.
        Bundle bundle = new Bundle();
        bundle.putString("uri_key", WebSiteUtils.getExpressSite(String.valueOf(mOrderBean.express_type), String.valueOf(mOrderBean.express_no)));
        bundle.putString("name", getString(R.string.title_webview_order_logistics));
        bundle.putBoolean("shareflag", false);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), WebViewActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 更改支付方式
     */
    public void onChangePayway() {
        // The dialog opens with the current way. Picking the same way does nothing; picking
        // another stores it in tempPayway and requests a pay reset, whose reply the 4145 branch
        // applies.
        if (mOrderBean == null) return;
        //支付方式
        OrderChangePaywayDialog changePaywayDialog = new OrderChangePaywayDialog(mContext, mOrderBean.pay_way);
        changePaywayDialog.show();
        changePaywayDialog.setOnChangePayWayListener(new OrderChangePaywayDialog.ChangePayWayTypeListener() {
            @Override
            public void onPayWayListener(PayWayEntity payWay) {
                if (!mOrderBean.pay_way.equals(payWay.payType)) {
                    tempPayway = payWay.payType;
                    showProgressDialog(OrderTipStringUtils.changePayWayLoading());
                    isloading = true;
                    OrderRequestHelper.orderPayReset(OrderListDetailsOptGpinFragment.this, mLoginBean.id,
                            mOrderBean.orderid, tempPayway);
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void toWxPay() {
        // The WeChat request is built from the order's wx_* fields, or from the values a pay reset
        // copied in. The result arrives later as a local broadcast that WXPaySuccedReceiver
        // handles.
        AddOrderEntity.Weixin weixin = (new AddOrderEntity()).new Weixin();
        weixin.setAppid(mOrderBean.wx_appid);
        weixin.setApikey(mOrderBean.wx_apikey);
        weixin.setNoncestr(mOrderBean.wx_noncestr);
        weixin.setPartnerid(mOrderBean.wx_partnerid);
        weixin.setPrepayid(mOrderBean.wx_prepayid);
        weixin.setSign(mOrderBean.wx_sign);
        weixin.setTimestamp(mOrderBean.wx_timestamp);
        weixin.setWxAppage(mOrderBean.wxAppage);
        weixin.setWxApplets(mOrderBean.wxApplets);
        new WXPay(mContext, mOrderBean.shop_name,
                mOrderBean.orderid, weixin);
        // Cleared after the request is built so the receiver will accept this payment's result.
        iscallback = false;
    }

    /**
     * 支付宝支付
     */
    private void toAliPay() {
        // The Alipay request is built from the order's al_* fields, with actual_fee as the price
        // and order_name as both shop name and shop info.
        AliPayParam order = new AliPayParam();
        order.setAccount(mOrderBean.al_account);
        order.setBusinessPkcs8PrivateKey(mOrderBean.al_private_key);
        order.setItBPaytTime(mOrderBean.add_time);
        order.setOrderId(mOrderBean.orderid);
        order.setOrderNo(mOrderBean.order_no);
        order.setPartnerId(mOrderBean.al_partner_id);
        order.setPayNotifyUrl(mOrderBean.order_url);
        order.setPrice(mOrderBean.actual_fee + "");
        order.setPublicKey(mOrderBean.al_public_key);
        order.setShopInfo(mOrderBean.order_name);
        order.setShopName(mOrderBean.order_name);
        order.setOrderInfo(mOrderBean.orderInfo);
        order.setAl_type(mOrderBean.getAl_type());

        AliPayHelper aliPayHelper = new AliPayHelper(getActivity());
        aliPayHelper.pay(order, new AliPayHelper.PayCallBack() {

            @Override
            public void onPaySuccess(AliPayParam order) {
                // Success uses the token-less update path through payHandlerStatus.
                mStripeToken = null;
                payHandlerStatus();
            }

            @Override
            public void onPayFailre(int error) {
                String errMessage = "支付失败";
                // Code 6001 shows the cancel-payment string; any other code shows the plain
                // failure text.
                if (error == 6001) {
                    errMessage = getResources().getString(R.string.alipay_cancel_pay);
                }
                ODialog.showOneDialog(mContext, "提示", "确定", errMessage, null);
            }

            @Override
            public void onPayWaitResult() {
                // A pending result only shows a toast; the order status is not updated.
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.payResultAffirmLoading());
            }
        });
    }

    /**
     * 国际支付--Stripe
     */
    private void toStripePay() {
        List<AppPaymentEntity> appPaymentEntityList = mAppcation.getHomeResult().getmPaymentList();
        for (AppPaymentEntity entity : appPaymentEntityList) {
            if (PayWayType.STRIPE_TYPE.getType().equals(entity.name)) {
                StripePayParam params = new StripePayParam();
                params.setAppKey(entity.config.publishable_key);
                params.setMonkey(mOrderBean.actual_fee + "");
            }
        }
    }

    /**
     * 返回键的调用
     */
    public void onBackPressed() {
        // Goes through back() so the caller receives the order status before the activity closes.
        back();
    }

    /**
     * Non-points orders look up the title whose payment-list name equals type and return a single
     * space when none matches. Points orders always return the points label plus "支付", whatever
     * type is passed.
     */
    private String getPayWayName(String type) {
        if (mOrderBean.buy_type != 1) {
            List<AppPaymentEntity> appPaymentEntityList = mAppcation.getHomeResult().getmPaymentList();
            for (int i = 0; i < appPaymentEntityList.size(); i++) {
                if (appPaymentEntityList.get(i).name.equals(type)) {
                    return appPaymentEntityList.get(i).title;
                }
            }
            return " ";
        } else {
            return ConfigTypeUtils.getLabelJIfenType() + "支付";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only a RESULT_OK cancel result for this same order: it posts event 4112 and
        // switches the screen to Applying.
        if (requestCode == REQUESTCODE_CANCELORDER) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String orderid = bundle.getString(DATA_ORDERID);
                    if (mOrderBean.orderid.equals(orderid)) {
                        EventBus.getDefault().post(
                                new OrderTypeEvent(
                                        4112,
                                        mOrderBean.orderid));
                        updateOrderStatus(ProductOrderStatusType.Applying.getType());
                    }
                }
            }
        }
    }

    /**
     * 修改订单状态
     */
    private void ugradeOrders(String orderId, String userId,
                              int orderStatus, String token) {
        // A non-blank token selects upgradeGpinOrdersbbg; null or blank selects upgradeGpinOrders.
        // Both send their reply to updateHandler.
        if (!StringUtils.isNullWithTrim(token)) {
            OptimizationRequestHelper.upgradeGpinOrdersbbg(
                    mActivity, orderId, userId, orderStatus, token,
                    updateHandler);
        } else {
            OptimizationRequestHelper.upgradeGpinOrders(
                    mActivity, orderId, userId, orderStatus,
                    updateHandler);
        }
    }

    private void payHandlerStatus() {
        showProgressDialog(TipStringUtils.payResultReturnLoading());
        // The login bean is read again from preferences so the stored copy, including any points
        // change saved in setPaySuccedInfo, supplies the user id.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // 2 marks this as the payment path for updateHandler. The payment-failure dialog's retry
        // calls this method again, resending the same update.
        tempOrderStatus = 2;
        ugradeOrders(mOrderBean.orderid, mLoginBean.id, tempOrderStatus, mStripeToken);
    }

    private void weixinPayToOrder(int errorcode) {
        // 201 and 202 show the failure and cancel dialogs; any other code only closes the progress
        // dialog.
        cancelProgressDialog();
        if (errorcode == 201) {
            ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!", null);
        } else if (errorcode == 202) {
            ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", null);
        }
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail(String userId, String orderid) {
        // payflag is sent along with the request, and isloading stays set until
        // dispatchNetResponse runs.
        isloading = true;
        OptimizationRequestHelper.getGpinOrderDetail(this, userId, orderid, payflag);
    }

    @Override
    protected void dispatchNetResponse(String info, int reponseTag, String json, Object data) {
        // The progress dialog is closed before any tag is handled, and isloading is cleared after
        // the switch, even for tags that are not listed.
        cancelProgressDialog();
        switch (reponseTag) {
            case 70416:
                //刷新结束
                mSwipeRefreshLayout.onRefreshComplete();
                // Info "500" carries the OrderBean. When payflag is 1, it is reset to 0 first, any
                // coupons are stored under APP_COUPON_MESSAGE_KEY, and the top activity is asked
                // to show them; a top activity that is not a BaseActivity is caught and ignored.
                if ("500".equals(info)) {
                    OrderBean orderBean = (OrderBean) data;
                    if (payflag == 1) {
                        payflag = 0;
                        //弹出优惠券提醒
                        if (orderBean.coupons != null && !orderBean.coupons.isEmpty()) {
                            mUserPreference.putObject(orderBean.coupons, "APP_COUPON_MESSAGE_KEY");
                            try {
                                BaseActivity activity = (BaseActivity) OActivityStack.create().topActivity();
                                activity.showCouponMessageWindow();
                            } catch (Exception e) {
                            }
                        }
                    }
                    //2.为拼团订单
                    orderBean.typeId = 2;
                    updateOrder(orderBean);
                } else if ("-1".equals(info)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // Any other info hides the bottom bar so a failed load cannot offer payment,
                    // then shows the server message.
                    mBottomLayout.setVisibility(View.GONE);
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), data);
                }
                break;

            case 4613:
                // Enables the title bar's right action again, which was disabled when cancel was
                // confirmed.
                titleBar.setRightClickAction(true);
                // On "500" the msg field is itself parsed as JSON for order_desc, and the order is
                // marked Cancel with event 4112. Any parse error ends in the commit-failure toast.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String msg = jsonObject.getString("msg");
                    if ("500".equals(info)) {
                        JSONObject dataObject = new JSONObject(msg);
                        String order_desc = dataObject.getString("order_desc");
                        ToastUtils.showShortToast(mContext, order_desc);
                        updateOrderStatus(ProductOrderStatusType.Cancel.getType());
                        EventBus.getDefault().post(
                                new OrderTypeEvent(
                                        4112,
                                        mOrderBean.orderid));
                    } else {
                        ToastUtils.showShortToast(mContext, msg);
                    }
                } catch (Exception e) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
                break;
            case 4145:
                cancelProgressDialog();
                if ("500".equals(info)) {
                    // Only an OrderPayResetBean is applied; any other data shows the
                    // change-failure toast, and tempPayway is left unused.
                    if (data != null && data instanceof OrderPayResetBean) {
                        OrderPayResetBean payResetBean = (OrderPayResetBean) data;
                        if (payResetBean != null) {
                            changePaywaySetPayParameter(payResetBean);
                        } else {
                            ToastUtils.showShortToast(mContext, OrderTipStringUtils.changePayWayFailure());
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, OrderTipStringUtils.changePayWayFailure());
                    }
                } else {
                    Util.parseJsonMsg(mContext, OrderTipStringUtils.changePayWayFailure(), data);
                }
                break;
        }

        isloading = false;
    }

    /**
     * 设置更改支付方式的参数
     */
    private void changePaywaySetPayParameter(OrderPayResetBean payResetBean) {
        // Every Alipay and WeChat parameter is replaced with the reset values, so the next toPay
        // uses the new way whichever way it is. Only the pay-way label is redrawn; the lock state
        // of the change row is left as it was.
        mOrderBean.pay_way = tempPayway;
        mOrderBean.order_url = payResetBean.getOrderUrl();
        mOrderBean.al_account = payResetBean.getAlAccount();
        mOrderBean.al_partner_id = payResetBean.getAlPartnerId();
        mOrderBean.al_public_key = payResetBean.getAlPublicKey();
        mOrderBean.al_private_key = payResetBean.getAlPrivateKey();
        mOrderBean.orderInfo = payResetBean.getAlOrderinfo();

        mOrderBean.wx_prepayid = payResetBean.getWxPrepayid();
        mOrderBean.wx_timestamp = payResetBean.getWxTimesTamp();
        mOrderBean.wx_noncestr = payResetBean.getWxNonceStr();
        mOrderBean.wx_appid = payResetBean.getWxAppId();
        mOrderBean.wx_partnerid = payResetBean.getWxPartnerId();
        mOrderBean.wx_apikey = payResetBean.getWxApiKey();
        mOrderBean.wx_sign = payResetBean.getWxSign();

        mOrderBean.wxAppage = payResetBean.wxAppage;
        mOrderBean.wxApplets = payResetBean.wxApplets;
        mOrderBean.setAl_type(payResetBean.getAl_type());

        orderDetailsPaywayTv.setText("付款方式: " + getPayWayName(mOrderBean.pay_way));
    }

    /**
     * 更新订单
     */
    private void updateOrderStatus(int status) {
        //判断是否自动调用支付
        if (status == ProductOrderStatusType.ToBeSend.getType() && payflag == 1) {
            //自动调用支付
            showProgressDialog();
            // ToBeSend with payflag 1 refetches the order instead of drawing it, and the reply
            // resets payflag, so the next pass draws. A missing user id is filled from the login
            // bean as in initWidget.
            if (mOrderBean != null) {
                if (StringUtils.isNullWithTrim(mOrderBean.user_id))
                    mOrderBean.user_id = mLoginBean.id;
                getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
            } else {
                getOrderDetail(puserId, porderId);
            }
        } else {
            // Any other status is written into the bean, and then the title bar and the whole
            // order are rebuilt.
            mOrderBean.order_status = status;
            //加载标题栏
            initTitleBar(mOrderBean.order_status);
            //显示数据
            displayData(mOrderBean);
        }
    }

    /**
     * 更新订单列表
     */
    private void updateOrder(OrderBean order) {
        // A null reply is ignored, leaving the current order on screen.
        if (order != null) {
            mOrderBean = order;
            updateOrderStatus(mOrderBean.order_status);
        }
    }

    /**
     * 广播接收（评论等操作）
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only finished uploads (status 2) of the ORDER task type hide the evaluate icon.
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadItemData = (UploadItem) intent
                        .getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                //图片上传成功了
                if (uploadItemData.getStatus() == 2
                        && uploadItemData.getType() == TaskType.ORDER.findById()) {
                    if (uploadItemData.getStatus() == 2) {
                        discussSuccedChangeState(uploadItemData);
                    }
                }
            }
        }
    };

    /**
     * 评论成功后的处理逻辑
     */
    private void discussSuccedChangeState(UploadItem uploadItemData) {
        // The upload item is not read; any successful order upload hides the icon.
        discussIv.setVisibility(View.GONE);
    }

    //加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(OrderTypeEvent event) {
        // Event 4120 reloads this order unless a request is pending. The ids are compared as
        // strings, so event.orderId works whether it holds a number or text.
        if (event != null && event.type == 4120 && mOrderBean != null && !isloading) {
            if (mOrderBean.orderid.equals(String.valueOf(event.orderId))) {
                showProgressDialog();
                if (StringUtils.isNullWithTrim(mOrderBean.user_id)) {
                    if (mLoginBean != null) {
                        mOrderBean.user_id = mLoginBean.id;
                    }
                }
                getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
            }
        } else if (event != null && event.type == 4115) {
            discussIv.setVisibility(View.GONE);
        }
    }


    /**
     * 更改订单状态的处理
     */
    private Handler updateHandler = new Handler() {
        // Only replies tagged 4133 are handled. tempOrderStatus tells receipt confirmation (6)
        // from payment, since both use this handler.
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            String data = "";
            if (status.reponseTag == 4133) {
                // On a "500" receipt reply, msg is parsed into a TakeOrderStatusBean for the
                // success dialog. Closing the dialog posts event 4114 and marks the order Finish.
                if (tempOrderStatus == 6) {
                    //修改确认收货的状态
                    if ("500".equals(status.info)) {
                        try {
                            JSONObject jsonObject = new JSONObject(status.json);
                            data = jsonObject.getString("msg");
                            TakeOrderStatusBean bean = GsonUtil.toBean(data,
                                    TakeOrderStatusBean.class);
                            DialogUtils.ComfirmDialog.takeConsineeSucceedDialog(mContext,
                                    OrderTipStringUtils.orderPaySucced(bean),
                                    new DialogCallBack() {

                                        @Override
                                        public void onCallBack() {
                                            EventBus.getDefault().post(
                                                    new OrderTypeEvent(
                                                            4114,
                                                            mOrderBean.orderid));
                                            updateOrderStatus(ProductOrderStatusType.Finish.getType());
                                        }

                                    });
                        } catch (JSONException e) {
                            OLog.e(e.toString());
                        }
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), status.json);
                    }
                } else {
                    //更改订单状态
                    if ("500".equals(status.info)) {
                        EventBus.getDefault().post(
                                new OrderTypeEvent(
                                        4113,
                                        mOrderBean.orderid));
                        ODialog.showOneDialog(mContext, "提示", "确定", "订单支付成功!",
                                new DialogCallBack() {

                                    @Override
                                    public void onCallBack() {
                                        payflag = 1;
                                        updateOrderStatus(ProductOrderStatusType.ToBeSend
                                                .getType());
                                    }
                                });
                    } else {
                        // Failure shows the server's msg, or an empty string when it is missing;
                        // the dialog's retry sends the status update again through
                        // payHandlerStatus.
                        try {
                            JSONObject jsonObject = new JSONObject(status.json);
                            data = jsonObject.optString("msg");
                            DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    payHandlerStatus();
                                }
                            }, data);
                        } catch (JSONException e) {
                            OLog.e(e.toString());
                        }
                    }
                }
            }
        }
    };

    /**
     * 界面的逻辑处理
     */
    private void back() {
        // When an order is loaded, its status and id go back as RESULT_OK so the list can update
        // that order. The activity finishes either way.
        if (mOrderBean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(DATA_ORDERSTATUS, mOrderBean.order_status);
            bundle.putString(DATA_ORDERID, mOrderBean.orderid);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // The countdown is stopped and pending handler messages are dropped so no dialog opens
        // after destroy. Then both local receivers and EventBus are unregistered, and the view
        // binding is released last.
        super.onDestroy();
        if (time != null) {
            time.cancel();
        }
        updateHandler.removeCallbacksAndMessages(null);

        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        localBroadcastManager.unregisterReceiver(msgReceiver);

        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    /**
     * Receives the local broadcast carrying the WeChat pay result code.
     */
    private class WXPaySuccedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A blank Constants.wxPayOrderId is accepted; a different non-blank id is ignored, so
            // results for other orders do not change this one.
            if (!StringUtils.isNullWithTrim(Constants.wxPayOrderId) &&
                    !Constants.wxPayOrderId.equals(mOrderBean.orderid))
                return;
            // Only the first broadcast after toWxPay is handled. A broadcast with no code still
            // sets the flag and then falls into the -1 case, which does nothing.
            if (iscallback) {
                return;
            } else {
                iscallback = true;
            }
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case -1:
                    break;
                // 200 takes the token-less success path; 201 and 202 go to weixinPayToOrder for
                // the failure and cancel dialogs.
                case 200:
                    mStripeToken = null;
                    payHandlerStatus();
                    break;
                case 201:
                    weixinPayToOrder(201);
                    break;
                case 202:
                    weixinPayToOrder(202);
                    break;
            }
        }
    }
}
