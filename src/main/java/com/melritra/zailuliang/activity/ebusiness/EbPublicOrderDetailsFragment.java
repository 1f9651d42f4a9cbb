/*
 * Shows one e-commerce order's details in a fragment and drives its follow-up actions: contacting
 * the seller, viewing logistics, cancelling, continuing payment and paying with Alipay or WeChat.
 * The order bean arrives in the fragment arguments, is rendered by setDetails into the bound views
 * and the top, center and bottom helper views, and is kept in mDetailBean for later clicks.
 * Network calls go through EbussinessHelper with this fragment as receiver, and their results come
 * back through dispatchNetResponse, which branches on the request code. A payment picks a method
 * in a dialog, stores it in mPayWay, receives server pay parameters, then hands off to Alipay or
 * WeChat; WeChat's outcome returns as a local broadcast, and both paths end by querying the server
 * for the pay status and asking the host activity to reload. EventBus and the broadcast receiver
 * are registered during view creation and data init and released in onDestroyView.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessOrderListChildItemAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.ebusiness.EbAgainBuyBean;
import com.melritra.zailuliang.data.ebusiness.EbAgainBuyProdEntity;
import com.melritra.zailuliang.data.ebusiness.EbOrderDetailsBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderPayBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderStatus;
import com.melritra.zailuliang.data.ebusiness.EbPayParameterBean;
import com.melritra.zailuliang.data.ebusiness.EbSendInfoBean;
import com.melritra.zailuliang.data.ebusiness.EbShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitCommodityEntity;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderMainBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.eventbus.EbCancelOrderEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.EBussinessOrderTypeUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.counttimer.LadderProdCountTimer;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.EbussinessChoicePaymentDialog;
import com.melritra.zailuliang.view.dialog.EbussinessLogisticsDialog;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.ebussiness.EbOrderDetailsBottom;
import com.melritra.zailuliang.view.ebussiness.EbOrderDetailsPriceCenter;
import com.melritra.zailuliang.view.ebussiness.EbOrderDetailsTop;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.wxapi.WXPay;
import com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EbPublicOrderDetailsFragment extends BaseTitleBarFragment{
       @BindView(R.id.mProdLv)
    IListView mProdLv;
    @BindView(R.id.storeIconIv)
    CircleImageView storeIconIv;
    @BindView(R.id.storeNameTv)
    TextView storeNameTv;
    @BindView(R.id.spike_tips_tv)
    TextView spikeTipsTv;
    @BindView(R.id.consignee_name_tv)
    TextView consigneeNameTv;
    @BindView(R.id.address_phone_tv)
    TextView addressPhoneTv;
    @BindView(R.id.address_des_tv)
    TextView addressDesTv;
    @BindView(R.id.assemble_state_layout)
    RelativeLayout assembleStateLayout;
    @BindView(R.id.consumption_code_tv)
    TextView consumptionCodeTv;
    @BindView(R.id.logistics_info_layout)
    LinearLayout logisticsInfoLayout;
    @BindView(R.id.logistics_speed_tv)
    TextView logisticsSpeedTv;
    @BindView(R.id.logistics_arrow_iv)
    ImageView logisticsArrowIv;
    @BindView(R.id.details_bottom2_layout)
    LinearLayout detailsBottom2Layout;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    @BindView(R.id.continue_pay2_tv)
    TextView continuePay2Tv;
    @BindView(R.id.logistics_sendDate)
    TextView logisticsSendDate;
    @BindView(R.id.continue_pay_tv)
    TextView continuePayTv;
    @BindView(R.id.evaluate_order_tv)
    TextView evaluateOrderTv;
    @BindView(R.id.refund_order_tv)
    TextView refundOrderTv;
    @BindView(R.id.details_bottom_layout)
    LinearLayout detailsBottomLayout;
    @BindView(R.id.ll_pickup_address)
    View ll_pickup_address;
    @BindView(R.id.ll_delivery_address)
    LinearLayout ll_delivery_address;
    @BindView(R.id.tv_self_pick_up_address)
    TextView tv_self_pick_up_address;
    @BindView(R.id.tv_self_pick_up_time)
    TextView tv_self_pick_up_time;
    @BindView(R.id.tv_self_pick_up_phone)
    TextView tv_self_pick_up_phone;
    @BindView(R.id.tv_self_pick_up_consignee)
    TextView          tv_self_pick_up_consignee;
    @BindView(R.id.tv_self_pick_up_consignee_phone)
    TextView          tv_self_pick_up_consignee_phone;
    @BindView(R.id.assemble_bg_layout)
    RelativeLayout    assembleBgLayout;
    LinearLayout assembleBottomFrame;
    @BindView(R.id.iv_copy)
    ImageView         iv_copy;
    /**
     * Pay parameters from the latest successful payment submission; getSubmitPayOrderStatus reads
     * its orderId, payType and mergeFlag, so a status query only makes sense after this has been
     * set by the payment response.
     */
    private EbPayParameterBean payParameterBean;
    /**
     * mPayWay holds the pay type chosen in the payment dialog and later decides whether Alipay or
     * WeChat is launched; mExpressNo starts empty and is filled only when the order carries an
     * express number, which the copy icon then puts on the clipboard.
     */
    private String mPayWay,mExpressNo = "";


    /**
     * Created and registered in registerBroadReceiver, unregistered in onDestroyView; the null
     * check there covers a view destroyed before initData ran.
     */
    private WXPaySuccedReceiver wxPaySuccedReceiver;
    private Unbinder mUnbinder;
    private LoginBean mLoginBean;
    /**
     * Order id handed to WeChat pay and compared with Constants.wxPayOrderId in the receiver, so a
     * result broadcast for a different payment is ignored.
     */
    private String wxCommodityId;
    /**
     * Built from the root view in inflaterView and cancelled in onDestroyView, so it lives exactly
     * as long as this fragment's view.
     */
    private EbOrderDetailsTop                   mDetailsTop;
    //任务定时器 时分秒
    private LadderProdCountTimer mTimerHHMMSS;
    private Context mContext;
    /**
     * The order being shown; set from the arguments in init and read by every click handler and
     * network branch, which assume it is non-null.
     */
    private EbOrderDetailsBean mDetailBean;
    EbOrderDetailsBottom orderDetailsBottom;
    EbOrderDetailsPriceCenter orderDetailsCenter;

    /**
     * orderSource comes from the eb_source argument and is passed to the continue-pay request; pay
     * comes from eb_pay and only gates the balance-deducted warning dialog in init.
     */
    private int orderSource,pay;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = setContentView(inflater, container, R.layout.ebussiness_fragment_public_order_details);
        mContext = rootView.getContext();
        // Binding must happen before any bound view is touched; the Unbinder is kept so
        // onDestroyView can release the views.
        mUnbinder=ButterKnife.bind(this,rootView);
        // Subscribes onCancelEvent; paired with the unregister in onDestroyView so a destroyed
        // view does not keep receiving events.
        EventBus.getDefault().register(this);
        OLog.e("===========inflaterView===============1=========");
        // Created before initData runs, because setDetails calls mDetailsTop.setDetails.
        mDetailsTop=new EbOrderDetailsTop(rootView);
        OLog.e("===========inflaterView===============2=========");
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        // The WeChat result receiver is registered before the order is rendered, so it is in place
        // before any payment can start from this screen.
        registerBroadReceiver();

        init();

    }
    /**
     * Reads the login bean, then the order, source and pay flag from the arguments; without
     * arguments nothing is rendered.
     */
    private void init(){
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        if(this.getArguments()!=null){
            mDetailBean=(EbOrderDetailsBean)getArguments().getSerializable("eb_order");
            OLog.e("===============EbPublicOrderDetailsFragment=======mDetailBean = "+mDetailBean.toString());
            orderSource=getArguments().getInt("eb_source");
            pay=getArguments().getInt("eb_pay");//    是没有支付成功的订单
            // Renders the order and also stores it again in mDetailBean inside setDetails.
            setDetails(mDetailBean);
            if (pay==1){
                // Warns only when the pay flag is 1, the order status is 1 and red money or
                // balance was already applied; for example red money 5 and balance 0 with status 1
                // shows the dialog, while both at 0 shows nothing.
                if (   (mDetailBean.getRedmoney()>0 || mDetailBean.getBlance()>0) && mDetailBean.getOrderStatus()==1){
                    ODialog.showOneDialog(mContext, "支付失败", "确定", "您的余额已预先扣除,取消订单或订单过期将退回到您的账户", null);
                }
            }
        }
    }
    /**
     * 布局中点击事件
     */
    @Override
    @OnClick({R.id.contact_seller_layout, R.id.logistics_info_layout,R.id.call_phone_layout})
    public void onClick(View view) {
        // Each case returns quietly when the order or the needed field is missing, so a tap on a
        // partly filled order does nothing.
        switch (view.getId()) {
            case R.id.contact_seller_layout://联系卖家
                if (mDetailBean!=null ){
                    if (!StringUtils.isNullWithTrim(mDetailBean.getHxuname())){
                        // A chat user is built from the shop's fields and saved to the local chat
                        // user store before launching, so the next screen can look up the seller's
                        // head image and nickname.
                        ChatUser u = new ChatUser();
                        u.setHead(mDetailBean.getHeadimage());
                        u.setUserid(mDetailBean.getHxuname());
                        u.setNickname(mDetailBean.getShopName());
                        u.setUsername(mDetailBean.getMemberId());
                        u.setSex(3);
                        ChatUserDB.getInstance(mContext).saveOrUpdate(u);
                        // With at least one clerk the user first picks whom to talk to in
                        // KeFuActivity, keyed by the member id; otherwise the chat opens directly
                        // with the shop account.
                        if (mDetailBean.getClerk_cnt()>0){//有店员时跳转到选择店员页
                            KeFuActivity.launcher(mContext,mDetailBean.getMemberId(), 0, null);
                        }else{
                            ChatActivity.launcher(mContext,u);
                        }
                    }
                }
                break;
            case R.id.logistics_info_layout://物流信息
                // The logistics dialog opens only when the order has at least one
                // delivery-progress entry; orders with only express company data leave the tap
                // with no effect.
                if (mDetailBean!=null && mDetailBean.getSendInfo()!=null &&!mDetailBean.getSendInfo().isEmpty()){
                    EbussinessLogisticsDialog dialog = new EbussinessLogisticsDialog(mContext, mDetailBean);
                    dialog.show();
                }
                break;
            case R.id.call_phone_layout:
                if (mDetailBean!=null && !TextUtils.isEmpty(mDetailBean.getStel())){
                    // A confirm dialog comes first and the phone permission request is made only
                    // from its callback, with the number forwarded to requestPhonePerssion.
                    DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, mDetailBean.getStel(), new DialogCallBack() {
                        @Override
                        public void onCallBack() {//调取权限
                            requestPhonePerssion(mDetailBean.getStel());
                        }
                    });
                }
                break;
        }
    }

    public   void onBottomClick(View view){
        switch (view.getId()){
            case R.id.continue_pay_tv://  继续支付
            case R.id.continue_pay2_tv://  继续支付
                // Both continue-pay buttons start the same request; which one is visible depends
                // on whether balance or red money was used, as decided in setDetails.
                contiuePay(mDetailBean.getOrderId(),orderSource);
                break;
            case R.id.evaluate_order_tv://  评价订单
                EbussinessEvaluateOrderActivity.launcher(mContext,mDetailBean.getOrderId());
                break;
            case R.id.refund_order_tv://  取消订单
                // The current status is passed so doCancelOrder can choose between an in-place
                // cancel and the cancel-reason screen.
                doCancelOrder(mDetailBean.getOrderId(),mDetailBean.getOrderType(),mDetailBean.getOrderStatus());
                break;
        }
    }

    /**
     * 余额支付
     */
    public   void onBalancePayClick(View view){
        // Payment is offered only when the home result lists at least one payment method;
        // otherwise a toast asks the user to enable one.
        if(BaseApplication.getInstance().getHomeResult().getmPaymentList()!=null && BaseApplication.getInstance().getHomeResult().getmPaymentList().size() !=0 ){

            //支付
            final EbOrderPayBean bean = new EbOrderPayBean();
            // Wraps this single order as the only entry in the pay bean's order list, carrying its
            // source, id, actual fee and shop balance.
            List<EbOrderStatus>list = new ArrayList<EbOrderStatus>();
            EbOrderStatus s = new EbOrderStatus();
            s.setOrderSource(mDetailBean.getOrderSource());
            s.setOrderId(mDetailBean.getOrderId());
            s.setFee(mDetailBean.getActualFee());
            s.setShopbalance(mDetailBean.getShopbalance());
            list.add(s);
            // The user's balance is stored on the bean so the payment dialog can offer balance
            // deduction.
            bean.balance= mDetailBean .getUserBalance();
            bean.setActualFee(mDetailBean.getActualFee());
            bean.setOrder(list);

            new EbussinessChoicePaymentDialog(mContext,bean, 0,new EbussinessChoicePaymentDialog.EbChoicePayInterface() {
                @Override
                public void onPayment(String payType, int balanceDeduction) {
                    // The order list set just above is non-null here, so wxCommodityId becomes
                    // this order's id; the fixed fallback id is only reached if the dialog
                    // replaces the list.
                    if (bean.getOrder()!=null ){
                        wxCommodityId = bean.getOrder().get(0).getOrderId();
                    }else{
                        wxCommodityId = "eb100101010";
                    }
                    // Stored before the request so that, when pay parameters come back,
                    // dispatchNetResponse knows which payment SDK to start.
                    mPayWay = payType;
                    onPay(bean,payType,balanceDeduction);
                }
                @Override
                public void onClose() {
                }
            }).show();

        }else{
            ToastUtils.showShortToast(mContext,"请开通支付方式!");
        }

    }

    /**
     * Checks WeChat availability, turns the pay bean's orders into a JSON array of order_id and
     * order_source pairs, maps the dialog's deduction choice to two flags and submits the payment
     * request; the result arrives in dispatchNetResponse.
     */
    private void onPay(EbOrderPayBean bean, String payType,int balanceDeduction) {//支付方式
        //如果是微信支付,需要检查有没有装微信
        if(PayWayType.WEIXIN_TYPE.getType().equals( payType)){
            //判断是否安装了微信客户端
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
            // Returns before the progress dialog is shown, so a missing WeChat app leaves no
            // spinner open.
            if(!api.isWXAppInstalled()){
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        showProgressDialog();
        JSONArray array = new JSONArray();
        List<EbOrderStatus>list = bean.getOrder();
        if(list!=null && list.size()>0){
            for(int i =0 ;i<list.size();i++){
                JSONObject eachOb = new JSONObject();
                // A failed put is only logged and the object is still appended, so a bad entry is
                // sent with whatever fields succeeded.
                try {
                    eachOb.put("order_id", list.get(i).getOrderId());
                    eachOb.put("order_source", list.get(i).getOrderSource());
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
                array.put(eachOb);
            }
        }
        // The deduction choice maps like two bits: 0 gives useyue 0 and mergeFlag 0, 1 gives 1 and
        // 0, 2 gives 0 and 1, 3 gives 1 and 1; any other value keeps both at 0.
        int useyue = 0;
        int mergeFlag = 0;
        switch (balanceDeduction){
            case 0:
                useyue = 0;
                mergeFlag = 0;
                break;

            case 1:
                useyue = 1;
                mergeFlag = 0;
                break;
            case 2:
                useyue = 0;
                mergeFlag = 1;
                break;
            case 3:
                useyue = 1;
                mergeFlag = 1;
                break;

        }
        // Uses the login id from init, so a null login bean at that point would fail here.
        EbussinessHelper.submitMerceOrderPay(this,array, bean.getOrderType(),payType,mLoginBean.id,useyue,mergeFlag);



    }

    /**
     * 拼团bottom的点击事件
     * @param view
     */
    public   void onAssembleClick(View view){
        // Opens the share menu anchored at the tapped view.
        showMoreItem(view);
    }

    /**
     * 跳转到使用消费码界面
     * @param view
     */
    public   void onCodeClick(View view){
        // Passes only the first goods entry, so the order is expected to have at least one item
        // when this button is reachable.
        EBussinessUseConsumptionCodeActivity.launchConsumptionCodeActivity(mContext,mDetailBean.getGoods().get(0),mDetailBean,0);
    }

    /**
     * 继续支付
     */
    private void contiuePay(String orderId,int orderSource){
        // The progress dialog is closed in the continue-pay branch of dispatchNetResponse,
        // whatever the outcome.
        showProgressDialog();
        EbussinessHelper.getContinuePayOrder(this, mLoginBean.id, orderId,orderSource);
    }

    /**
     * 取消订单
     */
    private void doCancelOrder(final String orderid, final int ordertype,int status) {
        // Only status 1 cancels in place after a confirm dialog; every other status goes to the
        // cancel screen, which takes the order id and type.
        if (status==1){
            DialogUtils.ComfirmDialog.ebCancelOrderDialog(mContext, "是否确认取消订单?", new DialogCallBack() {

                @Override
                public void onCallBack() {
                    showProgressDialog();
                    // The outer fragment is passed explicitly because this runs inside the
                    // anonymous callback, and the response must reach this fragment's
                    // dispatchNetResponse.
                    EbussinessHelper.cancelOrder(EbPublicOrderDetailsFragment.this,mLoginBean.id, orderid,ordertype);
                }
            });
        }else {
            EbussinessCancelOrderActivity.launchActivity(mContext,orderid,ordertype);
        }
    }

    @Override
    protected void dispatchNetResponse(String httpUrl, int requestCode, String errMsg, Object resultData) {
        super.dispatchNetResponse(httpUrl, requestCode, errMsg, resultData);
        int invokingCode = requestCode;
        switch (invokingCode) {
            // Receives the pay parameters for the order just submitted; the progress dialog is
            // closed before any branch so none of them leaves it open.
            case 1151008:
                OLog.e("==========EbPublicOrderDetailsFragment=======去支付=====");
                cancelProgressDialog();
                if ("500".equals(httpUrl)) {
                    //提交订单后拿到订单信息唤起支付
                    EbPayParameterBean b = (EbPayParameterBean) resultData;
                    payParameterBean= b;
                    // A missing result ends the flow silently, leaving no payment started.
                    if (payParameterBean == null) {
                        return;
                    }

                    // 订单号为0时直接刷新订单详情
                    if("0".equals( payParameterBean.orderId) ){
                        jumpOrderPage();
                    }else {
                        //真正支付

                        if (PayWayType.ALIPAY_TYPE.getType().equals(mPayWay)) {
                            toAliPay(payParameterBean);
                            return;
                        }else if ( PayWayType.WEIXIN_TYPE.getType().equals(mPayWay)) {
                            toWxPay(payParameterBean);
                            return;
                        }

                    }
                }else if("-1".equals(httpUrl)){//没有网络
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                }else{
                    //其它错误
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), errMsg);
                }
                // Each handled case returns rather than breaking, so nothing after the switch runs
                // for these codes.
                return;
            // Handles the pay status query: success shows a toast and reloads, and both failure
            // branches show the same dialog whose confirm also reloads, so the page refreshes in
            // every outcome.
            case 1151016:
                OLog.e("==========EbPublicOrderDetailsFragment=======修改订单支付的状态=====");
                cancelProgressDialog();
                if ("500".equals(httpUrl)) {

                    ToastUtils.showShortToast(mContext, "支付成功!");
                    jumpOrderPage();

                }else if("-1".equals(httpUrl)){//没有网络
                    ODialog.showOneDialog(mContext, "提示", "确定", "修改订单状态失败!", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                }else{
                    //其它错误
                    ODialog.showOneDialog(mContext, "提示", "确定", "修改订单状态失败!", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                }
                return;
            case 1151017:
                OLog.e("==========EbPublicOrderDetailsFragment=======取消订单=====");
                cancelProgressDialog();
                // On success the cancel is broadcast with event type 1010 and the local copy's
                // status set to 8; onCancelEvent reacts only to type 1011, so this fragment does
                // not handle its own post.
                if ("500".equals(httpUrl)) {
                    EventBus.getDefault().post(new EbCancelOrderEvent(1010,mDetailBean.getOrderId()));
                    mDetailBean.setOrderStatus(8);
                }else if("-1".equals(httpUrl)){//没有网络
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                }else{
                    //其它错误
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), errMsg);
                }
                return;

            case 1151030:
                OLog.e("==========EbPublicOrderDetailsFragment=======继续支付=====");
                cancelProgressDialog();
                if ("500".equals(httpUrl)) {
                    // The continue-pay data is turned into a submit-order bean and a new screen is
                    // opened; a null result does nothing.
                    EbAgainBuyBean b = (EbAgainBuyBean) resultData;
                    if (b!=null){
                        contiuePayOrder(b);
                    }

                }else if("-1".equals(httpUrl)){//没有网络
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                }else{
                    //其它错误
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), errMsg);
                }

                break;
        }
    }

    /**
     * Fills every section of the page from one bean: helper views, pickup code, shop header, goods
     * list, consignee, expected delivery time, bottom buttons with an optional countdown,
     * logistics text, and finally the address and group state via showOrderState.
     */
    private void setDetails(EbOrderDetailsBean bean) {
        if (bean == null) {
            return;
        }
        mDetailBean =bean;
        // These two helper fields are used here as already built; they must be assigned before
        // this method runs.
        orderDetailsBottom.setDetails(bean);
        orderDetailsCenter.setDetails(bean);
        mDetailsTop.setDetails(bean);
        //是自提订单
        if (mDetailBean.getShippingWay() == 13) {
            setconsumptionCode();
        }
        //商店
        BitmapManager.get().display(storeIconIv, bean.getHeadimage());
        storeNameTv.setText(bean.getShopName());

        // A new adapter is created on each call, so the goods list always reflects the bean passed
        // in.
        EbussinessOrderListChildItemAdapter commodityAdapter = new EbussinessOrderListChildItemAdapter(mContext, bean.getGoods());
        mProdLv.setAdapter(commodityAdapter);

        // The order type is reduced by EBussinessOrderTypeUtils to a small category; categories
        // other than 0, 1, 2 and 7 skip the consignee fill.
        int type = EBussinessOrderTypeUtils.getEbOrderStatus(bean.getOrderType());
        switch (type) {
            case 0:
                platformView(0);
                break;
            case 1:
                setTopViewGradinetBg(1);
                platformView(1);
                break;
            case 2:
            case 7:
                setTopViewGradinetBg(0);
                platformView(0);
                break;
        }


        //预计送达时间
        logisticsSendDate.setText("");
        // For these two industry ids the expected delivery text stays empty; otherwise it is shown
        // only when the order has an expected time.
        if (Constant.INDUSTRY_ID == 394 || Constant.INDUSTRY_ID == 309) {
            logisticsSendDate.setText("");
        } else {
            if (!StringUtils.isNullWithTrim(mDetailBean.getEtimeDate())) {
                // The stored time is in seconds and is multiplied by 1000 for DateUtil; a
                // non-numeric string would throw in Long.valueOf.
                logisticsSendDate.setText(
                        "预计送达时间:"+DateUtil.getAllDate(Long.valueOf(mDetailBean.getEtimeDate())*1000L));
            }
        }



        // All bottom buttons are hidden first so only those chosen by the status checks below end
        // up visible.
        continuePayTv.setVisibility(View.GONE);
        evaluateOrderTv.setVisibility(View.GONE);
        refundOrderTv.setVisibility(View.GONE);
        detailsBottomLayout.setVisibility(View.GONE);
        // A status-1 order with a tail start time is in the balance-payment stage and gets the
        // second bottom bar with a countdown; a plain status-1 order gets the normal continue-pay
        // bar instead.
        if (mDetailBean.getOrderStatus() == 1 && mDetailBean.getTailStartime() > 0) {
            detailsBottom2Layout.setVisibility(View.VISIBLE);
            // Remaining time is the tail end time in seconds times 1000 minus now; if the end is
            // 90 seconds away this is 90000 ms, ticking once per second, and an end already passed
            // gives a negative value.
            long time = mDetailBean.getTailEndtime() * 1000L - System.currentTimeMillis();
            mTimerHHMMSS = new LadderProdCountTimer(time, 1000);
            mTimerHHMMSS.setCallBack(new LadderProdCountTimer.CountTimerCallBack() {
                @Override
                public void hourMinuteSecond(String days, String houres, String minutes, String seconds) {
                    // Each tick rewrites the text with days, hours, minutes and seconds; onFinish
                    // pins it to all zeros.
                    payTimeTv.setText("超时会损失您的定金哦! " + days + "天" + houres + "时" + minutes + "分" + seconds + "秒");
                }

                @Override
                public void onFinish() {
                    payTimeTv.setText("超时会损失您的定金哦! " + "0天0时0分0秒");
                }
            });
            // The timer is kept in mTimerHHMMSS so onDestroyView can cancel it and stop updates to
            // a released view.
            mTimerHHMMSS.start();
            payTimeTv.setVisibility(View.VISIBLE);
        } else if (mDetailBean.getOrderStatus() == 1) {
            //已用余额或红包抵扣时显示已支付金额

            if (mDetailBean.getBlance()>0 || mDetailBean.getRedmoney()>0){
                // When balance or red money was applied, the second button shows the remaining
                // amount and the part already paid, computed as total fee minus actual fee; a
                // total of 100 with an actual fee of 70 shows 70 to pay and 30 already paid.
                continuePayTv.setVisibility(View.GONE);
                continuePay2Tv.setVisibility(View.VISIBLE);
                continuePay2Tv.setText("继续支付 " + MoneysymbolUtils.getMoney(mDetailBean.getActualFee() + "")+"（已支付"+MoneysymbolUtils.getMoney(MathExtendUtil.subtract(mDetailBean.getTotalFee(),mDetailBean.getActualFee())+"")+"）");
            }else {
                continuePay2Tv.setVisibility(View.GONE);
                continuePayTv.setVisibility(View.VISIBLE);
            }
            // The bottom bar becomes visible for any status-1 order without a tail start time.
            detailsBottomLayout.setVisibility(View.VISIBLE);
        }

        //配送信息
        if (mDetailBean.getSendInfo()!=null && !mDetailBean.getSendInfo().isEmpty()){
            //电商显示服务器接口的配送进度
            iv_copy.setVisibility(View.GONE);
            // Only the first delivery entry is shown, and the arrow appears only when that entry
            // has text, hinting that the logistics dialog can open.
            EbSendInfoBean stateBean = mDetailBean.getSendInfo().get(0);
            if (!StringUtils.isNullWithTrim(stateBean.d)){
                logisticsSpeedTv.setText(stateBean.d);
                logisticsArrowIv.setVisibility(View.VISIBLE);
            }else{
                logisticsSpeedTv.setText("暂无配送动态，请联系卖家~");
            }
        }else{
            //展示快递公司  物流订单显示快递信息
            if (!StringUtils.isNullWithTrim(mDetailBean.getExpressCompany())){
                // Without delivery entries the express company and type are listed on separate
                // lines, with the express number added only when present.
                String  s = "快递公司名: "+mDetailBean.getExpressCompany();
                s += "\n快递公司编号: "+mDetailBean.getExpressType();
                if (!StringUtils.isNullWithTrim(mDetailBean.getExpressNo())){
                    // The copy icon is shown and mExpressNo filled together, so the copy handler
                    // has a number whenever the icon is visible.
                    iv_copy.setVisibility(View.VISIBLE);
                    s += "\n快递单号: "+mDetailBean.getExpressNo();
                    mExpressNo = mDetailBean.getExpressNo();
                }

                logisticsSpeedTv.setText(s);
            }else{

                // With neither delivery entries nor an express company, a no-delivery-info hint is
                // shown.
                logisticsSpeedTv.setText("暂无配送动态，请联系卖家~");
            }

        }



        // Address blocks and group banner are set last, from the same bean.
        showOrderState(bean);

    }
    @OnClick(R.id.iv_copy)
    public void onViewClicked(View view) {
        // Copies only when the stored express number is not blank, then confirms with a toast.
        if (view.getId() == R.id.iv_copy && !StringUtils.isNullWithTrim(mExpressNo)){
            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", mExpressNo));
            Toast.makeText(mActivity,"复制成功",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 根据配送方式和订单类型显示地址与拼团状态
     */
    private void showOrderState(EbOrderDetailsBean bean) {
        // Chooses between pickup and delivery address blocks from the shipping way, then styles
        // the group banner by order category: 0 hides it, 1 shows it with an orange gradient and
        // the group state, 2 shows it with a red gradient and the flash-sale tips; other
        // categories leave it as it was.
        if (bean==null){
            return;
        }
        if (bean.getShippingWay()==13){//自提
            //自提地址和商家信息
            ll_delivery_address.setVisibility(View.GONE);
            ll_pickup_address.setVisibility(View.VISIBLE);
            // The pickup address object is read directly, so a pickup order is expected to carry
            // one.
            showPickUpAddress(bean.getSelfaddress());
        }else{//送货上门
            ll_delivery_address.setVisibility(View.VISIBLE);
            ll_pickup_address.setVisibility(View.GONE);
        }
        int  type = EBussinessOrderTypeUtils.getEbOrderStatus(bean.getOrderType());

        switch (type) {
            case 0:
                assembleBgLayout.setVisibility(View.GONE);
                break;
            case 1:
                assembleBgLayout.setVisibility(View.VISIBLE);
                assembleBgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ff9211_to_ff6b05));
                spikeTipsTv.setVisibility(View.GONE);
                assembleStateLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                assembleBgLayout.setVisibility(View.VISIBLE);
                assembleBgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ff395a_to_ff6427));
                spikeTipsTv.setVisibility(View.VISIBLE);
                assembleStateLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void showPickUpAddress(EbOrderDetailsBean.Selfaddress address){
        tv_self_pick_up_address.setText(address.getAddress());
        tv_self_pick_up_time.setText(address.getBussinesstime());
        tv_self_pick_up_phone.setText(address.getMobile());
        // The pickup consignee name and phone come from the logged-in user, not from the order;
        // with no login bean those two fields stay unchanged.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if(loginBean!=null){
            tv_self_pick_up_consignee.setText(loginBean.nickname);
            tv_self_pick_up_consignee_phone.setText(loginBean.mobile);
        }
    }


    /**
     *  是否显示消费码
     */
    private void setconsumptionCode(){
        //是自提订单
        //判断订单类型 订单类型 订单状态
        if(mDetailBean.getOrderStatus() == 1
                || (EBussinessOrderTypeUtils.getEbOrderStatus(mDetailBean.getOrderType()) == 1 && mDetailBean.getGroupStatus() == 0  )){
            // The code is hidden for unpaid status-1 orders and for category-1 group orders whose
            // group status is 0; every other pickup order shows it.
            consumptionCodeTv.setVisibility(View.GONE);
        }else{
            consumptionCodeTv.setVisibility(View.VISIBLE);
            useConsumptionCode();
        }
    }
    /**
     * Sets the code label and uses a different text color for status 6 than for the other
     * statuses.
     */
    private void useConsumptionCode(){
        consumptionCodeTv.setText("使用消费码");
        MathExtendUtil.subtract(mDetailBean.getGoods().get(0).getCodeCount(), mDetailBean.getGoods().get(0).getConsumeNum());
        if(mDetailBean.getOrderStatus() == 6){

            consumptionCodeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        }else{
            consumptionCodeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        }
    }

    private void setTopViewGradinetBg(int type) {
    }

    /**
     * Resets the consignee label, phone and address, then fills each one only when the order has a
     * non-blank value, so stale text never remains.
     */
    private void platformView(final int type) {
        consigneeNameTv.setText("收货人: ");
        addressPhoneTv.setText("");
        addressDesTv.setText("");
        if (!StringUtils.isNullWithTrim(mDetailBean.getConsignee())) {
            consigneeNameTv.setText("收货人: " + mDetailBean.getConsignee());
        }
        if (!StringUtils.isNullWithTrim(mDetailBean.getMobile())) {
            addressPhoneTv.setText(mDetailBean.getMobile());
        }
        if (!StringUtils.isNullWithTrim(mDetailBean.getAddress())) {
            addressDesTv.setText(mDetailBean.getAddress());
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Delivered on the main thread so the status can be updated from any posting thread; only type
     * 1011 events for this exact order id set the local status to 7.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(EbCancelOrderEvent event){
        if(event!=null && event.type == 1011){
            // Compares from the order id side, so the order id must be non-null while the event's
            // id may be null.
            if(mDetailBean.getOrderId().equals(event.orderId)){
                mDetailBean.setOrderStatus(7);
            }
        }
    }

    private void showMoreItem(View parentView){
        OLog.e("====public===showMoreItem===========parentView=============================");
        // The menu needs a BaseActivity host and the cast fails otherwise; its item callback
        // returns false and handles nothing itself.
        TopNavMenuWindow mMoreMenuWindow = new TopNavMenuWindow((BaseActivity)getActivity(),null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int state) {

                return false;
            }
        },0,false);
        // getShareObj returns null when no order is loaded, so the menu then gets no share data.
        mMoreMenuWindow.setmShareObj(getShareObj());
        mMoreMenuWindow.showPopupwindow(parentView);
    }
    /**
     *
     继续支付订单信息
     */
    private void contiuePayOrder(EbAgainBuyBean b){
        // Rebuilds a submit-order bean from the continue-pay response so the continue-pay screen
        // can show the same order again: one order entry, its shipping, invoice, expected time,
        // remark and one commodity per goods item.
        List<EbAgainBuyProdEntity> goods = b.getGoods();
        EbSubmitOrderMainBean eb = new EbSubmitOrderMainBean();
        eb.setNoteId(b.getNotes_id());
        eb.setCoupon_money(b.getCoupon_money());
        eb.setCoupon_label(b.getCoupon_label());
        eb.setAddress(b.getAddress());
        eb.setSelfAddress(b.getSelfAddress());
        // The shipping fee is stored as text and the order is flagged free of shipping here.
        eb.setCountShippingFee(b.getShippingFee() + "");
        eb.setShippingFree(true);
        eb.setGroupType(b.getGroupType());
        List<EbSubmitOrderBean> orderList = new ArrayList<>();
        // With no goods the method returns before launching, so the continue-pay screen is never
        // opened for an empty order.
        if (goods == null || goods.size() == 0) {
            return;
        }

        EbSubmitOrderBean order = new EbSubmitOrderBean();

        // Shipping time, way and local flag come from the first goods item only and are applied to
        // the whole order.
        EbShippingBean shp = new EbShippingBean();
        shp.shippingTime = goods.get(0).getEtime();
        shp.shippingWay = goods.get(0).getShippingWay();
        shp.isLocal = goods.get(0).getShippingLocal();

        order.setShippingWay(goods.get(0).getShippingWay());
        order.setShippingBean(shp);
        order.setOrderType(b.getOrderType());
        order.setOrderId(b.getOrderId());
        order.setOrderSource(b.getOrderSource());
        order.setInvoice(b.getInvoice());
        if (!StringUtils.isNullWithTrim(b.getInvoiceTitle())) {
            // The invoice title is split on "/": "A/B" gives title A and number B, "A" gives only
            // the title, and "A/B/C" gives title A with no number because the length is not 2.
            String[] invoice = b.getInvoiceTitle().split("/");
            order.setInvoiceTitle(invoice[0]);
            if (invoice.length == 2) {
                order.setInvoiceNo(invoice[1]);
            }
        }

        // With neither expected date nor time the order is marked unlimited; otherwise the date,
        // stored in seconds, is converted to a year-month-day string and the time copied as is.
        if (StringUtils.isNullWithTrim(b.getExpectDate()) && StringUtils.isNullWithTrim(b.getExpectTime())) {
            order.setUnlimitedTime(true);
        } else {
            if (!StringUtils.isNullWithTrim(b.getExpectDate())) {
                order.setExpectDate(DateUtil.getYMDDate(Long.valueOf(b.getExpectDate())*1000L));
            }
            order.setExpectTime(b.getExpectTime());
        }


        order.setRemark(b.getMarks());


        List<EbSubmitCommodityEntity> commoditys = new ArrayList<EbSubmitCommodityEntity>();
        if(goods!=null && goods.size()>0){
            for(int i = 0 ;i<goods.size();i++){
                EbSubmitCommodityEntity commodity = new EbSubmitCommodityEntity();
                commodity.setBusinessName(b.getShopname());
                commodity.setIsClose(b.getIsclose());
                // Every commodity gets a one-element shipping list holding the same shipping
                // object, which is also its selected option.
                ArrayList<EbShippingBean>list = new ArrayList<EbShippingBean>();
                list.add(shp);
                commodity.setShippingList(list);
                commodity.setShippingSel(shp);
                commodity.setBusinessId(b.getShopid());
                commodity.setBusinessImg(b.getShopimg());
                commodity.setCommodityId(goods.get(i).getGoodsId() + "");//商品id
                commodity.setCommodityName(goods.get(i).getGoodsName());
                commodity.setCommodityImg(goods.get(i).getPicture());
                commodity.setCommodityType(goods.get(i).getGoodsType());
                commodity.setBuyType(goods.get(i).getBuyType());
                commodity.setBuyNum(goods.get(i).getGoodsNumber());
                commodity.setAttr(goods.get(i).getGoodsAttr());
                commodity.setOnhand(goods.get(i).getOnhand());
                commodity.setProBuytype(goods.get(i).getProBuytype());
                //限购数
                if (goods.get(i).getLimitNum()>= 1){
                    commodity.setActivityNum(goods.get(i).getLimitNum() + "");
                }
                commodity.setValidDate(goods.get(i).getConsumeEnd());

                commodity.setGroupType(b.getGroupType());
                // Group type 5 uses the ladder price list and takes the deposit as the unit price;
                // all other types use the goods price.
                if (b.getGroupType()==5){
                    commodity.setLadderPrice(goods.get(i).getLadderPrice());
                    commodity.setPrice(goods.get(i).getDepositPrice());
                }else{
                    commodity.setPrice(goods.get(i).getGoodsPrice());
                }

                commodity.setOrderLineId(goods.get(i).getLineId());


                // Set inside the loop, so the last goods item's time is the one that remains on
                // the order.
                order.setServiceTimeStamp(goods.get(i).getEtime() + "");

                commoditys.add(commodity);
            }
        }
        order.setCommodity(commoditys);

        orderList.add(order);
        eb.setOrderList(orderList);
        // The already-paid amount is red money plus balance from the currently shown order, not
        // from the response.
        eb.setPayingMoney(MathExtendUtil.add(mDetailBean.getRedmoney(),mDetailBean.getBlance()));

        EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(mContext,eb);
    }
    /**
     * Builds share data from the order's share fields, or returns null when no order is set.
     */
    private ShareObj getShareObj(){
        ShareObj obj = null;
        if(mDetailBean!=null){
            obj = new ShareObj();
            String goodThumb = mDetailBean.getShareImg();
            obj.setTitle(mDetailBean.getShareTitle());
            obj.setContent(mDetailBean.getShareDesc());
            obj.setImgUrl(goodThumb);
            obj.setShareType(1111);
            obj.setShareUrl(mDetailBean.getShareUrl());
        }
        return obj;
    }
    @Override
    public void onDestroyView() {
        // Releases in order: the top view, the countdown timer, the EventBus subscription, the
        // broadcast receiver and finally the ButterKnife bindings.
        super.onDestroyView();
        mDetailsTop.cancel();
        if (mTimerHHMMSS != null) {
            mTimerHHMMSS.cancel();
        }
        EventBus.getDefault().unregister(this);
        if (localBroadcastManager != null && wxPaySuccedReceiver != null) {
            localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        }
        mUnbinder.unbind();
    }
    /**
     * 跳转阿里支付
     */
    private void toAliPay(EbPayParameterBean parameter){
        // Passes the server's order info and type to the Alipay helper; a success triggers a
        // server status query rather than trusting the client result alone.
        AliPayParam param=new AliPayParam();
        param.setOrderInfo(parameter.aliPlayInfo);
        param.setAl_type(parameter.getAl_type());
        new AliPayHelper(mActivity).pay(param, new AliPayHelper.PayCallBack() {

            @Override
            public void onPaySuccess(AliPayParam result) {
                //提交到服务器看支付结果
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayWaitResult() {//结果确认中
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.payResultAffirmLoading());
            }

            @Override
            public void onPayFailre(int state) {//支付失败
                String hintStr = "支付失败";
                // Result code 6001 is reported with the cancel text from resources; every other
                // failure state shows a generic failure message.
                if (state==6001){
                    hintStr = getResources().getString(R.string.alipay_cancel_pay);
                    // 支付取消
                }

                // Confirming the dialog reloads the order so the page reflects the server's state
                // after the failed or cancelled attempt.
                ODialog.showOneDialog(mContext, "提示", "确定", hintStr, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
            }
        });
    }

    /**
     * Reloading is delegated to the host; when this fragment sits in any other activity, or is
     * detached, nothing happens.
     */
    private void jumpOrderPage(){
        if(getActivity()!=null  && getActivity() instanceof EbussinessOrderDetailsActivity){
            ((EbussinessOrderDetailsActivity)getActivity()).loadingDetailsData();
        }
    }

    /**
     * Asks the server for the payment result of payParameterBean's order, using its pay type and
     * merge flag; the answer arrives in dispatchNetResponse, which closes the progress dialog.
     */
    private void getSubmitPayOrderStatus(){//重新查看订单状态
        showProgressDialog();
        EbussinessHelper.getPayOrderStatus(this, mLoginBean.id, payParameterBean.orderId,
                payParameterBean.payType, payParameterBean.mergeFlag, null, 0);
    }

    //注册监听微信支付结果的广播
    private void registerBroadReceiver(){
        // Listens for the app-local payment result action; the manager is kept in a field so
        // onDestroyView can unregister the same receiver.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, filter);
    }
    private LocalBroadcastManager localBroadcastManager;

    /**
     * 微信支付结果广播
     */
    private class WXPaySuccedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // Accepts the broadcast when no WeChat order id is recorded or when it matches
            // wxCommodityId; any other id is treated as someone else's payment.
            if(StringUtils.isNullWithTrim(Constants.wxPayOrderId)||Constants.wxPayOrderId.equals(wxCommodityId)){
                // The result code comes from the "code" extra: 200 triggers the server status
                // query, 201 and 202 show failure or cancel dialogs, and a missing code gives -1
                // and is ignored.
                switch (arg1.getIntExtra("code", -1)) {
                    case 200:
                        //成功   过一会再进行查询
                        getSubmitPayOrderStatus();
                        break;
                    case 201://失败
                        weixinPayToOrder(201);

                        break;
                    case 202://取消
                        weixinPayToOrder(202);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    /**
     * Copies the server's WeChat parameters into a Weixin object and starts the payment with the
     * shop name and wxCommodityId; the outcome returns through WXPaySuccedReceiver.
     */
    private void toWxPay(EbPayParameterBean parameter) {

        AddOrderEntity a = new AddOrderEntity();
        // Weixin is an inner class, so it must be created through an AddOrderEntity instance.
        AddOrderEntity.Weixin w = a.new Weixin();
        w.setAppid(parameter.wx_appid);
        w.setApikey(parameter.wx_apikey);
        w.setNoncestr(parameter.wx_noncestr);
        w.setPartnerid(parameter.wx_partnerid);
        w.setPrepayid(parameter.wx_prepayid);
        w.setSign(parameter.wx_sign);
        w.setTimestamp(parameter.wx_timestamp);
        String payName = mDetailBean.getShopName();
        w.setWxAppage(parameter.wxAppage);
        w.setWxApplets(parameter.wxApplets);

        new WXPay(mContext, payName, wxCommodityId, w);

    }
    /**
     * Closes the progress dialog, then shows the failure or cancel message; confirming reloads the
     * order, and any other type only closes the spinner.
     */
    private void weixinPayToOrder(int type){
        cancelProgressDialog();
        switch (type) {
            case 201://失败
                ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!", new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });

                break;

            case 202://取消
                ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
        }
    }
}
