/*
 * Runs the balance recharge screen, where the user picks an amount from a server-supplied grid and
 * a payment method from the app's configured payment list, then taps the bottom bar to pay.
 * initWidget builds the payment list and registers a local receiver, and initData requests the
 * amount list, which arrives in dispatchNetResponse under taskId 4882. A tap goes through
 * rechangeMoneyClick, rechargeDepositorder, payHandleStatus and commitOrder, and the order reply
 * (taskId 4883) is stored in mPayBean and handed to Alipay or WeChat. Results come back through
 * the Alipay callback, the pay-result broadcast or an order-status query (taskId 4870), and
 * success ends in rechargeSuccess, which returns the paid total to the caller.
 */
package com.melritra.zailuliang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.RechargeMoneyAdapter;
import com.melritra.zailuliang.adapter.find.OrderPayTypeAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.EditDoubleDialogCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.forum.ForumUpdateorderEntity;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.home.RechargeVipPayBean;
import com.melritra.zailuliang.data.runerrands.RechargeVipList;
import com.melritra.zailuliang.data.stripe.StripePayParam;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.wxapi.WXPay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的余额充值界面
 */
public class MyMoneyRechargeActivity extends BaseTitleBarActivity{

    /**
     * Filled in by MyMoneyRechargeActivity_ViewBinding when setRootView binds the layout, and set
     * back to null by unbind in onDestroy.
     */
    TextView mRechargeRecmoneyHintTv;
    IGridView mSelectRechMoneyGv;
    IListView mPayWayList;
    TextView mSubmitPayTv;
    RelativeLayout mBottomBarView;

    private RechargeMoneyAdapter inputMoneyAdapter;
    private List<PayWayEntity> mPaymentList;
    private LoginBean mLoginBean;
    /**
     * Index into mPaymentList of the chosen payment method; starting at 0 pre-selects the first
     * entry, and commitOrder reads the pay type at this index.
     */
    private int mPaySelectPosition=0;
    private OrderPayTypeAdapter mOrderPayTypeAdapter;
    /**
     * Order returned by the server for the current submission; rechargeSuccess reads its fees and
     * searchDepositorder reads its order id.
     */
    private RechargeVipPayBean mPayBean;
    /**
     * Set to false before each WeChat payment and to true by the first pay-result broadcast, so
     * later duplicate broadcasts for that attempt are ignored.
     */
    private boolean iscallback;
    private Unbinder mUnbinder;
    private UpdateMoneyReceiver updateMoneyReceiver;
    private List<RechargeVipList> mMoneyEntityList; //充值金额列表
    /**
     * Stays null until a grid item is tapped, which rechangeMoneyClick checks before any order is
     * sent.
     */
    private RechargeVipList mRechargeVipList;    //selected充值金额
    /**
     * Set to null before WeChat and Alipay submissions so that commitOrder sends no token for
     * them.
     */
    private String mStripeToken;  //stripe token
    public static final int REQUESTCODE_STRIPE_PAY = 1001;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Binding must follow setContentView because the views are looked up in the inflated layout;
     * the Unbinder is kept so onDestroy can release them.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.my_money_recharge_layout);
        mUnbinder=ButterKnife.bind(this);
    }

    /**
     * The int is used as the request code; on success the caller receives RESULT_OK with a "money"
     * double extra from rechargeSuccess.
     */
    public static void launcherForResult(Activity activity,int resultCode){
        Intent intent = new Intent(activity, MyMoneyRechargeActivity.class);
        intent.putExtras(new Bundle());
        activity.startActivityForResult(intent,resultCode);
    }

    /**
     * Same as the Activity variant, but the result is delivered to the fragment's
     * onActivityResult.
     */
    public static void launcherForResult(Fragment fragment,int resultCode){
        Intent intent = new Intent(fragment.getActivity(), MyMoneyRechargeActivity.class);
        intent.putExtras(new Bundle());
        fragment.startActivityForResult(intent,resultCode);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.my_money_tite_chongzhi));

        ThemeColorUtils.setBtnBgColorNoRadio(mSubmitPayTv);
        // Registered before any payment can start so the WeChat pay-result broadcast is not
        // missed; onDestroy unregisters it.
        updateMoneyReceiver=new UpdateMoneyReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(updateMoneyReceiver,filter);
        // Fills the hint with the current currency symbol and the gold type label.
        mRechargeRecmoneyHintTv.setText(getResources().getString(R.string.my_money_recharge_select_recmoney_hint, MoneysymbolUtils.getCurMoneysybolLabel(),ConfigTypeUtils.getLableGoldType()));
        setPayWay();
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    /**
     * Also serves as the retry action for the load-failure page and the list error dialog; the
     * reply is handled under taskId 4882.
     */
    public void getData(){
        loading();
        MineRemoteRequestHelper.getrechargeVipList(this);
    }

    /**
     * The local broadcast goes out first on every call, but the result is set and the screen
     * closed only when order_fee is non-blank. For example, order_fee "100" and gift_fee "20" are
     * parsed to 100.0 and 20.0 and passed to MathExtendUtil.add for the "money" extra.
     */
    private void rechargeSuccess(){
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("csl.recharge.money.broadcast"));
        if(mPayBean!=null&&!StringUtils.isNullWithTrim(mPayBean.order_fee)){
            Intent intent=new Intent();
            intent.putExtra("money", MathExtendUtil.add(Double.parseDouble(mPayBean.order_fee),Double.parseDouble(mPayBean.gift_fee)));
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        getData();
    }

    /**
     * Builds the selectable methods from the app's home result, skipping "cash"; alipay, weixin
     * and stripe get an icon, and any other name is listed without one. With no entries left the
     * bottom bar is hidden, so nothing can be submitted.
     */
    private void setPayWay(){
        List<AppPaymentEntity> list=mAppcation.getHomeResult().getmPaymentList();
        mPaymentList=new ArrayList<>();
        for(AppPaymentEntity item:list){
            //过滤掉cash
            if(!item.name.equals("cash")){
                PayWayEntity date=new PayWayEntity();
                date.payType=item.name;
                date.payName=item.title;
                if(item.name.equals("alipay")){
                    date.url=R.drawable.cs_ai_pay;
                }else if(item.name.equals("weixin")){
                    date.url=R.drawable.cs_wx_pay;
                }else if(item.name.equals("stripe")){
                    date.url=R.drawable.cs_stripe_pay;
                }
                mPaymentList.add(date);
            }
        }
        if(mPaymentList.size()==0){
            mBottomBarView.setVisibility(View.GONE);
        }
        mOrderPayTypeAdapter=new OrderPayTypeAdapter(this,mPaymentList,mPaySelectPosition);
        mPayWayList.setAdapter(mOrderPayTypeAdapter);
        // The field and the adapter's check are updated together because commitOrder indexes
        // mPaymentList by the field while the pay flow reads the adapter's checked item.
        mPayWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mPaySelectPosition=i;
                mOrderPayTypeAdapter.setCheckPosition(mPaySelectPosition);
            }
        });
    }

    /**
     * Copies the server list so the position passed to the selection callback indexes the same
     * items the adapter shows.
     */
    private void setRechargeInfo(List<RechargeVipList> list) {
        mMoneyEntityList = new ArrayList<>();
        mMoneyEntityList.addAll(list);
        inputMoneyAdapter=new RechargeMoneyAdapter(this,mMoneyEntityList);
        mSelectRechMoneyGv.setAdapter(inputMoneyAdapter);
        inputMoneyAdapter.setMoneyListener(new RechargeMoneyAdapter.MoneySelectCallBack() {
            @Override
            public void selectMoneyListener(int position) {
                mRechargeVipList = mMoneyEntityList.get(position);
            }
        });
    }

    /**
     * Runs from the bottom bar click; checks first that an amount is chosen, then rejects an
     * amount whose recharge value is exactly the string "0", then submits.
     */
    public void rechangeMoneyClick(){
        if(mRechargeVipList==null){
            ToastUtils.showShortToast(mContext, MineTipStringUtils.choiceRechargeMoney());
        }else if(mRechargeVipList!=null && "0".equals(mRechargeVipList.recharge)){
            ToastUtils.showShortToast(mContext, MineTipStringUtils.rechargeMoneyNoZero());
        }else{
            rechargeDepositorder();
        }
    }

    /**
     * Branches on the checked method: WeChat needs the client installed and a logged-in user,
     * Alipay needs a logged-in user, and stripe goes to toStripePay. A pay type matching none of
     * the three does nothing.
     */
    private void rechargeDepositorder(){
        PayWayEntity item=mOrderPayTypeAdapter.getCheckPayWayItem();
        if(item!=null){
            //微信支付
            if(PayWayType.WEIXIN_TYPE.getType().equals(item.payType)){
                // The API object is created with a null app id and used here only to check whether
                // the WeChat client is installed.
                IWXAPI api= WXAPIFactory.createWXAPI(this, null);
                boolean isWXAppInstalled=api.isWXAppInstalled();
                if(!isWXAppInstalled){//未安装微信客户端
                    ToastUtils.showShortToast(mContext, TipStringUtils.weixinNoUpload());
                }else{
                    // The user counts as logged in only if the stored object under "APP_USER_KEY"
                    // exists and has a non-empty id.
                    mLoginBean=(LoginBean) mUserPreference.getObject("APP_USER_KEY");
                    if(mLoginBean!=null && !TextUtils.isEmpty(mLoginBean.id)){//用户登录了
                        // Disabling the bar blocks a second submission until the taskId 4883 reply
                        // re-enables it.
                        mBottomBarView.setEnabled(false);
                        mStripeToken=null;
                        payHandleStatus(item.payType);
                    }else{//用户没登录
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.yourNoLogin());
                    }
                }
            }else if(PayWayType.ALIPAY_TYPE.getType().equals(item.payType)){//阿里支付
                mLoginBean=(LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if(mLoginBean!=null && !TextUtils.isEmpty(mLoginBean.id)){//用户登录了
                    mBottomBarView.setEnabled(false);
                    mStripeToken=null;
                    payHandleStatus(item.payType);
                }else{
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.yourNoLogin());
                }
            }else if(PayWayType.STRIPE_TYPE.getType().equals(item.payType)){//stripe
                toStripePay();
            }
        }else{
            ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
        }
    }

    /**
     * If the user has no mobile number, a bind-phone dialog must be completed first. Both phone
     * and verification code must be non-blank before the phone is written to the cached login bean
     * and the order is sent. The failure dialog also calls this method to retry.
     */
    private void payHandleStatus(final String type){
        if(StringUtils.isNullWithTrim(mLoginBean.mobile)){
            DialogUtils.ComfirmDialog.showBindPhoneDialog(this, new EditDoubleDialogCallBack() {
                @Override
                public void onCallBack(String phone, String verifyCode, Dialog dialog) {
                    if(StringUtils.isNullWithTrim(phone)){
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
                        return;
                    }
                    if(StringUtils.isNullWithTrim(verifyCode)){
                        ToastUtils.showShortToast(mContext,MineTipStringUtils.phoneOrVerificationCodeNoNull());
                        return;
                    }
                    dialog.dismiss();
                    mLoginBean.mobile=phone;
                    showProgressDialog(TipStringUtils.commitDataLoading());
                    commitOrder(mLoginBean.id,type,mStripeToken);
                }
            });
        }else{
            showProgressDialog(TipStringUtils.commitDataLoading());
            commitOrder(mLoginBean.id,type,mStripeToken);
        }
    }

    /**
     * Sends the selected amount's id and recharge value with the pay type at mPaySelectPosition,
     * adding the stripe token only when it is non-blank; the reply arrives as taskId 4883.
     */
    private void commitOrder(String userId, String type, String stripeToken){
        if(!StringUtils.isNullWithTrim(stripeToken)){
            MineRemoteRequestHelper.sendDepositorderVipPay(this, userId, mRechargeVipList.id, mPaymentList.get(mPaySelectPosition).payType, mRechargeVipList.recharge, stripeToken);
        }else{
            MineRemoteRequestHelper.sendDepositorderVipPay(this, userId, mRechargeVipList.id, mPaymentList.get(mPaySelectPosition).payType, mRechargeVipList.recharge, null);
        }
    }

    /**
     * Finds the stripe entry in the configured payment list and builds a StripePayParam from its
     * publishable key and the selected recharge amount.
     */
    private void toStripePay(){
        List<AppPaymentEntity> list=mAppcation.getHomeResult().getmPaymentList();
        for(AppPaymentEntity payitem:list){
            if(PayWayType.STRIPE_TYPE.getType().equals(payitem.name)){
                StripePayParam stripePayParam=new StripePayParam();
                stripePayParam.setAppKey(payitem.config.publishable_key);
                stripePayParam.setMonkey(mRechargeVipList.recharge);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes replies by taskId; in each branch the method "500" is treated as success, "-1" as no
     * network, and anything else as a server error.
     */
    @Override
    protected void dispatchNetResponse(String method, int taskId, String response, Object obj) {
        super.dispatchNetResponse(method, taskId, response, obj);
        if(taskId==4883){//提交充值订单返回
            // Runs before the outcome is known, so the progress dialog closes and the bar is
            // re-enabled on success and failure alike.
            cancelProgressDialog();
            mBottomBarView.setEnabled(true);
            if(method.equals("500")){
                  mPayBean=(RechargeVipPayBean) obj;
                  if(mPayBean!=null){
                      // The payment SDK is chosen from the adapter's currently checked method; for
                      // stripe no further client step runs and success is shown straight away.
                      PayWayEntity item=mOrderPayTypeAdapter.getCheckPayWayItem();
                      if(PayWayType.ALIPAY_TYPE.getType().equals(item.payType)){//阿里支付
                          toAliPay(mPayBean);
                      }else if(PayWayType.WEIXIN_TYPE.getType().equals(item.payType)){//微信支付
                          toWxPay(mPayBean);
                      }else if(PayWayType.STRIPE_TYPE.getType().equals(item.payType)){//Stripe 支付
                          ODialog.showOneDialog(mContext, "提示", "确定", "充值成功", new DialogCallBack() {
                              @Override
                              public void onCallBack() {
                                  rechargeSuccess();
                              }
                          });
                      }
                  }
            }else if("-1".equals(method)){//无网络
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
            }else{
                // The error text is read from the response JSON's "msg"; choosing retry in the
                // dialog runs payHandleStatus again, which sends a new order. If the JSON cannot
                // be parsed or has no "msg", a generic failure message is shown.
                try {
                    JSONObject obj2=new JSONObject(response);
                    String str=obj2.getString("msg");
                    DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {//重新支付
                            payHandleStatus(mOrderPayTypeAdapter.getCheckPayWayItem().payType);
                        }
                    }, str);
                } catch (JSONException e) {
                    OLog.e(e.toString());
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                }
            }
        }else if(taskId==4870){//查询充值订单结果
            cancelProgressDialog();
            if("500".equals(method)){//成功
                ForumUpdateorderEntity entity=(ForumUpdateorderEntity) obj;
                // Only order status 2 counts as paid; any other status, or a null entity, shows a
                // failure dialog whose confirm button queries the status again.
                if(entity!=null&&entity.getOrder_status()==2){//支付成功
                    paySuccess();
                }else{
                    ODialog.showOneAndCancelDialog(mContext, "提示", "确定", "支付失败!", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            searchDepositorder();
                        }
                    });
                }
            }else if("-1".equals(method)){//无网络
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            }else{
                Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), response);
            }
        }else if(taskId==4882){//充值金额列表
            loadSuccess();
            if("500".equals(method)){//成功
                if(obj!=null && obj instanceof  List){
                    // The list is also stored on BaseApplication; a reply that is not a List shows
                    // the load-failure page.
                    List<RechargeVipList> memberEntityList = (List<RechargeVipList>) obj;
                    setRechargeInfo(memberEntityList);
                    BaseApplication.getInstance().setRechargeVipList(memberEntityList);
                }else{
                    loadFailure();
                }
            }else if("-1".equals(method)){//无网络

                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                loadFailure();
            }else{
                try {
                    // The error message is parsed from obj's string form rather than from
                    // response.
                    JSONObject obj2=new JSONObject(obj.toString());
                    String str=obj2.getString("msg");
                    DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {//重新支付
                            getData();
                        }
                    }, str);
                } catch (JSONException e) {
                    OLog.e(e.toString());
                    loadFailure();
                }
            }
        }
    }

    private void searchDepositorder(){
        // A status query needs both a logged-in user and a current order, otherwise it is skipped;
        // the reply arrives as taskId 4870.
        if(mLoginBean==null | mPayBean==null)
            return;
        showProgressDialog(TipStringUtils.payResultReturnLoading());
        CouponRequestHelper.searchDepositorder(this, mLoginBean.id, mPayBean.order_id+"", 0);
    }

    private void paySuccess(){
        ODialog.showOneDialog(mContext, "提示", "确定", "充值成功", new DialogCallBack() {
            @Override
            public void onCallBack() {
                rechargeSuccess();
            }
        });
    }

    /**
     * 阿里支付
     * @param  entity
     */
    private void toAliPay(RechargeVipPayBean entity){
        // Payment fields come from the server's order reply; al_type is copied so the success
        // callback can decide how to confirm.
        AliPayParam param=new AliPayParam();
        param.setOrderId(entity.order_id+"");
        param.setOrderNo(entity.order_no);
        param.setPrice(entity.order_fee);
        param.setShopInfo("充值");
        param.setShopName("充值");
        param.setOrderInfo(entity.orderInfo);
        param.setAl_type(entity.getAl_type());
        AliPayHelper pay = new AliPayHelper(this);
        pay.pay(param, new AliPayHelper.PayCallBack() {

            @Override
            public void onPaySuccess(AliPayParam param) {
                // When al_type is 1, success is confirmed by querying the order status on the
                // server; otherwise success is shown directly.
                if(param.getAl_type()==1){//查询充值状态
                    searchDepositorder();
                }else{
                    paySuccess();
                }
            }

            @Override
            public void onPayFailre(int errorCode) {
                String msg="充值失败";
                // Error code 6001 gets the cancel message, and every other code gets the generic
                // failure text.
                if(errorCode==6001){
                    msg="您取消了充值!";
                }
                ODialog.showOneDialog(mContext, "提示", "确定", msg, null);
            }

            @Override
            public void onPayWaitResult() {
                // Shows a toast only; no status query is started here.
                ToastUtils.showShortToast(mContext, MineTipStringUtils.exchangeReulstAffirmLoading());
            }
        });
    }

    /**
     * 微信支付
     */
    private void toWxPay(RechargeVipPayBean entity){
        // Copies the WeChat signing fields from the order reply; the payment result comes back
        // later through UpdateMoneyReceiver, not through a callback here.
        AddOrderEntity addOrderEntity=new AddOrderEntity();
        // Weixin is an inner class, so it has to be created through an AddOrderEntity instance.
        AddOrderEntity.Weixin weixin=addOrderEntity.new Weixin();
        weixin.setApikey(entity.wx_apikey);
        weixin.setAppid(entity.wx_appid);
        weixin.setNoncestr(entity.wx_noncestr);
        weixin.setPartnerid(entity.wx_partnerid);
        weixin.setPrepayid(entity.wx_prepayid);
        weixin.setSign(entity.wx_sign);
        weixin.setTimestamp(entity.wx_timestamp);
        weixin.setWpackage(entity.wx_package);
        weixin.setWxAppage(entity.wxAppage);
        weixin.setWxApplets(entity.wxApplets);

        WXPay pay=new WXPay(mContext, "充值", entity.order_id+"", weixin);
        // Re-arms the receiver so that the next pay-result broadcast is handled.
        iscallback=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered before unbinding; once unbound, the view fields are null.
        localBroadcastManager.unregisterReceiver(updateMoneyReceiver);

        mUnbinder.unbind();
    }

    /**
     * Handles only the pay-result action; a code of 200 counts as success, and any other code, or
     * no code at all (defaulting to 0), shows the failure dialog.
     */
    private class UpdateMoneyReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("csl.find.shop.pay.succed.broadcast")){//支付结果广播
                if(iscallback){
                    return;
                }
                iscallback=true;
                int code=intent.getIntExtra("code", 0);
                if(code==200){//成功
                    ODialog.showOneDialog(mContext, "提示", "确定", "充值成功", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            rechargeSuccess();
                        }
                    });
                }else{//失败
                    ODialog.showOneDialog(mContext, "提示", "确定", "充值失败", null);
                }
            }
        }
    }
}
