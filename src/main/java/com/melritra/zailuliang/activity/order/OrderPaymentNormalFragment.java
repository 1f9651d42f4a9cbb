/*
 * Runs a checkout screen for a single product. It fills either a home-delivery section or a
 * store-pickup section, lists the product and any gifts, and shows full-reduction, coupon and
 * balance deductions. It offers payment methods, then submits the order through FindRequestHelper
 * and opens the order detail when the server replies. mPutOrderEntity is the shared order model;
 * it is read in initData, mutated by address, store-time and invoice results, and read again at
 * submission. mTypeFlagList holds every deduction entry, and each entry's subtractMoney is taken
 * off the totals. Results arrive asynchronously: dispatchNetResponse handles the balance, default
 * address and order outcome; onActivityResult handles address, coupon, time and invoice choices;
 * onMobileEvent handles corrected phone numbers.
 */
package com.melritra.zailuliang.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.AddressAddActivity;
import com.melritra.zailuliang.activity.AddressManagerActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.coupon.CouponMyUseActivity;
import com.melritra.zailuliang.activity.find.AddToStoreInfoActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayInvoiceMainActivity;
import com.melritra.zailuliang.adapter.find.FindSubmitOrderAdapterNew;
import com.melritra.zailuliang.adapter.find.OrderPayTypeAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayTypeFalgAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.EditDoubleDialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AddressBean;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.OrderBean;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.FindProdAttrNodeEntity;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.find.PutOrderListEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.order.OrderBalanceBean;
import com.melritra.zailuliang.data.order.OrderPaymentEntity;
import com.melritra.zailuliang.data.order.OrderToStoreEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayTypeFlagEntity;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToStoreTimeUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.BalancCheckBox;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessPayWayPopWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能:结算页面
 */

public class OrderPaymentNormalFragment extends BaseTitleBarFragment {
    private Unbinder unbinder;
    /**
     * Root view of the inflated layout; the views inside the two ViewStubs are looked up from it
     * by id once the matching stub is inflated.
     */
    private View mInflate;

    /**
     * Inflates the layout, binds the annotated fields and registers for EventBus events so
     * onMobileEvent can receive phone-number updates; onDestroy undoes the registration.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflate = setContentView(inflater, container, R.layout.order_payment_normal_fragment);
        unbinder = ButterKnife.bind(this, mInflate);
        EventBus.getDefault().register(this);
        return mInflate;
    }

    /**
     * Builds the fragment with the order model stored under the "proddetail" key, which initData
     * reads back; a null model leaves the bundle empty, so the fragment then holds no order.
     */
    public static OrderPaymentNormalFragment newInstance(OrderPaymentEntity orderPaymentEntity) {
        OrderPaymentNormalFragment fragment = new OrderPaymentNormalFragment();
        Bundle bundle = new Bundle();
        if (orderPaymentEntity != null) {
            // The key must match the one used in initData or the fragment starts with a null
            // order.
            bundle.putSerializable("proddetail", orderPaymentEntity);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs before initWidget, so the order model is in place before any view is filled;
     * getArguments is non-null only when the fragment was built through newInstance.
     */
    @Override
    protected void initData() {
        super.initData();
        mPutOrderEntity = (OrderPaymentEntity) getArguments().getSerializable("proddetail");
    }





    /**
     * Starts the hosting OrderPaymentActivity with the order under "orderpayment", a key separate
     * from the fragment argument key "proddetail".
     */
    public static void launcher(Context context, OrderPaymentEntity orderPaymentEntity) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("orderpayment", orderPaymentEntity);
        IntentUtils.showActivity(context, OrderPaymentActivity.class, bundle);
    }

    /**
     * Address views are not bound by ButterKnife; they are looked up after the delivery stub is
     * inflated and stay null for store-pickup orders.
     */
    LinearLayout addAddressLayout;
    RelativeLayout showAddressLayout;
    TextView mConsigneeName;
    TextView mConsigneePhone;
    TextView mConsigneeAddress;
    /**
     * Exactly one of these two stubs is inflated, chosen by the order's send type in
     * initOrderSendTypeView.
     */
    ViewStub mInBuyVs;
    ViewStub mToStoreVs;
    /**
     * Pickup contact and time views, looked up after the to-store stub is inflated; they stay null
     * for home-delivery orders.
     */
    TextView linkNameTv;
    TextView linkPhoneTv;
    TextView toStoreTimeTv;
    View toStoreInfoLy;
    /**
     * 商品列表
     */
    @BindView(R.id.buy_good_lv)
    IListView mBuyGoodLv;
    /**
     * 商户
     */
    @BindView(R.id.good_merchant_tv)
    TextView mStoreNameTv;
    @BindView(R.id.freight_tv)
    TextView mFreightMoneyTv;
    @BindView(R.id.count_money_tv)
    TextView mCountMoneyTv;
    /**
     * Shows the deduction labels held in mTypeFlagList through mTypeFalgAdapter.
     */
    @BindView(R.id.flag_info_lv)
    IListView flagInfoLv;
    /**
     * Invoice row and its label; the label text is replaced when an invoice title comes back from
     * the invoice screen.
     */
    RelativeLayout invoiceLayout;
    TextView invoiceTv;


    /**
     * Shows the chosen coupon's name and amount; changePayWay clears it when cash or points
     * payment is picked.
     */
    @BindView(R.id.coupon_money_tv)
    TextView mCouponMoneyTv;

    /**
     * Row for paying with account balance; showBalance and changePayWay toggle its visibility from
     * the server balance and the pay way.
     */
    RelativeLayout mBalanceLayout;
    @BindView(R.id.reach_money_tv)
    TextView mReachMoneyTv;

    @BindView(R.id.balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.pay_way_lv)
    IListView mPayWayLv;
    @BindView(R.id.total_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.put_order_confirm_btn)
    TextView mCommitTv;

    /**
     * Its checked state is sent with the order as the balance flag, 1 when checked and 0
     * otherwise.
     */
    @BindView(R.id.balance_cb)
    BalancCheckBox mBalancePayCb;

    @BindView(R.id.layout_compay_coupon)
    RelativeLayout mCouponLayout;
    ScrollView mParentScrollView;

    /**
     * These views form the points-exchange summary that initViews fills from the order model.
     */
    @BindView(R.id.tv_receive_method)
    TextView tv_receive_method;
    @BindView(R.id.tv_receive_method_tips)
    TextView tv_receive_method_tips;
    @BindView(R.id.rl_order_info)
    RelativeLayout rl_order_info;
    @BindView(R.id.tv_shipping_fee)
    TextView tv_shipping_fee;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_actual_moeny)
    TextView tv_actual_moeny;
    @BindView(R.id.tv_need_pay)
    TextView tv_need_pay;
    TextView tv_pay_way;
    /**
     * The call order matters: the send-type views inflate the stubs that later steps read,
     * initOrderProductInfoView creates mTypeFalgAdapter that the balance, coupon and pay-way code
     * notify, and initPayWayView's changePayWay runs after the coupon and balance setup so its
     * visibility choices win. getComOrderParam only sends a request; its reply later sets the
     * balance and default address, and loadSuccess there ends the loading state started here.
     */
    @Override
    protected void initWidget(View parentView) {
        loading();
        initOrderSendTypeView(mPutOrderEntity);
        initOrderProductInfoView(mPutOrderEntity);
        initInvoiceView(mPutOrderEntity);
        initCouponView(mPutOrderEntity);
        initBalanceView(mPutOrderEntity);
        initPayWayView(mPutOrderEntity);
        getComOrderParam();
        initCommitBtnView();
        initViews();
    }

    /**
     * Hides the order-info rows and the reminder first, even with no order, then writes the
     * receive method, totals and shipping for a points exchange.
     */
    private void initViews() {
            tv_actual_moeny.setVisibility(View.GONE);
            rl_order_info.setVisibility(View.GONE);
        mReachMoneyTv.setVisibility(View.GONE);
        if (mPutOrderEntity == null) {
            return;
        }
        // Send type 0 is home delivery; any other value is handled as pickup, with the platform
        // phone appended when the about data exists.
        if (mPutOrderEntity.getSendType() == 0) {
            // 送货上门
            tv_receive_method.setText("送货上门");
            tv_receive_method_tips.setText("兑换成功后，商品将配送到您指定的地址");
        } else {
            tv_receive_method.setText("上门自提");
            // Assumes the application already holds the home result; only the about part is
            // null-checked.
            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
            tv_receive_method_tips.setText("请与平台联系取货地址" + (about != null ? about.getPhone() : ""));
        }
        String buyPriceStr = "";
        String price = "";
        // A positive buy_price means cash is due on top of points; for example a buy_price of 12.5
        // and a count of 2 give a product of 25, and "元" is appended.
        if(mPutOrderEntity.getBuy_price()>0){//需要额外购买
            price = MathExtendUtil.multiply(mPutOrderEntity.getBuy_price(),mPutOrderEntity.getBuyCount())+ "元";
        }
        if(!StringUtils.isNullWithTrim(price)){
            buyPriceStr = "+"+price;
        }
        // The points total is cast to int, so 99.9 shows as 99, followed by the points label and
        // the optional "+cash" part.
        tv_need_pay.setText((int)mPutOrderEntity.getOrderPayMoney() + ConfigTypeUtils.getLabelJIfenType() +buyPriceStr); // 总价
        // A positive fee shows truncated with the points label; zero or below shows the
        // free-shipping text.
        tv_shipping_fee.setText(mPutOrderEntity.getShippingFee() > 0 ? (int) mPutOrderEntity.getShippingFee() + ConfigTypeUtils.getLabelJIfenType() : "免运费");
        // Shows points spent as the negative of order money plus shipping, cast to int; 100 plus
        // 10 shows as "-110".
        tv_integral.setText("-" + (int) MathExtendUtil.add(mPutOrderEntity.getOrderPayMoney(), mPutOrderEntity
                .getShippingFee()) + ConfigTypeUtils.getLabelJIfenType());
        // 需要支付金额
        if(MathExtendUtil.multiply(mPutOrderEntity.getBuy_price(),mPutOrderEntity.getBuyCount()) > 0){
            // When the cash part is positive the bottom total shows currency and cash; otherwise
            // the else branch shows the points total including shipping.
            payMoneyTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.multiply(mPutOrderEntity.getBuy_price(),mPutOrderEntity.getBuyCount())+ "元");
        } else {
            payMoneyTv.setText((int) MathExtendUtil.add(mPutOrderEntity.getOrderPayMoney(), mPutOrderEntity
                    .getShippingFee()) + ConfigTypeUtils.getLabelJIfenType());
        }
    }

    /**
     * 清空备注输入框
     */
    public void clearEtRemark() {
        // Clears the remark only when it holds non-blank text, so an already empty field is left
        // untouched.
        String string = mRemarkEt.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(string)) {
            mRemarkEt.setText("");
        }
    }

    /**
     * Hides the pickup block when there is no order or no to-store entity; otherwise it writes
     * contact, phone and a time line whose label depends on group-buy status.
     */
    private void displayTostoreInfo(OrderPaymentEntity mPutOrderEntity) {
        if(mPutOrderEntity ==null || mPutOrderEntity.getOrderToStoreEntity()==null){
            toStoreInfoLy.setVisibility(View.GONE);
        } else {
            toStoreInfoLy.setVisibility(View.VISIBLE);
            linkNameTv.setText("联 系 人: " + mPutOrderEntity.getOrderToStoreEntity().getContacts());
            linkPhoneTv.setText("联系电话: " + mPutOrderEntity.getOrderToStoreEntity().getPhone());
            // The product entity is assumed non-null here; a groupBuy value above zero marks a
            // group-buy.
            if(mPutOrderEntity.getOrderProductEntity().getGroupBuy()>0){
                //到店时间或者有效时间
                if(StringUtils.isNullWithTrim(mPutOrderEntity.getOrderProductEntity().getGbuy_use_time())){
                    // A group-buy with no use-time limit shows long-term validity, even though the
                    // stored time is the sentinel set in initOrderSendTypeView.
                    toStoreTimeTv.setText("有效时间: " + "长期有效");
                } else {
                    toStoreTimeTv.setText("预约时间: " + mPutOrderEntity.getOrderToStoreEntity().getToStoreTime());
                }
            } else {
                // For ordinary pickup, a blank time also shows as long-term validity rather than
                // an empty label.
                if(StringUtils.isNullWithTrim(mPutOrderEntity.getOrderToStoreEntity().getToStoreTime())){
                    toStoreTimeTv.setText("到店时间: " + "长期有效");
                } else {
                    toStoreTimeTv.setText("到店时间: " + mPutOrderEntity.getOrderToStoreEntity().getToStoreTime());
                }
            }

        }
    }

    /**
     * True only for a home-delivery order with a positive minimum amount whose product is not
     * group-buy, panic-buy, time-buy, points exchange or new-buy; only these orders are held to
     * the minimum.
     */
    private boolean isBaseProduct() {
        return mPutOrderEntity.getSendType() == 0 && mPutOrderEntity.getLeastMoeny() > 0 &&
                mPutOrderEntity.getOrderProductEntity().getGroupBuy() <= 0 &&
                mPutOrderEntity.getOrderProductEntity().getPanicBuy() != 1 &&
                mPutOrderEntity.getOrderProductEntity().getTime_buy() != 1 &&
                mPutOrderEntity.getOrderProductEntity().getJfBuyType() != 1 &&
                mPutOrderEntity.getOrderProductEntity().getNewBuyFlag() != 1;
    }

    /**
     * Locks the submit button when a plain product is below its minimum amount and shows the
     * shortfall; for example a minimum of 20 and order money of 15 give a 5 shortfall and a
     * disabled button.
     */
    private void initCommitBtnView() {
        // The comparison uses order money without shipping, so the freight does not count toward
        // the minimum.
        if (isBaseProduct() && mPutOrderEntity.getOrderPayMoney() < mPutOrderEntity.getLeastMoeny()) {//未达到起送金额
            mCommitTv.setText("还差" + MoneysymbolUtils.getComponMoneysybolValue("" + MathExtendUtil.subtract(
                    mPutOrderEntity.getLeastMoeny(), mPutOrderEntity.getOrderPayMoney())) + "起送");
            mCommitTv.setEnabled(false);
            // Grey background marks the disabled state; the else branch restores the active colour
            // and enables clicks.
            mCommitTv.setBackgroundColor(Color.parseColor("#BFBFBF"));
        } else {
            mCommitTv.setEnabled(true);
            mCommitTv.setBackgroundColor(Color.parseColor("#FF5000"));
        }
    }

    /**
     * Inflates the pickup stub for send type 1 and the delivery stub otherwise; with a null order
     * neither stub is inflated, so the address and pickup view fields stay null.
     */
    private void initOrderSendTypeView(OrderPaymentEntity mPutOrderEntity) {
        if (mPutOrderEntity != null) {
            if (mPutOrderEntity.getSendType() == 1) {
                mToStoreVs.inflate();
                linkNameTv = (TextView) mInflate.findViewById(R.id.link_man_tv);
                linkPhoneTv = (TextView) mInflate.findViewById(R.id.link_phone_tv);
                toStoreTimeTv = (TextView) mInflate.findViewById(R.id.time_to_shop_tv);
                toStoreInfoLy = mInflate.findViewById(R.id.layout_show_tostoretime);
                // Kept hidden until displayTostoreInfo decides whether there is data to show.
                toStoreInfoLy.setVisibility(View.GONE);
                // Builds a default pickup reservation from the shop's opening and rest hours, the
                // group type and the group-buy use time.
                OrderToStoreEntity toStoreEntity = new OrderToStoreEntity();
                toStoreEntity.setGroupType(mPutOrderEntity.getOrderProductEntity().getGroupBuy());
                String gbuyUseTime = mPutOrderEntity.getOrderProductEntity().getGbuy_use_time();
                toStoreEntity.setGbuyUseTime(gbuyUseTime);
                if (mPutOrderEntity.getOrderProductEntity().getGroupBuy() > 0) {
                    if (StringUtils.isNullWithTrim(gbuyUseTime)) {
                        // This exact sentinel string marks an open-ended group-buy; payOrder
                        // compares against the same literal to send an empty date and time, so
                        // both must stay identical.
                        toStoreEntity.setToStoreTime("2030-12-30 null 23:59");
                    } else {
                        // ToStoreTimeUtils derives a default time from the opening window, rest
                        // window, group type and use time.
                        toStoreEntity.setToStoreTime(ToStoreTimeUtils.defaultToStoreTime(this.mPutOrderEntity.getFromTime(),
                                this.mPutOrderEntity.getToTime(), this.mPutOrderEntity.getRestFromTime(),
                                this.mPutOrderEntity.getRestToTime(),toStoreEntity.getGroupType(),gbuyUseTime));
                    }
                } else {
                    toStoreEntity.setToStoreTime(ToStoreTimeUtils.defaultToStoreTime(this.mPutOrderEntity.getFromTime(),
                            this.mPutOrderEntity.getToTime(), this.mPutOrderEntity.getRestFromTime(),
                            this.mPutOrderEntity.getRestToTime(),toStoreEntity.getGroupType(),gbuyUseTime));
                }
                // Prefills phone and contact from the stored user so the pickup form is usually
                // ready without input.
                LoginBean loginBean = (LoginBean)mUserPreference.getObject("APP_USER_KEY");
                if(loginBean!=null && !TextUtils.isEmpty(loginBean.mobile)){

                    toStoreEntity.setPhone(loginBean.mobile);
                }
                if(loginBean!=null && !TextUtils.isEmpty(loginBean.nickname)){
                    toStoreEntity.setContacts(loginBean.nickname);
                    // A nickname equal to the phone number is cleared, so the user must enter a
                    // real name; payOrder rejects a blank contact.
                    if(loginBean.nickname.equals(loginBean.mobile)){
                        toStoreEntity.setContacts("");
                    }
                }

                // Stored on the shared order so payOrder and the edit screen both read the same
                // reservation.
                this.mPutOrderEntity.setOrderToStoreEntity(toStoreEntity);
                displayTostoreInfo(this.mPutOrderEntity);
                //修改到店预约时间
                toStoreInfoLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the reservation editor with the current entry and shop hours; its
                        // reply is handled in onActivityResult by result code 261.
                        AddToStoreInfoActivity.launcherForResult(OrderPaymentNormalFragment.this,
                                OrderPaymentNormalFragment.this.mPutOrderEntity
                                        .getOrderToStoreEntity(),
                                OrderPaymentNormalFragment.this.mPutOrderEntity.getFromTime(),
                                OrderPaymentNormalFragment.this.mPutOrderEntity
                                        .getToTime(), OrderPaymentNormalFragment.this.mPutOrderEntity
                                        .getRestFromTime(),
                                OrderPaymentNormalFragment.this.mPutOrderEntity
                                        .getRestToTime(), 261);
                    }
                });
            } else {//上门配送
                // Delivery path: both the "add address" row and the filled address row open the
                // same address picker.
                mInBuyVs.inflate();
                addAddressLayout = (LinearLayout) mInflate.findViewById(R.id.llayout_add_address);
                showAddressLayout = (RelativeLayout) mInflate.findViewById(R.id.rlayout_show_address);
                mConsigneeName = (TextView) mInflate.findViewById(R.id.tv_consignee_name);
                mConsigneePhone = (TextView) mInflate.findViewById(R.id.tv_consignee_phone);
                mConsigneeAddress = (TextView) mInflate.findViewById(R.id.tv_address);
                // 添加收货地址
                addAddressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Result returns through onActivityResult as result code 259.
                        selConsigneeUserInfo();
                    }
                });

                // 选择收货地址
                showAddressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selConsigneeUserInfo();
                    }
                });
            }
        }
    }

    /**
     * Fills shop name, freight label, total, product rows and deduction labels; it also creates
     * mTypeFalgAdapter, which later deduction code needs.
     */
    private void initOrderProductInfoView(OrderPaymentEntity mPutOrderEntity) {
        if (mPutOrderEntity != null) {
            mStoreNameTv.setText(mPutOrderEntity.getShopName());
            if (mPutOrderEntity.getSendType() == 1) {
                // Pickup orders carry no freight, so the freight label is hidden.
                mFreightMoneyTv.setVisibility(View.GONE);
            } else {
                if (mPutOrderEntity.getShippingFee() == 0) {
                    mFreightMoneyTv.setText("免运费");
                } else {
                     // Points purchases show the fee with the points label; others show it in
                     // currency.
                     if(mPutOrderEntity.getOrderProductEntity().getJfBuyType() == 1){
                        mFreightMoneyTv.setText("运费" + MathExtendUtil.isHashDeimalPoint(mPutOrderEntity.getShippingFee() + "") + ConfigTypeUtils.getLabelJIfenType());
                     } else {
                        mFreightMoneyTv.setText("运费" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mPutOrderEntity.getShippingFee() + "")));
                    }
                }
                mFreightMoneyTv.setVisibility(View.VISIBLE);
            }

            // The displayed total is order money plus shipping unless the order is pickup; 50 plus
            // 8 shows 58.
            double totalPrice = getProductTotalPrice(mPutOrderEntity);
            if (mPutOrderEntity.getSendType() != 1) {//非上门自提才加运费
                totalPrice = MathExtendUtil.add(totalPrice, mPutOrderEntity.getShippingFee());
            }

            String jfString = "";
            if(mPutOrderEntity.getOrderProductEntity().getJfBuyType() == 1){//积分
                // Points are formatted by isHashDeimalPoint plus the points label, money by
                // getFormatPoint plus the currency symbol.
                jfString = MathExtendUtil.isHashDeimalPoint(totalPrice + "") + ConfigTypeUtils.getLabelJIfenType();
            } else {
                jfString = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPoint(totalPrice));
            }
            // The count is the number of list rows, including gift rows, not the summed quantity;
            // one product bought three times plus one gift shows 2.
            int productNum = setBuyShopList(mPutOrderEntity);
            // jointStrColor returns markup that colours the total, which Html.fromHtml then
            // renders.
            mCountMoneyTv.setText(Html.fromHtml(Util.jointStrColor("共" + productNum + "件,合计", jfString, getResources()
                    .getColor(R.color.red_df))));
            // 优惠标签
            mTypeFalgAdapter = new TakeAwayTypeFalgAdapter(mContext, mTypeFlagList);
            // Any code that calls notifyDataSetChanged on mTypeFalgAdapter relies on this
            // assignment having run, which only happens for a non-null order.
            flagInfoLv.setAdapter(mTypeFalgAdapter);
            // Adds the best full-reduction label that the product total qualifies for.
            addReducet(mPutOrderEntity);
        }
    }







    /**
     * Builds the reminder text: the first return rule, if any, as a spend-and-get-coupon line,
     * then, for pay types other than points and cash, a bonus line worth floor(total × bmoney).
     */
    private void calculateAfterShowRem(double totalPrice) {
        List<ReturnEntity> returnEntityList = mPutOrderEntity.getReturnEntityList();
        StringBuilder remSb = new StringBuilder();
        if(returnEntityList != null && returnEntityList.size() > 0){
            remSb.append("满" +
                    MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(returnEntityList.get(0).getCost() +
                            "")) +
                    "返"
                    + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(returnEntityList.get(0).getMoney() +
                    "")) + "优惠券,最高返"
                    + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(returnEntityList.get(0).getMax_money() + "")) + ",下次购买即可使用!");
        }
        AppAboutEntity about = mAppcation.getHomeResult().getAbout();
        // -1 stands for no about data and keeps the bonus line out, since the check below needs
        // bmoney above zero.
        double bmoney = -1;
        if (about != null) {
            bmoney = about.getBmoney();
        }
        if (mPayWayType != null && (totalPrice) > 0 && bmoney > 0) {
            if(!mPayWayType.equals(PayWayType.JIFEN_TYPE.getType()) && !mPayWayType.equals(PayWayType
                    .CASH_TYPE.getType())){
                mReachMoneyTv.setVisibility(View.VISIBLE);
                // Floors the bonus; a total of 58 with bmoney 0.1 gives 5.
                int value = (int) Math.floor(totalPrice * bmoney);
                // The newline is added only when both a return line and a positive bonus exist.
                if(remSb.length() > 0 && value > 0){
                    remSb.append("\n");
                }
                remSb.append(TipStringUtils.getPutOrderReminder(value));
            }
        }
        // Visibility comes from the final text, so a blank result hides the reminder even if the
        // branch above showed it.
        if (!StringUtils.isNullWithTrim(remSb.toString())) {
            mReachMoneyTv.setVisibility(View.VISIBLE);
        } else {
            mReachMoneyTv.setVisibility(View.GONE);
        }
        mReachMoneyTv.setText(remSb.toString());
    }

    private void initInvoiceView(OrderPaymentEntity mPutOrderEntity) {
        // Invoice visibility depends only on the order's invoice flag and the purchase type.
        showInvoiceLayout(mPutOrderEntity);
    }

    /**
     * Shows the coupon row only for ordinary products; tapping it opens the coupon picker with the
     * goods amount, excluding shipping, and the shop id.
     */
    private void initCouponView(final OrderPaymentEntity mPutOrderEntity) {
        if (isPrivodeCoupon(mPutOrderEntity)) {
            mCouponLayout.setVisibility(View.VISIBLE);
            mCouponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double totalPrice = getProductTotalPrice(mPutOrderEntity);
                    Intent chooseCoupon = new Intent(mContext, CouponMyUseActivity.class);
                    chooseCoupon.putExtra("used_coupon", true);
                    chooseCoupon.putExtra("goodsAmount", String.valueOf(totalPrice));//商品金额
					chooseCoupon.putExtra("shop_id_coupons", mPutOrderEntity.getShopId());
                    chooseCoupon.putExtra("coupons_type",  "0");
                    // The chosen coupon returns through onActivityResult as result code 257.
                    startActivityForResult(chooseCoupon, 257);
                }
            });
        } else {
            mCouponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When balance is not offered the row is hidden and no listener is set; otherwise each check
     * change rebuilds the balance deduction and refreshes the price.
     */
    private void initBalanceView(final OrderPaymentEntity mPutOrderEntity) {
        if (!isProvideBalance(this.mPutOrderEntity, mAppcation.getHomeResult())) {
            mBalanceLayout.setVisibility(View.GONE);
        } else {
            mBalancePayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Rebuilds the balance entry in mTypeFlagList before the price is recomputed
                    // from that list.
                    useBalance(isChecked, mPutOrderEntity);
                    OLog.e("1");
                    showPriceView(mPutOrderEntity, getOrderPayPrice(mPutOrderEntity));
                }
            });
        }
    }

    /**
     * Builds the pay-way list, marks position 0 as checked in the adapter, and updates the
     * selection on each tap.
     */
    private void initPayWayView(final OrderPaymentEntity mPutOrderEntity) {
        List<PayWayEntity> payWays = getPayWayList(mPutOrderEntity);
        mOrderPayTypeAdapter = new OrderPayTypeAdapter(mContext, payWays, 0);
        mPayWayLv.setAdapter(mOrderPayTypeAdapter);
        mPayWayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayWayEntity payWayItem = mOrderPayTypeAdapter.getItem(position);
                mOrderPayTypeAdapter.setCheckPosition(position);
                changePayWay(payWayItem);
            }
        });
        // Applies the initial selection so coupon and balance visibility match the default pay way
        // from the start.
        changePayWay(mOrderPayTypeAdapter.getCheckPayWayItem());
    }

    /**
     * Stores the chosen pay type; cash and points disable coupon and balance use and strip their
     * deductions, while other types restore the coupon row and the balance row. A null item skips
     * all of this and only refreshes the price.
     */
    private void changePayWay(PayWayEntity item){

        if(item != null){
            mPayWayType = item.payType;

            // Cash covers both cash-on-delivery and pay-at-store; the item's payType is assumed
            // non-null.
            if(item.payType.equals(PayWayType.CASH_TYPE.getType()) || item
                    .payType.equals(PayWayType.JIFEN_TYPE.getType())){//到店支付、货到付款或积分支付 不可使用余额支付，优惠券等
                mCouponLayout.setVisibility(View.GONE);
                mBalanceLayout.setVisibility(View.GONE);
                if(mTypeFlagList != null){
                    List<TakeAwayTypeFlagEntity> deleteList = new ArrayList<TakeAwayTypeFlagEntity>();
                    // Type 2 entries are coupon deductions and type 3 entries are balance
                    // deductions; full-reduction entries stay.
                    for(int i = 0;i<mTypeFlagList.size();i++){
                        // 2: 优惠券, 3: 余额
                        if(mTypeFlagList.get(i).type == 2 || mTypeFlagList.get(i)
                                .type == 3){
                            deleteList.add(mTypeFlagList.get(i));
                        }
                    }
                    mTypeFlagList.removeAll(deleteList);
                    // Needs mTypeFalgAdapter, created in initOrderProductInfoView.
                    mTypeFalgAdapter.notifyDataSetChanged();
                }
                mCoupon = null;
                mCouponMoneyTv.setText("");

                // Ensures the order goes out with the balance flag 0 for cash or points payments.
                mBalancePayCb.setChecked(false);
            } else {
                if (isPrivodeCoupon(mPutOrderEntity)) {
                    mCouponLayout.setVisibility(View.VISIBLE);
                } else {
                    mCouponLayout.setVisibility(View.GONE);
                }
                // myBalance is 0 until the order-parameter reply arrives, so before then the
                // balance row is not re-shown here.
                if (isProvideBalance(mPutOrderEntity, mAppcation.getHomeResult()) && myBalance > 0) {
                    mBalanceLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        OLog.e("2");
        showPriceView(mPutOrderEntity, getOrderPayPrice(mPutOrderEntity));
    }
    /**
     * Order money plus shipping unless pickup; the money comes from the field, and every caller
     * shown here passes that same field, so both reads use one order.
     */
    private double getOrderTotalPrice(OrderPaymentEntity mPutOrderEntity) {
        double totalPrice = this.mPutOrderEntity.getOrderPayMoney() ;
        if (mPutOrderEntity.getSendType() != 1) {
            totalPrice = totalPrice + mPutOrderEntity.getShippingFee();
        }
        return totalPrice;
    }


    /**
     * Goods amount without shipping; the parameter is ignored and the field is read.
     */
    private double getProductTotalPrice(OrderPaymentEntity mPutOrderEntity) {
        double totalPrice = this.mPutOrderEntity.getOrderPayMoney();
        return totalPrice;
    }

    /**
     * A points-exchange product gets a single points entry; otherwise the platform's payment list
     * is mapped in its own order. Only Alipay, WeChat, Stripe and, when cashFlag is 1, cash are
     * kept, so other names are dropped.
     */
    private List<PayWayEntity> getPayWayList(OrderPaymentEntity mPutOrderEntity) {
        List<PayWayEntity> list = new ArrayList<PayWayEntity>();
        if (mPutOrderEntity.getOrderProductEntity().getJfBuyType() == 1) {//积分兑换
            PayWayEntity item = new PayWayEntity();
            item.payType = PayWayType.JIFEN_TYPE.getType();
            item.payName = ConfigTypeUtils.getLabelJIfenType() + "支付";
            item.url = PayWayType.JIFEN_TYPE.getmDrawable();
            list.add(item);
            return list;
        }
        List<AppPaymentEntity> pays = mAppcation.getHomeResult().getmPaymentList();
        if (pays != null) {
            for (int i = 0; i < pays.size(); i++) {
                PayWayEntity item = new PayWayEntity();
                AppPaymentEntity pay = pays.get(i);
                // The payment name is compared with equals, so it must be non-null.
                item.payType = pay.name;
                item.payName = pay.title;
                if (pay.name.equals(PayWayType.ALIPAY_TYPE.getType())) {
                    item.url = PayWayType.ALIPAY_TYPE.getmDrawable();
                    list.add(item);
                } else if (pay.name.equals(PayWayType.CASH_TYPE.getType()) &&
                        mPutOrderEntity != null && mPutOrderEntity.getCashFlag() == 1) {//货到付款
                    // Cash is labelled pay-at-store for pickup and cash-on-delivery otherwise.
                    if (mPutOrderEntity.getSendType() == 1) {//上门自提
                        item.payName = "到店付款";
                    } else {
                        item.payName = "货到付款";
                    }
                    item.url = PayWayType.CASH_TYPE.getmDrawable();
                    list.add(item);
                } else if (pay.name.equals(PayWayType.WEIXIN_TYPE.getType())) {
                    item.url = PayWayType.WEIXIN_TYPE.getmDrawable();
                    list.add(item);
                } else if (pay.name.equals(PayWayType.STRIPE_TYPE.getType())) {
                    item.url = PayWayType.STRIPE_TYPE.getmDrawable();
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * 账户余额
     */
    private void showBalance(double balance) {
        // A positive balance shows the row with the amount and gold label; zero or less hides it.
        if (balance > 0) {
            mBalanceLayout.setVisibility(View.VISIBLE);
            mBalanceTv.setText("余额支付(账户余额:" + MathExtendUtil.isHashDeimalPoint(balance + "")
                    + ConfigTypeUtils.getLableGoldType() + ")");
        } else {
            mBalanceLayout.setVisibility(View.GONE);
        }
    }
    /**
     * @功能: 是否提供余额支付，积分兑换不提供
     */
    private boolean isProvideBalance(OrderPaymentEntity orderPayDetailEntity,
                                     HomeResultBean homeData) {
        // Balance needs the about data with balance_flag 1, and is then refused only for points
        // exchange.
        if (homeData == null || homeData.getAbout() == null || homeData.getAbout().balance_flag != 1) // 是否提供余额
            return false;
        return orderPayDetailEntity.getOrderProductEntity().getJfBuyType() != 1;
    }
    /**
     * 发票
     */
    private void showInvoiceLayout(OrderPaymentEntity orderPayDetailEntity) {
        // Relies on invoiceLayout being set before this runs.
        int visiable = isPrivodeInvoice(orderPayDetailEntity) ? View.VISIBLE : View
                .GONE;
        invoiceLayout.setVisibility(visiable);
    }

    /**
     * @功能: 是否提供发票
     */
    private boolean isPrivodeInvoice(OrderPaymentEntity orderPayDetailEntity) {
        // An invoice flag of 0 or a points exchange means no invoice.
        if (orderPayDetailEntity.getInvoice() == 0) {
            return false;
        } else if (orderPayDetailEntity.getOrderProductEntity().getJfBuyType() == 1) {
            return false;//积分兑换没有发票
        }
        return true;
    }

    public void onInvoiceClick() {
        // Tells the invoice screen whether no title has been chosen yet; the title returns as
        // result code 273.
        TakeAwayInvoiceMainActivity.launch(this, invoiceBean == null);
    }

    /**
     * @功能: 是否可以使用优惠券
     */
    private boolean isPrivodeCoupon(OrderPaymentEntity orderPayDetailEntity) {
        // Coupons are refused for points, panic-buy, group-buy, time-buy and new-buy products, the
        // same exclusions as isBaseProduct without its send-type and minimum checks.
        return (orderPayDetailEntity.getOrderProductEntity().getJfBuyType() != 1 &&
                orderPayDetailEntity.getOrderProductEntity().getPanicBuy() != 1 &&
                orderPayDetailEntity.getOrderProductEntity().getGroupBuy() <= 0  &&
                orderPayDetailEntity.getOrderProductEntity().getTime_buy() != 1 &&
                orderPayDetailEntity.getOrderProductEntity().getNewBuyFlag() != 1);
    }

    /**
     * @功能:设置商品列表
     * @return 商品列表个数
     */
    private int setBuyShopList(OrderPaymentEntity mPutOrderEntity) {
        // Builds one row for the bought product and one row per gift earned, then installs a fresh
        // adapter and returns the row count.
        List<PutOrderListEntity> list = new ArrayList<PutOrderListEntity>();
        if (mPutOrderEntity != null) {
            PutOrderListEntity tempEntity = new PutOrderListEntity();
            StringBuffer sb = new StringBuffer();
            List<FindProdAttrNodeEntity> productAttr = mPutOrderEntity.getOrderProductEntity().getCheckAttrList();
            if (productAttr != null) {
                for (int j = 0; j < productAttr.size(); j++) {
                    FindProdAttrNodeEntity attrentity = productAttr.get(j);
                    // Each attribute becomes "parent:name" plus a tab, giving for example
                    // "Color:Red\tSize:L\t".
                    sb.append(attrentity.getNodeParentName() + ":" + attrentity.getNodeName() + "\t");
                }
            }
            tempEntity.setAttrStr(sb.toString());
            tempEntity.setBuyCount(mPutOrderEntity.getOrderProductEntity().getBuyCount());
            tempEntity.setIsJifen(mPutOrderEntity.getOrderProductEntity().getJfBuyType());
            tempEntity.setPrice(mPutOrderEntity.getOrderProductEntity().getPrice());
            // 0 marks the paid product row; gift rows below use 1.
            tempEntity.setIsGive(0);
            tempEntity.setShopName(mPutOrderEntity.getOrderProductEntity().getProductName());
            tempEntity.setPicture(mPutOrderEntity.getOrderProductEntity().getSmallImage());
            list.add(tempEntity);
            //赠送商品
            double totalPrice = getProductTotalPrice(mPutOrderEntity);
            List<GiveEntity> useGiveList = mPutOrderEntity.getGive();
            if (useGiveList != null && useGiveList.size() > 0  && mPutOrderEntity.getOrderProductEntity().getJfBuyType() != 1) {//积分兑换没有此优惠
                for (int i = 0; i < useGiveList.size(); i++) {
                    // Stops at the first rule the total does not reach, so later rules are skipped
                    // even if cheaper; with costs 50 then 100 and a total of 80, only the first
                    // gift is added.
                    if(totalPrice < useGiveList.get(i).getCost()){//没有超过限价
                        break;
                    }
                    PutOrderListEntity temp = new PutOrderListEntity();
                    temp.setPicture(useGiveList.get(i).getPic());
                    temp.setShopName(useGiveList.get(i).getName());
                    temp.setIsGive(1);
                    temp.setBuyCount(useGiveList.get(i).getCount());
                    temp.setPrice(useGiveList.get(i).getPrc());
                    list.add(temp);
                }
            }
        }
        // A new adapter replaces the old one on each call.
        FindSubmitOrderAdapterNew adapter = new FindSubmitOrderAdapterNew(list);
        mBuyGoodLv.setAdapter(adapter);
        return list.size();
    }

    /**
     * 请求选择送货地址界面
     */
    private void selConsigneeUserInfo() {
        // Flag 1 opens the address manager in pick mode; the chosen address comes back as result
        // code 259.
        Bundle bundle = new Bundle();
        bundle.putInt("come_inf_flag", 1);
        IntentUtils.showActivityForResult(this, AddressManagerActivity.class, bundle,
                259);
    }

    /**
     * Account balance from the order-parameter reply; it caps the balance deduction in useBalance
     * and useCoupon and stays 0 until that reply arrives.
     */
    double myBalance;
    /**
     * @功能:添加满减优惠
     */
    private void addReducet(OrderPaymentEntity mPutOrderEntity) {
        // Picks the rule with the highest cost that the goods total reaches and adds one label for
        // it.
        double totalprice = getProductTotalPrice(mPutOrderEntity);
        List<DeductEntity> useDeductList = mPutOrderEntity.getDeduct();
        double cost;
        if (useDeductList != null && useDeductList.size() > 0) {
            DeductEntity useDeductEntity = null;
            for (int i = 0; i < useDeductList.size(); i++) {
                DeductEntity deductEntity = useDeductList.get(i);
                cost = deductEntity.getCost();
                if (totalprice >= cost) { //超过满减条件
                    // With rules 30→5, 50→10 and 100→20 and a total of 60, the 30 rule is taken
                    // first, then replaced by 50 since 50 ≥ 30, and 100 is skipped, giving "50
                    // minus 10".
                    if (useDeductEntity != null && cost >= useDeductEntity.getCost()) {
                        useDeductEntity = deductEntity;
                    }
                    if (useDeductEntity == null) {
                        useDeductEntity = deductEntity;
                    }
                }
            }
            if (useDeductEntity != null) {
                // type is not set on this entry, unlike coupon and balance entries, and its
                // subtractMoney is still taken off in the price sums.
                TakeAwayTypeFlagEntity falgEntity = new TakeAwayTypeFlagEntity();
                falgEntity.enoughMoney = useDeductEntity.getCost() + "";
                falgEntity.subtractMoney = useDeductEntity.getMoney() + "";
                mTypeFlagList.add(falgEntity);
            }
        }
        mTypeFalgAdapter.notifyDataSetChanged();
    }
    /**
     * Its trimmed text is sent as the order remark.
     */
    @BindView(R.id.put_order_edit_tv)
    EditText mRemarkEt;
    /**
     * Shared order model; address, pickup entry and invoice label are written into it before
     * submission.
     */
    private OrderPaymentEntity mPutOrderEntity;
    OrderPayTypeAdapter mOrderPayTypeAdapter;
    /**
     * Every entry's subtractMoney is parsed with Double.valueOf in the price sums, so it must hold
     * a numeric string.
     */
    private List<TakeAwayTypeFlagEntity> mTypeFlagList = new ArrayList<TakeAwayTypeFlagEntity>();
    private TakeAwayTypeFalgAdapter mTypeFalgAdapter;
    /**
     * Set from the coupon picker and cleared for cash or points; its id is sent as the coupon
     * number, or an empty string when null.
     */
    private CouponBean mCoupon = null;	//已使用的店铺优惠券
    /**
     * Null means no invoice; at submission it is serialised as typeId#title, with #tno appended
     * when the tax number is present.
     */
    private TakeAwayInvoiceBean invoiceBean;
    /**
     * Loaded lazily from user preferences and replaced by the login callback before payment.
     */
    private LoginBean mLoginBean;
    /**
     * Last pay type passed to changePayWay; it selects whether the reminder in
     * calculateAfterShowRem shows a bonus line.
     */
    private String mPayWayType = "";

    /**
     * @功能:确定购买按钮
     */
    public void submitOrder() {
        // A positive buy_price opens a cash pay-way popup for price × count; WeChat sets mPayWay 0
        // and Alipay sets 1 before submitting, while orders without extra cash submit at once with
        // mPayWay still at -1.
        if (mPutOrderEntity == null)
            return;
        if(mPutOrderEntity.getBuy_price() >0){//需要额外购买
            EBussinessPayWayPopWindow mPopWindow = new EBussinessPayWayPopWindow(mActivity,MathExtendUtil.multiply(mPutOrderEntity.getBuy_price(),(float) mPutOrderEntity.getBuyCount()));
            mPopWindow.showAsDropDownOrderWindow(tv_receive_method);
            mPopWindow.setmOnPopWindowCloseListener(new EBussinessPayWayPopWindow.OnPopWindowCloseListener() {
                @Override
                public void onWxSelect() {
                    mPayWay = 0;
                    commitOrder(mPutOrderEntity);
                }

                @Override
                public void onAliSelect() {
                    mPayWay = 1;
                    commitOrder(mPutOrderEntity);
                }
            });
        } else {
            commitOrder(mPutOrderEntity);
        }
    }

    /**
     * payOrder maps this onto the checked item's payType: 0 gives WeChat, 1 gives Alipay, and any
     * other value, including the initial -1, gives points.
     */
    private int mPayWay = -1;
    /**
     * @功能: 切换余额支付
     */
    public void selBalance() {
        // When the checkbox reports getClick, balance is not needed and a toast is shown instead
        // of toggling.
        if (mBalancePayCb.getClick()) {
            ToastUtils.showShortToast(mContext, OrderTipStringUtils.noNeedBalance());
            return;
        }
        mBalancePayCb.setChecked(!mBalancePayCb.isChecked());
    }

    /**
     * @功能:余额支付
     * @param isCheck 是否使用余额
     */
    private void useBalance(boolean isCheck, OrderPaymentEntity orderPayDetailEntity) {
        // Removes any existing balance entry (removing null when none exists leaves the list
        // unchanged), then, when checked, adds min(balance, payable), where payable is goods minus
        // other deductions plus shipping for delivery.
        if (mTypeFlagList != null) {
            TakeAwayTypeFlagEntity deleteEntity = null;
            for (int i = 0; i < mTypeFlagList.size(); i++) {
                if (mTypeFlagList.get(i).type == 3) {
                    deleteEntity = mTypeFlagList.get(i);
                    break;
                }
            }
            mTypeFlagList.remove(deleteEntity);
        }
        if (isCheck) {
            double totalPrice = MathExtendUtil.add(getCurOrderPayPrice(orderPayDetailEntity),
                    orderPayDetailEntity.getSendType() == 1 ? 0 : orderPayDetailEntity.getShippingFee());
            // Exact zero means nothing is left to pay, so the box is marked through setIsCheck
            // without adding a deduction.
            if(totalPrice == 0.00){
                mBalancePayCb.setIsCheck(true);
            } else {
                // With 58 payable, a balance of 20 deducts 20 and a balance of 100 deducts 58.
                double min = totalPrice;
                if (myBalance < totalPrice) {
                    min = myBalance;
                }
                TakeAwayTypeFlagEntity falgEntity = new TakeAwayTypeFlagEntity();
                falgEntity.type = 3;
                falgEntity.subtractMoney = min +"";
                mTypeFlagList.add(falgEntity);
            }
        }
        mTypeFalgAdapter.notifyDataSetChanged();
    }

    /**
     * Total including shipping minus every deduction; 58 with 10 full-reduction and 20 balance
     * gives 28.
     */
    private double getOrderPayPrice(OrderPaymentEntity orderPayDetailEntity) {
        double totalPrice = getOrderTotalPrice(orderPayDetailEntity);
        if (mTypeFlagList != null) {
            for (TakeAwayTypeFlagEntity entity : mTypeFlagList) {
                totalPrice = MathExtendUtil.subtract(totalPrice, Double.valueOf(entity.subtractMoney));
            }
        }
        return totalPrice;
    }

    /**
     * Same subtraction but from goods money alone, without shipping; coupon and balance amounts
     * are computed from this figure.
     */
    private double getCurOrderPayPrice(OrderPaymentEntity orderPayDetailEntity) {
        double totalPrice = getProductTotalPrice(orderPayDetailEntity);
        if (mTypeFlagList != null) {
            for (TakeAwayTypeFlagEntity entity : mTypeFlagList) {
                totalPrice = MathExtendUtil.subtract(totalPrice, Double.valueOf(entity.subtractMoney));
            }
        }
        return totalPrice;
    }

    /**
     * @功能:使用优惠券
     * @param coupon
     */
    private void useCoupon(CouponBean coupon, OrderPaymentEntity orderPayDetailEntity) {
        // Drops the old balance and coupon entries, computes the new coupon deduction from the
        // remaining payable goods amount, then re-adds a balance entry if the box is still checked
        // and money is left.
        if (coupon != null) {
            if (mTypeFlagList != null) {
                TakeAwayTypeFlagEntity deleteEntity = null;
                for (TakeAwayTypeFlagEntity entity : mTypeFlagList) {
                    if (entity.type == 3) {
                        deleteEntity = entity;
                        break;
                    }
                }
                mTypeFlagList.remove(deleteEntity);

                for (TakeAwayTypeFlagEntity entity : mTypeFlagList) {
                    if (entity.type == 2) {
                        deleteEntity = entity;
                        break;
                    }
                }
                // If no coupon entry exists, deleteEntity still refers to the balance entry
                // already removed, or null, so this removal changes nothing.
                mTypeFlagList.remove(deleteEntity);
            }
            // The base keeps the full-reduction deduction but excludes the old coupon and balance.
            double totalPrice = getCurOrderPayPrice(orderPayDetailEntity);
            String mCouponMoney = "";
            if (coupon.getType() == 1) {//限品打折 直接打折
                // A discount coupon takes (10 − discount) × 0.1 of the base; a discount of 8.5 on
                // a base of 100 gives 0.15 and a 15 deduction.
                double offPrice = MathExtendUtil.multiply(MathExtendUtil.subtract(10.0, Double.valueOf("" + coupon.getDiscount())), 0.1);
                mCouponMoney = MathExtendUtil.multiply(totalPrice, offPrice) + "";//等于打的折的商品价格
            } else {
                mCouponMoney = coupon.getMoney();
            }
            // The label shows the computed coupon amount before the cap below is applied.
            mCouponMoneyTv.setText(coupon.getCoupon_name() + "抵扣" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil
                    .isHashDeimalPoint(mCouponMoney)));
            TakeAwayTypeFlagEntity typeEntity = new TakeAwayTypeFlagEntity();
            if (coupon.getType() == 1) {//限品打折 抵扣金额不超过当前应付金额
                typeEntity.type = 2;
                typeEntity.couponType = 1;
                Double couponMoney = Double.valueOf(mCouponMoney);
                // Discount coupons store the discount rate in enoughMoney; fixed coupons store
                // their face value.
                typeEntity.enoughMoney = coupon.getDiscount() + "";
                // The deduction is capped at the base, so a 20 coupon on a base of 15 subtracts
                // 15.
                if (couponMoney >= totalPrice) {
                    typeEntity.subtractMoney = totalPrice + "";
                } else {
                    typeEntity.subtractMoney = couponMoney + "";
                }
            } else {
                typeEntity.type = 2;
                Double couponMoney = Double.valueOf(mCouponMoney);
                typeEntity.enoughMoney = coupon.getMoney();
                if (couponMoney >= totalPrice) {
                    typeEntity.subtractMoney = totalPrice + "";
                } else {
                    typeEntity.subtractMoney = couponMoney + "";
                }
            }
            mTypeFlagList.add(typeEntity);
            double totalPriceOther = MathExtendUtil.add(getCurOrderPayPrice(orderPayDetailEntity),
                    orderPayDetailEntity.getSendType() == 1 ? 0 : orderPayDetailEntity.getShippingFee());
            // When the coupon leaves nothing to pay including shipping, the balance box is
            // unchecked and locked.
            if(totalPriceOther <= 0){//0额度复选框不要勾选,直接置灰
                mBalancePayCb.setChecked(false);
                mBalancePayCb.setIsCheck(true);
            } else {
                if(mBalancePayCb.isChecked()){
                    //余额支付选中情况下，重新计算余额抵扣
                    double min = totalPriceOther;
                    if (myBalance < totalPriceOther) {
                        min = myBalance;
                    }
                    TakeAwayTypeFlagEntity falgEntity = new TakeAwayTypeFlagEntity();
                    falgEntity.type = 3;
                    falgEntity.subtractMoney = min +"";
                    mTypeFlagList.add(falgEntity);

                }
            }
            mTypeFalgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires the delivery stub's views; a non-null address shows province, city, district and
     * street joined without separators, and null shows the add-address prompt.
     */
    private void setAddressInfo(AddressBean address) {
        if (address != null) {
            addAddressLayout.setVisibility(View.GONE);
            showAddressLayout.setVisibility(View.VISIBLE);
            String sheng = address.getProvince();
            String shi = address.getCity();
            String region = address.getDistrict();
            String dizchi = address.getAddress();
            mConsigneeAddress.setText(sheng + shi + region + dizchi);
            mConsigneeName.setText(address.getContact());
            mConsigneePhone.setText(address.getMobile());
        } else {
            addAddressLayout.setVisibility(View.VISIBLE);
            showAddressLayout.setVisibility(View.GONE);
        }
    }


    /**
     * @功能:获取下单参数(余额、默认地址)
     */
    private void getComOrderParam() {
        // Only logged-in users trigger the request; it sends the user id, 1 or 0 for balance
        // support, and 0 for pickup or 1 for delivery, and the reply arrives as request type 4149.
        if(mLoginBean == null) mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            int isProvide = isProvideBalance(mPutOrderEntity, mAppcation.getHomeResult())?1:0;
            MineRemoteRequestHelper.cmorderParam(this, mLoginBean.id,isProvide,mPutOrderEntity.getSendType()==1?0:1);

        }
    }

    /**
     * Needs a checked pay way, then a login; a logged-in user with no mobile must fill both dialog
     * fields, and the typed phone is stored on the login bean before payOrder runs.
     */
    private void commitOrder(final OrderPaymentEntity orderPayDetailEntity) {
        if (mOrderPayTypeAdapter == null) {
            ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
            return;
        }
        final PayWayEntity checkPayWayEntity = mOrderPayTypeAdapter.getCheckPayWayItem();
        if (checkPayWayEntity == null || StringUtils.isNullWithTrim(checkPayWayEntity.payType)) {
            ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
            return;
        }
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                mLoginBean = bean;
                if(StringUtils.isNullWithTrim(mLoginBean.mobile)){
                    //显示绑定手机框,并且把手机号和验证码带进去
                    DialogUtils.ComfirmDialog.showBindPhoneDialog((BaseActivity) mActivity, new EditDoubleDialogCallBack() {
                        @Override
                        public void onCallBack(String content, String content2, Dialog dialog) {
                            if(StringUtils.isNullWithTrim(content)){
                                ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
                                return;
                            }
                            if(StringUtils.isNullWithTrim(content2)){
                                ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
                                return;
                            }
                            dialog.dismiss();
                            // The phone is kept only on the in-memory login bean for this
                            // submission.
                            mLoginBean.mobile = content;
                            payOrder(orderPayDetailEntity, checkPayWayEntity);
                        }
                    });
                } else {
                    payOrder(orderPayDetailEntity, checkPayWayEntity);
                }
            }
        });

    }


    /**
     * @功能:订单提交
     * @param checkPayWayEntity
     */
    private void payOrder(final OrderPaymentEntity orderPayDetailEntity,
                          PayWayEntity checkPayWayEntity) {
        if (mPayWay == 0) {
            checkPayWayEntity.payType = PayWayType.WEIXIN_TYPE.getType();
        } else if (mPayWay == 1) {
            checkPayWayEntity.payType = PayWayType.ALIPAY_TYPE.getType();
        } else {
            checkPayWayEntity.payType = PayWayType.JIFEN_TYPE.getType();
        }
        // WeChat payment is stopped with a hint when the WeChat app is not installed.
        if ((PayWayType.WEIXIN_TYPE.getType().equals(checkPayWayEntity.payType)) && (!WXAPIFactory
                .createWXAPI(getActivity(), null).isWXAppInstalled())) {
            //检测是否安装了微信
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }

        String remark = mRemarkEt.getText().toString().trim();

        // Pickup orders need a reservation with contact, phone and time, checked in that order,
        // each failure showing its own toast.
        if (orderPayDetailEntity.getSendType() == 1) {//到店消费
            String couponNo = "";
            if (mCoupon != null) {
                couponNo = mCoupon.getId() + "";
            }
            OrderToStoreEntity orderToStore = orderPayDetailEntity.getOrderToStoreEntity();
            if (orderToStore == null) {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.inputReserveInformation());
                return;
            } else if (StringUtils.isNullWithTrim(orderToStore.getContacts())) {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.inputLinkName());
                return;
            } else if (StringUtils.isNullWithTrim(orderToStore.getPhone())) {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.inputPhone());
                return;
            } else if (StringUtils.isNullWithTrim(orderToStore.getToStoreTime())) {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.inputToStoreTime());
                return;
            }
            JSONObject attrObject = null;
            String jifId = null;
            // 积分兑换 就是根据jifId来查找
            if (orderPayDetailEntity.getOrderProductEntity().getCheckAttrList() != null && !orderPayDetailEntity
                    .getOrderProductEntity().getCheckAttrList().isEmpty()) {
                // Attributes become pairs keyed by level; a level-1 node gives "pid1" and "id1".
                attrObject = new JSONObject();
                for (FindProdAttrNodeEntity entity : orderPayDetailEntity.getOrderProductEntity().getCheckAttrList()) {
                    try {
                        attrObject.put("pid" + entity.getLevel(), entity.getNodeParentId());
                        attrObject.put("id" + entity.getLevel(), entity.getNodeId());
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    if(orderPayDetailEntity.getOrderProductEntity().getJfBuyType() == 1){
                        // For points exchange, the jifId of the last attribute in the list is the
                        // one sent.
                        jifId = entity.getJifId();
                    }
                }
            }
            StringBuilder invoiceLabelBuilder = new StringBuilder();
            if (invoiceBean != null) {
                // For example type 1, title "Company" and tax number "123" give "1#Company#123".
                invoiceLabelBuilder.append(invoiceBean.typeId);
                invoiceLabelBuilder.append("#");
                invoiceLabelBuilder.append(invoiceBean.title);
                if (!StringUtils.isNullWithTrim(invoiceBean.tno)) {
                    invoiceLabelBuilder.append("#");
                    invoiceLabelBuilder.append(invoiceBean.tno);
                }
            }
            // The progress dialog is dismissed when the order reply (request type 4131) arrives.
            showProgressDialog(TipStringUtils.commitDataLoading());
            String toStoreDate = "";
            String toStoreTime = "";
            // The sentinel sends an empty date and time; any other value is split on spaces, and
            // the first and third tokens are used, skipping the middle one.
            if(!orderPayDetailEntity.getOrderToStoreEntity().getToStoreTime().equals("2030-12-30 null 23:59")){
                String toStoreTimes = orderPayDetailEntity.getOrderToStoreEntity().getToStoreTime();
                String[] times = toStoreTimes.split(" ");
                toStoreDate = times[0];
                toStoreTime = times[2];
            }
            // Battery orders send its type and id as token; others send 0 and null.
            int type = 0;

            String token = null;
            if (orderPayDetailEntity.getBattery() != null) {
                type = orderPayDetailEntity.getBattery().getAtype();
                token = orderPayDetailEntity.getBattery().getAid();
            }
            FindRequestHelper.addOrder(this, mLoginBean.id, orderPayDetailEntity.getOrderToStoreEntity().getContacts(),
                    orderPayDetailEntity.getOrderToStoreEntity().getPhone(), orderPayDetailEntity.getOrderProductEntity().getProductId() + "",
                    orderPayDetailEntity.getOrderProductEntity().getBuyCount(), checkPayWayEntity.payType, couponNo+"",
                    toStoreDate, toStoreTime, remark, orderPayDetailEntity.getOrderProductEntity().getPanicBuy() + "", mBalancePayCb
                            .isChecked() ? 1 : 0, attrObject, invoiceLabelBuilder.toString(),type,token,jifId);


        } else {//上门配送
            // Delivery orders are refused until an address has been chosen or loaded.
            if (mPutOrderEntity.getAddressbean() == null) {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.inputReceivingAddress());
                return;
            }
            //上门配送才需要检查手机号
            final AddressBean addressbean = mPutOrderEntity.getAddressbean();
            // An address marked for phone change first shows a warning; confirming opens the
            // address editor, whose result comes back as code 208, and submission stops here.
            if (addressbean != null && addressbean.changemobile == 1) {
                //显示异常手机号弹框
                DialogUtils.ComfirmDialog.abnormalNumberDialog((BaseActivity) mActivity, addressbean
                        .getMobile(), new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        Intent intent = new Intent(mContext, AddressAddActivity.class);
                        intent.putExtra("code", 208);
                        intent.putExtra("address", addressbean);
                        startActivityForResult(intent, 208);
                    }
                }, null);
                return;
            }

            StringBuilder invoiceLabelBuilder = new StringBuilder();
            if (invoiceBean != null) {
                invoiceLabelBuilder.append(invoiceBean.typeId);
                invoiceLabelBuilder.append("#");
                invoiceLabelBuilder.append(invoiceBean.title);
                if (!StringUtils.isNullWithTrim(invoiceBean.tno)) {
                    invoiceLabelBuilder.append("#");
                    invoiceLabelBuilder.append(invoiceBean.tno);
                }
            }
            // The same label is also saved on the shared order model.
            mPutOrderEntity.setInvoiceLabel(invoiceLabelBuilder.toString());
            JSONObject attrObject = null;
            String jifId = null;
            // 积分兑换 就是根据jifId来查找
            if (orderPayDetailEntity.getOrderProductEntity().getCheckAttrList() != null && !orderPayDetailEntity
                    .getOrderProductEntity().getCheckAttrList().isEmpty()) {
                attrObject = new JSONObject();
                for (FindProdAttrNodeEntity entity : orderPayDetailEntity.getOrderProductEntity().getCheckAttrList()) {
                    try {
                        attrObject.put("pid" + entity.getLevel(), entity.getNodeParentId());
                        attrObject.put("id" + entity.getLevel(), entity.getNodeId());
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    if(orderPayDetailEntity.getOrderProductEntity().getJfBuyType() == 1){
                        jifId = entity.getJifId();
                    }
                }
            }
            String couponNo = "";
            if (mCoupon != null) {
                couponNo = mCoupon.getId() + "";
            }
            int type = 0;
            String token = null;
            if (orderPayDetailEntity.getBattery() != null) {
                type = orderPayDetailEntity.getBattery().getAtype();
                token = orderPayDetailEntity.getBattery().getAid();
            }
            showProgressDialog("正在为您提交订单中...");
            FindRequestHelper.addOrder(this, mLoginBean.id, mPutOrderEntity.getAddressbean().getContact
                    (), mPutOrderEntity.getAddressbean().getMobile(), mPutOrderEntity.getAddressbean()
                    .getProvince_id(), mPutOrderEntity.getAddressbean().getCity_id(), mPutOrderEntity
                    .getAddressbean().getDistrict_id(), mPutOrderEntity.getAddressbean().getAddress(),
                    mPutOrderEntity.getAddressbean().getZipcode(), checkPayWayEntity.payType,
                    orderPayDetailEntity.getOrderProductEntity().getPanicBuy(), orderPayDetailEntity.getOrderProductEntity()
                            .getProductId()
                            + "", orderPayDetailEntity.getOrderProductEntity().getBuyCount(), attrObject,
                     couponNo+ "", remark, mBalancePayCb
                            .isChecked() ? 1 : 0, invoiceLabelBuilder.toString(),type,token,jifId);
        }
    }


    /**
     * Branches on resultCode rather than requestCode, so each screen must return these codes; data
     * is assumed non-null in each matched branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 259) {//选择当前收货地址
            AddressBean address = (AddressBean) data.getExtras().get("address");
            // Addresses without a street part are ignored and the current one is kept.
            if (address != null && address.getAddress() != null) {
                mPutOrderEntity.setAddressbean(address);
                setAddressInfo(address);
            }
        } else if (resultCode == 257) {//选择优惠券
            mCoupon = (CouponBean) data.getExtras().get("coupon");
            // Only coupons with a non-empty number are applied and priced.
            if (mCoupon != null && !StringUtils.isEmpty(mCoupon.getCoupon_no())) {//选择优惠券
                useCoupon(mCoupon, mPutOrderEntity);
                OLog.e("3");
                showPriceView(mPutOrderEntity,getOrderPayPrice(mPutOrderEntity));
            }
        } else if (resultCode == 261) {//选择到店时间回调
            OrderToStoreEntity toStoreEntity = (OrderToStoreEntity) data.getSerializableExtra("entity");
            mPutOrderEntity.setOrderToStoreEntity(toStoreEntity);
            displayTostoreInfo(mPutOrderEntity);
        } else if (resultCode == 273) {//选择发票抬头
            invoiceBean = (TakeAwayInvoiceBean) data.getParcelableExtra("INVOICE_NAME");
            if (invoiceBean != null) {
                // An id of 0 stands for a cleared title, so the invoice is dropped and the label
                // reset.
                if (invoiceBean.id != 0) {
                    StringBuilder invoiceLabelBuilder = new StringBuilder();
                    invoiceLabelBuilder.append(invoiceBean.title);
                    if (!StringUtils.isNullWithTrim(invoiceBean.tno)) {
                        invoiceLabelBuilder.append("\n");
                        invoiceLabelBuilder.append(invoiceBean.tno);
                    }
                    invoiceTv.setText(invoiceLabelBuilder.toString());
                } else {
                    invoiceBean = null;
                    invoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                }
            }
        }else if (resultCode == 208) {
            AddressBean address = (AddressBean) data.getExtras().get("address");
            if (address != null && address.getAddress() != null) {
                mPutOrderEntity.setAddressbean(address);
                setAddressInfo(address);
            }
        }
    }

    /**
     * Broadcasts the success action in-app, shows a toast only when no extra cash was involved,
     * then opens the detail; a null order shows a failure dialog.
     */
    private void toPay(OrderBean ob) {
        if(ob!=null){
            Intent intent = new Intent("com.melritra.zailuliang.product.order.success.action");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            if(mPutOrderEntity.getBuy_price() <= 0){
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.commitOrderSucced());
            }
            goOrderDetail(ob);
        } else {
            ODialog.showOneDialog(mContext, "提示", "确定", "下单失败,请稍后再试!",null);
        }
    }

    /**
     * 跳转订单详情
     *
     * @param ob
     */
    private void goOrderDetail(OrderBean ob) {
        // Resets typeId before launching the detail, then finishes the host activity so back does
        // not return to checkout.
        ob.typeId = 0;//跳转订单详情默认值
        OrderListDetailsActivity.launchActivity(mContext, ob, true);
        getActivity().finish();
    }


    /**
     * Request type 4131 carries the order submission reply and 4149 carries balance and default
     * addresses; "500" is the code these branches treat as success.
     */
    @Override
    protected void dispatchNetResponse(String code, int requestType, String result, Object resultObj) {
        OLog.e("=====OrderPaymentNormalFragment======json = " + result);
        switch (requestType) {
            case 4131:
                //提交订单
                cancelProgressDialog();
                OLog.e("=====OrderPaymentNormalFragment======json = " + result);
                if (code.equals("500")) {
                    OLog.e("=====OrderPaymentNormalFragment=======1==");
                    if (resultObj != null && resultObj instanceof OrderBean) {
                        OrderBean cb = (OrderBean) resultObj;
                        // The time is stamped locally in yyyy-MM-dd HH:mm:ss format.
                        cb.getTime = DateUtils.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                        // The battery info is copied over so the detail screen keeps it.
                        if(mPutOrderEntity !=null && mPutOrderEntity.getBattery()!=null){
                            cb.battery = mPutOrderEntity.getBattery();
                        }
                        OLog.e("=====OrderPaymentNormalFragment===========OrderListDetailsNormFragment=======dispatchNetResponse=========mOrderBean=" + cb.toString());
                        toPay(cb);
                    } else {
                        OLog.e("=====OrderPaymentNormalFragment=======2==");
                        ODialog.showOneDialog(mContext, "下单提示", "确定", "订单提交失败",null);
                    }
                } else {
                    OLog.e("=====OrderPaymentNormalFragment=======3==");
                    // The error text comes from resultObj's toString when present.
                    String msg = resultObj != null ? resultObj.toString() : "订单提交失败";
                    OLog.e("=====OrderPaymentNormalFragment=======4==msg=" + msg);
                    ODialog.showOneDialog(mContext, "下单提示", "确定", msg,null);
                }
                break;
            case 4149:
                //下单参数(余额、默认地址)
                loadSuccess();
                // loadSuccess has already ended the loading state, so it ends whether the reply
                // succeeds or fails.
                if (code.equals("500")) {
                    if (resultObj != null && resultObj instanceof OrderBalanceBean) {
                        OrderBalanceBean balanceBean = (OrderBalanceBean) resultObj;
                        showBalance(balanceBean.getBalance());
                        myBalance = balanceBean.getBalance();
                        if(balanceBean.getAddlist() != null && balanceBean.getAddlist().size()>0){
                            // The first returned address becomes the default; this needs the
                            // delivery stub views, since setAddressInfo writes to them.
                            mPutOrderEntity.setAddressbean(balanceBean.getAddlist().get(0));//默认地址
                            setAddressInfo(balanceBean.getAddlist().get(0));
                        }
                    } else {
                        // Any failure hides the balance row through a zero balance.
                        showBalance(0);
                    }
                } else {
                    showBalance(0);
                }
                break;
        }
    }

    /**
     * Runs on the main thread; it acts only when the event's phone equals the current address
     * phone, and it clears the change-phone mark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MobileEvent event) {
        if (event != null && !StringUtils.isNullWithTrim(event.getMobile()) && mPutOrderEntity.getAddressbean() != null) {
            //异常手机号登录处理
            AddressBean addressbean = mPutOrderEntity.getAddressbean();
            if (event.getMobile().equals(addressbean.getMobile())) {
                addressbean.changemobile = 0;
                if (event.getType() == MobileEvent.TYPE_NORMAL) {//添加或者编辑
                    // When the edited address is the one in use, the whole address is replaced;
                    // otherwise only the phone is updated from the event.
                    if (event.getAddid().equals(addressbean.getAddress_id())) {
                        //只有当前更换手机号的那条地址修改成功后才回传地址给订单
                        mPutOrderEntity.setAddressbean(event.getAddress());//订单使用更换手机号的新地址
                        setAddressInfo(event.getAddress());
                    } else if (event.getMobile().equals(addressbean.getMobile())) {//更新当前地址手机号
                        if (event.getAddress() != null) {
                            addressbean.setMobile(event.getAddressBean().mobile);
                            setAddressInfo(event.getAddress());
                        }
                    }
                }

            }
        }
    }


    /**
     * Unbinds views and unregisters from EventBus, undoing what inflaterView set up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Called after every deduction or pay-way change with the recomputed payable amount from
     * getOrderPayPrice.
     */
    private void showPriceView(OrderPaymentEntity entity, double price) {

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
