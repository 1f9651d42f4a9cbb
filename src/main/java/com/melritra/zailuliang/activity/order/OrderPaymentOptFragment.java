/*
 * Builds the confirm-order screen for one product. It takes an OrderPaymentEntity from its
 * arguments and shows either a store-pickup panel or a delivery-address panel. It lists the
 * product with any gifts and lets the buyer pick a payment way, coupon, balance use and invoice
 * before submitting. Discounts live in one shared list of flag entities: spend-tier deductions, a
 * type 2 coupon flag and a type 3 balance flag. Both the flag list view and the price math read
 * that list, and the pay price is the order total minus each flag's subtractMoney. Server replies
 * (balance and address, freight, and the two order submissions) arrive in dispatchNetResponse by
 * method id, while picks made on other screens come back through onActivityResult and re-run the
 * same flag and price methods.
 */
package com.melritra.zailuliang.activity.order;

import android.app.Dialog;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.AddressManagerActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.coupon.CouponMyUseActivity;
import com.melritra.zailuliang.activity.find.AddToStoreInfoActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayInvoiceMainActivity;
import com.melritra.zailuliang.adapter.find.FindSubmitOrderAdapter;
import com.melritra.zailuliang.adapter.find.OrderPayTypeAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayTypeFalgAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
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
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.OptimizationRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.order.OrderBalanceBean;
import com.melritra.zailuliang.data.order.OrderPaymentEntity;
import com.melritra.zailuliang.data.order.OrderToStoreEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayTypeFlagEntity;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to other screens with request numbers 257 (coupon), 259 (address) and 261 (pickup info),
 * and onActivityResult matches these same numbers, plus 273 for the invoice, against the result
 * code.
 */
public class OrderPaymentOptFragment   extends BaseTitleBarFragment {

    //======订单商品基本view start
    @BindView(R.id.tv_store_name)
    TextView mStoreNameTv;

    /**
     * Lists the bought product followed by each gift whose spend threshold is met; setBuyShopList
     * refills it at start and again after every freight reply.
     */
    @BindView(R.id.mBuyGoodLv)
    IListView mBuyGoodLv;

    /**
     * Hidden for store pickup; for delivery it shows the free-freight text when the fee is zero,
     * or the freight amount once a freight reply arrives.
     */
    @BindView(R.id.tv_freightmoney)
    TextView mFreightMoneyTv;

    /**
     * Shows mTypeFlagList, the same discount flags that the pay price subtracts.
     */
    @BindView(R.id.flag_info_lv)
    IListView flagInfoLv;

    /**
     * The items-and-total line, where the count is the row count from setBuyShopList and the
     * amount includes freight for delivery orders.
     */
    @BindView(R.id.tv_counttext)
    TextView mCountMoneyTv;

    /**
     * Holds the return-coupon and cashback notice built by calculateAfterShowRem; hidden whenever
     * that text is blank.
     */
    @BindView(R.id.tv_reach_money)
    TextView mReachMoneyTv;
    //======订单商品基本view end


    //======根据不同的配送类型，动态加载到店自取地址或者修改收货地址 start
    //inbuy相关id
    @BindView(R.id.in_buy_vs)
    ViewStub mInBuyVs; //配送
    //配送，ViewStub加载后再查找
    LinearLayout addAddressLayout;
    /**
     * These delivery views stay null unless the delivery ViewStub is inflated, so only the
     * delivery path may touch them.
     */
    RelativeLayout showAddressLayout;
    TextView mConsigneeName;
    TextView mConsigneePhone;
    TextView mConsigneeAddress;

    //tostore相关id
    @BindView(R.id.to_store_vs)
    ViewStub mToStoreVs;    //到店自取
    //======根据不同的配送类型，动态加载到店自取地址或者修改收货地址 end


    //=======发票
    @BindView(R.id.invoice_layout)
    RelativeLayout invoiceLayout;
    /**
     * Shows the chosen invoice title and tax number, or the default heading after the invoice is
     * cleared.
     */
    @BindView(R.id.invoice_tv)
    TextView invoiceTv;


    //========优惠劵  金额抵扣
    @BindView(R.id.rlayout_coupon)
    RelativeLayout mCouponLayout;
    /**
     * Shows the coupon name with its deduction; it is emptied when cash or points payment is
     * chosen.
     */
    @BindView(R.id.tv_couponamount)
    TextView mCouponMoneyTv;

    //=======余额支付相关view
    @BindView(R.id.rlayout_balance)
    RelativeLayout mBalanceLayout;
    @BindView(R.id.tv_balance_tag)
    TextView mBalanceTv;
    /**
     * Its change listener, attached only when balance is offered, adds or removes the type 3
     * balance flag and redraws prices; a setChecked call from code that changes the state fires it
     * as well.
     */
    @BindView(R.id.cb_isuse_balance)
    BalancCheckBox mBalancePayCb;


    //======实付款
    @BindView(R.id.tv_sure_buy)
    TextView mActualMoneyTv;

    //======支付方式
    @BindView(R.id.lv_pay_way)
    IListView  mPayWayLv;

    //==========下单按钮
    @BindView(R.id.opt_commit)
    TextView mCommitTv;

    //订单备注
    @BindView(R.id.et_remark)
    EditText mRemarkEt;

    @BindView(R.id.mParentScrollView)
    ScrollView mParentScrollView;

    //===payment_money
    @BindView(R.id.payment_money)
    TextView payMoneyTv;


    //余额
    double myBalance;


    //=====到店的view，ViewStub加载后再查找

    TextView linkNameTv;
    /**
     * Pickup views looked up only after the store ViewStub inflates; they stay null on the
     * delivery path.
     */
    TextView linkPhoneTv;
    TextView  toStoreTimeTv;
    View toStoreInfoLy;







    //========View ENd

    OrderPayTypeAdapter mOrderPayTypeAdapter;
    /**
     * Shared discount list: tier entries from addReducet, type 2 for the coupon and type 3 for the
     * balance. getOrderPayPrice and getCurOrderPayPrice subtract every entry, so each must hold a
     * numeric subtractMoney. Each update removes the old coupon or balance entry before adding a
     * new one, so at most one of each is kept.
     */
    private List<TakeAwayTypeFlagEntity> mTypeFlagList = new ArrayList<TakeAwayTypeFlagEntity>();
    /**
     * Created in initOrderProductInfoView; every later notifyDataSetChanged depends on it, so that
     * method must run before any coupon, balance or pay-way change.
     */
    private TakeAwayTypeFalgAdapter mTypeFalgAdapter;


    /**
     * The selected coupon; its id is sent on submit, and it is reset to null when cash or points
     * payment is picked.
     */
    private CouponBean mCoupon = null;
    /**
     * Type string of the chosen payment way, empty until changePayWay first runs; showBalance and
     * calculateAfterShowRem read it to hide balance and cashback for cash and points.
     */
    private String mPayWayType = ""; //支付方式
    //-----------------
    private LoginBean mLoginBean;
    //---------------
    private OrderPaymentEntity mPutOrderEntity;
    private Dialog dialog;
    private Unbinder mUnbinder;
    private View mInflate;
    /**
     * Turns true the first time freight is requested and stays true, so later address changes keep
     * asking for freight even after a reply of zero.
     */
    private boolean mHasFreight;

    /**
     * Keeps the root in mInflate because the ViewStub contents are looked up from it later; the
     * Unbinder made here is released in onDestroy.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflate = setContentView(inflater, container, R.layout.order_activity_opt_orderpayment);
        mUnbinder=ButterKnife.bind(this,mInflate);
        return mInflate;
    }

    /**
     * Stores the entity under "orderpayment", the key initData reads; with a null entity no key is
     * written and that read yields null.
     */
    public static OrderPaymentOptFragment newInstance(OrderPaymentEntity orderPaymentEntity){
        OrderPaymentOptFragment orderPaymentOptFragment = new OrderPaymentOptFragment();
        Bundle bundle = new Bundle();
        if(orderPaymentEntity!=null)
        bundle.putSerializable("orderpayment",orderPaymentEntity);
        orderPaymentOptFragment.setArguments(bundle);
        return orderPaymentOptFragment;
    }
    @Override
    public void initData() {
        super.initData();
        // This entity is shared by every init method and the price math, and it is later updated
        // in place with address, freight and pickup info.
        mPutOrderEntity = (OrderPaymentEntity) getArguments().getSerializable("orderpayment");

    }

    /**
     * The order of these calls matters. The send-type stub is inflated first so later code finds
     * its views, and product info creates the flag adapter that coupon, balance and pay-way code
     * notify. initPayWayView applies the first payment way and draws the first price, and the
     * balance-and-address request is sent only after that.
     */
    @Override
    protected void initWidget(View view) {
        initOrderSendTypeView(mPutOrderEntity);
        initOrderProductInfoView(mPutOrderEntity);
        initInvoiceView(mPutOrderEntity);
        initCouponView(mPutOrderEntity);
        initBalanceView(mPutOrderEntity);
        initPayWayView(mPutOrderEntity);
        getComOrderParam();
        initCommitBtnView();


    }


    /**
     * Fills the pickup panel from the entity's OrderToStoreEntity and hides it when there is none.
     * For group-buy products, a blank use-time shows long-term validity and otherwise the booked
     * time; for other products, a blank time shows long-term validity and otherwise the arrival
     * time.
     */
    private void displayTostoreInfo(OrderPaymentEntity mOrderPaymentEntity){

        if(mOrderPaymentEntity!=null&&mOrderPaymentEntity.getOrderToStoreEntity()!=null){
            toStoreInfoLy.setVisibility(View.VISIBLE);
            linkNameTv.setText("联 系 人: "+mOrderPaymentEntity.getOrderToStoreEntity().getContacts());
            linkPhoneTv.setText("联系电话: "+mOrderPaymentEntity.getOrderToStoreEntity().getPhone());
            if(mOrderPaymentEntity.getOrderProductEntity().getGroupBuy()>0){

                if(StringUtils.isNullWithTrim(mOrderPaymentEntity.getOrderProductEntity().
                        getGbuy_use_time())){
                    toStoreTimeTv.setText("有效时间: 长期有效");
                }else{
                    toStoreTimeTv.setText("预约时间: "+mOrderPaymentEntity.getOrderToStoreEntity().getToStoreTime());

                }
            }else{
                if(StringUtils.isNullWithTrim(mOrderPaymentEntity.getOrderToStoreEntity().getToStoreTime())){
                    toStoreTimeTv.setText("到店时间: 长期有效");
                }else
                    toStoreTimeTv.setText("到店时间: "+mOrderPaymentEntity.getOrderToStoreEntity().getToStoreTime());
            }

        }else{
            toStoreInfoLy.setVisibility(View.GONE);
        }

    }

    /**
     * True only for a delivery order (send type 0) with a positive minimum order amount and a
     * product that is not a group, panic, timed, points or new-user purchase; only such orders are
     * held to the minimum.
     */
    private boolean isBaseProduct(){
        return mPutOrderEntity.getSendType()==0&&mPutOrderEntity.getLeastMoeny()>0&&//起送价
                mPutOrderEntity.getOrderProductEntity().getGroupBuy()<=0&& //非团购
                mPutOrderEntity.getOrderProductEntity().getPanicBuy()!=1&&//非抢购
                mPutOrderEntity.getOrderProductEntity().getTime_buy()!=1&&//非秒杀
                mPutOrderEntity.getOrderProductEntity().getJfBuyType()!=1&&//非积分购买
                mPutOrderEntity.getOrderProductEntity().getNewBuyFlag()!=1; //非新人购买
    }

    //是否按起送价起购
    private void initCommitBtnView(){

        // Example: a minimum of 20 and a product pay money of 15 give a grey, disabled button
        // saying 5 more is needed; at 20 or more it is red and enabled. The comparison uses the
        // pay money without freight.
        if(isBaseProduct()){
            if(mPutOrderEntity.getOrderPayMoney()<mPutOrderEntity.getLeastMoeny()){
                mCommitTv.setText("还差"+ MoneysymbolUtils.getComponMoneysybolValue(""+ MathExtendUtil.subtract(mPutOrderEntity.getLeastMoeny(),
                        mPutOrderEntity.getOrderPayMoney()))+"起送");

                mCommitTv.setEnabled(false);
                int color = Color.parseColor("#BFBFBF");
                mCommitTv.setBackgroundColor(color);
            }else{
                mCommitTv.setEnabled(true);
                int color = Color.parseColor("#FF0000");
                mCommitTv.setBackgroundColor(color);
            }

        }else{
            mCommitTv.setEnabled(true);
            int color = Color.parseColor("#FF0000");
            mCommitTv.setBackgroundColor(color);
        }

    }

    //======================配送类型view start
    private void initOrderSendTypeView(OrderPaymentEntity orderPaymentEntity) {
        // Send type 1 is store pickup and any other value is treated as delivery. Only the
        // matching ViewStub is inflated, and its child views can be found only after inflate()
        // puts them into the hierarchy.
        if (orderPaymentEntity != null) {
            if (orderPaymentEntity.getSendType() == 1) {
                //是自取的view
                mToStoreVs.inflate();
                linkNameTv=(TextView)mInflate.findViewById(R.id.link_man_tv);
                linkPhoneTv=(TextView)mInflate.findViewById(R.id.link_phone_tv);
                toStoreTimeTv=(TextView)mInflate.findViewById(R.id.time_to_shop_tv);
                toStoreInfoLy=mInflate.findViewById(R.id.layout_show_tostoretime);

                toStoreInfoLy.setVisibility(View.GONE);

                // Builds the pickup info from the product's group flag and use-time, a default
                // time derived from the shop's opening and rest hours, and the stored user's phone
                // and nickname.
                OrderToStoreEntity mOrderToStoreEntity=new OrderToStoreEntity();
                mOrderToStoreEntity.setGroupType(orderPaymentEntity.getOrderProductEntity().getGroupBuy());
                String mGbuy_use_time = orderPaymentEntity.getOrderProductEntity().getGbuy_use_time();
                mOrderToStoreEntity.setGbuyUseTime(mGbuy_use_time);

                if(orderPaymentEntity.getOrderProductEntity().getGroupBuy()>0){
                    if(StringUtils.isNullWithTrim(mGbuy_use_time)){
                        //默认设置一个较大时间
                        mOrderToStoreEntity.setToStoreTime("2030-12-30 null 23:59");

                    }else{
                        mOrderToStoreEntity.setToStoreTime(ToStoreTimeUtils.
                                defaultToStoreTime(mPutOrderEntity.getFromTime(),
                                        mPutOrderEntity.getToTime(),mPutOrderEntity.getRestFromTime(),mPutOrderEntity.getRestToTime(),
                                        mOrderToStoreEntity.getGroupType(),mGbuy_use_time));
                    }

                }else{
                    mOrderToStoreEntity.setToStoreTime(ToStoreTimeUtils.
                            defaultToStoreTime(mPutOrderEntity.getFromTime(),
                                    mPutOrderEntity.getToTime(),mPutOrderEntity.getRestFromTime(),mPutOrderEntity.getRestToTime()
                                    ,mOrderToStoreEntity.getGroupType(),mGbuy_use_time));
                }

                // Reads the user from preferences under "APP_USER_KEY", the same key
                // getComOrderParam uses; with no stored user, phone and contacts stay unset.
                LoginBean myContent = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

                if(myContent!=null&&!TextUtils.isEmpty(myContent.mobile)){
                    mOrderToStoreEntity.setPhone(myContent.mobile);
                }


                if(myContent!=null&&!TextUtils.isEmpty(myContent.nickname)){
                    mOrderToStoreEntity.setContacts(myContent.nickname);
                    // A nickname equal to the mobile number is not used as the contact name, so
                    // the contact is left blank.
                    if(myContent.nickname.equals(myContent.mobile)){
                        //过滤 又是手机号的情况
                        mOrderToStoreEntity.setContacts("");
                    }
                }

                // The entity must be stored before displayTostoreInfo, which reads it back from
                // mPutOrderEntity.
                mPutOrderEntity.setOrderToStoreEntity(mOrderToStoreEntity);
                displayTostoreInfo(mPutOrderEntity);
                // Tapping the panel opens the pickup editor with the current info and shop hours
                // under request 261; the edited entity comes back in onActivityResult.
                toStoreInfoLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddToStoreInfoActivity.launcherForResult(OrderPaymentOptFragment.this,
                                mPutOrderEntity.getOrderToStoreEntity(),mPutOrderEntity.getFromTime(),mPutOrderEntity.getToTime()
                                ,mPutOrderEntity.getRestFromTime(),mPutOrderEntity.getRestToTime(),
                                261);
                    }
                });

            } else {
                //是配送的view
                mInBuyVs.inflate();
                addAddressLayout = (LinearLayout) mInflate.findViewById(R.id.llayout_add_address);
                showAddressLayout = (RelativeLayout) mInflate.findViewById(R.id.rlayout_show_address);
                mConsigneeName = (TextView) mInflate.findViewById(R.id.tv_consignee_name);
                mConsigneePhone = (TextView) mInflate.findViewById(R.id.tv_consignee_phone);
                mConsigneeAddress = (TextView) mInflate.findViewById(R.id.tv_address);

                // The empty-address prompt and the filled address card both open the same address
                // picker.
                addAddressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selConsigneeUserInfo();
                    }
                });

                showAddressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selConsigneeUserInfo();
                    }
                });


            }
        }
    }
    //====================配送类型view end


    //=========================product info view start

    /**
     * 全局配置展示view
     *
     * @param orderPaymentEntity
     */
    private void initOrderProductInfoView(OrderPaymentEntity orderPaymentEntity) {
        if (orderPaymentEntity != null) {
            mStoreNameTv.setText(orderPaymentEntity.getShopName());
            // Hides the freight row for pickup. For delivery, a zero fee gets the free-freight
            // text, while a nonzero fee leaves the row as laid out until a freight reply sets it.
            if (orderPaymentEntity.getSendType() == 1){
                mFreightMoneyTv.setVisibility(View.GONE);
            } else {
                if (orderPaymentEntity.getShippingFee() == 0)
                    mFreightMoneyTv.setText("免运费");
                mFreightMoneyTv.setVisibility(View.VISIBLE);
            }

            // Total = product pay money plus freight for delivery; for example, 100 with freight 8
            // gives 108. For points purchases the label becomes the plain number followed by the
            // points unit instead of a money sign.
            double totalPrice = getProductTotalPrice(orderPaymentEntity);
            if(orderPaymentEntity.getSendType()!=1){
                totalPrice = MathExtendUtil.add(totalPrice, orderPaymentEntity.getShippingFee());
            }
            String labelMoney = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPoint(totalPrice));
            //积分购买的类型
            if(orderPaymentEntity.getOrderProductEntity().getJfBuyType() == 1){
                labelMoney = MathExtendUtil.isHashDeimalPoint("" + totalPrice) + ConfigTypeUtils.getLabelJIfenType();
            }
            // The count is the number of list rows, so each qualifying gift adds one whatever its
            // quantity.
            int productSize = setBuyShopList(orderPaymentEntity);
            mCountMoneyTv.setText(Html.fromHtml(Util.jointStrColor("共" + productSize + "件,合计",
                    labelMoney, getResources().getColor(R.color.red_df))));
            // The adapter must exist before addReducet, which adds a tier flag and notifies it.
            mTypeFalgAdapter = new TakeAwayTypeFalgAdapter(mContext,mTypeFlagList);

            flagInfoLv.setAdapter(mTypeFalgAdapter);
            addReducet(orderPaymentEntity);


        }
    }

    /**
     * 满返优惠券提醒，以及满足条件后的返利提示(积分支付和现金支付除外)
     * @param orderPray 获取订单中真正支付价格
     */
    private void calculateAfterShowRem(double orderPray) {
        // Only the first return rule is shown, as a spend-X-get-a-Y-coupon, up-to-Z,
        // usable-next-time sentence.
        List<ReturnEntity> orderDetailReturnEntityList = mPutOrderEntity.getReturnEntityList();
        StringBuilder mBuilder = new StringBuilder();
        if (orderDetailReturnEntityList != null&& orderDetailReturnEntityList.size() > 0) {
            mBuilder.append("满");
            mBuilder.append(MoneysymbolUtils.getComponMoneysybolValue(
                         MathExtendUtil.isHashDeimalPoint(""+
                             orderDetailReturnEntityList.get(0).getCost())
                    ));
            mBuilder.append("返");
            mBuilder.append(MoneysymbolUtils.getComponMoneysybolValue(
                    MathExtendUtil.isHashDeimalPoint(""+
                            orderDetailReturnEntityList.get(0).getMoney())
            ));
            mBuilder.append("优惠券,");
            mBuilder.append("最高返");
            mBuilder.append(MoneysymbolUtils.getComponMoneysybolValue(
                    MathExtendUtil.isHashDeimalPoint(""+
                           orderDetailReturnEntityList.get(0).getMax_money())));
            mBuilder.append(",");
            mBuilder.append("下次购买即可使用!");
        }

        // bmoney from the home result's about data acts as a multiplier on the pay price; without
        // about data it stays 0 and no cashback line is added.
        AppAboutEntity mAppAboutEntity = mAppcation.getHomeResult().getAbout();

        double consumemoney =0;

        if(mAppAboutEntity!=null)
            consumemoney =   mAppAboutEntity.getBmoney();

        double money = 0;
        if (mPayWayType != null && orderPray > 0) {
            if (consumemoney > 0) {
                if(!mPayWayType.equals(PayWayType.JIFEN_TYPE.getType())&&
                        !mPayWayType.equals(PayWayType.CASH_TYPE.getType())){
                    //积分支付和现金支付不能返利

                    mReachMoneyTv.setVisibility(View.VISIBLE);
                    // Example: a pay price of 99.5 and a multiplier of 0.1 give 9.95, floored to 9
                    // and passed as an int to the reminder text; anything under 1 floors to 0 and
                    // adds nothing.
                    money = orderPray * consumemoney;
                    money = Math.floor(money);
                    if(mBuilder.length()>0&&money>0){
                        mBuilder.append("\n");
                    }
                    if(money>0){
                        mBuilder.append(TipStringUtils.getPutOrderReminder((int) money));
                    }

                }

            }
        }

        // Visibility is decided here by the final text alone, overriding the earlier show.
        if(!StringUtils.isNullWithTrim(mBuilder.toString())){
            mReachMoneyTv.setVisibility(View.VISIBLE);
        }else{
            mReachMoneyTv.setVisibility(View.GONE);
        }

        mReachMoneyTv.setText(mBuilder.toString());

    }

    //=========================product info view end


    //=======================发票  start
    private TakeAwayInvoiceBean invoiceBean;

    /**
     * The invoice row is shown only when the order allows invoices and is not a points purchase.
     */
    private void initInvoiceView(OrderPaymentEntity orderPaymentEntity) {
        showInvoiceLayout(orderPaymentEntity);
    }
    //=======================发票  end

    //===========================优惠劵  start
    private void initCouponView(OrderPaymentEntity orderPaymentEntity) {
        // The coupon row and its click handler exist only for products whose typeId is 0 or less.
        if (isPrivodeCoupon(orderPaymentEntity)) {
            mCouponLayout.setVisibility(View.VISIBLE);
            mCouponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the picker the product price without freight as goodsAmount, the shop
                    // id and coupon type "2"; the result returns under 257.
                    double productPrice = getProductTotalPrice(orderPaymentEntity);
                    Intent intent = new Intent(mContext, CouponMyUseActivity.class);
                    intent.putExtra("used_coupon", true);
                    intent.putExtra("goodsAmount", String.valueOf(productPrice));
                    intent.putExtra("shop_id_coupons", orderPaymentEntity.getShopId());
                    intent.putExtra("coupons_type", "2");
                    startActivityForResult(intent, 257);
                }
            });

        } else {
            mCouponLayout.setVisibility(View.GONE);
        }


    }
    //===========================优惠劵  end

    //===========余额 start
    private void initBalanceView(OrderPaymentEntity orderPaymentEntity) {

        // Without balance support the row is hidden and no listener is attached, so the checkbox
        // never changes the flags.
        if (!isProvideBalance(mPutOrderEntity,mAppcation.getHomeResult())) {
            mBalanceLayout.setVisibility(View.GONE);
        } else {
            mBalancePayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // useBalance must update the flag list before showPriceView reads it.
                    useBalance(isChecked, orderPaymentEntity);
                    showPriceView(orderPaymentEntity, getOrderPayPrice(orderPaymentEntity));

                }
            });

        }
    }
    //===========余额 end

    //====================支付方式  start
    private void initPayWayView(OrderPaymentEntity orderPaymentEntity) {

        List<PayWayEntity> data = getPayWayList(orderPaymentEntity);
        mOrderPayTypeAdapter = new OrderPayTypeAdapter(mContext, data, 0);
        mPayWayLv.setAdapter(mOrderPayTypeAdapter);

        mPayWayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as checked before applying it, so commitOrder later reads
                // the same choice from the adapter.
                PayWayEntity payWay = mOrderPayTypeAdapter.getItem(position);
                mOrderPayTypeAdapter.setCheckPosition(position);
                changePayWay(payWay);
            }
        });
        // Applies the adapter's initially checked item once, so the coupon, balance and price
        // views match it before any tap.
        changePayWay(mOrderPayTypeAdapter.getCheckPayWayItem());
    }

    /**
     * With a null pay way, as from an empty list, only the price is redrawn.
     */
    private void changePayWay(PayWayEntity payWay) {
        //正常流程
        if (payWay != null) {
            mPayWayType = payWay.payType; //设置支付方式类型
            // Cash and points payment drop coupon and balance: both rows hide, all type 2 and 3
            // flags go, the coupon is forgotten and the balance box is unchecked. When the box's
            // listener is attached, that uncheck also runs useBalance(false) and a redraw.
            if (payWay.payType.equals(PayWayType.CASH_TYPE.getType())||payWay.payType.equals(PayWayType.JIFEN_TYPE.getType())) {
                //货到付款  积分支付 都不支持优惠券等
                mCouponLayout.setVisibility(View.GONE);
                mBalanceLayout.setVisibility(View.GONE);
                if (mTypeFlagList != null) {
                    //清除优惠劵和余额支付
                    List<TakeAwayTypeFlagEntity> shouldRemove = new ArrayList<TakeAwayTypeFlagEntity>();
                    for (int i = 0; i < mTypeFlagList.size(); i++) {
                        TakeAwayTypeFlagEntity flagEntity = mTypeFlagList.get(i);
                        if (flagEntity.type == 2||flagEntity.type==3) {
                            shouldRemove.add(mTypeFlagList.get(i));
                        }
                    }

                    mTypeFlagList.removeAll(shouldRemove);
                    mTypeFalgAdapter.notifyDataSetChanged();
                }
                mCoupon = null;
                mCouponMoneyTv.setText("");
                mBalancePayCb.setChecked(false);

            } else {
                if (isPrivodeCoupon(mPutOrderEntity)) {
                    mCouponLayout.setVisibility(View.VISIBLE);
                }else{
                    mCouponLayout.setVisibility(View.GONE);
                }
                // The balance row reappears only with balance support and a positive fetched
                // balance; before the balance reply myBalance is 0, so the row is left as it was.
                if (isProvideBalance(mPutOrderEntity,mAppcation.getHomeResult()) && myBalance > 0) {
                    mBalanceLayout.setVisibility(View.VISIBLE);
                }

            }
        }

        showPriceView(mPutOrderEntity,getOrderPayPrice(mPutOrderEntity));
    }
    //===============支付方式  end


    //=======支付方式控制
    //===============================================================
    /**订单总价,非自取时含运费**/
    private double getOrderTotalPrice(OrderPaymentEntity orderPaymentEntity){
        // Pay money comes from the field, while freight and send type come from the argument;
        // callers pass the same entity. Example: 100 with freight 8 gives 108 for delivery and 100
        // for pickup.
        double orderPayMoney = mPutOrderEntity.getOrderPayMoney();

        if(orderPaymentEntity.getSendType()!=1)
            return orderPayMoney+orderPaymentEntity.getShippingFee();
        else
            return orderPayMoney;
    }


    /**
     * 商品价格
     * @param orderPaymentEntity
     * @return
     */
    private double getProductTotalPrice(OrderPaymentEntity orderPaymentEntity){
        // Ignores its argument and returns the field's pay money, the amount before freight and
        // discounts.
        return mPutOrderEntity.getOrderPayMoney();
    }

    private List<PayWayEntity> getPayWayList(OrderPaymentEntity orderPaymentEntity) {
        List<PayWayEntity> data = new ArrayList<>();
        // Points purchases get a single points payment option. Other orders take the home result's
        // payment list in server order and keep only the ALIPAY, CASH, WEIXIN and STRIPE types.
        if (orderPaymentEntity.getOrderProductEntity().getJfBuyType() == 1) {
            //积分支付
            PayWayEntity payWay = new PayWayEntity();
            payWay.payType = PayWayType.JIFEN_TYPE.getType();
            payWay.payName = ConfigTypeUtils.getLabelJIfenType()+"支付";

            payWay.url = PayWayType.JIFEN_TYPE.getmDrawable();
            data.add(payWay);
        } else {
            List<AppPaymentEntity> mPaymentList = mAppcation.getHomeResult().getmPaymentList();
            PayWayEntity payWay;

            if (mPaymentList != null) {
                for (int i = 0; i < mPaymentList.size(); i++) {
                    payWay = new PayWayEntity();
                    AppPaymentEntity paymentEntity = mPaymentList.get(i);
                    payWay.payType = paymentEntity.name;
                    payWay.payName = paymentEntity.title;
                    if (paymentEntity.name.equals(PayWayType.ALIPAY_TYPE.getType())) {
                        payWay.url = PayWayType.ALIPAY_TYPE.getmDrawable();
                        data.add(payWay);
                    } else if (paymentEntity.name.equals(PayWayType.CASH_TYPE.getType())&&orderPaymentEntity!=null
                            &&orderPaymentEntity.getCashFlag()==1) { //支持货到付款时才显示
                        // Cash is listed only when the order's cashFlag is 1; it is renamed to
                        // pay-at-store for pickup and pay-on-delivery otherwise.
                        if(orderPaymentEntity.getSendType()==1){
                            payWay.payName = "到店付款";
                        }else{
                            payWay.payName = "货到付款";
                        }
                        payWay.url = PayWayType.CASH_TYPE.getmDrawable();
                        data.add(payWay);
                    } else if (paymentEntity.name.equals(PayWayType.WEIXIN_TYPE.getType())) {
                        payWay.url = PayWayType.WEIXIN_TYPE.getmDrawable();
                        data.add(payWay);
                    } else if (paymentEntity.name.equals(PayWayType.STRIPE_TYPE.getType())) {
                        payWay.url = PayWayType.STRIPE_TYPE.getmDrawable();
                        data.add(payWay);
                    }
                }
            }
        }

        // The list may be empty when the home result carries no payment list.
        return data;
    }
    //======================余额相关 start
    private void showBalance(double balance) {


        // A positive balance shows the row, labelled with the amount and gold unit, unless cash or
        // points payment is chosen; zero or a negative balance hides it.
        if (balance > 0) {
            boolean cashOrJifen = PayWayType.CASH_TYPE.getType().equals(mPayWayType)
                    || PayWayType.JIFEN_TYPE.getType().equals(mPayWayType);
            mBalanceLayout.setVisibility(cashOrJifen ? View.GONE : View.VISIBLE);
            mBalanceTv.setText("余额支付(账户余额:" + MathExtendUtil.isHashDeimalPoint(""+balance)+
                    ConfigTypeUtils.getLableGoldType()+ ")");
        } else {
            mBalanceLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Balance is offered only when the home result and its about data exist with balance_flag 1
     * and the product is not a points purchase.
     */
    private boolean isProvideBalance(OrderPaymentEntity orderPaymentEntity,HomeResultBean mHomeResultBean) {

        //判断是否支持余额
        if(mHomeResultBean==null||mHomeResultBean.getAbout()==null
                ||mHomeResultBean.getAbout().balance_flag != 1){
            return false;
        }


        //积分购买不能使用余额
        if (orderPaymentEntity.getOrderProductEntity().getJfBuyType() == 1) {
            return false;
        }
        return true;
    }




    //======================余额相关 end

    //======================发票相关

    /**
     * @param orderPaymentEntity 是否隐藏发票layout
     */
    private void showInvoiceLayout(OrderPaymentEntity orderPaymentEntity) {

        int visible = isPrivodeInvoice(orderPaymentEntity) ? View.VISIBLE
                : View.GONE;

        invoiceLayout.setVisibility(visible);
    }


    /**
     * 是否发票
     *
     * @param orderPaymentEntity
     * @return true 显示发票
     */
    private boolean isPrivodeInvoice(OrderPaymentEntity orderPaymentEntity) {

        // An invoice value of 0 means the order takes no invoice.
        if (orderPaymentEntity.getInvoice() == 0)
            return false;

        //积分支付
        if (orderPaymentEntity.getOrderProductEntity().getJfBuyType() == 1) {
            return false;
        }

        return true;
    }


    /**
     * 是否使用优惠券
     *
     * @param pay
     * @return
     */

    private boolean isPrivodeCoupon(OrderPaymentEntity pay) {
        // typeId 0 or less allows coupons; payOrder sends typeId 1 as a group order.
        return (pay.getOrderProductEntity().getTypeId() <= 0) ? true : false;

    }



    //=============================================================================
    private int setBuyShopList(OrderPaymentEntity orderPaymentEntity) {

        // Builds one row for the product, with its attributes joined as parent:node plus a tab for
        // each, then one row per qualifying gift, and returns the row count.
        List<PutOrderListEntity> mPutOrderEntityList = new ArrayList<PutOrderListEntity>();
        List<GiveEntity> mGiveEntity;

        if (orderPaymentEntity != null) {
            PutOrderListEntity putOrderEntity = new PutOrderListEntity();
            StringBuffer mBuffer = new StringBuffer();
            List<FindProdAttrNodeEntity> mAttrList= orderPaymentEntity.getOrderProductEntity().getCheckAttrList();
            if(mAttrList!=null){
                for(FindProdAttrNodeEntity value :mAttrList){
                    mBuffer.append(value.getNodeParentName());
                    mBuffer.append(":");
                    mBuffer.append(value.getNodeName());
                    mBuffer.append("\t");
                }
            }
            putOrderEntity.setAttrStr(mBuffer.toString());
            putOrderEntity.setBuyCount(orderPaymentEntity.getOrderProductEntity().getBuyCount());
            putOrderEntity.setIsJifen(orderPaymentEntity.getOrderProductEntity().getJfBuyType());
            putOrderEntity.setPrice(orderPaymentEntity.getOrderProductEntity().getPrice());
            putOrderEntity.setIsGive(0);
            putOrderEntity.setShopName(orderPaymentEntity.getOrderProductEntity().getProductName());
            putOrderEntity.setPicture(orderPaymentEntity.getOrderProductEntity().getSmallImage());
            mPutOrderEntityList.add(putOrderEntity);

            double isGiveCost = getProductTotalPrice(orderPaymentEntity);
            mGiveEntity = orderPaymentEntity.getGive();      //是否显示赠品

            // Gifts are skipped for points purchases. The loop stops at the first gift whose cost
            // exceeds the product price, so only a leading run of met thresholds is shown; for
            // example, costs 50, 200 and 100 against a price of 120 show only the first.
            if (mGiveEntity != null && mGiveEntity.size() > 0&&orderPaymentEntity.getOrderProductEntity().getJfBuyType() != 1) {
                for (int i = 0; i < mGiveEntity.size(); i++) {
                    //商品总价没有达到赠品消费价格时停止; 多个赠品需要判断是否符合价格要求
                    if (isGiveCost < mGiveEntity.get(i).getCost()) {
                        break;
                    }
                    PutOrderListEntity givePutOrder = new PutOrderListEntity();
                    givePutOrder.setPicture(mGiveEntity.get(i).getPic());
                    givePutOrder.setShopName(mGiveEntity.get(i).getName());
                    givePutOrder.setIsGive(1);
                    givePutOrder.setBuyCount(mGiveEntity.get(i).getCount());
                    givePutOrder.setPrice(mGiveEntity.get(i).getPrc());
                    mPutOrderEntityList.add(givePutOrder);

                }
            }

        }

        FindSubmitOrderAdapter suborderAdapter = new FindSubmitOrderAdapter(
                mPutOrderEntityList);
        // A new adapter is made on each call, so a re-run after a freight reply replaces the rows
        // instead of adding to them.
        mBuyGoodLv.setAdapter(suborderAdapter);


        return mPutOrderEntityList.size();

    }

    private void selConsigneeUserInfo() {
        final Bundle bundle = new Bundle();
        bundle.putInt("come_inf_flag", 1);
        // Passes come_inf_flag 1 to the address screen; the picked address returns under 259.
        IntentUtils.showActivityForResult(this,
                AddressManagerActivity.class, bundle, 259);
    }



    /**
     * Among the deduction tiers whose cost the product price reaches, picks the one with the
     * highest cost, with ties going to the later entry. Example: tiers of 50-off-5 and 100-off-12
     * with a price of 120 pick 100/12, and with a price of 80 pick 50/5. Below 50 no flag is
     * added.
     */
    private void addReducet(OrderPaymentEntity mPutOrderEntity) {
        double money = getProductTotalPrice(mPutOrderEntity);
        List<DeductEntity> deduct = mPutOrderEntity.getDeduct();
        DeductEntity mMinDeductEntity = null;
        if (deduct != null && deduct.size() > 0) {
            for (int i = 0; i < deduct.size(); i++) {
                if (money < deduct.get(i).getCost()) {
                    continue;
                }
                //购买金额达到该档时，取满足条件的最高一档
                DeductEntity temp = deduct.get(i);
                if(mMinDeductEntity!=null&&temp.getCost()>=mMinDeductEntity.getCost()){
                    mMinDeductEntity=temp;
                }

                if (mMinDeductEntity == null) {
                    mMinDeductEntity = deduct.get(i);
                }
            }
            if (mMinDeductEntity != null) {
                TakeAwayTypeFlagEntity mTypeEntity = new TakeAwayTypeFlagEntity();
                mTypeEntity.enoughMoney = "" + mMinDeductEntity.getCost();
                mTypeEntity.subtractMoney = "" + mMinDeductEntity.getMoney();

                // No type is set on this tier flag here, so the type 2 and 3 removal in
                // changePayWay keeps it.
                mTypeFlagList.add(mTypeEntity);
            }

        }

        mTypeFalgAdapter.notifyDataSetChanged();

    }


    //========OnclickListener=================
    @OnClick(R.id.opt_commit)
    public void  submitOrder(){
        commitOrder(mPutOrderEntity);
    }

    @OnClick(R.id.lly_layout_balancelayout)
    public void selBalance(){
        // getClick() true marks the box as unusable, so a tap only shows a toast; otherwise the
        // toggle fires the checkbox listener.
        if(mBalancePayCb.getClick()){//不可用
            ToastUtils.showShortToast(mContext, OrderTipStringUtils.noNeedBalance());
        }else{
            mBalancePayCb.setChecked(!mBalancePayCb.isChecked());
        }
    }

    @OnClick(R.id.invoice_layout)
    public void onInvoiceClick(){
        // Passes whether no invoice has been chosen yet; the chosen invoice comes back as result
        // 273.
        TakeAwayInvoiceMainActivity.launch(this, invoiceBean == null);
    }



    //================加入余额支付 备注:每次改变选项，都必需将互斥的选项全部取消

    /***
     *
     * @param isSelect 是否选中余额
     * @param orderPaymentEntity 相关订单价格，
     */

    private void useBalance(boolean isSelect, OrderPaymentEntity orderPaymentEntity) {


        // Removes the old balance flag first; when there is none, remove(null) leaves the list
        // unchanged.
        if (mTypeFlagList != null) {
            //清除余额抵扣标记
            TakeAwayTypeFlagEntity deleteEntity = null;
            for (int i = 0; i < mTypeFlagList.size(); i++) {
                TakeAwayTypeFlagEntity deleteFlag = mTypeFlagList.get(i);
                if (deleteFlag.type == 3) {
                    deleteEntity = deleteFlag;
                    break;
                }
            }
            mTypeFlagList.remove(deleteEntity);

        }

        if (isSelect) {
            //使用余额

            double realPayMoney = MathExtendUtil.add(getCurOrderPayPrice(orderPaymentEntity),orderPaymentEntity.getSendType() == 1 ? 0 : orderPaymentEntity.getShippingFee());
            // realPayMoney is the product price minus the other flags, plus freight for delivery.
            // Example: 100 with a coupon flag of 20 and freight 10 gives 90; a balance of 50 then
            // adds a flag of 50, and a balance of 200 a flag of 90. At exactly 0 no flag is added
            // and the box is marked with setIsCheck.
            if(realPayMoney==0){
                mBalancePayCb.setIsCheck(true);

            }else{
                double subtractMoney = myBalance >= realPayMoney ? realPayMoney : myBalance;
                TakeAwayTypeFlagEntity mTypeEntity = new TakeAwayTypeFlagEntity();
                mTypeEntity.type = 3;
                mTypeEntity.subtractMoney = "" + subtractMoney;
                mTypeFlagList.add(mTypeEntity);
            }



        }

        mTypeFalgAdapter.notifyDataSetChanged();
    }

    /**
     * 通过抵值获得的订单支付价格(累计优惠劵)
     */

    private double getOrderPayPrice(OrderPaymentEntity orderPaymentEntity) {
        // Subtracts every flag from the total with freight; with the example above, 110 − 20 − 50
        // = 40. showPriceView clamps a negative money price to 0.
        double orderTotalPrice = getOrderTotalPrice(orderPaymentEntity);
        double payPrice = orderTotalPrice;

        if (mTypeFlagList != null) {
            for (TakeAwayTypeFlagEntity mSelectEntity : mTypeFlagList) {
                payPrice = MathExtendUtil.subtract(payPrice, Double.valueOf(mSelectEntity.subtractMoney));
            }
        }
        return payPrice;
    }


    private double getCurOrderPayPrice(OrderPaymentEntity orderPaymentEntity) {
        // Does the same subtraction on the product price without freight. This is the base for
        // coupon and balance amounts, so the flag being recomputed must be removed before calling
        // it.
        double orderTotalPrice = getProductTotalPrice(orderPaymentEntity);
        double payPrice = orderTotalPrice;

        if (mTypeFlagList != null) {
            for (TakeAwayTypeFlagEntity mSelectEntity : mTypeFlagList) {
                payPrice = MathExtendUtil.subtract(payPrice, Double.valueOf(mSelectEntity.subtractMoney));
            }
        }
        return payPrice;
    }




    /**
     * 计算金额,显示底部view
     *
     * @param
     * @param price 订单支付金额
     */
    private void showPriceView(OrderPaymentEntity orderPaymentEntity,double price) {



        // 积分计价显示
        if(orderPaymentEntity.getOrderProductEntity().getJfBuyType() == 1){
            // Points prices are shown as-is with the points unit and are not clamped at zero.
            mActualMoneyTv.setText(Html.fromHtml(Util.jointStrColor("实付款", MathExtendUtil.isHashDeimalPoint("" + price)
                    + ConfigTypeUtils.getLabelJIfenType(), getResources().getColor(R.color.red_df))));

            payMoneyTv.setText(Html.fromHtml(Util.jointStrColor("应付款", MathExtendUtil.isHashDeimalPoint("" + price)
                    + ConfigTypeUtils.getLabelJIfenType(), getResources().getColor(R.color.red_df))));


        } else {
            if(price<0){
                price = 0;
            }
            // Money prices get the currency symbol and are shown identically as the actual and
            // payable amounts.
            String payMoneyStr = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPoint(price));
            mActualMoneyTv.setText(Html.fromHtml(Util.jointStrColor( "实付款",payMoneyStr, getResources().getColor(R.color.red_df))));
            payMoneyTv.setText(Html.fromHtml(Util.jointStrColor( "应付款",payMoneyStr, getResources().getColor(R.color.red_df))));
        }


        // The cashback notice is rebuilt from the shown price after each price change.
        calculateAfterShowRem(price);//======显示优惠金额
    }


    /**
     * 使用优惠劵，并重新计算余额抵扣
     */
    private void useCoupon(CouponBean mCoupon,OrderPaymentEntity orderPaymentEntity) {
        // Removes the balance flag before the coupon flag, so the new coupon is sized against the
        // price less only the tier flags; the balance is then re-derived from the price after the
        // coupon.
        if (mCoupon != null) {
            if (mTypeFlagList != null) {
                //清除余额抵扣标记与优惠劵标记
                TakeAwayTypeFlagEntity deleteEntity = null;
                for (TakeAwayTypeFlagEntity mOldEntity : mTypeFlagList) {
                    if (mOldEntity.type == 3) {
                        deleteEntity = mOldEntity;
                        break;
                    }
                }
                mTypeFlagList.remove(deleteEntity);

                for (TakeAwayTypeFlagEntity mOldEntity : mTypeFlagList) {
                    if (mOldEntity.type == 2) {
                        deleteEntity = mOldEntity;
                        break;
                    }
                }
                mTypeFlagList.remove(deleteEntity);
            }

            double payFlPrice = getCurOrderPayPrice(orderPaymentEntity);

            String useMoney;
            // Type 1 is a discount coupon: amount = base × (10 − discount) × 0.1. Example: a base
            // of 200 and a discount of 8 give 200 × 2 × 0.1 = 40. Other coupon types use the
            // coupon's fixed money.
            if(mCoupon.getType()==1){
                //折扣劵
                useMoney = ""+ MathExtendUtil.multiply(payFlPrice, MathExtendUtil.multiply( MathExtendUtil.subtract(10, Double.valueOf(""+mCoupon.getDiscount())), 0.1));
            }else{
                //抵扣劵
                useMoney = mCoupon.getMoney();
            }

            mCouponMoneyTv.setText(mCoupon.getCoupon_name()+"抵扣"+MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(useMoney)));

            TakeAwayTypeFlagEntity mTypeEntity = new TakeAwayTypeFlagEntity();

            if(mCoupon.getType()==1){
                mTypeEntity.type =2;
                mTypeEntity.couponType=1;
                Double subtractMoney = Double.valueOf(useMoney);
                mTypeEntity.enoughMoney=""+mCoupon.getDiscount();
                // Both kinds of amount are capped at the base; a fixed 30 coupon on a base of 20
                // deducts 20.
                subtractMoney = subtractMoney >= payFlPrice ? payFlPrice : subtractMoney;
                mTypeEntity.subtractMoney=""+subtractMoney;
            }else{
                mTypeEntity.type =2;
                Double subtractMoney = Double.valueOf(useMoney);
                mTypeEntity.enoughMoney=mCoupon.getMoney();
                subtractMoney = subtractMoney >= payFlPrice ? payFlPrice : subtractMoney;
                mTypeEntity.subtractMoney=""+subtractMoney;
            }
            mTypeFlagList.add(mTypeEntity);


            //========


            double realPayMoney = MathExtendUtil.add(getCurOrderPayPrice(orderPaymentEntity),orderPaymentEntity.getSendType() == 1 ? 0 : orderPaymentEntity.getShippingFee());

            // When nothing is left to pay, the balance box is unchecked and marked. Otherwise a
            // checked box gets a fresh balance flag of min(balance, remaining), so a remaining 90
            // with a balance of 50 gives 50.
            if(realPayMoney<=0){
                mBalancePayCb.setChecked(false);
                mBalancePayCb.setIsCheck(true);
            }else{
                if(mBalancePayCb.isChecked()){
                    double subtractMoney = myBalance >= realPayMoney ? realPayMoney : myBalance;
                    TakeAwayTypeFlagEntity mTypeEntity2 = new TakeAwayTypeFlagEntity();
                    mTypeEntity2.type = 3;
                    mTypeEntity2.subtractMoney = "" + subtractMoney;
                    mTypeFlagList.add(mTypeEntity2);
                }

            }

            mTypeFalgAdapter.notifyDataSetChanged();

        }


    }
    //===============================================================

    private void setAddressInfo(AddressBean bean) {

        // A null bean shows the add-address prompt. The address text joins province, city,
        // district and street with no separators.
        if (bean != null) {
            addAddressLayout.setVisibility(View.GONE);
            showAddressLayout.setVisibility(View.VISIBLE);
            String province = bean.getProvince();
            String city = bean.getCity();
            String country = bean.getDistrict();
            String street = bean.getAddress();
            String address = province + city
                    + country + street;
            mConsigneeAddress.setText(address);
            mConsigneeName.setText(bean.getContact());
            mConsigneePhone.setText(bean.getMobile());
            // Freight is re-requested for the new province only when the order has had a nonzero
            // shipping fee. The body maps expid to the buy count.
            if (mPutOrderEntity.getShippingFee() != 0 || mHasFreight) {
                mHasFreight = true;
                // Shows progress during the freight request; the freight reply branch in
                // dispatchNetResponse cancels it.
                showProgressDialog();
                JSONObject obj = new JSONObject();
                try {
                    obj.put(mPutOrderEntity.getOrderProductEntity().getExpid(), mPutOrderEntity.getOrderProductEntity().getBuyCount());
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
                OptimizationRequestHelper.
                        getGlobalGetFreight(this, bean.getProvince_id(), obj);
            }

        } else {
            addAddressLayout.setVisibility(View.VISIBLE);
            showAddressLayout.setVisibility(View.GONE);
        }

    }

    /**
     * With no stored user, no request is made and the balance row keeps its initial state.
     * Otherwise it asks for balance only when balance is offered, and for addresses only for
     * delivery, matching the stub that was inflated. The reply carrying an OrderBalanceBean is
     * read in dispatchNetResponse.
     */
    private void getComOrderParam() {
        //获取额外参数 如余额，地址等

        if (mLoginBean == null)
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        if (mLoginBean != null) {
            int isneedBalance = isProvideBalance(mPutOrderEntity,mAppcation.getHomeResult()) ? 1 : 0;
            int isneedAddress = mPutOrderEntity.getSendType()==1?0:1;
            //非自取需要地址
            MineRemoteRequestHelper.cmorderParam(this, mLoginBean.id, isneedBalance,isneedAddress);
        }


    }

    /**
     * @param orderPaymentEntity
     */
    private void commitOrder(OrderPaymentEntity orderPaymentEntity) {

        // A payment way with a non-blank type must be selected before login is asked for.
        if(mOrderPayTypeAdapter==null){
            ToastUtils.showShortToast(mContext,TipStringUtils.choicePayWay());
            return;
        }
        final PayWayEntity curCheckPayWay = mOrderPayTypeAdapter.getCheckPayWayItem();

        if(curCheckPayWay==null||StringUtils.isNullWithTrim(curCheckPayWay.payType)){
            ToastUtils.showShortToast(mContext,TipStringUtils.choicePayWay());
            return;
        }

        // Submission continues only after login. A user without a mobile must enter a phone and a
        // code in the bind dialog, both non-blank, and the phone is set on the login bean before
        // payOrder runs.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;

                //无手机号流程
                if (StringUtils.isNullWithTrim(mLoginBean.mobile)) {
                    DialogUtils.ComfirmDialog.showBindPhoneDialog(((BaseActivity) mActivity),
                            new EditDoubleDialogCallBack() {
                                @Override
                                public void onCallBack(String strPhone, String strCode, Dialog alertDialog) {

                                    if (StringUtils.isNullWithTrim(strPhone)) {
                                        ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
                                        return;
                                    } else if (StringUtils.isNullWithTrim(strCode)) {
                                        ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
                                        return;
                                    }
                                    alertDialog.dismiss();
                                    //给用户设置手机号
                                    mLoginBean.mobile = strPhone;
                                    payOrder(orderPaymentEntity,curCheckPayWay);
                                }
                            });
                } else {
                    payOrder(orderPaymentEntity,curCheckPayWay);

                }


            }
        });

    }

    /**
     * A WEIXIN payment stops with a toast when the WeChat app is not installed.
     */
    private  void   payOrder(OrderPaymentEntity orderPaymentEntity,PayWayEntity payType){
        //检查环境
        if(PayWayType.WEIXIN_TYPE.getType().equals(payType.payType)
                && !WXAPIFactory.createWXAPI(getActivity(), null).isWXAppInstalled()){
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }


        //订单备注
        String notation = mRemarkEt.getText().toString().trim();
        //typeId为1时提交拼团订单，否则提交普通订单
        int typeId = orderPaymentEntity.getOrderProductEntity().getTypeId();
        // Both branches require an address bean. The invoice string is typeId#title, with #tno
        // added only for a non-blank tax number; type 1, title T and number N give 1#T#N.
        if(typeId==1){
            //需要收货地址
            if (mPutOrderEntity.getAddressbean() == null) {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.inputReceivingAddress());
                return;
            }
            //发票信息
            StringBuilder mInvoiceInfo = new StringBuilder();
            if(invoiceBean!=null){
                mInvoiceInfo.append(invoiceBean.typeId).append("#");
                mInvoiceInfo.append(invoiceBean.title);
                if(!StringUtils.isNullWithTrim(invoiceBean.tno)){
                    mInvoiceInfo.append("#");
                    mInvoiceInfo.append(invoiceBean.tno);
                }
            }

            mPutOrderEntity.setInvoiceLabel(mInvoiceInfo.toString());

            String couponCode = "";
            if (mCoupon != null)
                couponCode = mCoupon.getId() + "";

            showProgressDialog("正在为您提交订单中...");

            // The group order sends the product id as a string along with the perid; the balance
            // argument is 1 when the box is checked and 0 otherwise.
            OptimizationRequestHelper.addSpellgroupOrder(OrderPaymentOptFragment.this, mLoginBean.id,
                    orderPaymentEntity.getAddressbean().getContact(),
                    orderPaymentEntity.getAddressbean().getMobile(),
                    mPutOrderEntity.getAddressbean().getProvince_id(),
                    mPutOrderEntity.getAddressbean().getCity_id(),
                    mPutOrderEntity.getAddressbean().getDistrict_id(),
                    mPutOrderEntity.getAddressbean().getAddress(),
                    mPutOrderEntity.getAddressbean().getZipcode(),payType.payType,
                    orderPaymentEntity.getOrderProductEntity().getProductId() + "",
                    orderPaymentEntity.getOrderProductEntity().getBuyCount(),
                    orderPaymentEntity.getOrderProductEntity().getPerid(),
                    couponCode + "", notation, (mBalancePayCb.isChecked()
                            ? 1 : 0),mInvoiceInfo.toString());
        }else{
            //需要收货地址
            if (mPutOrderEntity.getAddressbean() == null) {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.inputReceivingAddress());
                return;
            }

            //发票信息
            StringBuilder mInvoiceInfo = new StringBuilder();
            if(invoiceBean!=null){
                mInvoiceInfo.append(invoiceBean.typeId).append("#");
                mInvoiceInfo.append(invoiceBean.title);
                if(!StringUtils.isNullWithTrim(invoiceBean.tno)){
                    mInvoiceInfo.append("#");
                    mInvoiceInfo.append(invoiceBean.tno);
                }
            }

            mPutOrderEntity.setInvoiceLabel(mInvoiceInfo.toString());
            // Normal orders also send the chosen attributes as a JSON object keyed by level; for
            // example, level 1 with parent 5 and node 12 gives pid1=5 and id1=12. It stays null
            // when no attributes are chosen.
            JSONObject pidOrID = null;
            if ((orderPaymentEntity.getOrderProductEntity().getCheckAttrList()) != null&& !orderPaymentEntity.getOrderProductEntity().getCheckAttrList().isEmpty()) {

                pidOrID = new JSONObject();
                List<FindProdAttrNodeEntity> attrEntityList=orderPaymentEntity.getOrderProductEntity().getCheckAttrList();
                for(FindProdAttrNodeEntity attrEntity : attrEntityList){
                    try {
                        pidOrID.put("pid"+attrEntity.getLevel(),attrEntity.getNodeParentId());
                        pidOrID.put("id"+attrEntity.getLevel(),attrEntity.getNodeId());
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                }
            }

            String couponCode = "";
            if (mCoupon != null)
                couponCode = mCoupon.getId() + "";

            showProgressDialog("正在为您提交订单中...");

            OptimizationRequestHelper.addNormalOrder(OrderPaymentOptFragment.this, mLoginBean.id,
                    mPutOrderEntity.getAddressbean().getContact(),
                    mPutOrderEntity.getAddressbean().getMobile(),
                    mPutOrderEntity.getAddressbean().getProvince_id(),
                    mPutOrderEntity.getAddressbean().getCity_id(),
                    mPutOrderEntity.getAddressbean().getDistrict_id(),
                    mPutOrderEntity.getAddressbean().getAddress(),
                    mPutOrderEntity.getAddressbean().getZipcode(),
                    payType.payType,
                    orderPaymentEntity.getOrderProductEntity().getProductId(),
                    orderPaymentEntity.getOrderProductEntity().getBuyCount(),
                    orderPaymentEntity.getOrderProductEntity().getTypeId(),
                    couponCode + "", notation, (mBalancePayCb.isChecked() ? 1
                            : 0),mInvoiceInfo.toString(), pidOrID,orderPaymentEntity.getOrderProductEntity().getTime());
        }


    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode, so each screen must return its own number (259,
        // 257, 261, 273) as the result code. A returned address is applied only when it has a
        // street address.
        if (resultCode == 259) {
            //收货地址
            AddressBean bean = (AddressBean) data.getExtras().get("address");

            if (bean != null && bean.getAddress() != null) {
                mPutOrderEntity.setAddressbean(bean);
                setAddressInfo(bean);
            }

        } else if (resultCode == 257) {
            //优惠劵
            Bundle retval = data.getExtras();
            mCoupon = (CouponBean) retval.get("coupon");
            // A coupon is applied only when it has a coupon number; the flags are rebuilt before
            // the price is redrawn.
            if (mCoupon != null && !StringUtils.isEmpty(mCoupon.getCoupon_no())) {
                useCoupon(mCoupon, mPutOrderEntity);
                showPriceView(mPutOrderEntity,getOrderPayPrice(mPutOrderEntity));
            }
        }else if(resultCode==261){
            OrderToStoreEntity mOrderToStoreEntity= (OrderToStoreEntity) data.getSerializableExtra("entity");
            mPutOrderEntity.setOrderToStoreEntity(mOrderToStoreEntity);
            //刷新到店信息
            displayTostoreInfo(mPutOrderEntity);

        }else if (resultCode == 273) {
            //发票信息
            invoiceBean = data.getParcelableExtra("INVOICE_NAME");
            if (invoiceBean != null) {
                // An id of 0 means the invoice was cleared, so the bean is dropped and the default
                // heading restored; otherwise the title is shown with any tax number on a second
                // line.
                if (invoiceBean.id != 0) {
                    StringBuilder invoiceInfoTip=new StringBuilder();
                    invoiceInfoTip.append(invoiceBean.title);

                    if(!StringUtils.isNullWithTrim(invoiceBean.tno)){
                        invoiceInfoTip.append("\n");
                        invoiceInfoTip.append(invoiceBean.tno);
                    }

                    invoiceTv.setText(invoiceInfoTip.toString());
                } else {
                    invoiceBean = null;
                    invoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                }

            }

        }


    }


    /**
     * On success, broadcasts the order-success action through LocalBroadcastManager, shows a
     * toast, then opens the order details; a null result shows a failure dialog and stays on this
     * screen.
     */
    private void toPay(OrderBean payResult) {
        if (payResult != null) {
            Intent intent = new Intent("com.melritra.zailuliang.product.order.success.action");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            ToastUtils.showShortToast(mContext, OrderTipStringUtils.commitOrderSucced());
            goOrderDetail(payResult);


        } else {
            ODialog.showOneDialog(mContext, "提示", "确定", "下单失败,请稍后再试!", null);
        }

    }


    private void goOrderDetail(OrderBean payResult) {
        // 直接跳转到订单详情
        OrderListDetailsActivity.launchActivity(mContext, payResult, true);
        // Finishing the host activity closes this screen, so nothing else should run after
        // goOrderDetail.
        getActivity().finish();
    }

    @Override
    protected void dispatchNetResponse(String result, int method,
                                       String jsonStr, Object data) {
        double money;

        switch (method) {
            case 70419:
                cancelProgressDialog();
                // In this and the other branches, only "500" is treated as a success carrying
                // data. The freight sits in a JSON string inside msg, so msg is parsed a second
                // time. The freight, zero or not, updates the entity's fee and redraws the gifts,
                // total and pay price.
                if (result.equals("500")) {
                    money = 0;
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONObject obj = new JSONObject(jsonObj.getString("msg"));
                        money = obj.getDouble("freight");
                        if (money == 0) {
                            mFreightMoneyTv.setText("免运费");

                        } else {
                            mFreightMoneyTv.setText("运费" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(""+money)));
                        }
                            // Stores the new fee so getOrderTotalPrice includes it, then rebuilds
                            // the rows and the total label before the price redraw.
                            mPutOrderEntity.setShippingFee(money);
                            int productSize = setBuyShopList(mPutOrderEntity);
                            double totalPrice = getProductTotalPrice(mPutOrderEntity);

                            if(mPutOrderEntity.getSendType()!=1){
                                totalPrice = MathExtendUtil.add(totalPrice, money);
                            }

                            String labelMoney = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPoint(totalPrice));

                            mCountMoneyTv.setText(Html.fromHtml(Util.jointStrColor(
                                    "共" + productSize + "件,合计", labelMoney, getResources().getColor(R.color.red_df))));
                            showPriceView(mPutOrderEntity,getOrderPayPrice(mPutOrderEntity));
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                }


                break;
            case 4149:
                // Shows the balance, then stores myBalance, which changePayWay reads later to
                // decide on the balance row; the first returned address becomes the order address.
                // A non-success result or missing data hides the row.
                loadSuccess();
                if (result.equals("500")) {
                    if (data != null && data instanceof OrderBalanceBean) {
                        OrderBalanceBean value = (OrderBalanceBean) data;
                        showBalance(value.getBalance());
                        myBalance = value.getBalance();
                        if (value.getAddlist() != null && value.getAddlist().size() > 0) {
                            mPutOrderEntity.setAddressbean(value.getAddlist().get(0));
                            setAddressInfo(value.getAddlist().get(0));
                        }
                    } else {
                        showBalance(0);
                    }


                } else {
                    showBalance(0);
                }

                break;
            case 70407:
                cancelProgressDialog();
                if (result.equals("500")) {
                    if (data != null && data instanceof OrderBean) {
                        OrderBean order = (OrderBean) data;
                        // Marks the returned order as typeId 1 before opening its details; the
                        // next branch marks it 2.
                        order.typeId =1;
                        toPay(order);

                    } else {
                        ODialog.showOneDialog(mContext, "下单提示", "确定", "订单提交失败", null);
                    }

                } else {
                    String errorInfo = "订单提交失败";
                    if(data!=null)
                        errorInfo = data.toString();
                    // A failure shows the text of data when present, otherwise a generic
                    // submit-failed message.
                    ODialog.showOneDialog(mContext, "下单提示", "确定", errorInfo, null);
                }
                break;
            case 70408:
                cancelProgressDialog();
                if (result.equals("500")) {
                    if (data != null && data instanceof OrderBean) {
                        OrderBean order = (OrderBean) data;
                        order.typeId =2;
                        toPay(order);
                    } else {
                        ODialog.showOneDialog(mContext, "下单提示", "确定", "订单提交失败", null);
                    }

                } else {
                    String errorInfo = "订单提交失败";
                    if(data!=null)
                        errorInfo = data.toString();
                    ODialog.showOneDialog(mContext, "下单提示", "确定", errorInfo, null);
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in inflaterView.
        mUnbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
