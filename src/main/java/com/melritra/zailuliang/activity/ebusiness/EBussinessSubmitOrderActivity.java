/*
 * Drives the order-confirmation screen for commodities from one or more shops, from loading
 * shipping options through submitting the order and paying for it. initWidget reads the serialized
 * EbSubmitOrderMainBean, builds the list header (address blocks) and footer (totals), and then
 * either totals the price at once or asks the server for shipping methods and fees via
 * addAndSubNum. dispatchNetResponse routes each reply by netCode: a shipping reply flows through
 * setData into the static caches of EbHandleShippingUtils, the order list and the header. A submit
 * reply leads to the payment dialog, onPay, the pay-parameter reply, toAliPay or toWxPay, and
 * finally a pay-status query that opens a success screen. Quantity, address, delivery-mode, coupon
 * and invoice changes all feed back into the same shipping request or total calculation. The
 * pending quantity change is held in operation and operationCommodityEntity.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.takeaway.TakeAwayInvoiceMainActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbSubmitOrderAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.EbAddressShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbDeliveryTypeCacheBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderPayBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderStatus;
import com.melritra.zailuliang.data.ebusiness.EbPayParameterBean;
import com.melritra.zailuliang.data.ebusiness.EbProdShippingListBean;
import com.melritra.zailuliang.data.ebusiness.EbShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbShippingCacheBean;
import com.melritra.zailuliang.data.ebusiness.EbShopDeliveryBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitCommodityEntity;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderMainBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.eventbus.BatteryEvent;
import com.melritra.zailuliang.eventbus.EbAddressEvent;
import com.melritra.zailuliang.eventbus.EbOrderBuyNumEvent;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.ebussiness.EbHandleShippingUtils;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.EbussinessChoicePaymentDialog;
import com.melritra.zailuliang.view.dialog.EbussinessDeliveryMethodDialog;
import com.melritra.zailuliang.view.dialog.EbussinessOrderChoiceDialog;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessCouponDescriptionPopWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessCouponSubmitOrderPopWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessDistributionModeWindow;
import com.melritra.zailuliang.widget.RoundBackgroundColorSpan;
import com.melritra.zailuliang.wxapi.WXPay;
import com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that gathers the final order details and hands the order to payment; its EventBus
 * registration and local broadcast receiver live exactly as long as the activity (set up in
 * setRootView/initWidget, released in onDestroy).
 */
public class EBussinessSubmitOrderActivity extends BaseTitleBarActivity{
    
    private Unbinder mUnbinder;
    private EbSubmitOrderAdapter mSubmitOrderAdapter;
    /**
     * Working list of per-shop order groups that the adapter displays; filled once from the intent
     * and later rebuilt in place by updateAdapter, so the adapter always keeps the same list
     * object.
     */
    private List<EbSubmitOrderBean> mEbSubmitOrderList = new ArrayList<>();
    /**
     * Orders returned by the submit call; jumpOrderPage and the success paths read its size or its
     * first element, so they must run only after a submit reply has filled it.
     */
    private List<EbOrderStatus> mEbPayOrderList = new ArrayList<>();
    /**
     * Order data deserialized from the launch extras; its getOrderList holds the same group
     * objects that were added to mEbSubmitOrderList, so setShippingData edits through it show up
     * in the adapter.
     */
    private EbSubmitOrderMainBean ebSubmitOrderBean;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Receives the WeChat pay result broadcast; registered in registerBroadReceiver and
     * unregistered in onDestroy.
     */
    private WXPaySuccedReceiver wxPaySuccedReceiver;
    /**
     * 配送费
     */
    private String countShippingFee;

    ListView orderInfoLv;
    TextView submitOrderTv;
    TextView totalPriceTv;
    //地址
    private LinearLayout ll_delivery_address;
    private TextView consigneeNameTv,labelTv,addressPhoneTv,addressDesTv;//配送地址
    private LinearLayout ll_self_pick_up;
    private TextView tv_self_pick_up_address,tv_self_pick_up_time,
    		tv_self_pick_up_phone,tv_self_pick_up_consignee,tv_self_pick_up_consignee_phone,tv_self_pick_up_select_address;//自提
    private LinearLayout ll_vitical;
    private TextView tv_vitical_consignee,tv_vitical_mobile;//虚拟物品、门店消费
    private LinearLayout ll_add_address;
    /**
     * 底部
     */
    private TextView freightTitleTv;

    private TextView intoalNumTv,intoalPriceTv,couponPriceTv,feePriceTv;
    TextView depositTv;
    TextView freeChargeTv;

    private String noteId;
    private String mUserid;
    private TakeAwayAddressBean mAddressBean;
    /**
     * Payment type picked in the payment dialog; onPay maps it to the pt/fz request flags.
     */
    private int mPaymentType;
    /**
     * Pay-way type string picked in the payment dialog; when the pay parameters arrive it selects
     * the Alipay or WeChat path.
     */
    private String mPayWay;
    /**
     * 是否第一次加载
     */
    private boolean init;
    private EbOrderPayBean mPayBean;
    private EbPayParameterBean payParameterBean;
    /**
     * When true, the next shipping reply rebuilds the shipping caches and picks the default
     * express id; setData clears it, and address changes set it again.
     */
    private boolean mIsChangeAddress = true;
    /**
     * true:单个商品下单
     * false:多个商品下单
     */
    private boolean mSingleProduct = true;
    private boolean isGetFree;
    /**
     * Set together with isShopConsumption when the first commodity has a non-zero commodity type;
     * showAddress then shows the no-address block.
     */
    private boolean isFictitious;//虚拟商品
    /**
     * Besides the address display, this flag also stops the address rows from opening the address
     * list.
     */
    private boolean isShopConsumption;
    /**
     * Order id of the order being paid, set when a pay way is chosen; WXPaySuccedReceiver compares
     * it with Constants.wxPayOrderId to ignore results for other orders, and WXPay receives it.
     */
    private String wxCommodityId = "";
    /**
     * 店铺ID
     */
    private String mShopId;
    /**
     * 配送方式 expressId
     */
    private String mExpressId;
    /**
     * 自提 ID
     */
    private String mSelfid;
    /**
     * 发票选择
     */
    private int invoicePosition=-1;
    /**
     * 购物车ID
     */
    private int cartid = -1;
    /**
     * -1 means a direct purchase; any other value is the parsed cart id of the first commodity and
     * selects the cart paths for the shipping request, the product JSON and submit.
     */
    private EbSubmitCommodityEntity operationCommodityEntity;
    /**
     * 数量加减
     * 1：加
     * 2：减
     */
    private int operation= -1;
    /**
     * Fallback passed to setShippingBean for order groups that got no shipping method in
     * setShippingData.
     */
    private EbShippingBean mShippingBean = null;
    /**
     * 自提点 ，顶部选择的备份
     */
    private int mSelectPositionForPickUp;
    /**
     * Set in getIntentData: TYPE_DELIVERY for more than one order group, and TYPE_ALL for a single
     * group whose tab number is 0, 1 or 2.
     */
    private TopAddressShowType mTopAddressShowType =TopAddressShowType.TYPE_ALL;

    enum TopAddressShowType{
        TYPE_ALL,
        TYPE_DELIVERY,
        TYPE_PICK_UP
    }
    /**
     * 购买类型,商品带有非零活动ID时为0
     */
    private int mProBuyType  = 1;

    /**
     * Bundle key under which the order data travels from launchEbSubmitOrderActivity to
     * getIntentData.
     */
    public static final String EB_ORDER_DATA = "order_data";
    /**
     * 订单数据
     * @param orderBean
     * @param context
     */
    public static void launchEbSubmitOrderActivity(Context context, EbSubmitOrderMainBean orderBean){
        OLog.e("===============launchEbSubmitOrderActivity============EbSubmitOrderMainBean="+orderBean.toString());
        Bundle bundle = new Bundle();
        bundle.putSerializable(EB_ORDER_DATA,orderBean);
        IntentUtils.showActivity(context,EBussinessSubmitOrderActivity.class,bundle);
    }

    @Override
    public void setRootView() {
        // Binds the layout and registers for EventBus so onBuyNumberEvent and onEbAddressEvent
        // receive events; both are undone in onDestroy.
        setContentView(R.layout.ebussiness_activity_submit_order);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        // Order matters: the static shipping lists are cleared first so state from an earlier
        // order screen cannot leak in. The intent is read before the cart id, footer and adapter,
        // which all depend on it. The adapter and footer must exist before showShippingFee,
        // because calculationCountMoney and setShippingData write into them.
        super.initWidget();
        setTitle("确认订单");
        EbHandleShippingUtils.clearListForSumbitOrder();
        initTheme();
        registerBroadReceiver();
        getIntentData();
        getShopCartId();
        addHeadAddress();
        addFooterView();
        initAdapter();
        showShippingFee();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // The receiver and EventBus subscription are released here to match their registration in
        // initWidget and setRootView.
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void dispatchNetResponse(String responseCode, int netCode, String responseMsg, Object responseObj) {
        super.dispatchNetResponse(responseCode, netCode, responseMsg, responseObj);
        Object obj = null;
        switch (netCode){
            // Reply to the order submission; on success the pay bean is kept for the success
            // screen and the payment flow starts.
            case 1151000:
                //提交订单
                cancelProgressDialog();
                loadSuccess();
                if("500".equals(responseCode)){
                    EbOrderPayBean payBean = (EbOrderPayBean) responseObj;
                    mPayBean = payBean;
                    // Only cart orders (cartid above -1) post EbPaySuccedEvent.
                    if(cartid>-1){
                        EventBus.getDefault().post(new EbPaySuccedEvent());
                    }
                    singleProSubmitOrder(payBean);

                }else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), responseMsg);
                }
                break;
            // Reply to the pay-parameter request sent by onPay.
            case 1151008:
                //支付参数
                cancelProgressDialog();
                loadSuccess();
                if("500".equals(responseCode)){
                    payParameterBean = (EbPayParameterBean) responseObj;
                    if(payParameterBean==null){
                        return;
                    }
                    // An orderId of "0" is handled as no payment being needed: the success screen
                    // opens at once (the group-buy screen with orderIdNew when noteId is set) and
                    // this screen closes without calling a payment SDK.
                    if("0".equals(payParameterBean.orderId)){
                        if(!StringUtils.isNullWithTrim(noteId)){
                            mEbPayOrderList.get(0).setOrderId(payParameterBean.orderIdNew);
                            mEbPayOrderList.get(0).setOrderSource(payParameterBean.orderSource);
                            SpellGroupSucceedActivity.launchActivity(mContext,mEbPayOrderList.get(0),noteId,true);
                        }else{
                            EBussinessPaySucceedActivity.launchSuccedActivity(mContext,mPayBean,mEbPayOrderList.get(0));
                        }
                        finish();
                    }else {
                        if (PayWayType.ALIPAY_TYPE.getType().equals(mPayWay)) {
                            toAliPay(payParameterBean);
                        } else if (PayWayType.WEIXIN_TYPE.getType().equals(mPayWay)) {
                            //微信支付
                            toWxPay(payParameterBean);
                        }
                    }
                }else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), responseMsg);
                }
                break;
            // Reply to the pay-status query sent after a successful Alipay or WeChat payment.
            case 1151016:
                //支付状态
                cancelProgressDialog();
                loadSuccess();
                if("500".equals(responseCode)){
                    ToastUtils.showShortToast(mContext,"支付成功!");
                    if(ebSubmitOrderBean.getIsBattery()!=null){
                        EventBus.getDefault().post(new BatteryEvent(1));
                    }
                    // obj stays null unless the reply object is an EbOrderStatus, and the success
                    // screens then receive null.
                    if(responseObj!=null&&responseObj instanceof EbOrderStatus){
                        obj = responseObj;
                    }

                    if(!StringUtils.isNullWithTrim(noteId)){
                        SpellGroupSucceedActivity.launchActivity(mContext, (EbOrderStatus) obj,noteId,ebSubmitOrderBean.getIsBattery(),true);
                    }else{
                        EBussinessPaySucceedActivity.launchSuccedActivity(mContext,mPayBean, (EbOrderStatus) obj,ebSubmitOrderBean.getIsBattery());
                    }
                    finish();

                }else if ("-1".equals(responseCode)) {
                    ODialog.showOneDialog(mContext, "提示", "确定", "修改订单状态失败!",
                            new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    jumpOrderPage();
                                }
                            });
                }else {
                    ODialog.showOneDialog(mContext, "提示", "确定", "修改订单状态失败!",
                            new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    jumpOrderPage();
                                }
                            });
                }
                break;
            // Reply to the shipping-method and fee request built by addAndSubNum.
            case 1151001:
                OLog.e("======1============获取店铺配送方式========responsecode="+responseCode);
                cancelProgressDialog();
                loadSuccess();
                if("500".equals(responseCode)){
                    loadSuccess();
                    mEbAddressShippingBean = (EbAddressShippingBean) responseObj;
                    setData(mEbAddressShippingBean);
                }else if("-1".equals(responseCode)){
                    // Each failure clears the pending quantity change so it is not applied by a
                    // later successful reply.
                    operation = -1;
                    ll_no_setting_delivery_address.setVisibility(View.VISIBLE);
                }else if("502".equals(responseCode)){
                    operation = -1;
                    if(responseObj!=null){
                        loadNoData(responseObj.toString(),null,"重新选择地址",R.drawable.eb_order_detail_err);
                    }else{
                        loadNoData("重新选择地址",null,"重新选择地址",R.drawable.eb_order_detail_err);
                    }
                    setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
                        @Override
                        public void onclick() {
                            //地址列表
                            IntentUtils.showActivity(mContext, EBussinessAddressListActivity.class);
                        }
                    });
                }else if("505".equals(responseCode)){
                    operation = -1;
                    if(responseObj!=null){
                        loadNoData(responseObj.toString(),null,"重新选择地址",R.drawable.eb_order_detail_err);
                    }else{
                        loadNoData("重新选择地址",null,"重新选择地址",R.drawable.eb_order_detail_err);
                    }
                    setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
                        @Override
                        public void onclick() {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("submit_address",true);
                            IntentUtils.showActivityForResult(EBussinessSubmitOrderActivity.this, EBussinessAddAddressActivity.class,bundle,1110);
                        }
                    });
                    //直接跳转添加地址
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("submit_address",true);
                    IntentUtils.showActivityForResult(EBussinessSubmitOrderActivity.this, EBussinessAddAddressActivity.class,bundle,1110);
                }else{
                    ll_no_setting_delivery_address.setVisibility(View.VISIBLE);
                    operation = -1;
                    // On the first load a full-page failure is shown, and its retry calls
                    // LoadingFarlureClickCallBack, which calls initLoading; on later refreshes
                    // only the message is parsed and shown.
                    if(init){
                        if(responseObj!=null){
                            loadFailure(responseObj.toString());
                        }else{
                            loadFailure();
                        }
                    }else{
                        Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), responseMsg);
                    }
                }
                break;
        }
    }

    //获取配送方式
    private EbAddressShippingBean mEbAddressShippingBean = null;
    /**
     * Applies a shipping reply. It refreshes the fee, coupon and coupon-popup lists in
     * EbHandleShippingUtils, fills shipping data and totals, and, only on the first reply after an
     * address change, rebuilds the shipping caches and default express id. It then updates the
     * header address and rematches each group's shipping method.
     */
    private void setData(EbAddressShippingBean addressShippingBean){
        if(addressShippingBean==null){
            return;
        }
        //刷新运费列表
        EbHandleShippingUtils.mShippingFeeList = EbHandleShippingUtils.setShippingFeeList(mEbSubmitOrderList, addressShippingBean.shippingFeeList);
        //刷新店铺优惠券列表
        EbHandleShippingUtils.setCouponSelectedList(addressShippingBean.coupon);
        //店铺优惠券PopWindow显示信息
        EbHandleShippingUtils.setCouponPopWindowList(addressShippingBean);
        //数据填充(配送方式和运费)
        setShippingData(addressShippingBean);
        // Cache rebuild runs only once per address change; later replies, for example after a
        // quantity change, keep the user's chosen delivery modes in the cache.
        if(mIsChangeAddress){
            mIsChangeAddress = false;
            EbHandleShippingUtils.setPopWindowStateCacheList(mEbSubmitOrderList,addressShippingBean.shippingList);
            //配送缓存,运费和配送方式
            EbHandleShippingUtils.cacheShippingList(addressShippingBean);
            //获取默认配送方式 id
            mExpressId = EbHandleShippingUtils.getExpressIdForDefault(addressShippingBean);
            EbHandleShippingUtils.showShippingCacheList();
            //设置默认配送方式
            EbHandleShippingUtils.setShippingList(mEbSubmitOrderList,addressShippingBean);
            //设置弹出默认配送方式
            EbHandleShippingUtils.setShopDeliveryList(mEbSubmitOrderList);
        }
        //地址
        showAddress(addressShippingBean);
        //更新列表
        updateAdapter(addressShippingBean);

    }
    /**
     * Picks each order group's shipping method for the adapter. The group is matched by the
     * businessId of its first commodity, against the server's per-shop shipping list and the
     * cached express id. Groups whose first commodity has a blank businessId are skipped, which
     * also drops them from the rebuilt list.
     */
    private void updateAdapter(EbAddressShippingBean addressShippingBean){

        if(addressShippingBean==null || addressShippingBean.shippingList ==null
                || mEbSubmitOrderList==null){
            return;
        }
        List<EbSubmitOrderBean> orderBeanList = new ArrayList<>();
        for(EbSubmitOrderBean orderBean:mEbSubmitOrderList){
            String businessId = orderBean.getCommodity().get(0).getBusinessId();
            if(StringUtils.isNullWithTrim(businessId)){//businessId 为空,跳过继续循环
                continue;
            }
            EbHandleShippingUtils.showShippingCacheList();
            /**
             * shippingList:服务端返回的配送列表
             */
            for(EbProdShippingListBean shippingListBean: addressShippingBean.shippingList){
                 if(!businessId.equals(shippingListBean.shopId)){//配送数据比对店铺ID
                     continue;
                 }
                 /**
                  * 没有配送缓存时取第一种配送方式
                  */
                 if(EbHandleShippingUtils.mShippingCacheList==null){
                     orderBean.setShippingWay( shippingListBean.shipping.get(0).getShippingWay());
                     orderBean.setShippingBean(shippingListBean.shipping.get(0));
                     break;
                 }
                 /**
                  * 按缓存的配送方式匹配
                  */
                for(EbShippingCacheBean cacheBean:EbHandleShippingUtils.mShippingCacheList){
                    if(cacheBean==null){
                        continue;
                    }
                    if(businessId.equals(cacheBean.getShopId())){
                        //缓存的配送方式
                        String expressId = cacheBean.getExpressId();
                        if(StringUtils.isNullWithTrim(expressId)){
                            continue;
                        }
                        for(EbShippingBean shippingBean:shippingListBean.shipping){
                            if(shippingBean!=null && expressId.equals(shippingBean.expressId)){
                                orderBean.setShippingWay(shippingBean.getShippingWay());
                                orderBean.setShippingBean(shippingBean);
                                break;
                            }
                        }
                    }
                }
             }
            orderBeanList.add(orderBean);
        }
        // Clear and refill, rather than assigning a new list, keep the adapter bound to the same
        // list instance.
        mEbSubmitOrderList.clear();
        mEbSubmitOrderList.addAll(orderBeanList);
        mSubmitOrderAdapter.notifyDataSetChanged();
    }
    /**
     * Chooses which of the four header blocks is visible: add-address prompt, delivery address,
     * pick-up point, or no-address. The selected shipping method is examined only when the reply
     * covers exactly one shop; with several shops, the choice is between the no-address block and
     * the delivery address.
     */
    private void showAddress(EbAddressShippingBean addressShippingBean){
        if(addressShippingBean==null){
            return;
        }
        //地址
        if(addressShippingBean.addressdata !=null) {
            // A reply without addressdata keeps the address already held.
            mAddressBean = addressShippingBean.addressdata;
        }
        //配送集合
        if(addressShippingBean.shippingList!=null
                && addressShippingBean.shippingList.size()==1){//单店铺
            if(addressShippingBean.shippingList.get(0)==null){
                return;
            }
            mShopId = addressShippingBean.shippingList.get(0).shopId;
            List<EbShippingBean> shippingBeanList = addressShippingBean.shippingList.get(0).shipping;
            if(shippingBeanList ==null){
                return;
            }
            //获取当前选中的配送方式
            EbShippingBean shippingBean = null;
            // Uses the method matching the current express id; if none matches or none is set, the
            // first method is used, and its express id then becomes current.
            if(!StringUtils.isNullWithTrim(mExpressId)){
                for (EbShippingBean shipping : shippingBeanList) {
                    if (mExpressId.equals(shipping.expressId)) {
                        shippingBean = shipping;
                        break;
                    }
                }
            }
            if(shippingBean==null){
                shippingBean = shippingBeanList.get(0);
            }
            if(shippingBean==null){
                return;
            }

            if(!StringUtils.isNullWithTrim(shippingBean.expressId)){
               mExpressId = shippingBean.expressId;
            }

            //虚拟商品,显示无需地址
            if(isFictitious||isShopConsumption){//虚拟物品,门店消费
                //无需地址
                showOtherAddress();
                return;
            }

            // shippingWay 13 is the self pick-up method, so the pick-up point is shown instead of
            // a delivery address.
            if(shippingBean.shippingWay == 13){
                //自提
                List<EbShippingBean.PickUpBean> pickUpBeanList = shippingBean.pickUp;
                if(pickUpBeanList==null || pickUpBeanList.size()<=0){
                    return;
                }
                // Example: with a saved position of 2, a three-point list shows index 2, while a
                // two-point list falls back to index 0.
                int len = 0;
                if(mSelectPositionForPickUp>0){
                    if(pickUpBeanList.size()>mSelectPositionForPickUp){
                        len = mSelectPositionForPickUp;
                    }
                }
                EbShippingBean.PickUpBean pickUpBean = pickUpBeanList.get(len);
                if(pickUpBean==null){
                    return;
                }
                showPickUpAddress(pickUpBean);
                return;
            }
            else{
                //虚拟商品
                if(EbHandleShippingUtils.isViticalProd(mEbSubmitOrderList)){
                    showOtherAddress();
                }else{
                    //显示配送地址
                    showDeliveryAddress(mAddressBean);
                }
            }
        }else{
            //虚拟商品
            if(EbHandleShippingUtils.isViticalProd(mEbSubmitOrderList)){
                //无需地址
                showOtherAddress();
            }else{
                //显示配送地址
                showDeliveryAddress(mAddressBean);
            }
        }
    }

    /**
     * 自提
     */
    private void showPickUpAddress(EbShippingBean.PickUpBean pickUpBean){
        mSelfid = pickUpBean.getId();
        ll_add_address.setVisibility(View.GONE);
        ll_delivery_address.setVisibility(View.GONE);
        ll_vitical.setVisibility(View.GONE);
        ll_self_pick_up.setVisibility(View.VISIBLE);
        //自提 默认地址
        tv_self_pick_up_address.setText(pickUpBean.getAddress());
        tv_self_pick_up_time.setText(pickUpBean.getBussinesstime());
        tv_self_pick_up_phone.setText(pickUpBean.getMobile());
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if(loginBean!=null){
            tv_self_pick_up_consignee.setText(loginBean.nickname);
            tv_self_pick_up_consignee_phone.setText(loginBean.mobile);

            tv_vitical_consignee.setText(loginBean.nickname);
            tv_vitical_mobile.setText(loginBean.mobile);
        }
    }

    /**
     * 配送地址
     */
    private void showDeliveryAddress(TakeAwayAddressBean addressBean){
        if(addressBean==null){
            ll_add_address.setVisibility(View.VISIBLE);
            ll_self_pick_up.setVisibility(View.GONE);
            ll_vitical.setVisibility(View.GONE);
            ll_delivery_address.setVisibility(View.GONE);
            return;
        }
        //默认配送地址
        mSelfid = "";
        ll_add_address.setVisibility(View.GONE);
        ll_self_pick_up.setVisibility(View.GONE);
        ll_vitical.setVisibility(View.GONE);
        ll_delivery_address.setVisibility(View.VISIBLE);
        StringBuilder consigneeStr = new StringBuilder();
        consigneeStr.append("收货人:"+addressBean.contact);
        consigneeNameTv.setText(consigneeStr);
        // The default label carries padding spaces; spCount is its length minus 2, so for the
        // six-character label the size and rounded background spans cover the first four
        // characters and the last two spaces stay plain.
        String label ="";
        if(addressBean.defaultFlag==1){
            label = " 默认   ";
        }
        SpannableString ss = new SpannableString(label);
        if(!TextUtils.isEmpty(label)){
            labelTv.setVisibility(View.VISIBLE);
            int spCount = label.length()-2;
            //设置字体大小,第一个参数为字体大小,第二个参数为是否使用sp
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
            ss.setSpan(ass, 0, spCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RoundBackgroundColorSpan(mContext.getResources().getColor(R.color.red_fe),
                    Color.WHITE), 0, spCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            labelTv.setText(ss);
        }else{
            labelTv.setVisibility(View.GONE);
        }
        if(!StringUtils.isNullWithTrim(addressBean.mobile)){
            addressPhoneTv.setText(addressBean.mobile);
        }
        // Province, city, district, address and detail are joined with spaces, and blank parts are
        // skipped; for example, a blank district gives "province city address detail".
        StringBuilder addressStr = new StringBuilder();
        if(!StringUtils.isNullWithTrim(addressBean.province)){
            addressStr.append(addressBean.province);
            addressStr.append(" ");
        }
        if(!StringUtils.isNullWithTrim(addressBean.city)){
            addressStr.append(addressBean.city);
            addressStr.append(" ");
        }
        if(!StringUtils.isNullWithTrim(addressBean.district)){
            addressStr.append(addressBean.district);
            addressStr.append(" ");
        }
        if(!StringUtils.isNullWithTrim(addressBean.address)){
            addressStr.append(addressBean.address);
            addressStr.append(" ");
        }
        if(!StringUtils.isNullWithTrim(addressBean.detailaddr)) {
            addressStr.append(addressBean.detailaddr);
        }
        addressDesTv.setText(addressStr.toString());
    }

    /**
     * 除配送地址的其他地址
     */
    private void showOtherAddress(){
        ll_add_address.setVisibility(View.GONE);
        ll_delivery_address.setVisibility(View.GONE);
        ll_self_pick_up.setVisibility(View.GONE);
        ll_vitical.setVisibility(View.VISIBLE);
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if(loginBean!=null){
            tv_vitical_consignee.setText(loginBean.nickname);
            tv_vitical_mobile.setText(loginBean.mobile);
        }
    }
    /**
     * Applies shipping methods and the total fee to every order group and commodity, then applies
     * any pending quantity change and recomputes totals. Each group's and commodity's shipping is
     * reset first, so a shop missing from the reply leaves them empty.
     */
    private void setShippingData(EbAddressShippingBean addressShippingBean){
        if(addressShippingBean==null){
            return;
        }
        // The fee-changed toast is suppressed on the first load (init true); init and isGetFree
        // are cleared afterwards.
        if(!TextUtils.equals(addressShippingBean.shippingFee, countShippingFee) && init == false){
            ToastUtil.show(mContext,"由于购买数量、收货地址、配送方式发生变更，您的配送费也发生了变化。");
        }
        init = false;
        isGetFree = false;

        // Maps shop id to its shipping methods; if two entries share a shop id, the later one
        // wins.
        HashMap<String, List<EbShippingBean>> shipping = new HashMap<>();

        if(addressShippingBean.shippingList !=null && !addressShippingBean.shippingList.isEmpty()){

            for(int i = 0; i< addressShippingBean.shippingList.size(); i++){
                EbProdShippingListBean prodShippingListBean = addressShippingBean.shippingList.get(i);
                shipping.put(prodShippingListBean.shopId,prodShippingListBean.shipping);
            }
            for(int i = 0; i<ebSubmitOrderBean.getOrderList().size(); i++){

                EbSubmitOrderBean orderBean = ebSubmitOrderBean.getOrderList().get(i);
                orderBean.setShippingBean(null);

                EbShippingBean shippingBean = null;

                for(int ii = 0; ii<orderBean.getCommodity().size(); ii++){
                    EbSubmitCommodityEntity entity = orderBean.getCommodity().get(ii);
                    entity.setShippingList(null);
                    entity.setShippingSel(null);

                    List<EbShippingBean> shippingList = shipping.get(entity.getBusinessId());

                    if(shippingList!=null){

                        // isClose on the shop's first method marks the group as closed; submit
                        // later refuses the order when the first group is closed.
                        if(shippingList.get(0).isClose == 1){
                            //店铺停业
                            orderBean.setIsClose(1);
                            orderBean.setShippingBean(shippingList.get(0));
                            entity.setShippingSel(shippingList.get(0));
                        }else{
                            // In the multi-product case, the group gets the first method with the
                            // smallest shippingTime across its commodities. For example,
                            // commodities whose first methods have shippingTime 3 and 2 give the
                            // group the 2 method, and on a tie the earlier commodity's method is
                            // kept.
                            if(mSingleProduct){
                                entity.setShippingList(shippingList);
                                orderBean.setShippingBean(shippingList.get(0));
                                entity.setShippingSel(shippingList.get(0));
                            }else{
                                //多个商品的配送和配送方式显示
                                entity.setShippingSel(shippingList.get(0));
                                entity.setShippingList(shippingList);

                                if(shippingBean==null){
                                    shippingBean = shippingList.get(0);
                                }else{
                                    if(shippingBean.shippingTime>shippingList.get(0).shippingTime)
                                        shippingBean = shippingList.get(0);
                                }
                            }
                        }
                    }
                }

                if(shippingBean!=null){
                    orderBean.setShippingBean(shippingBean);
                }else{
                    orderBean.setShippingBean(this.mShippingBean);
                }
            }

        }

        // The reply's fee becomes the current fee and is copied into the main order bean.
        countShippingFee = addressShippingBean.shippingFee;
        ebSubmitOrderBean.setCountShippingFee(countShippingFee);

        // The pending quantity change is applied to the local count only now that the server has
        // accepted the new count. The decrement is floored at 1 (1 stays 1), and an
        // EbOrderBuyNumEvent with the commodity's cart id and new count is posted.
        if(operationCommodityEntity!=null){
            if(operation==1){
                operationCommodityEntity.setBuyNum(operationCommodityEntity.getBuyNum()+1);
            }else if(operation==2){
                int buyNum = operationCommodityEntity.getBuyNum()-1;
                if(buyNum<1){
                    buyNum = 1;
                }
                operationCommodityEntity.setBuyNum(buyNum);
            }
            if(operation!=-1){
                EventBus.getDefault().post(new EbOrderBuyNumEvent(1118211,
                        operationCommodityEntity.getCartId(),operationCommodityEntity.getBuyNum()));
                mSubmitOrderAdapter.notifyDataSetChanged();

            }
        }
        calculationCountMoney();
        mSubmitOrderAdapter.notifyDataSetChanged();
    }

    /**
     * 下单后支付跳转
     * @param payBean
     */
    private void singleProSubmitOrder(EbOrderPayBean payBean){
        if(payBean==null){
            return;
        }
        noteId = payBean.getNoteId();
        mEbPayOrderList.clear();
        mEbPayOrderList.addAll(payBean.getOrder());
        if(payBean.getPayFlag()==0){
            //跳转订单详情
            if(ebSubmitOrderBean.getIsBattery()!=null){
                EventBus.getDefault().post(new BatteryEvent(1));
            }
            // With a note id, the detail screen opens for the first order only, and this screen
            // finishes directly instead of going through jumpOrderPage.
            if(!StringUtils.isNullWithTrim(noteId)){
                EbussinessOrderDetailsActivity.launchActivity(mContext,mEbPayOrderList.get(0).getOrderId(),
                        mEbPayOrderList.get(0).getOrderSource(),ebSubmitOrderBean.getIsBattery());
                finish();
            }else{
                jumpOrderPage();
            }
            return;
        }
        if (BaseApplication.getInstance().getHomeResult().getmPaymentList()!=null
                && BaseApplication.getInstance().getHomeResult().getmPaymentList().size() != 0) {
            new EbussinessChoicePaymentDialog(mContext, payBean, 0, new EbussinessChoicePaymentDialog.EbChoicePayInterface() {
                @Override
                public void onPayment(String payWay, int paymentType) {
                    // The first created order's id is kept so that the WeChat result broadcast can
                    // be matched to this payment; a fixed id is used when the pay bean has no
                    // orders.
                    if (payBean.getOrder() != null) {
                        wxCommodityId = payBean.getOrder().get(0).getOrderId();
                    } else {
                        wxCommodityId = "eb100101010";
                    }
                    mPayWay = payWay;
                    mPaymentType = paymentType;
                    onPay(payBean, payWay, mPaymentType);
                }

                @Override
                public void onClose() {
                    // Closing the dialog counts as cancelling payment: a notice is shown and the
                    // user goes to the order page.
                    ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!",
                            new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    jumpOrderPage();
                                }
                            });
                }
            }).show();
        }else{
            ToastUtils.showShortToast(mContext,"请开通支付方式!");
        }
    }

    private void initTheme() {
        submitOrderTv.setBackgroundColor(SkinUtils.getInstance().getBtnBgColor());
    }

    /**
     * Listens only through LocalBroadcastManager, so only broadcasts with this action sent inside
     * the app reach the receiver.
     */
    private void registerBroadReceiver(){
        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver,intentFilter);
    }
    /**
     * Reads the order data from the launch intent. The passed address is used only for a first
     * purchase, not for a repeat purchase. mUserid needs a logged-in user, since getLoginBean is
     * dereferenced.
     */
    private void getIntentData(){
        ebSubmitOrderBean = (EbSubmitOrderMainBean) getIntent().getSerializableExtra(EB_ORDER_DATA);
        if(ebSubmitOrderBean!=null && ebSubmitOrderBean.getAddress()!=null && !ebSubmitOrderBean.isAgainBuy()){
            mAddressBean = ebSubmitOrderBean.getAddress();
        }else{
            mAddressBean=null;
        }
        mUserid = BaseApplication.getInstance().getLoginBean().id;
        if(ebSubmitOrderBean!=null && ebSubmitOrderBean.getOrderList()!=null && ebSubmitOrderBean.getOrderList().size()>0){
            mEbSubmitOrderList.addAll(ebSubmitOrderBean.getOrderList());
            if(mEbSubmitOrderList!=null){
                if(mEbSubmitOrderList.size()==1){
                    int tabNum = mEbSubmitOrderList.get(0).getTabNum();
                    switch (tabNum){
                        case 0:
                            mTopAddressShowType = TopAddressShowType.TYPE_ALL;
                            break;
                        case 1:
                            mTopAddressShowType = TopAddressShowType.TYPE_ALL;
                            break;
                        case 2:
                            mTopAddressShowType = TopAddressShowType.TYPE_ALL;
                            break;
                        default:
                            break;
                    }
                }else if(mEbSubmitOrderList.size()>1){
                    mTopAddressShowType = TopAddressShowType.TYPE_DELIVERY;
                }
            }
            // Example: one group with two commodities, or two groups with one each, both end in
            // multi-product mode.
            List<EbSubmitCommodityEntity> commoditys = null;
            if(ebSubmitOrderBean.getOrderList().size()>1){
                mSingleProduct = false;
            }
            commoditys = mEbSubmitOrderList.get(0).getCommodity();
            if(commoditys!=null&& commoditys.size()>0){
                EbSubmitCommodityEntity commodityEntity = commoditys.get(0);
                if(commoditys.size()>=2&&mSingleProduct){
                    mSingleProduct = false;
                }
                noteId = commodityEntity.getNoteId();
                //带有虚拟商品
                if(commodityEntity.getCommodityType()!=0){
                    isFictitious = true;
                    isShopConsumption = true;
                }
            }

        }

    }

    /**
     * Parses the first commodity's cart id; a blank id leaves cartid at -1 (direct purchase), and
     * a non-numeric id throws NumberFormatException from Integer.valueOf.
     */
    private void getShopCartId() {
        if(mEbSubmitOrderList!=null&&mEbSubmitOrderList.size()>0){
            List<EbSubmitCommodityEntity> commoditys = mEbSubmitOrderList.get(0).getCommodity();
            if(commoditys!=null&&commoditys.size()>0){
                EbSubmitCommodityEntity commodityEntity = commoditys.get(0);
                String cartId = commodityEntity.getCartId();
                if (!StringUtils.isNullWithTrim(cartId))
                    cartid = Integer.valueOf( cartId);
            }else{
                cartid = -1;
            }
        }
    }

    LinearLayout ll_no_setting_delivery_address;
    /**
     * Inflates the address header without a parent and adds it as the list header, caching each
     * address block's views. The add-address and delivery blocks open the address list, and the
     * pick-up selector opens the delivery popup.
     */
    private void addHeadAddress() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_ebussiness_address
                , null);
        orderInfoLv.addHeaderView(headView);
        //配送地址
        ll_delivery_address = (LinearLayout) headView.findViewById(R.id.ll_delivery_address);
        ll_add_address = (LinearLayout) headView.findViewById(R.id.ll_add_address);
        consigneeNameTv = (TextView) headView.findViewById(R.id.consignee_name_tv);
        labelTv = (TextView) headView.findViewById(R.id.label_tv);
        addressPhoneTv = (TextView) headView.findViewById(R.id.address_phone_tv);

        addressDesTv = (TextView) headView.findViewById(R.id.address_des_tv);
        //自提
        ll_self_pick_up = (LinearLayout) headView.findViewById(R.id.ll_self_pick_up);
        tv_self_pick_up_address = (TextView) headView.findViewById(R.id.tv_self_pick_up_address);
        tv_self_pick_up_time = (TextView) headView.findViewById(R.id.tv_self_pick_up_time);
        tv_self_pick_up_phone = (TextView) headView.findViewById(R.id.tv_self_pick_up_phone);
        tv_self_pick_up_consignee = (TextView) headView.findViewById(R.id.tv_self_pick_up_consignee);
        tv_self_pick_up_consignee_phone = (TextView) headView.findViewById(R.id.tv_self_pick_up_consignee_phone);
        tv_self_pick_up_select_address= (TextView) headView.findViewById(R.id.tv_self_pick_up_select_address);
        //虚拟物品
        ll_vitical = (LinearLayout) headView.findViewById(R.id.ll_vitical);
        tv_vitical_consignee = (TextView) headView.findViewById(R.id.tv_vitical_consignee);
        tv_vitical_mobile = (TextView)headView.findViewById(R.id.tv_vitical_mobile);
        ll_add_address.setOnClickListener(new OnSelectAddressListenerImpl());
        ll_delivery_address.setOnClickListener(new OnSelectAddressListenerImpl());
        tv_self_pick_up_select_address.setOnClickListener(new OnSelfPickUpSelectAddressClickListenerImpl());
    }
    /**
     * Inflates the totals footer; discount and coupon start at zero in the current currency. The
     * free-charge note shows for group type 3 without a note id on a first purchase, and the
     * deposit note shows for group type 5, matching the special pricing in calculationCountMoney.
     */
    private void addFooterView() {
        View footView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_submit_footer_item
                , null);
        orderInfoLv.addFooterView(footView);
        freightTitleTv = (TextView) footView.findViewById(R.id.freight_title_tv);
        intoalNumTv = (TextView) footView.findViewById(R.id.intoal_num_tv);
        intoalPriceTv = (TextView) footView.findViewById(R.id.intoal_price_tv);
        feePriceTv = (TextView) footView.findViewById(R.id.freight_price_tv);
        TextView discountTv = (TextView) footView.findViewById(R.id.discount_price_tv);
        couponPriceTv = (TextView) footView.findViewById(R.id.coupon_price_tv);

        discountTv.setText(MoneysymbolUtils.getCurMoneysybolLabel()+"0");
        couponPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel()+"0");
        if(ebSubmitOrderBean!=null&& ebSubmitOrderBean.getGroupType()==3 && StringUtils.isNullWithTrim(noteId)&&!ebSubmitOrderBean.isAgainBuy()){
            freeChargeTv.setVisibility(View.VISIBLE);
        }else if(ebSubmitOrderBean!=null&& ebSubmitOrderBean.getGroupType()==5){
            depositTv.setVisibility(View.VISIBLE);
        }
        freightTitleTv.setOnClickListener(new OnFreightDescriptionClickListenerImpl());
    }
    /**
     * Creates the adapter over mEbSubmitOrderList and wires its callbacks, which cover coupons,
     * delivery mode, delivery time, quantity, delivery method and invoice; most of them end by
     * refreshing the adapter or re-requesting shipping.
     */
    private void initAdapter() {
        mSubmitOrderAdapter = new EbSubmitOrderAdapter(mContext, mEbSubmitOrderList);
        orderInfoLv.setAdapter(mSubmitOrderAdapter);

        mSubmitOrderAdapter.setmOnCouponClickListener(new EbSubmitOrderAdapter.OnCouponClickListener() {
            @Override
            public void onShowCouponDescription() {
                //优惠券描述提示
                new EBussinessCouponDescriptionPopWindow(mActivity).showAsDropDownOrderWindow(orderInfoLv);
            }

            @Override
            public void popWindow(String shopId) {
                //优惠券选择
                EBussinessCouponSubmitOrderPopWindow couponPopWindow = new EBussinessCouponSubmitOrderPopWindow(mActivity,shopId);
                couponPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mSubmitOrderAdapter.notifyDataSetChanged();
                        //计算优惠后的金额
                        calculationCountMoney();
                    }
                });
                couponPopWindow.showAsDropDownOrderWindow(orderInfoLv);
            }
        });

        //配送方式弹窗回调
        mSubmitOrderAdapter.setOnAddressPopWindowListener(new EbSubmitOrderAdapter.OnAddressPopWindowListener() {
            @Override
            public void selectDeliveryMode(String addressId, int selectCityId, int cityId) {
                // A delivery-mode change cancels any pending quantity change before the popup can
                // trigger a new shipping request.
                operation = -1;
                /**
                 * 弹出对应店铺的配送方式弹窗
                 */
                if(EbHandleShippingUtils.mShopDeliveryList!=null && EbHandleShippingUtils.mShopDeliveryList.size() > 0){
                    if(EbHandleShippingUtils.mShippingList.size() > 0){
                        // selectCityId is used directly as the index into the shop delivery list,
                        // and it must be inside that list.
                        EbShopDeliveryBean shopDeliveryBean = EbHandleShippingUtils.mShopDeliveryList.get(selectCityId);
                        popWindowToSelectDelivery(shopDeliveryBean,selectCityId);
                    }
                }
            }
        });
        //商家配送时间弹窗(预计时间)
        mSubmitOrderAdapter.setDeliveryTimeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view tag holds the order group's list position.
                int position = (int) v.getTag();
                //时间段预约
                EbSubmitOrderBean orderBean = mEbSubmitOrderList.get(position);
                new EbussinessOrderChoiceDialog(mContext,orderBean, new EbussinessOrderChoiceDialog.EbDeliveryInterfac() {
                    @Override
                    public void onDeliveryTimeListener(EbSubmitOrderBean orderBean) {
                        mSubmitOrderAdapter.notifyDataSetChanged();
                    }
                }).show();
            }
        });
        //数量加减
        mSubmitOrderAdapter.setBuyNumClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EbOrderBuyNumEvent buyNumEvent = null;
                // The quantity event travels in the tag keyed by the view id; clicks without one
                // are ignored.
                if(v.getTag(v.getId()) instanceof EbOrderBuyNumEvent){
                    buyNumEvent = (EbOrderBuyNumEvent) v.getTag(v.getId());
                }else{
                    return;
                }
                isGetFree = true;
                onBuyNumberEvent(buyNumEvent);
            }
        });
        //配送方式点击选择
        mSubmitOrderAdapter.setDeliveryMethodClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 配送方式选择
                 */
                int buyType = (int) v.getTag();
                int position = (int) v.getTag(v.getId());
                EbSubmitOrderBean orderBean = mEbSubmitOrderList.get(position);

                new EbussinessDeliveryMethodDialog(mContext,orderBean,buyType, new EbussinessDeliveryMethodDialog.EbChoicePayInterface() {
                    @Override
                    public void onDelivery(EbSubmitOrderBean orderBean) {
                        // After a delivery method is picked, shipping and fees are requested again
                        // without any quantity change.
                        mSubmitOrderAdapter.notifyDataSetChanged();
                        showProgressDialog();
                        operation = -1;
                        addAndSubNum();
                    }
                }).show();
            }
        });
        //发票
        mSubmitOrderAdapter.setInvoiceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is saved so onActivityResult can store the returned invoice; edit
                // mode is passed as true when the group has no invoice title yet.
                invoicePosition = (int) v.getTag();
                EbSubmitOrderBean orderBean = mEbSubmitOrderList.get(invoicePosition);
                boolean isEdit = StringUtils.isNullWithTrim(orderBean.getInvoiceTitle());
                TakeAwayInvoiceMainActivity.launch(EBussinessSubmitOrderActivity.this,isEdit);
            }
        });
    }

    /**
     * 免运费时直接计算金额,否则加载配送方式和运费
     */
    private void showShippingFee(){

        if(ebSubmitOrderBean.isShippingFree()){
            init=false;
            countShippingFee = ebSubmitOrderBean.getCountShippingFee();
            calculationCountMoney();
        }else{
            initLoading();
        }
    }

    /**
     * Starts the pay-parameter request. For WeChat it first checks that the client is installed,
     * and goes to the order page if it is not. Every created order is sent as {order_id,
     * order_source}. payType maps to flags: 1 gives pt 1, fz 0; 2 gives pt 0, fz 1; 3 gives pt 1,
     * fz 1; any other value sends 0, 0. The reply arrives in dispatchNetResponse.
     */
    private void onPay(EbOrderPayBean payBean, String payWay, int payType){
        if(PayWayType.WEIXIN_TYPE.getType().equals(payWay)){
            IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, null);
            if(!wxApi.isWXAppInstalled()){
                //未安装微信客户端
                ToastUtils.showShortToast(mContext,getResources().getString(R.string.hint_no_install_weixin));
                jumpOrderPage();
                return;
            }
        }
        showProgressDialog("正在为您提交订单支付数据...");
        JSONArray orderNoArray = new JSONArray();
        List<EbOrderStatus>  orders = payBean.getOrder();
        if(orders !=null && orders.size() > 0){
            for (int i =0 ; i<orders.size(); i++){
                JSONObject object = new JSONObject();
                try {
                    object.put("order_id", orders.get(i).getOrderId());
                    object.put("order_source",orders.get(i).getOrderSource());

                }catch (JSONException e){
                    OLog.e(e.toString());
                }
                orderNoArray.put(object);
            }
        }
        int pt = 0;
        int fz = 0;
        switch (payType){
            case 1:
                pt = 1;
                break;
            case 2:
                pt = 0;
                fz = 1;
                break;
            case 3:
                pt = 1;
                fz = 1;
                break;
        }
        EbussinessHelper.submitMerceOrderPay(this,orderNoArray,payBean.getOrderType(),payWay,mUserid,pt,fz);
    }

    /**
     * Handles WeChat results 201 (failed) and 202 (cancelled) with a notice and then the order
     * page; other codes only close the progress dialog.
     */
    private void weixinPayToOrder(int code){
        cancelProgressDialog();
        switch (code){
            case 201:
                //支付失败
                ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!",
                        new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                jumpOrderPage();
                            }
                        });

                break;
            case 202:
                //取消支付
                ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!",
                        new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                jumpOrderPage();
                            }
                        });
                break;
        }
    }

    /**
     * Asks the server for the payment status of the order named in payParameterBean, so it must
     * run only after the pay-parameter reply. The battery aid and atype are added when present;
     * otherwise the extra is null and the type is 1.
     */
    private void getSubmitPayOrderStatus(){
        showProgressDialog();

        String orderExtra = null;
        int eType = 1;

        if(ebSubmitOrderBean!=null&&ebSubmitOrderBean.getIsBattery()!=null){
            orderExtra = ebSubmitOrderBean.getIsBattery().getAid();
            eType = ebSubmitOrderBean.getIsBattery().getAtype();
        }

        EbussinessHelper.getPayOrderStatus(this,
                mUserid, payParameterBean.orderId, payParameterBean.payType, payParameterBean.mergeFlag,
                orderExtra, eType);
    }

    /**
     * 加载运费等数据
     */
    private void initLoading(){
        init = true;
        loading();
        addAndSubNum();
    }

    /**
     * 提交订单
     */
    private void submit(){
        if(mEbSubmitOrderList==null || mEbSubmitOrderList.size()<=0){return;}
        if(mEbSubmitOrderList.get(0).getIsClose()==1){
            ToastUtils.showShortToast(mContext,"店铺暂停营业，无法为您发货!");
            return;
        }

        String addressId = "";
        String contact ="", mobile="",province="",city="",district="",address ="",latitude="",longitude="";
        if(mAddressBean!=null) {
            //地址ID
            addressId = mAddressBean.address_id + "";
            //姓名
            contact = mAddressBean.contact;
            //电话
            mobile = mAddressBean.mobile;
            //省ID
            province = mAddressBean.provinceId+"";
            //市ID
            city = mAddressBean.cityId + "";
            //区ID
            district = mAddressBean.districtId + "";
            //详细地址
            address = mAddressBean.address + "";
            //纬度
            latitude = mAddressBean.latitude+"";
            //经度
            longitude = mAddressBean.longitude+"";
        }
        if(EbHandleShippingUtils.isViticalProd(mEbSubmitOrderList)){
            //虚拟商品、门店消费使用登录用户信息
            LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
            if(loginBean!=null){
                contact = loginBean.nickname;
                mobile = loginBean.mobile;
            }else{
                contact = "";
                mobile = "";
            }
        }
        showProgressDialog("正在为您提交订单中...");
        if(cartid==-1){

            EbSubmitOrderBean orderBean = mEbSubmitOrderList.get(0);
            String marketId = "";
            // The group's market id is preferred and the first commodity's market id is the
            // fallback.
            if(!StringUtils.isNullWithTrim(orderBean.getMarketId())){
                marketId = orderBean.getMarketId();
            }else{
                marketId = orderBean.getCommodity().get(0).getMarketId();
            }
            OLog.e("==================单个商品下单======================="+"marketId="+marketId+
                    " bean.getMarketId="+orderBean.getMarketId());
            String mproId = orderBean.getCommodity().get(0).getCommodityId();
            String attrId = orderBean.getCommodity().get(0).getAttr()!=null?orderBean.getCommodity().get(0).getAttr().getId():"";
            String mproNum = orderBean.getCommodity().get(0).getBuyNum()+"";
            String buyType = orderBean.getCommodity().get(0).getBuyType()+"";
            String bizPromo = orderBean.getCommodity().get(0).getNoteId();
            String isGroupon = orderBean.getCommodity().get(0).getGroupType()+"";

            // The invoice note is "title/number", or only the title when the number is blank, and
            // empty with no title; for example, title "A" and number "9" give "A/9".
            String note = "";
            if(!StringUtils.isNullWithTrim(orderBean.getInvoiceTitle())){
                note = orderBean.getInvoiceTitle()+"";
                if(!StringUtils.isNullWithTrim(orderBean.getInvoiceNo())){
                    note+= "/";
                    note+= orderBean.getInvoiceNo();
                }
            }

            //虚拟商品地址置空
            if(EbHandleShippingUtils.isViticalProd(mEbSubmitOrderList)){
                addressId = "";
            }
            if(ebSubmitOrderBean.isAgainBuy()){
                //再次购买
                OLog.e("==================再次购买=======================");
                // A repeat purchase sends every commodity of every group as {i: id, a: attr id or
                // "0", n: count, m: market id}; any exception here is only printed, and the
                // request is then not sent.
                JSONArray noteArray = new JSONArray();
                try{
                    for(int ii = 0; ii<mEbSubmitOrderList.size();ii++){
                        List<EbSubmitCommodityEntity> proList = mEbSubmitOrderList.get(ii).getCommodity();
                        for(EbSubmitCommodityEntity entity:proList){
                            JSONObject object = new JSONObject();
                            object.put("i",entity.getCommodityId());
                            object.put("a",(entity.getAttr()!=null&& !StringUtils.isNullWithTrim(entity.getAttr().getId()))?entity.getAttr().getId():"0");
                            object.put("n",entity.getBuyNum());
                            object.put("m",entity.getMarketId());
                            noteArray.put(object);
                        }
                    }
                    EbussinessHelper.submitSingleAddOrder(this, mUserid, mShopId,
                            2+"", orderBean.getOrderType()+"",
                            note, orderBean.getExpectDate(), orderBean.getExpectTime(),
                            orderBean.getRemark(),contact,mobile,mExpressId,mSelfid,noteArray,addressId,province,city,district,address,latitude,longitude,
                            mproNum,buyType,marketId,isGroupon,
                            EbHandleShippingUtils.getSelectCouponId(mShopId));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else{
                OLog.e("==================首次购买======================="+"mExpressId = "+mExpressId+" mSelfid="+mSelfid);
                // A first purchase sends only the first commodity of the first group, with its
                // attribute, count, buy type, promotion note and group flag.
                EbussinessHelper.submitSingleAddOrder(this, mUserid, mShopId, 1+"",
                        mproId, attrId, mproNum, buyType,bizPromo,
                        marketId,isGroupon, note, orderBean.getExpectDate(),orderBean.getExpectTime(),
                        orderBean.getRemark(), addressId,contact,mobile,mExpressId,mSelfid,
                        EbHandleShippingUtils.getSelectCouponId(mShopId));
            }
        }else{

            OLog.e("==================购物车下单=======================");
            //多个商品下单
            JSONArray orderNoArray = new JSONArray();
            try{
                for (int i = 0; i<mEbSubmitOrderList.size(); i++){

                    EbSubmitOrderBean orderBean = mEbSubmitOrderList.get(i);
                    List<EbSubmitCommodityEntity> commoditys = orderBean.getCommodity();
                    EbSubmitCommodityEntity commodityEntity = commoditys.get(0);

                    if(commodityEntity==null){
                        continue;
                    }
                    // One entry is built for each cached shipping choice whose shop matches the
                    // group's first commodity. It carries shop id, express id, pick-up id, all
                    // cart ids of the group, invoice note, expected date/time, remark and coupon
                    // id, with blanks sent as "".
                    for(EbShippingCacheBean cacheBean:EbHandleShippingUtils.mShippingCacheList){
                        /**
                         * 遍历店铺配送方式缓存
                         */
                        if(commodityEntity.getBusinessId().equals(cacheBean.getShopId())){
                            EbSubmitCommodityEntity tempEntity = orderBean.getCommodity().get(0);
                            JSONObject object = new JSONObject();
                            object.put("sid",(!StringUtils.isNullWithTrim(tempEntity.getBusinessId()))?tempEntity.getBusinessId():"");
                            object.put("ed",(!StringUtils.isNullWithTrim(cacheBean.getExpressId()))?cacheBean.getExpressId():"");
                            object.put("seid",(!StringUtils.isNullWithTrim(cacheBean.getSelfId()))?cacheBean.getSelfId():"");
                            List<EbSubmitCommodityEntity> cList = orderBean.getCommodity();

                            JSONArray jsonArray = new JSONArray();
                            if(cList!=null && cList.size()>0){
                                for(EbSubmitCommodityEntity entity:cList){
                                    jsonArray.put(entity.getCartId());
                                }
                            }
                            object.put("cid",jsonArray);


                            String note1 = "";
                            if(!StringUtils.isNullWithTrim(orderBean.getInvoiceTitle())){
                                note1 = orderBean.getInvoiceTitle()+"";
                                if(!StringUtils.isNullWithTrim(orderBean.getInvoiceNo())){
                                    note1+= "/";
                                    note1+= orderBean.getInvoiceNo();
                                }
                            }
                            if(StringUtils.isNullWithTrim(note1))
                                note1 = "";
                            object.put("iv",note1);

                            object.put("pd",(!StringUtils.isNullWithTrim(orderBean.getExpectDate())) ? orderBean.getExpectDate() : "");
                            object.put("pt",(!StringUtils.isNullWithTrim(orderBean.getExpectTime())) ? orderBean.getExpectTime() : "");
                            object.put("mk",(!StringUtils.isNullWithTrim(orderBean.getRemark())) ? orderBean.getRemark() : "");
                            object.put("coupon_id",
                                    EbHandleShippingUtils.getSelectCouponId(tempEntity.getBusinessId()));
                            orderNoArray.put(object);
                        }
                    }
                }
            }catch (JSONException e){
                OLog.e(e.toString());
            }catch (Exception e){
                OLog.e("多商品下单解析错误!");
            }
            // Virtual goods, in-store consumption and pick-up need no delivery address, so the
            // address id is blanked.
            if(EbHandleShippingUtils.isViticalProd(mEbSubmitOrderList)|| !StringUtils.isNullWithTrim(mSelfid)){
                //虚拟商品、门店消费、自提
                addressId = "";
            }
            EbussinessHelper.submitAddOrder(this,mUserid,orderNoArray ,addressId,contact,mobile);
        }
    }

    /**
     * 获取配送方式和运费
     */
    private void  addAndSubNum(){

        if(init == false){
            showProgressDialog();
        }
        int aId =0,province=0,city=0,district=0;
        String lat="0",lon="0";
        if(mAddressBean!=null){
            aId = mAddressBean.address_id;
            if(aId<=0){
                province = mAddressBean.provinceId;
                city = mAddressBean.cityId;
                district = mAddressBean.districtId;
                lon = mAddressBean.longitude;
                lat = mAddressBean.latitude;
            }
        }
        // getProArray runs before the request is built and may lower mProBuyType, so the value
        // sent is the updated one.
        JSONArray array = getProArray();

        EbussinessHelper.getEbEcommerceShopSend(this,mUserid,cartid >-1?1:2,
                array,aId,province,city,district,lon,lat,mAddressBean!=null?0:1,
                mProBuyType,1, EbHandleShippingUtils.getShopShippingArray(),1);

    }

    /**
     * Builds one JSON object per commodity: i id, c cart id (or 0 plus a attr id for direct
     * purchase), n count, u changed flag, g buy group, m market id. The pending quantity change is
     * applied only to the commodity whose id and attribute match operationCommodityEntity.
     */
    private JSONArray getProArray(){
        if(mEbSubmitOrderList==null){return null;}
        JSONArray array = new JSONArray();
        for (int i = 0 ; i<mEbSubmitOrderList.size(); i++){
            List<EbSubmitCommodityEntity> commodityEntities = mEbSubmitOrderList.get(i).getCommodity();
            for (int ii= 0; ii<commodityEntities.size(); ii++){
                JSONObject object = new JSONObject();
                EbSubmitCommodityEntity commodityEntity = commodityEntities.get(ii);
                try {
                    object.put("i", commodityEntity.getCommodityId());
                    if (cartid >-1) {
                        object.put("c", commodityEntity.getCartId());
                    } else{
                        object.put("c", 0);
                        if(commodityEntity.getAttr()!=null){
                            object.put("a", commodityEntity.getAttr().getId()) ;
                        }
                    }
                    // Example: a pending +1 on a commodity with count 2 sends n 3; a pending -1 on
                    // count 1 sends n 1, because the count never drops below 1.
                    if(operation!=-1&&operationCommodityEntity!=null&&
                            operationCommodityEntity.getCommodityId().equals(commodityEntity.getCommodityId())){
                        boolean idSame = (operationCommodityEntity.getAttr() ==null&&commodityEntity.getAttr() ==null) ||
                                (StringUtils.isNullWithTrim(operationCommodityEntity.getAttr().getId()) && StringUtils.isNullWithTrim(commodityEntity.getAttr().getId())) ||
                                (!StringUtils.isNullWithTrim(operationCommodityEntity.getAttr().getId()) && !StringUtils.isNullWithTrim(commodityEntity.getAttr().getId())&&
                                commodityEntity.getAttr().getId().equals(operationCommodityEntity.getAttr().getId()));
                        if(idSame){
                            int buyNum = commodityEntity.getBuyNum();
                            if(operation == 1){
                                buyNum = buyNum + 1;
                            }else if(operation == 2){
                                buyNum = buyNum - 1;
                                if(buyNum<1){
                                    buyNum = 1;
                                }
                            }
                            object.put("n", buyNum) ;
                        }else{
                            object.put("n", commodityEntity.getBuyNum()) ;
                        }
                    }else{
                        object.put("n", commodityEntity.getBuyNum()) ;
                    }
                    // u is 1 only for the commodity carrying the pending change, which the server
                    // uses together with the adjusted n.
                    if(operation!=-1&&operationCommodityEntity!=null&&
                            operationCommodityEntity.getCommodityId().equals(commodityEntity.getCommodityId())){
                        if(operationCommodityEntity.getAttr() ==null&&commodityEntity.getAttr() ==null){
                            object.put("u", 1) ;
                        }else {
                            if(!StringUtils.isNullWithTrim(operationCommodityEntity.getAttr().getId()) &&
                                    !StringUtils.isNullWithTrim(commodityEntity.getAttr().getId()) &&
                                    commodityEntity.getAttr().getId().equals(operationCommodityEntity.getAttr().getId())){
                                object.put("u", 1) ;
                            }else if(StringUtils.isNullWithTrim(operationCommodityEntity.getAttr().getId()) &&
                                    StringUtils.isNullWithTrim(commodityEntity.getAttr().getId())){
                                object.put("u", 1) ;
                            }else{
                                object.put("u", 0) ;
                            }
                        }
                    }else{
                        object.put("u", 0) ;
                    }

                    // Bits are tested in the order 4, 2, 8; for example, buyType 6 (bits 4 and 2)
                    // gives g 1, and buyType 8 alone gives g 3.
                    if ((commodityEntity.getBuyType()&4) == 4) {
                        object.put("g", 1) ;
                    } else if ((commodityEntity.getBuyType()&2) == 2) {
                        object.put("g", 2) ;
                    }else if((commodityEntity.getBuyType()& 8)==8){
                        object.put("g", 3) ;
                    } else{
                        object.put("g", 0) ;
                    }
                    // Ordinary purchases (g 0) send market id 0; promotion purchases send the
                    // commodity's market id, and a numeric non-zero one switches mProBuyType to 0.
                    if((int)object.get("g")==0){
                        object.put("m",0);
                    }else{
                        String mId = commodityEntity.getMarketId();
                        object.put("m", mId) ;
                        if(!StringUtils.isNullWithTrim(mId)&&isNumeric(mId)&&Double.parseDouble(mId)!=0){
                            mProBuyType = 0;
                        }
                    }
                    array.put(object);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return array;
    }

    /**
     * Returns true when every character is a digit, so "12a" is false; an empty string returns
     * true because the loop never runs, and Character.isDigit also accepts non-ASCII digits.
     */
    private boolean isNumeric(String str){
        int i = str.length();
        while (--i >= 0){
            if (!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * More than one created order opens the order list; otherwise the detail of the first order
     * opens, so at least one order must be in mEbPayOrderList. Either way this screen finishes.
     */
    private void jumpOrderPage(){

        if(mEbPayOrderList.size()>1){
            IntentUtils.showActivity(mContext, EBussinessOrderListActivity.class);
        }else{

            EbussinessOrderDetailsActivity.launchActivity(mContext,
                    mEbPayOrderList.get(0).getOrderId(),
                    mEbPayOrderList.get(0).getOrderSource(),
                    ebSubmitOrderBean.getIsBattery(),1);
        }
        finish();
    }

    /**
     * Pays with the order info and type from the pay parameters. Success queries the server
     * status; failure state 6001 shows the cancel text and any other state a generic failure, and
     * both then go to the order page. A pending result only shows a toast.
     */
    private void toAliPay(EbPayParameterBean parameterBean){

        AliPayParam aliPayParam = new AliPayParam();
        aliPayParam.setOrderInfo(parameterBean.aliPlayInfo);

        aliPayParam.setAl_type(parameterBean.getAl_type());
        new AliPayHelper(this).pay(aliPayParam, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam aliPayParam) {
                getSubmitPayOrderStatus();
            }
            @Override
            public void onPayFailre(int reultState) {
                String content = "支付失败";
                if(reultState ==6001){
                    content = getResources().getString(R.string.alipay_cancel_pay);
                }
                ODialog.showOneDialog(mContext, "提示", "确定", content,
                        new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                jumpOrderPage();
                            }
                        });
            }
            @Override
            public void onPayWaitResult() {
                ToastUtils.showShortToast(mContext,
                        OrderTipStringUtils.payResultAffirmLoading());
            }
        });
    }

    /**
     * 微信支付
     */
    private void toWxPay(EbPayParameterBean parameterBean){
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setAppid(parameterBean.wx_appid);
        weixin.setApikey(parameterBean.wx_apikey);
        weixin.setNoncestr(parameterBean.wx_noncestr);
        weixin.setPartnerid(parameterBean.wx_partnerid);
        weixin.setPrepayid(parameterBean.wx_prepayid);
        weixin.setSign(parameterBean.wx_sign);
        weixin.setTimestamp(parameterBean.wx_timestamp);
        if(mEbSubmitOrderList.size()==0){return;}
        String businessName = mEbSubmitOrderList.get(0).getCommodity().get(0).getBusinessName();

        weixin.setWxAppage(parameterBean.wxAppage);
        weixin.setWxApplets(parameterBean.wxApplets);

        new WXPay(mContext,businessName,wxCommodityId,weixin);
    }

    /**
     * Recomputes the item count and prices shown in the footer and title bar. The goods price is
     * the sum of count times unit price, with group-type exceptions. Shipping is then added
     * (except for group type 5), and the selected shop coupon discount is subtracted for the
     * payable total.
     */
    private void calculationCountMoney(){
        if(mEbSubmitOrderList==null){
            return;
        }
        double price= 0;
        int num = 0;
        for(int i = 0 ; i<mEbSubmitOrderList.size(); i++){
            List<EbSubmitCommodityEntity> commoditys =  mEbSubmitOrderList.get(i).getCommodity();
            for(int ii = 0 ; ii<commoditys.size(); ii++){
                EbSubmitCommodityEntity entity = commoditys.get(ii);
                num = num + entity.getBuyNum();
                double itemPrice = 0;
                // Group type 3 without a note id charges one unit fewer on a first purchase: count
                // 3 at 10 gives 20, while a repeat purchase gives 30.
                if(ebSubmitOrderBean.getGroupType()==3&&StringUtils.isNullWithTrim(noteId)){
                    int buyNum = entity.getBuyNum();
                    if(ebSubmitOrderBean.isAgainBuy()){
                        itemPrice = MathExtendUtil.multiply(buyNum,entity.getPrice());
                    }else {
                        itemPrice = MathExtendUtil.multiply(buyNum-1,entity.getPrice());
                    }
                }else if(ebSubmitOrderBean.getGroupType()==5){
                    itemPrice = 0;
                    price = entity.getPrice();
                }else{
                    itemPrice = MathExtendUtil.multiply(entity.getBuyNum(),entity.getPrice());
                }
                price = MathExtendUtil.add(price,itemPrice);
            }
        }
        // The goods subtotal is shown before shipping and the coupon are applied.
        intoalNumTv.setText("共计"+num+"件商品");

        String intoalPrice = MoneysymbolUtils.getCurMoneysybolLabel()+ MathExtendUtil.isHashDeimalPoint(price+"");
        intoalPriceTv.setText(intoalPrice);

        //配送费
        if(ebSubmitOrderBean==null ||ebSubmitOrderBean.getGroupType()!= 5 ){
            // A blank fee is read as "0"; a non-blank fee must parse as a double.
            price = MathExtendUtil.add(price,Double.parseDouble(StringUtils.isNullWithTrim(countShippingFee)?"0":countShippingFee));
        }
        String feePrice = MoneysymbolUtils.getCurMoneysybolLabel()+ MathExtendUtil.isHashDeimalPoint(countShippingFee+"");
        feePriceTv.setText(feePrice);
        // The fee-description icon appears only for a positive fee; blank or zero fees show no
        // icon.
        if(StringUtils.isNullWithTrim(countShippingFee)){
            freightTitleTv.setCompoundDrawables(null, null, null, null);
        }else{
            if(Double.parseDouble(countShippingFee)<=0){
                freightTitleTv.setCompoundDrawables(null, null, null, null);
            }else{
                //运费说明图标
                Drawable  d = mContext.getResources().getDrawable(R.drawable.icon_coupon_description);
                d.setBounds(0,0,d.getMinimumWidth(),d.getMinimumHeight());
                freightTitleTv.setCompoundDrawables(null,null,d,null);
            }
        }

        //店铺优惠券金额
        double shopCouponPrice = EbHandleShippingUtils.getTotalDiscount();
        // Example: goods 30, fee 5 and coupon 8 show a total of 27 and a coupon line of minus 8;
        // with no coupon, the total is 35.
        if(shopCouponPrice==0){
            String totalPrice = MoneysymbolUtils.getCurMoneysybolLabel()+ MathExtendUtil.isHashDeimalPoint(price+"");
            totalPriceTv.setText(totalPrice);

            couponPriceTv.setText("-"+MoneysymbolUtils.getCurMoneysybolLabel()+"0");
        }else{
            price = MathExtendUtil.subtract(price,shopCouponPrice);

            String countPrice = MoneysymbolUtils.getCurMoneysybolLabel()+ MathExtendUtil.isHashDeimalPoint(price+"");
            totalPriceTv.setText(countPrice);

            couponPriceTv.setText("-"+MoneysymbolUtils.getCurMoneysybolLabel()+ MathExtendUtil.isHashDeimalPoint(shopCouponPrice+""));
        }

    }
    /**
     * 配送方式弹窗
     * @param shopingDeliveryBean
     * @param shopIndex  店铺位置
     */
    private void popWindowToSelectDelivery(final EbShopDeliveryBean shopingDeliveryBean, final int shopIndex) {
        if (null == shopingDeliveryBean) {
            return;
        }

        //更改对应店铺配送
        mShopId = shopingDeliveryBean.getShopId();

        EbDeliveryTypeCacheBean cacheBean = EbHandleShippingUtils.getPopWindowStateCache(shopIndex);

        EBussinessDistributionModeWindow takeAwayDeliveyModeWindow = new EBussinessDistributionModeWindow(mActivity,
                EbHandleShippingUtils.grepDelivery(shopingDeliveryBean,mShopId),cacheBean);
        takeAwayDeliveyModeWindow.showAsDropDownOrderWindow(tv_self_pick_up_select_address);
        takeAwayDeliveyModeWindow.setmPopWindowCloseListener(new EBussinessDistributionModeWindow.OnPopWindowCloseListener() {

            @Override
            public void onReturnDistributionInfo(EbShippingBean shippingBean,EbDeliveryTypeCacheBean cacheBean) {
                //选择配送返回
                OLog.e("===============选择配送返回================="+"bean="+shippingBean.toString()+
                        " cacheBean = "+cacheBean.toString());
                // Home delivery clears the pick-up id, records the express id for the shop in the
                // cache and the popup state, then re-requests shipping.
                if(shippingBean!=null && cacheBean!=null){
                    mExpressId = shippingBean.expressId;
                    mSelfid = "";
                    OLog.e("===============选择配送返回==========="+"mExpressId = "+mExpressId+ " mSelfid = "+mSelfid
                            +" bean.getShippingTime() = "+shippingBean.getShippingTime());
                    EbHandleShippingUtils.upDateCacheShippingList(shippingBean.getShopId(),shippingBean.getExpressId(),"");
                    //更新PopWindow缓存备份
                    EbHandleShippingUtils.setPopWindowStateCache(cacheBean);
                    EbHandleShippingUtils.showPopWindowStateCacheList();
                    loading();
                    addAndSubNum();
                }
            }

            @Override
            public void onReturnPickUpInfo(EbShippingBean.PickUpBean beanPick, EbDeliveryTypeCacheBean cacheBean) {
                //自提返回
                OLog.e("===============选择自提返回================="+"bean="+beanPick.toString()+
                        " cacheBean = "+cacheBean.toString());
                // Pick-up takes the shop's express id from the shipping list, records the pick-up
                // id and its list position, updates both caches, then re-requests shipping.
                if(beanPick!=null && cacheBean!=null){

                    mExpressId = EbHandleShippingUtils.getExpressId(mEbSubmitOrderList,EbHandleShippingUtils.mShippingList,shopIndex);
                    mSelfid = beanPick.getId();
                    mSelectPositionForPickUp = cacheBean.getSelectPositionForPickUp();
                    OLog.e("===============选择自提返回===========" +"shopIndex = "+shopIndex+
                            " mExpressId = "+mExpressId+ " mSelfid = "+mSelfid);
                    EbHandleShippingUtils.upDateCacheShippingList(beanPick.getShopId(),mExpressId,mSelfid);
                    //更新PopWindow缓存备份
                    EbHandleShippingUtils.setPopWindowStateCache(cacheBean);
                    loading();
                    addAndSubNum();
                }
            }
        });
    }

    /**
     * Submit button handler; all checks happen inside submit.
     */
    @OnClick(R.id.submit_order_tv)
    public void submitClick(){
        //提交订单
        submit();
    }
    /**
     * Handles quantity plus (1118209) and minus (1118210) events for the commodity with the
     * event's id and, if given, attribute id. It only records the pending change and sends a
     * shipping request. The local count changes later, in setShippingData, once the server
     * replies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyNumberEvent(EbOrderBuyNumEvent buyNumberEvent){
        if(buyNumberEvent!=null&&mEbSubmitOrderList!=null){
            if(StringUtils.isNullWithTrim(buyNumberEvent.getCommodityId())){
                return;
            }
            if(buyNumberEvent.getModeType()==1118209||buyNumberEvent.getModeType()==1118210){

                for (int i = 0; i< mEbSubmitOrderList.size(); i++){

                    List<EbSubmitCommodityEntity> commodityEntities =
                            mEbSubmitOrderList.get(i).getCommodity();
                    if(commodityEntities==null||commodityEntities.size()<=0){
                        continue;
                    }
                    for (int ii = 0; ii<commodityEntities.size(); ii++){
                        if(commodityEntities.get(ii).getCommodityId().equals(buyNumberEvent.getCommodityId())&&
                                (StringUtils.isNullWithTrim(buyNumberEvent.getArrId())||
                                        (!StringUtils.isNullWithTrim(buyNumberEvent.getArrId())&&
                                                commodityEntities.get(ii).getAttr()!=null&&
                                                buyNumberEvent.getArrId().equals(commodityEntities.get(ii).getAttr().getId())))){
                            operationCommodityEntity =  commodityEntities.get(ii);
                            int onHand = operationCommodityEntity.getOnhand();
                            int buyNum = operationCommodityEntity.getBuyNum();
                            // For increments, NumberDisplyFormat returns the count actually
                            // allowed by stock and limits. A request is sent only when that count
                            // equals the current count plus 1; for example, with count 5 and stock
                            // 5 nothing is sent.
                            if(buyNumberEvent.getModeType()==1118209){
                                operation = 1;
                                int la = StringUtils.isNullWithTrim(operationCommodityEntity.getActivityNum()) ? 0 : Integer.valueOf(operationCommodityEntity.getActivityNum());
                                if((operationCommodityEntity.getBuyType() & 8) == 8){
                                    int bn = StringUtils.isNullWithTrim(operationCommodityEntity.getBn()) ? 0 : Integer.valueOf(operationCommodityEntity.getBn());
                                    int lA = StringUtils.isNullWithTrim(operationCommodityEntity.getLa()) ? 0 : Integer.valueOf(operationCommodityEntity.getLa());
                                    int ba = StringUtils.isNullWithTrim(operationCommodityEntity.getBa()) ? 0 : Integer.valueOf(operationCommodityEntity.getBa());
                                    int lo = StringUtils.isNullWithTrim(operationCommodityEntity.getLo()) ? 0 : Integer.valueOf(operationCommodityEntity.getLo());
                                    int bo = StringUtils.isNullWithTrim(operationCommodityEntity.getBo()) ? 0 : Integer.valueOf(operationCommodityEntity.getBo());
                                    int groupBuyNumber = NumberDisplyFormat.getEbGoodsGroupBuyNumber(mContext, buyNum + 1, onHand, la, bn, lA, ba, lo, bo);
                                    if(groupBuyNumber==buyNum+1){
                                        buyNum =  buyNum + 1;
                                        addAndSubNum();
                                    }
                                }else{
                                    int groupBuyNumber = NumberDisplyFormat.getEbGoodsNumber(mContext,buyNum+1,onHand,la);
                                    if(groupBuyNumber==buyNum+1){
                                        buyNum =  buyNum + 1;
                                        addAndSubNum();
                                    }
                                }

                                break;
                            }else if(buyNumberEvent.getModeType()==1118210){
                                // Decrements are sent only when the count is above 1, so the
                                // minimum of 1 is kept.
                                operation = 2;
                                if(buyNum>1){
                                    buyNum =  buyNum -1;
                                    addAndSubNum();
                                }
                                break;
                            }else{
                                operation = -1;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * 选择或添加地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbAddressEvent(EbAddressEvent addressEvent){
        if(addressEvent==null){
            return;
        }
        if(addressEvent.eType==1118465){

            mAddressBean = addressEvent.addressBean;
            showDeliveryAddress(mAddressBean);
        }else if(addressEvent.eType==1118466 && mAddressBean!=null){
            TakeAwayAddressBean bean = addressEvent.addressBean;
            if(mAddressBean.address_id ==bean.address_id){
                mAddressBean = bean;
                showDeliveryAddress(mAddressBean);
            }
        }else if(addressEvent.eType==1118467 && mAddressBean!=null){
            mAddressBean = null;
            ll_delivery_address.setVisibility(View.GONE);
            ll_add_address.setVisibility(View.VISIBLE);
            consigneeNameTv.setText("");
            labelTv.setVisibility(View.GONE);
            addressPhoneTv.setText("");
            addressDesTv.setText("");
        }
        mIsChangeAddress =true;
        operation = -1;
        EbHandleShippingUtils.mShippingCacheList.clear();
        addAndSubNum();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        initLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case TakeAwayInvoiceMainActivity.INVOICE_RESULT_CODE:
                //发票
                TakeAwayInvoiceBean invoiceBean = data.getParcelableExtra("INVOICE_NAME");
                if(invoiceBean!=null){
                    mEbSubmitOrderList.get(invoicePosition).setInvoiceTitle(invoiceBean.title);
                    mEbSubmitOrderList.get(invoicePosition).setInvoiceNo(invoiceBean.tno);
                }else{
                    mEbSubmitOrderList.get(invoicePosition).setInvoiceTitle("");
                    mEbSubmitOrderList.get(invoicePosition).setInvoiceNo("");
                }
                mSubmitOrderAdapter.notifyDataSetChanged();
                break;
            case EBussinessAddAddressActivity.EB_ADD_ADDRESS_CODE:
                Bundle bundle = data.getExtras();
                TakeAwayAddressBean addressBean = (TakeAwayAddressBean) bundle.getSerializable("entity");
                boolean isAdd = bundle.getBoolean("submit_address");
                if(addressBean!=null && isAdd){
                    //添加地址
                    mAddressBean = addressBean;
                    showDeliveryAddress(addressBean);
                    mIsChangeAddress = true;
                    addAndSubNum();
                }
                break;
        }
    }

    /**
     * Ignores results whose order id differs from the one being paid, but accepts any result when
     * Constants.wxPayOrderId is blank. Code 200 queries the server pay status, 201 and 202 show
     * failure or cancel, and other codes are ignored.
     */
    private class WXPaySuccedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!StringUtils.isNullWithTrim(Constants.wxPayOrderId) && !Constants.wxPayOrderId.equals(wxCommodityId)){
                return;
            }
            int code = intent.getIntExtra("code",-1);
            switch (code){
                case 200:
                    //支付成功
                    getSubmitPayOrderStatus();
                    break;
                case 201:
                case 202:
                    weixinPayToOrder(code);
                    break;
            }
        }
    }

    /**
     * Always opens the delivery popup for the first shop, with index 0, and only when shipping
     * lists exist.
     */
    private final class OnSelfPickUpSelectAddressClickListenerImpl implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if(EbHandleShippingUtils.mShippingList!=null &&
                    EbHandleShippingUtils.mShippingList.size()>0){

                //选择自提
                EbProdShippingListBean listBean = EbHandleShippingUtils.mShippingList.get(0);
                if(listBean==null){
                    return;
                }
                List<EbShippingBean> shippingBeen = listBean.shipping;

                int selectIndex = 0;
                if(shippingBeen!=null){
                    int size = shippingBeen.size();
                }
                popWindowToSelectDelivery(EbHandleShippingUtils.mShopDeliveryList.get(selectIndex),selectIndex);
            }
        }

    }

    /**
     * In-store consumption has no delivery address, so the address list is not opened.
     */
    private final class OnSelectAddressListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if(isShopConsumption){
                return;
            }
            //地址列表
            IntentUtils.showActivity(mContext, EBussinessAddressListActivity.class);
        }
    }

    /**
     * Shows the fee breakdown stored from the latest shipping reply.
     */
    private final class OnFreightDescriptionClickListenerImpl implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ODialog.showFreightDialog(mContext, EbHandleShippingUtils.mShippingFeeList);
        }
    }
}
