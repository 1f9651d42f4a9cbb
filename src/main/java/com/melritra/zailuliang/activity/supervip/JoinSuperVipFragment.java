/*
 * Shows one super-VIP plan from a list passed in arguments, builds its privilege rows and price
 * button, and runs payment for it. initData reads the arguments and registers a local broadcast
 * receiver, and initWidget then fills the list, so initData has to run first. A tap on join_btn
 * opens a payment-choice dialog, onPay sends the pay request, and the response carrying
 * VipPayParameterBean starts Alipay or WeChat Pay. A later order-status response either finishes
 * the activity after updating the stored login state, or shows a failure dialog. The receiver is
 * released and the views are unbound in onDestroyView.
 */
package com.melritra.zailuliang.activity.supervip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.supervip.JoinSuperVipAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.forum.ForumUpdateorderEntity;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.supervip.SuperVipBean;
import com.melritra.zailuliang.data.supervip.VipPayParameterBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.enums.VipPrivilegeType;
import com.melritra.zailuliang.eventbus.SuperVip;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CarouselPageLineIndicatorView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.SuperVipChoicePaymentDialog;
import com.melritra.zailuliang.wxapi.WXPay;
import com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：开通超级会员
 * 1、可以直接跳转到我的超级会员
 * 2、可以去支付
 * KEY_TYPE    //当前展示的会员index
 * type    //1点击续费跳
 * 1、pay成功  直接跳转到我的超级会员,关闭当前页面 0
 * 2、续费成功，回到上个页面，关闭当前页面 1
 * 3、pay失败  弹窗
 */

public class JoinSuperVipFragment extends BaseTitleBarFragment {

    /**
     * Argument key for the position of the shown plan in KEY_LIST, not for a type; the separate
     * "type" key carries the type field.
     */
    public static String KEY_TYPE = "KEY_TYPE";
    public static String KEY_LIST = "KEY_LIST";
    private Unbinder mBind;
    private JoinSuperVipAdapter mAdapter;
    private int type;//1续费跳
    private List<ProductIndexEntity> mBeanList;
    private SuperVipBean mVipBean;
    private ArrayList<SuperVipBean> mList;
    /**
     * Position of mVipBean in mList; -1 leaves mVipBean null, so the NoData row is shown.
     */
    private int index;
    private VipPayParameterBean mPayParameterBean;//支付参数
    /**
     * Pay channel chosen in the dialog; it is saved here because the pay-parameter response
     * arrives later and is routed on this value.
     */
    private String mPayWay;

    CarouselPageLineIndicatorView mIndicatorView;
    AutoRefreshLayout mAutoRefreshLayout;
    TextView joinTagTv;
    CardView joinBtn;
    TextView joinPriceTv;
    TextView originalPriceTv;


    /**
     * Packs index, type and the serializable plan list into the arguments that initData reads back
     * under the same keys.
     */
    public static JoinSuperVipFragment getInstance(int index, ArrayList<SuperVipBean> list, int type) {
        JoinSuperVipFragment fragment = new JoinSuperVipFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, index);
        bundle.putInt("type", type);
        bundle.putSerializable(KEY_LIST, list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflaterView, ViewGroup container, Bundle savedInstanceState) {
        View view = inflaterView.inflate(R.layout.join_super_vip_fragment, container, false);
        // Fills the annotated view fields through the generated binding; mBind is kept so
        // onDestroyView can release them.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    private WXPaySuccedReceiver mReceiver;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * The receiver is registered on a LocalBroadcastManager, so it only hears broadcasts sent
     * inside this app; onDestroyView must unregister it from the same manager instance.
     */
    private void registerBroadReceiver() {
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        mReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(mReceiver, filter);
    }

    private LoginBean mLoginBean;

    @Override
    protected void initData() {
        super.initData();
        registerBroadReceiver();
        if (getArguments() != null) {
            mList = (ArrayList<SuperVipBean>) getArguments().getSerializable(KEY_LIST);
            index = getArguments().getInt(KEY_TYPE);
            type = getArguments().getInt("type");
        }
        // An index that is past the end of mList is not checked here and would throw.
        if (mList != null && index != -1) {
            mVipBean = mList.get(index);
        }
        mBeanList = new ArrayList<>();
        // 禁止刷新
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.getLoadMoreView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        mAdapter = new JoinSuperVipAdapter(mContext, mBeanList, getChildFragmentManager());
        mAutoRefreshLayout.setAdapter(mAdapter);

        // With several plans the page indicator gets one mark per plan and marks this one; with a
        // single plan it is INVISIBLE, not GONE, so the layout keeps its space.
        if (mList.size() > 1) {
            mIndicatorView.pageModeIndicator(mList.size());
            mIndicatorView.setSelPositionYe(index);
            mIndicatorView.setVisibility(View.VISIBLE);
        } else {
            mIndicatorView.setVisibility(View.INVISIBLE);
        }

        mAutoRefreshLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));

    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // Relies on mAdapter, mBeanList and mVipBean set in initData.
        joinTagTv.setText(mContext.getString(R.string.vip_my_privilege_tag, mContext.getString(R.string.app_name)));
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        if (mVipBean != null) {
            //不是超级会员
            if (mLoginBean.supercoupon == 0) {
                //首开特价
                joinPriceTv.setText("立即开通" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mVipBean.firstPrice)));
            } else if (mLoginBean.supercoupon == 1) {
                joinPriceTv.setText("立即续费" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mVipBean.price)));
            } else {
                joinPriceTv.setText("立即开通" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mVipBean.price)));
            }
            originalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mVipBean.oldPrice)));
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            originalPriceTv.getPaint().setAntiAlias(true);// 抗锯齿
            ProductIndexEntity productIndexEntity;

            // The row list is rebuilt from scratch each time, so calling this twice does not
            // duplicate rows.
            mBeanList.clear();
            mAdapter.setData(mVipBean);
            //价格 总是展示第一个
            productIndexEntity = new ProductIndexEntity();
            productIndexEntity.setIndex_type(VipPrivilegeType.Price.findById());
            productIndexEntity.setDataObject(mVipBean);
            mBeanList.add(productIndexEntity);

            //优惠券
            if ((mVipBean.ruleFlag & 2) == 2) {
                productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setIndex_type(VipPrivilegeType.CouponReceive.findById());
                productIndexEntity.setDataObject(mVipBean);
                mBeanList.add(productIndexEntity);
            }
            //专区
            if (mVipBean.shopImg != null && !mVipBean.shopImg.isEmpty()) {
                productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setIndex_type(VipPrivilegeType.ShopList.findById());
                productIndexEntity.setDataObject(mVipBean);
                mBeanList.add(productIndexEntity);
            }

            //immediateDiscount
            if ((mVipBean.ruleFlag & 4) == 4) {
                productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setIndex_type(VipPrivilegeType.CouponBuy.findById());
                productIndexEntity.setDataObject(mVipBean);
                mBeanList.add(productIndexEntity);
            }
            //freeMail
            if ((mVipBean.ruleFlag & 1) == 1) {
                productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setIndex_type(VipPrivilegeType.ShippingFee.findById());
                productIndexEntity.setDataObject(mVipBean);
                mBeanList.add(productIndexEntity);
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        }
        //没有返回数据
        else {
            // mVipBean is null here, so the adapter gets null data and the only row is NoData with
            // no data object.
            mBeanList.clear();
            mAdapter.setData(mVipBean);
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            productIndexEntity.setIndex_type(VipPrivilegeType.NoData.findById());
            mBeanList.add(productIndexEntity);
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }


    // 矩形点击
    public void locationClick(View view) {
        switch (view.getId()) {
            case R.id.join_btn:
                //判断是否可以支付
                if (mVipBean == null) {
                    break;
                }
                // Only superFlag 1 lets the user pick a payment method; any other value gets a
                // notice telling them not to repeat the action.
                if (mVipBean.superFlag == 1) {
                    new SuperVipChoicePaymentDialog(mContext, mVipBean, new SuperVipChoicePaymentDialog.EbChoicePayInterface() {
                        @Override
                        public void onPayment(String payWay) {
                            if (mVipBean != null) {
                                // wxCommodityId must be set before onPay, because toWxPay passes
                                // it to WXPay and WXPaySuccedReceiver compares it with
                                // Constants.wxPayOrderId.
                                wxCommodityId = mVipBean.id;
                            } else {
                                wxCommodityId = "eb100101010";
                            }
                            mPayWay = payWay;
                            onPay(mVipBean, payWay);
                        }

                        @Override
                        public void onClose() {
                            ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                }
                            });
                        }
                    }).show();
                } else {
                    ODialog.showOneDialog(mContext, "提示", "知道了", "有一个待支付的订单已选择了开通会员，请不要重复操作", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                        }
                    });
                }
                break;
        }
    }

    /**
     * 去支付
     *
     * @param orderBean
     * @param payWay
     */
    private void onPay(SuperVipBean orderBean, String payWay) {
        // For WeChat the app is checked first, so no request is sent and no progress dialog is
        // left open when WeChat is missing.
        if (PayWayType.WEIXIN_TYPE.getType().equals(payWay) && !WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled()) {
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }
        showProgressDialog("正在为您提交支付数据...");
        // This local type is separate from the type field used in dispatchNetResponse: here 1
        // means a first opening paid at firstPrice, and 0 means a renewal paid at price.
        int type = 0; //0续费，1首次开通
        String couponSuperMonery = orderBean.price;
        // The login bean is read again because the success handling may have changed supercoupon
        // since initWidget.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        //不是超级会员
        if (mLoginBean.supercoupon == 0) {
            type = 1;
            couponSuperMonery = orderBean.firstPrice;
        }

        CouponRequestHelper.couponSuperPay(JoinSuperVipFragment.this, BaseApplication.getInstance().getUserId_2(), payWay, couponSuperMonery, orderBean.id, type);
    }


    @Override
    protected void dispatchNetResponse(String code, int eventid, String msg, Object data) {
        super.dispatchNetResponse(code, eventid, msg, data);
        switch (eventid) {
            case 4870:
                cancelProgressDialog();
                // In this handler "500" is the branch that reads data, "-1" means no network, and
                // any other code is passed to Util.parseJsonMsg.
                if ("500".equals(code)) {
                    ForumUpdateorderEntity entity = (ForumUpdateorderEntity) data;
                    // Only order_status 2 counts as paid; a null entity or any other status shows
                    // the 支付失败 dialog.
                    if (entity != null && entity.getOrder_status() == 2) {
                        boolean isJoin = false;
                        // The type field from the arguments: 1 posts a SuperVip event with the
                        // plan's shippingFee and the current supercoupon; otherwise supercoupon 1
                        // shows a renewal toast and any other value marks a first join.
                        if (type == 1) {//续费返回上个页面
                            SuperVip tmp = new SuperVip(mVipBean.shippingFee, mLoginBean.supercoupon, 1);
                            EventBus.getDefault().post(tmp);
                        } else
                            //续费
                            if (mLoginBean.supercoupon == 1) {
                                ToastUtils.showShortToast(mContext, "续费成功");
                            } else {
                                isJoin = true;
                            }
                        // The application's login bean is updated and saved under "APP_USER_KEY",
                        // and a login-state broadcast goes out so that other local listeners can
                        // refresh.
                        if (mAppcation.getLoginBean() != null) {
                            mAppcation.getLoginBean().supercoupon = 1;
                            mUserPreference.putObject(mAppcation.getLoginBean(), "APP_USER_KEY");
                        }
                        Intent broadCastIntent = new Intent();
                        broadCastIntent.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadCastIntent);
                        // Only a first join opens MySuperVipActivity, passing the plan's month; in
                        // every paid case the current activity is then finished.
                        if (isJoin) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("MONTH", mVipBean.month);
                            IntentUtils.showActivity(mContext, MySuperVipActivity.class, bundle);
                        }
                        getActivity().finish();
                    } else {
                        ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                            }
                        });
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
            case 71689:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // Kept in a field because getSubmitPayOrderStatus later reads its orderId.
                    mPayParameterBean = (VipPayParameterBean) data;
                    if (mPayParameterBean == null) {
                        // The progress dialog is already cancelled, so a null payload just ends
                        // the flow with no message.
                        return;
                    }
                    // Routed on mPayWay from the payment dialog; a channel that matches neither
                    // type starts no payment.
                    if (PayWayType.ALIPAY_TYPE.getType().equals(mPayWay)) {
                        toAliPay(mPayParameterBean);
                    } else if (PayWayType.WEIXIN_TYPE.getType().equals(mPayWay)) {
                        toWxPay(mPayParameterBean);
                    }

                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转支付宝
     *
     * @param parameterBean
     */
    private void toAliPay(final VipPayParameterBean parameterBean) {
        // Builds the Alipay request from the server's aliPlayInfo and al_type fields.
        AliPayParam param = new AliPayParam();
        param.setOrderInfo(parameterBean.aliPlayInfo);
        param.setAl_type(parameterBean.getAl_type());


        new AliPayHelper(getActivity()).pay(param, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam param) {
                // A successful Alipay result is not trusted alone; the order status is then
                // queried from the server.
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayFailre(int errorCode) {
                String errTip = null;
                // 6001 gets the cancel text from resources, and any other code gets a generic
                // failure message.
                if (errorCode == 6001) {
                    errTip = getResources().getString(R.string.alipay_cancel_pay);
                } else {
                    errTip = "支付失败";
                }
                ODialog.showOneDialog(mContext, "提示", "确定", errTip, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                    }
                });

            }

            @Override
            public void onPayWaitResult() {
                // A pending result only shows a toast, and no status query is made.
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.payResultAffirmLoading());
            }
        });
    }


    /**
     * 跳转微信支付
     *
     * @param parameterBean
     */
    private void toWxPay(final VipPayParameterBean parameterBean) {
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        //添加微信支付参数
        AddOrderEntity.Weixin orderEntity = addOrderEntity.new Weixin();
        orderEntity.setAppid(parameterBean.wx_appid);
        orderEntity.setApikey(parameterBean.wx_apikey);
        orderEntity.setNoncestr(parameterBean.wx_noncestr);
        orderEntity.setPartnerid(parameterBean.wx_partnerid);
        orderEntity.setPrepayid(parameterBean.wx_prepayid);
        orderEntity.setSign(parameterBean.wx_sign);
        orderEntity.setTimestamp(parameterBean.wx_timestamp);
        orderEntity.setWxAppage(parameterBean.wxAppage);
        orderEntity.setWxApplets(parameterBean.wxApplets);
        // The order name and wxCommodityId are handed to WXPay along with the signed fields copied
        // above; WXPaySuccedReceiver later compares wxCommodityId with Constants.wxPayOrderId.
        new WXPay(mContext, parameterBean.orderName, wxCommodityId, orderEntity);
    }

    /**
     * Cancels the progress dialog first, then shows a failure dialog for 201 or a cancel dialog
     * for 202; any other code shows nothing.
     */
    private void weixinPayToOrder(int indexcode) {
        cancelProgressDialog();
        switch (indexcode) {
            case 201:
                ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!", new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                    }
                });
                break;
            case 202:
                ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * 支付后获取订单状态
     */
    private void getSubmitPayOrderStatus() {
        // Uses mLoginBean.id and the orderId from mPayParameterBean, so this must only run after
        // the pay-parameter response has been stored.
        showProgressDialog();
        CouponRequestHelper.searchDepositorder(JoinSuperVipFragment.this, mLoginBean.id, mPayParameterBean.orderId, 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData; the unbind that follows clears the bound view
        // fields, so nothing may touch them after this.
        localBroadcastManager.unregisterReceiver(mReceiver);
        mBind.unbind();
    }

    private String wxCommodityId;

    private class WXPaySuccedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When Constants.wxPayOrderId is set and differs from this page's wxCommodityId, the
            // broadcast is ignored; a blank id is handled as if it matched.
            if (!StringUtils.isNullWithTrim(Constants.wxPayOrderId) && !Constants.wxPayOrderId.equals(wxCommodityId)) {
                return;
            }
            // Code 200 starts the server status check, while 201 and 202 go to weixinPayToOrder; a
            // missing code reads as -1 and is ignored.
            switch (intent.getIntExtra("code", -1)) {
                case 200:
                    getSubmitPayOrderStatus();
                    break;
                case 201:
                case 202:
                    weixinPayToOrder(intent.getIntExtra("code", -1));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
