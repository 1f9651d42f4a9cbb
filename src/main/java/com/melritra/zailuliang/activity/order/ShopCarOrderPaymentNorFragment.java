/*
 * Builds and runs the checkout screen for a shop-cart order passed in as a
 * ShopCarOrderPaymentEntity. It shows either pickup contact and time or a delivery address, the
 * bought and gift items, the payment methods, and coupon, balance and invoice rows, then submits
 * the order through FindRequestHelper.shopCarOrder. Prices come from one shared list,
 * mTypeFlagList, whose entries each carry a subtractMoney string: full-reduction entries from
 * addReducet, coupon entries of type 2 and balance entries of type 3. Coupon, balance and
 * payment-method changes each rebuild their own entries and then call showPriceView, which also
 * refreshes the cash-back reminder. initWidget runs setup in a fixed order and fires the
 * balance-and-address request, whose reply (code 4149) fills myBalance and the first address,
 * while the submit reply (code 4134) opens the order detail screen.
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
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.AddressAddActivity;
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
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.EditDoubleDialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AddressBean;
import com.melritra.zailuliang.data.CartOrderDetailBean;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.OrderBean;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.FindProdShopCarAttrNodeEntity;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.find.PutOrderListEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.order.OrderBalanceBean;
import com.melritra.zailuliang.data.order.OrderToStoreEntity;
import com.melritra.zailuliang.data.order.ShopCarOrderPaymentEntity;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * initWidget and the other steps read mPutOrderEntity, which only initData assigns, so initData
 * must run before any of them.
 */
public class ShopCarOrderPaymentNorFragment extends BaseTitleBarFragment {

    /**
     * Lists the payment methods built by getPayWayList; its adapter's checked item decides
     * mPayWayType and what commitOrder submits.
     */
    @BindView(R.id.address_lv)
    IListView mPayWayLv;
    /**
     * Shows the cart items and any gift items produced by setBuyShopList.
     */
    @BindView(R.id.buyGood_lv)
    IListView mBuyGoodLv;
    /**
     * Shows the entries of mTypeFlagList through mTypeFalgAdapter, so each discount that lowers
     * the price also appears here.
     */
    @BindView(R.id.sub_deprice_flag_fragFindShopCarOrderPayment)
    IListView flagInfoLv;
    @BindView(R.id.tv_name_takeout_orderform)
    TextView mStoreNameTv;
    @BindView(R.id.sv_orderPaymentParent)
    ScrollView mParentScrollView;
    @BindView(R.id.tv_sendFee_takeout_orderform)
    TextView mFreightMoneyTv;
    /**
     * Free-text remark whose trimmed text is sent with the order in both pickup and delivery
     * modes.
     */
    @BindView(R.id.rlayout_remark)
    EditText mRemarkEt;
    /**
     * Shows the item-row count and the goods total, plus shipping for delivery; it is set once in
     * initOrderProductInfoView and is not changed by discounts.
     */
    @BindView(R.id.tv_totalNum_takeout_orderform)
    TextView mCountMoneyTv;
    @BindView(R.id.rlayouo_ticket_fragTakeAwayFlagPayModel)
    RelativeLayout invoiceLayout;
    @BindView(R.id.tv_ticket_fragTakeAwayFlagPayModel)
    TextView invoiceTv;
    /**
     * Coupon row, hidden while cash or points payment is selected and otherwise shown, since
     * isPrivodeCoupon returns true.
     */
    @BindView(R.id.rlayout_youhuiquan_takeout_orderform) RelativeLayout mCouponLayout;

    /**
     * Account balance from the 4149 reply; it stays 0 until that reply arrives, so any balance
     * entry built before then deducts 0.
     */
    double myBalance;
    @BindView(R.id.rlayout_balance_takeout_orderform) RelativeLayout mBalanceLayout;
    /**
     * Its checked state is sent as the use-balance flag, 1 or 0, on submit; its listener, set only
     * when balance is enabled, rebuilds the type 3 entry.
     */
    @BindView(R.id.balanceCheckBox_takeout_orderform) BalancCheckBox mBalancePayCb;
    @BindView(R.id.tv_balance_takeout_orderform) TextView mBalanceTv;
    @BindView(R.id.tv_youhuiquantext_takeout_orderform)
    TextView mCouponMoneyTv;
    /**
     * Shows the return-coupon and cash-back reminder text built by calculateAfterShowRem.
     */
    @BindView(R.id.tv_old_cost_available) TextView mReachMoneyTv;
    /**
     * These two layouts are reassigned in the delivery branch of initOrderSendTypeView to views
     * inside the inflated address stub, and setAddressInfo then fills those.
     */
    @BindView(R.id.llyt_addaddress_takeout_orderform) LinearLayout addAddressLayout;
    @BindView(R.id.rlyt_address_takeout_orderform) RelativeLayout showAddressLayout;
    /**
     * Address stub, inflated only for delivery orders.
     */
    @BindView(R.id.vstb_address_takeout_orderform) ViewStub mInBuyVs;
    /**
     * This label and payMoneyTv below are both set by showPriceView to the same amount, clamped at
     * 0.
     */
    @BindView(R.id.tv_goMoney_deliveryorderform) TextView mActualMoneyTv;
    @BindView(R.id.tv_payMoney_takeout_orderform) TextView payMoneyTv;
    /**
     * Pickup stub, inflated only when the send type is 1.
     */
    @BindView(R.id.vstv_tostore_takeout_orderform) ViewStub mToStoreVs;

    /**
     * Submit button; initCommitBtnView disables it while a send-type-0 order is under the shop's
     * minimum amount.
     */
    @BindView(R.id.txt_committodeliveryorderform) TextView mCommitTv;
    /**
     * Like the address layouts, these three are reassigned to views in the inflated address stub
     * for delivery orders.
     */
    @BindView(R.id.tv_personname_takeout_orderform) TextView mConsigneeName;
    @BindView(R.id.tv_phonenumber_takeout_orderform) TextView mConsigneePhone;
    @BindView(R.id.tv_addressstyle_takeout_orderform) TextView mConsigneeAddress;

    private Unbinder mUnbinder;

    private View mInflate;
    /**
     * Cached login, filled lazily by getComOrderParam and replaced in the LoginCallBack of
     * commitOrder; its id is sent with each request.
     */
    private LoginBean mLoginBean;
    /**
     * Refilled by setBuyShopList with each cart line's cart id in list order, and sent unchanged
     * with the submit request.
     */
    JSONArray carIdArray; //所有购物车下单购物车返回的id
    private TakeAwayTypeFalgAdapter mTypeFalgAdapter;
    /**
     * Shared ledger of price reductions; every entry's subtractMoney must parse as a number
     * because the price methods pass it to Double.valueOf. Type 2 marks the coupon entry and type
     * 3 the balance entry, and each writer removes the old entry of its type before adding a new
     * one.
     */
    private List<TakeAwayTypeFlagEntity> mTypeFlagList = new ArrayList<TakeAwayTypeFlagEntity>();
    /**
     * Order passed in through newInstance; it also holds the choices made on this screen, such as
     * the address, pickup info and invoice label.
     */
    private ShopCarOrderPaymentEntity mPutOrderEntity;
    /**
     * Created in initPayWayView; commitOrder refuses to submit while it is null.
     */
    OrderPayTypeAdapter mOrderPayTypeAdapter;

    /**
     * Set from the coupon screen result; its id is sent as the coupon number, and it is cleared
     * when cash or points payment is chosen.
     */
    private CouponBean mCoupon = null; //优惠券实体类
    /**
     * Invoice choice from the invoice screen; null means no invoice, and an id of 0 returned by
     * that screen resets it to null.
     */
    private TakeAwayInvoiceBean invoiceBean;//发票内容
    private Dialog dialog;
    /**
     * Type key of the selected payment method; it is empty until changePayWay runs and is sent
     * with the order.
     */
    private String mPayWayType = "";

    /**
     * Pickup views, found only after the pickup stub is inflated; they stay null for delivery
     * orders.
     */
    TextView linkNameTv;
    TextView linkPhoneTv;
    TextView toStoreTimeTv;
    View toStoreInfoLy; //到店时间信息
    StringBuilder shopAttrInfoStr = new StringBuilder();

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflate = setContentView(inflater, container, R.layout.shopcar_nor_fragment_orderpayment);
        // Binding happens before either stub is inflated, so views inside the stubs are looked up
        // by hand later.
        mUnbinder = ButterKnife.bind(this, mInflate);
        // Paired with the unregister in onDestroy; registration lets onMobileEvent receive
        // phone-number changes.
        EventBus.getDefault().register(this);
        return mInflate;
    }

    public static ShopCarOrderPaymentNorFragment newInstance(ShopCarOrderPaymentEntity putOrderEntity) {
        ShopCarOrderPaymentNorFragment fragment = new ShopCarOrderPaymentNorFragment();
        Bundle args = new Bundle();
        // A null entity is left out of the bundle, so getSerializable in initData then returns
        // null.
        if (putOrderEntity != null) {
            args.putSerializable("orderpayment", putOrderEntity);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void initData() {
        super.initData();
        // Same key newInstance stores under; the cast requires the stored value to be a
        // ShopCarOrderPaymentEntity.
        mPutOrderEntity = (ShopCarOrderPaymentEntity) getArguments().getSerializable("orderpayment");
    }

    @Override protected void initWidget(View mInflate) {
        // Paired with loadSuccess in the 4149 branch of dispatchNetResponse.
        loading();
        // Runs first because it inflates one stub and reassigns the address fields that later
        // steps and the 4149 reply write to.
        initOrderSendTypeView(mPutOrderEntity);//初始化2种配送方式的信息
        // Creates mTypeFalgAdapter and adds the full-reduction entry; initPayWayView calls
        // changePayWay, which may use that adapter, so this step must come before it.
        initOrderProductInfoView(mPutOrderEntity);//产品标签信息
        initInvoiceView(mPutOrderEntity); //发票
        initCouponView(mPutOrderEntity); //优惠券
        initBalanceView(mPutOrderEntity);//余额信息
        // Calls changePayWay for the initially checked method, which sets mPayWayType and shows
        // the first price.
        initPayWayView(mPutOrderEntity);//支付方式
        // Sends the balance-and-address request; its reply is handled later in dispatchNetResponse
        // under code 4149.
        getComOrderParam();
        initCommitBtnView(); //提交按钮
    }

    /**
     * 初始化提交按钮信息
     */
    private void initCommitBtnView() {
        // Only send type 0 with a positive shop minimum is gated. Example: a minimum of 20 and an
        // order pay money of 15 give a shortfall of 5, shown in the disabled grey button; in every
        // other case the button is enabled and red.
        if (mPutOrderEntity.getLeastMoney() > 0
                && mPutOrderEntity.getOrderPayMoney() < mPutOrderEntity.getLeastMoney()
                && mPutOrderEntity.getSendType() == 0) {
            mCommitTv.setText("还差" + MoneysymbolUtils.getComponMoneysybolValue(
                    MathExtendUtil.isHashDeimalPoint(""
                            + MathExtendUtil.subtract(mPutOrderEntity.getLeastMoney(),
                            mPutOrderEntity.getOrderPayMoney()))) + "起送");
            mCommitTv.setEnabled(false);
            int noColor = Color.parseColor("#BFBFBF");
            mCommitTv.setBackgroundColor(noColor);
        } else {
            mCommitTv.setEnabled(true);
            mCommitTv.setText("提交订单");
            int yesColor = Color.parseColor("#FF0000");
            mCommitTv.setBackgroundColor(yesColor);
        }
    }

    /**@param putOrderEntity
     * 初始化两种配送方式的信息
     */
    private void initOrderSendTypeView(ShopCarOrderPaymentEntity putOrderEntity) {
        // A null entity leaves both stubs uninflated, so none of the pickup or address views are
        // set.
        if (null != putOrderEntity) {
            if (putOrderEntity.getSendType() == 1) { //到店自取
                // ViewStub.inflate can be called only once, so this method must not run twice for
                // the same view.
                mToStoreVs.inflate();
                linkNameTv = mInflate.findViewById(R.id.link_man_tv);
                linkPhoneTv = mInflate.findViewById(R.id.link_phone_tv);
                toStoreTimeTv = mInflate.findViewById(R.id.time_to_shop_tv);

                toStoreInfoLy = mInflate.findViewById(R.id.layout_show_tostoretime);
                // Hidden here and shown again by displayTostoreInfo just below once the default
                // pickup entity is attached.
                toStoreInfoLy.setVisibility(View.GONE);

                OrderToStoreEntity toStoreEntity = new OrderToStoreEntity();
                // The default pickup time is derived by ToStoreTimeUtils from the shop's opening
                // and rest hours.
                toStoreEntity.setToStoreTime(ToStoreTimeUtils.defaultToStoreTime(
                        mPutOrderEntity.getFromTime(), mPutOrderEntity.getToTime(),
                        mPutOrderEntity.getRestFromTime(), mPutOrderEntity.getRestToTime(), 0,
                        null));

                // Phone and contact are prefilled from the stored login, when there is one.
                LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginBean != null && !TextUtils.isEmpty(loginBean.mobile)) {
                    toStoreEntity.setPhone(loginBean.mobile);
                }

                if (loginBean != null && !TextUtils.isEmpty(loginBean.nickname)) {
                    toStoreEntity.setContacts(loginBean.nickname);
                    // A nickname equal to the mobile number is not used as the contact, leaving it
                    // empty so payOrderMethod asks for a contact name.
                    if (loginBean.nickname.equals(loginBean.mobile)) {
                        toStoreEntity.setContacts("");
                    }
                }

                // Stored on the order so submit validation and the pickup-info screen start from
                // the same defaults.
                mPutOrderEntity.setOrderToStoreEntity(toStoreEntity);
                displayTostoreInfo(mPutOrderEntity); //到店时间设置--默认情况

                // Opens the pickup-info editor with request 261; onActivityResult applies the
                // edited entity when the result code is 261.
                toStoreInfoLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到到店时间添加页面
                        AddToStoreInfoActivity.launcherForResult(ShopCarOrderPaymentNorFragment.this,
                                mPutOrderEntity.getOrderToStoreEntity(),
                                mPutOrderEntity.getFromTime(), mPutOrderEntity.getToTime(),
                                mPutOrderEntity.getRestFromTime(), mPutOrderEntity.getRestToTime(),
                                261);
                    }
                });
            } else { //外卖配送
                // Delivery branch: views from the inflated address stub replace the bound fields
                // that play the same role.
                mInBuyVs.inflate();
                addAddressLayout = (LinearLayout) mInflate.findViewById(R.id.llayout_add_address);
                showAddressLayout = (RelativeLayout) mInflate.findViewById(
                        R.id.rlayout_show_address);
                mConsigneeName = (TextView) mInflate.findViewById(R.id.tv_consignee_name);
                mConsigneePhone = (TextView) mInflate.findViewById(R.id.tv_consignee_phone);
                mConsigneeAddress = (TextView) mInflate.findViewById(R.id.tv_address);

                // Both the empty add-address row and the filled address row open the same address
                // picker.
                addAddressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        selConsigneeUserInfo();
                    }
                });
                showAddressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        selConsigneeUserInfo();
                    }
                });
            }
        }
    }

    /** * 初始化产品信息 */
    private void initOrderProductInfoView(ShopCarOrderPaymentEntity putOrderEntity) {
        if (putOrderEntity != null) {
            mStoreNameTv.setText(putOrderEntity.getShopName());

            // Pickup orders show no shipping line; a shipping fee of zero shows as free shipping.
            if(putOrderEntity.getSendType() == 1){
                mFreightMoneyTv.setVisibility(View.GONE);
            }else{
                mFreightMoneyTv.setVisibility(View.VISIBLE);
                if (putOrderEntity.getShippingFee() == 0) {
                    mFreightMoneyTv.setText("免运费");
                } else {
                    mFreightMoneyTv.setText("运费" + MoneysymbolUtils.getComponMoneysybolValue(
                            MathExtendUtil.isHashDeimalPoint(""+ putOrderEntity.getShippingFee())));
                }
            }

            // pCount is the number of list rows, gift rows included, not the sum of the bought
            // quantities.
            int pCount = setBuyShopList(putOrderEntity);

            double productPrice = getProductTotalPrice(putOrderEntity); //所有总数

            // Example: goods of 45 and shipping of 5 give 50 for delivery and 45 for pickup.
            double orderPriceTotal = 0d;
            if(putOrderEntity.getSendType() != 1){
                orderPriceTotal  =  MathExtendUtil.add(productPrice, putOrderEntity.getShippingFee());
            }else{
                orderPriceTotal = productPrice;
            }

            String orderMoney = MoneysymbolUtils.getComponMoneysybolValue(
                    MathExtendUtil.getFormatPoint(orderPriceTotal));

            // This total leaves out full reduction, coupon and balance; the amount actually paid
            // is shown by showPriceView.
            mCountMoneyTv.setText(
                    Html.fromHtml(Util.jointStrColor("共" + pCount + "件," + "合计", orderMoney,
                            getResources().getColor(R.color.red_df))));

            //初始化标签
            mTypeFalgAdapter = new TakeAwayTypeFalgAdapter(mContext, mTypeFlagList);
            // The adapter is built on mTypeFlagList and must exist before addReducet and every
            // later notifyDataSetChanged call.
            flagInfoLv.setAdapter(mTypeFalgAdapter);

            addReducet(putOrderEntity);//满减活动
        }
    }

    /** * 满返提示语句 */
    private void calculateAfterShowRem(double orderPayMoney) {
        // result is the bonus rate from the app's about settings; it stays 0 when that data is
        // missing, which turns off the cash-back line.
        double result = 0;
        List<ReturnEntity> returnEntityList = mPutOrderEntity.getReturnEntityList();
        StringBuilder builder = new StringBuilder();

        if (returnEntityList != null && returnEntityList.size() > 0) {
            // Only the first ReturnEntity is described, whatever the order total.
            builder.append("满"
                    + MathExtendUtil.isHashDeimalPoint("" + returnEntityList.get(0).getCost())
                    + "返" + MoneysymbolUtils.getComponMoneysybolValue(
                    MathExtendUtil.isHashDeimalPoint("" + returnEntityList.get(0).getMoney()))
                    + "优惠券,最高返" + MoneysymbolUtils.getComponMoneysybolValue(
                    MathExtendUtil.isHashDeimalPoint("" + returnEntityList.get(0).getMax_money()))
                    + ",下次购买即可使用!");
        }

        // getHomeResult() must not return null here, since only getAbout() is checked.
        AppAboutEntity mAppAboutEntity = mAppcation.getHomeResult().getAbout();
        if (null != mAppAboutEntity) {
            result = mAppAboutEntity.getBmoney();
        }

        //只针对选择支付宝或微信的
        if (orderPayMoney > 0 && result > 0 && (mPayWayType.equals(PayWayType.WEIXIN_TYPE.getType())
                || mPayWayType.equals(PayWayType.ALIPAY_TYPE.getType()))) {
            // Reached only for the WeChat or ALIPAY_TYPE methods when both the amount and the rate
            // are positive.
            mReachMoneyTv.setVisibility(View.VISIBLE);
            // Floor of the amount times the rate; example: 42.5 at a rate of 0.1 gives floor(4.25)
            // = 4, while any product under 1 gives 0 and adds no line.
            int additMoney = (int) Math.floor(orderPayMoney * result);
            // The newline is added only when both the return line and the cash-back line will be
            // present.
            if (returnEntityList != null && returnEntityList.size() > 0 && additMoney > 0) {
                builder.append("\n");
            }

            if (additMoney > 0) {
                builder.append(TipStringUtils.getPutOrderReminder(additMoney));
            }
        } else {
            // For other payment methods the row is shown only to carry the return-coupon line.
            if (returnEntityList != null && returnEntityList.size() > 0) {
                mReachMoneyTv.setVisibility(View.VISIBLE);
            } else {
                mReachMoneyTv.setVisibility(View.GONE);
            }
        }
        mReachMoneyTv.setText(builder.toString());
    }

    /** * 初始化发票信息 */
    private void initInvoiceView(ShopCarOrderPaymentEntity putOrderEntity) {
        // Only visibility is set here; the invoice text changes in onActivityResult under code
        // 273.
        showInvoiceLayout(putOrderEntity);
    }

    /**
     * 初始化优惠券显示
     */
    private void initCouponView(final ShopCarOrderPaymentEntity orderPaymentEntity) {
        // isPrivodeCoupon returns true, so this branch always shows the row and sets the click
        // handler.
        if (isPrivodeCoupon(orderPaymentEntity)) {
            mCouponLayout.setVisibility(View.VISIBLE);
            mCouponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coupon screen receives the goods total without shipping or discounts as
                    // goodsAmount, together with the shop id.
                    double totalFee = getProductTotalPrice(orderPaymentEntity);

                    Intent intent = new Intent(mContext, CouponMyUseActivity.class);
                    intent.putExtra("used_coupon", true);
                    intent.putExtra("goodsAmount", String.valueOf(totalFee));
                    intent.putExtra("shop_id_coupons", orderPaymentEntity.getShopId());
                    intent.putExtra("coupons_type", "0");
                    // Request 257; the chosen coupon is applied in onActivityResult when the
                    // result code is 257.
                    startActivityForResult(intent, 257);
                }
            });
        } else {
            mCouponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 余额信息
     */
    private void initBalanceView(final ShopCarOrderPaymentEntity orderPaymentEntity) {
        // With the app-wide balance flag off, the row is hidden and no listener is attached to the
        // checkbox.
        if (!isProvideBalance(mPutOrderEntity, mAppcation.getHomeResult())) {
            mBalanceLayout.setVisibility(View.GONE);
        } else {
            mBalancePayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The type 3 entry is rebuilt first and then the pay price is recomputed from
                    // the updated ledger; reversing the order would show a stale price.
                    useBalance(b, orderPaymentEntity);
                    double orderTotalMoney = getOrderPayPrice(orderPaymentEntity);
                    showPriceView(orderPaymentEntity, orderTotalMoney);
                }
            });
        }
    }

    /** * 支付方式 */
    private void initPayWayView(final ShopCarOrderPaymentEntity putOrderEntity) {
        // Only methods that the app configures and getPayWayList recognises are listed.
        List<PayWayEntity> paywayList = getPayWayList(putOrderEntity);

        mOrderPayTypeAdapter = new OrderPayTypeAdapter(mContext, paywayList, 0);
        mPayWayLv.setAdapter(mOrderPayTypeAdapter);

        // A click moves the check mark before changePayWay reads the entity, so mPayWayType and
        // the price follow the new choice.
        mPayWayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayWayEntity payWayEntity = mOrderPayTypeAdapter.getItem(position);

                mOrderPayTypeAdapter.setCheckPosition(position);
                changePayWay(payWayEntity);
            }
        });

        // Applies the initially checked method once, so mPayWayType and the price are set before
        // any click; a null item only redraws the price.
        changePayWay(mOrderPayTypeAdapter.getCheckPayWayItem());
    }

    /** * 改变支付方式
     * @param payWayEntity */
    private void changePayWay(PayWayEntity payWayEntity) {
        // A null entity keeps the previous mPayWayType and only redraws the price.
        if (payWayEntity != null) {
            mPayWayType = payWayEntity.payType;
            if (payWayEntity.payType.equals(PayWayType.CASH_TYPE.getType())
                    || payWayEntity.payType.equals(PayWayType.JIFEN_TYPE.getType())) { //如果选择现金支付,优惠券和余额要不可用
                mCouponLayout.setVisibility(View.GONE);

                mBalanceLayout.setVisibility(View.GONE);
                // Coupon (type 2) and balance (type 3) entries are dropped, leaving only
                // full-reduction entries, so the price falls back to goods plus shipping minus
                // full reduction.
                if (mTypeFlagList != null) {
                    List temList = new ArrayList();
                    for (int i = 0; i < mTypeFlagList.size(); i++) {
                        if (mTypeFlagList.get(i).type == 2 || mTypeFlagList.get(i).type == 3) {
                            temList.add(mTypeFlagList.get(i));
                        }
                    }

                    mTypeFlagList.removeAll(temList);
                    mTypeFalgAdapter.notifyDataSetChanged();
                }
                // With mCoupon cleared no coupon number is sent, and with the box unchecked the
                // balance flag is sent as 0.
                mCoupon = null;
                mCouponMoneyTv.setText("");
                mBalancePayCb.setChecked(false);
            } else {
                if (isPrivodeCoupon(mPutOrderEntity)) { //显示优惠券
                    mCouponLayout.setVisibility(View.VISIBLE);
                } else {
                    mCouponLayout.setVisibility(View.GONE);
                }

                // The balance row comes back only when balance is enabled and myBalance is already
                // positive; before the 4149 reply myBalance is 0 and showBalance decides
                // visibility instead.
                if (isProvideBalance(mPutOrderEntity, mAppcation.getHomeResult())) {
                    if (myBalance > 0) {
                        mBalanceLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Runs on every call, including one with a null entity.
        showPriceView(mPutOrderEntity, getOrderPayPrice(mPutOrderEntity));
    }

    /**
     * 获取支付方式
     * @param putOrderEntity
     * @return
     */
    private List<PayWayEntity> getPayWayList(ShopCarOrderPaymentEntity putOrderEntity) {
        List<PayWayEntity> payWayEntities = new ArrayList<PayWayEntity>();
        // getHomeResult() must be non-null here as well; a null payment list gives an empty list
        // and no selectable method.
        List<AppPaymentEntity> mAppPaymentEntityList = mAppcation.getHomeResult().getmPaymentList();
        if (mAppPaymentEntityList != null) {
            for (int i = 0; i < mAppPaymentEntityList.size(); i++) {
                PayWayEntity payWayEntity = new PayWayEntity();
                AppPaymentEntity appPaymentEntity = mAppPaymentEntityList.get(i);
                // payType is the configured name compared with PayWayType keys, and payName is the
                // shown title, except for cash, which is renamed below.
                payWayEntity.payType = appPaymentEntity.name;
                payWayEntity.payName = appPaymentEntity.title;

                if (appPaymentEntity.name.equals(PayWayType.ALIPAY_TYPE.getType())) { //支付宝
                    payWayEntity.url = PayWayType.ALIPAY_TYPE.getmDrawable();
                    payWayEntities.add(payWayEntity);
                } else if (appPaymentEntity.name.equals(PayWayType.CASH_TYPE.getType()) && putOrderEntity != null
                        && putOrderEntity.getCashFlag() == 1) { //如果配置了货到付款并且商家端打开了此开关。货到付款
                    // Cash is offered only when the order's cash flag is 1, labelled as paying at
                    // the shop for pickup and paying on delivery otherwise.
                    if (putOrderEntity.getSendType() == 1) {
                        payWayEntity.payName = "到店付款";
                    } else {
                        payWayEntity.payName = "货到付款";
                    }
                    payWayEntity.url = PayWayType.CASH_TYPE.getmDrawable();
                    payWayEntities.add(payWayEntity);
                } else if (appPaymentEntity.name.equals(PayWayType.WEIXIN_TYPE.getType())) { //微信
                    payWayEntity.url = PayWayType.WEIXIN_TYPE.getmDrawable();
                    payWayEntities.add(payWayEntity);
                } else if(appPaymentEntity.name.equals(PayWayType.STRIPE_TYPE.getType())){
                    payWayEntity.url = PayWayType.STRIPE_TYPE.getmDrawable();
                    payWayEntities.add(payWayEntity);
                }
            }
        }
        // Configured names not matched by any branch above are left out of the list.
        return payWayEntities;
    }

    /**  余额信息 */
    private void showBalance(double money) {
        // A zero or negative balance hides the row; otherwise the label shows the amount followed
        // by the label from ConfigTypeUtils.
        if (money > 0) {
            mBalanceLayout.setVisibility(View.VISIBLE);
            mBalanceTv.setText("余额支付(账户余额:"
                    + MathExtendUtil.isHashDeimalPoint("" + money)
                    + ConfigTypeUtils.getLableGoldType() + ")");
        } else {
            mBalanceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 是否提供余额信息
     * @param orderBean
     * @param mAppHomeEntity
     * @return
     */
    private boolean isProvideBalance(ShopCarOrderPaymentEntity orderBean,
                                     HomeResultBean mAppHomeEntity) {
        boolean resursl = false;
        // Decided by the app settings alone: a balance_flag of 1 enables balance, while a flag of
        // 0 or missing about data disables it.
        if (mAppHomeEntity != null && mAppHomeEntity.getAbout() != null
                && mAppHomeEntity.getAbout().balance_flag == 1) {
            resursl = true;
        }
        return resursl;
    }

    /**
     * 发票信息
     * @param orderBean
     */
    private void showInvoiceLayout(ShopCarOrderPaymentEntity orderBean) {
        // Any non-zero invoice value on the order shows the invoice row; zero hides it.
        int invoiceInt = View.VISIBLE;
        if (isPrivodeInvoice(orderBean)) {
            invoiceInt = View.VISIBLE;
        } else {
            invoiceInt = View.GONE;
        }
        invoiceLayout.setVisibility(invoiceInt);
    }

    /**
     * 是否提供发票信息
     * @param orderBean
     * @return
     */
    private boolean isPrivodeInvoice(ShopCarOrderPaymentEntity orderBean) {
        boolean invoice = false;
        if (orderBean.getInvoice() != 0) { //商家1展示发票，0不展示
            invoice = true;
        }
        return invoice;
    }

    /**
     * 是否提供优惠券信息
     * @param orderBean
     * @return
     */
    private boolean isPrivodeCoupon(ShopCarOrderPaymentEntity orderBean) {
        // Coupons are offered for every order; hiding the row for cash and points payment is done
        // in changePayWay.
        return true;
    }

    /** * 所有订单 */
    private int setBuyShopList(ShopCarOrderPaymentEntity putOrderEntity) {
        // Builds the display rows and, as a side effect, refills carIdArray; the returned row
        // count feeds the item total.
        List<PutOrderListEntity> putOrderListEntities = new ArrayList<PutOrderListEntity>();
        if (putOrderEntity != null) {
            // carIdArray is replaced only for a non-null entity.
            carIdArray = new JSONArray();
            if (null != putOrderEntity.getCartOrderDetailBeanList()) {

                for (int i = 0; i < putOrderEntity.getCartOrderDetailBeanList().size(); i++) {
                    CartOrderDetailBean mCartOrderDetailBean = putOrderEntity.getCartOrderDetailBeanList()
                            .get(i);
                    PutOrderListEntity putOrderListEntity = new PutOrderListEntity();

                    carIdArray.put(mCartOrderDetailBean.getCartid()); //购物车id

                    StringBuffer attrNodeStrBuf = new StringBuffer();
                    // Each attribute becomes name:value followed by a tab, and getGoods_attr()
                    // must not return null.
                    for (FindProdShopCarAttrNodeEntity attrNodeEntity : mCartOrderDetailBean.getGoods_attr()) {
                        attrNodeStrBuf.append(attrNodeEntity.getName()).append(":").append(attrNodeEntity.getValue()).append("\t");
                    }
                    putOrderListEntity.setAttrStr(attrNodeStrBuf.toString());

                    putOrderListEntity.setIsGive(0);
                    putOrderListEntity.setShopName(mCartOrderDetailBean.getGoods_name());

                    // A blank price string becomes 0; any other text must parse as a double, or
                    // Double.valueOf throws.
                    if(!StringUtils.isNullWithTrim(mCartOrderDetailBean.getGoods_price())){
                        putOrderListEntity.setPrice(Double.valueOf(mCartOrderDetailBean.getGoods_price()));
                    }else{
                        putOrderListEntity.setPrice(0d);
                    }
                    putOrderListEntity.setPicture(mCartOrderDetailBean.getPicture());
                    putOrderListEntity.setBuyCount(mCartOrderDetailBean.getGoods_number());
                    putOrderListEntities.add(putOrderListEntity);
                }
            }

            double totalPrice = getProductTotalPrice(putOrderEntity);

            //满赠产品设置
            List<GiveEntity> giveEntities = putOrderEntity.getGive();
            // Gift tiers are scanned in list order and the scan stops at the first tier whose cost
            // is above the goods total. Example: tiers costing 30 then 60 with a total of 45 add
            // only the first gift, while the order 60 then 30 adds none.
            if (giveEntities != null && giveEntities.size() > 0) {
                for (int i = 0; i < giveEntities.size(); i++) {
                    if (totalPrice < giveEntities.get(i).getCost()) {
                        break;
                    }

                    PutOrderListEntity putOrderListEntity = new PutOrderListEntity();
                    putOrderListEntity.setPicture(giveEntities.get(i).getPic());
                    putOrderListEntity.setShopName(giveEntities.get(i).getName());
                    // Gift rows are marked with isGive 1 and carry the gift's own picture, name,
                    // count and price.
                    putOrderListEntity.setIsGive(1);
                    putOrderListEntity.setBuyCount(giveEntities.get(i).getCount());
                    putOrderListEntity.setPrice(giveEntities.get(i).getPrc());
                    putOrderListEntities.add(putOrderListEntity);
                }
            }
        }

        FindSubmitOrderAdapter mbuyAdapter = new FindSubmitOrderAdapter(putOrderListEntities);
        mBuyGoodLv.setAdapter(mbuyAdapter);

        return putOrderListEntities.size();
    }

    /**
     * 选择收货信息
     */
    private void selConsigneeUserInfo() {
        // Flag come_inf_flag 1 with request 259 opens the address manager; onActivityResult takes
        // the chosen address when the result code is 259.
        Bundle bundle = new Bundle();
        bundle.putInt("come_inf_flag", 1);
        IntentUtils.showActivityForResult(this, AddressManagerActivity.class, bundle,
                259);
    }

    /**
     * 满减活动
     */
    private void addReducet(ShopCarOrderPaymentEntity putOrderEntity) {
        // Picks the highest tier that the goods total reaches. Example: tiers of 20 off 3 and 50
        // off 10 with a total of 45 select the 20 tier, adding an entry whose enoughMoney comes
        // from cost 20 and subtractMoney from money 3.
        double productTotal = getProductTotalPrice(putOrderEntity);
        List<DeductEntity> subsidysendList = putOrderEntity.getDeduct();
        if (subsidysendList != null && subsidysendList.size() > 0) {
            DeductEntity parmentMax = null;
            for (int j = 0; j < subsidysendList.size(); j++) {
                DeductEntity bean = subsidysendList.get(j);
                if (productTotal >= bean.getCost()) {
                    // Using >= lets a later tier of equal cost replace an earlier one.
                    if (parmentMax != null && bean.getCost() >= parmentMax.getCost()) {
                        parmentMax = bean;
                    }
                    if (parmentMax == null) {
                        parmentMax = bean;
                    }
                }
            }
            if (parmentMax != null) {
                TakeAwayTypeFlagEntity flagEntity = new TakeAwayTypeFlagEntity();
                // Both values are stored as strings, and subtractMoney is parsed back to a number
                // by the price methods.
                flagEntity.enoughMoney = parmentMax.getCost() + "";
                flagEntity.subtractMoney = parmentMax.getMoney() + "";
                mTypeFlagList.add(flagEntity);
            }
        }
        // Needs mTypeFalgAdapter, so initOrderProductInfoView creates it before calling here.
        mTypeFalgAdapter.notifyDataSetChanged();
    }

    /**
     * 提交订单
     */
    public void submitOrder() {
        // Public entry point for submitting; every check happens in commitOrder.
        commitOrder(mPutOrderEntity);
    }

    /*
     * 选择余额
     */
    public void selBalance() {
        // When getClick() is true, the box is left as it is and a toast says balance is not
        // needed.
        if (mBalancePayCb.getClick()) {
            ToastUtils.showShortToast(mContext, OrderTipStringUtils.noNeedBalance());
            return;
        }
        // Toggling goes through setChecked, so the listener from initBalanceView, when set, runs
        // useBalance and the price update.
        mBalancePayCb.setChecked(!mBalancePayCb.isChecked());
    }

    /**
     * 使用余额
     * @param check
     * @param buyGoodsEntity
     */
    private void useBalance(boolean check, ShopCarOrderPaymentEntity buyGoodsEntity) {
        // Any existing balance entry is dropped first, so unchecking simply restores the price;
        // remove(null) when none is found leaves the list unchanged.
        if (mTypeFlagList != null) {
            TakeAwayTypeFlagEntity cashTakeAwayTypeFlag = null;
            for (int i = 0; i < mTypeFlagList.size(); i++) {
                if (mTypeFlagList.get(i).type == 3) {
                    cashTakeAwayTypeFlag = mTypeFlagList.get(i);
                    break;
                }
            }
            mTypeFlagList.remove(cashTakeAwayTypeFlag);
        }

        if (check) {
            // The amount balance may cover is the goods price minus full reduction and coupon,
            // plus the shipping fee for delivery. The deduction is the smaller of that and myBalance.
            double priceMoney = getCurOrderPayPrice(buyGoodsEntity); //需要支付金额
            double postPrice = buyGoodsEntity.getSendType() != 1 ? buyGoodsEntity.getShippingFee() : 0;//配送费
            double orderMoney = MathExtendUtil.add(priceMoney, postPrice);

            // Example: goods 45, full reduction 3 and coupon 5 leave 37, plus shipping 5 gives 42;
            // a balance of 30 adds an entry of 30 and the pay price becomes 50 - 3 - 5 - 30 = 12,
            // while a balance of 60 adds 42 and the price becomes 0. At 0 no entry is added and
            // the box gets setIsCheck(true).
            if (orderMoney == 0) { //如果金额等于0
                mBalancePayCb.setIsCheck(true);
            } else if (myBalance >= orderMoney) {
                TakeAwayTypeFlagEntity takeAwayTypeFlagEntity = new TakeAwayTypeFlagEntity();
                takeAwayTypeFlagEntity.type = 3;
                takeAwayTypeFlagEntity.subtractMoney = orderMoney + "";
                mTypeFlagList.add(takeAwayTypeFlagEntity);
            } else {
                TakeAwayTypeFlagEntity takeAwayTypeFlagEntity = new TakeAwayTypeFlagEntity();
                takeAwayTypeFlagEntity.type = 3;
                takeAwayTypeFlagEntity.subtractMoney = myBalance + "";
                mTypeFlagList.add(takeAwayTypeFlagEntity);
            }
        }
        mTypeFalgAdapter.notifyDataSetChanged();
    }

    /** * 得到订单的价格，包含运费，余额，优惠券 */
    private double getOrderPayPrice(ShopCarOrderPaymentEntity buyGoodsEntity) {
        // Starts from goods plus shipping for delivery and subtracts every ledger entry; the
        // result can go below 0 and is clamped only in showPriceView.
        double currentMoney = getOrderTotalPrice(buyGoodsEntity); //商品总额和运费
        if (mTypeFlagList != null) {
            for (TakeAwayTypeFlagEntity flagEntity : mTypeFlagList) {
                currentMoney = MathExtendUtil.subtract(currentMoney,
                        (double) Double.valueOf(flagEntity.subtractMoney));
            }
        }
        return currentMoney;
    }

    /** * 得到商品订单的价格，包含优惠券 */
    private double getCurOrderPayPrice(ShopCarOrderPaymentEntity buyGoodsEntity) {
        // Same subtraction from the goods total without shipping; useBalance and useCoupon call it
        // after removing the entries they rebuild, so only the remaining entries count.
        double currentMoney = getProductTotalPrice(buyGoodsEntity);
        if (mTypeFlagList != null) {
            for (TakeAwayTypeFlagEntity flagEntity : mTypeFlagList) {
                currentMoney = MathExtendUtil.subtract(currentMoney,
                        (double) Double.valueOf(flagEntity.subtractMoney));
            }
        }
        return currentMoney;
    }


    /**
     * 改变支付价格,原始价格包含运费
     * @param buyGoodsEntity
     */
    private void showPriceView(ShopCarOrderPaymentEntity buyGoodsEntity, double newprice) {
        // A negative total shows as 0, and calculateAfterShowRem also receives the clamped value.
        if (newprice < 0) {
            newprice = 0;
        }
        String moneyStr = MoneysymbolUtils.getComponMoneysybolValue(
                MathExtendUtil.getFormatPoint(newprice));
        mActualMoneyTv.setText(Html.fromHtml(Util.jointStrColor("实付款", moneyStr,
                getResources().getColor(R.color.red_df))));
        payMoneyTv.setText(Html.fromHtml(Util.jointStrColor("应付款", moneyStr,
                getResources().getColor(R.color.red_df))));

        calculateAfterShowRem(newprice);
    }

    /** * 使用优惠券 */
    private void useCoupon(CouponBean couponBean, ShopCarOrderPaymentEntity buyGoodsEntity) {
        // A null coupon changes nothing.
        if (couponBean != null) {
            // Balance and previous coupon entries are removed first, so curAmount below reflects
            // only the full-reduction entries.
            if (mTypeFlagList != null) {
                TakeAwayTypeFlagEntity cashTakeAwayTypeFlag = null;
                for (TakeAwayTypeFlagEntity typeBalance : mTypeFlagList) {
                    if (typeBalance.type == 3) {
                        cashTakeAwayTypeFlag = typeBalance;
                        break;
                    }
                }
                mTypeFlagList.remove(cashTakeAwayTypeFlag);

                for (TakeAwayTypeFlagEntity typeBalance : mTypeFlagList) {
                    if (typeBalance.type == 2) {
                        cashTakeAwayTypeFlag = typeBalance;
                        break;
                    }
                }
                mTypeFlagList.remove(cashTakeAwayTypeFlag);
            }

            String amountInt = "0";
            double curAmount = getCurOrderPayPrice(buyGoodsEntity);
            // Discount coupon: (10 - discount) * 0.1 is the fraction taken off. Example: a
            // discount of 8 on a curAmount of 40 gives (10 - 8) * 0.1 = 0.2 and a coupon amount of
            // 8.
            if (couponBean.getType() == 1) { //折扣
                double discount = Double.valueOf("" + couponBean.getDiscount());
                discount = MathExtendUtil.subtract(10, discount);
                discount = MathExtendUtil.multiply(discount, 0.1);
                double couponAmount = MathExtendUtil.multiply(curAmount, discount);
                amountInt = couponAmount + "";
            } else { //钱
                // Money coupon: the face-value string is used as it is and must parse as a number
                // below.
                amountInt = couponBean.getMoney();
            }
            // The label shows the computed coupon amount before the cap below is applied.
            mCouponMoneyTv.setText(couponBean.getCoupon_name() + "抵扣"
                    + MoneysymbolUtils.getComponMoneysybolValue(
                    MathExtendUtil.isHashDeimalPoint(amountInt)));

            TakeAwayTypeFlagEntity takeAwayTypeFlagEntity = new TakeAwayTypeFlagEntity();
            if (couponBean.getType() == 1) { //打折
                takeAwayTypeFlagEntity.type = 2;
                takeAwayTypeFlagEntity.couponType = 1;
                // The deduction is capped at curAmount; example: a money coupon of 50 on a
                // curAmount of 40 deducts 40. For discount coupons enoughMoney holds the discount
                // and couponType is 1, while for money coupons it holds the face value.
                Double counponMoney = Double.valueOf(amountInt);

                takeAwayTypeFlagEntity.enoughMoney = couponBean.getDiscount() + "";
                if (counponMoney >= curAmount) { //如果大于总金额
                    takeAwayTypeFlagEntity.subtractMoney = curAmount + "";
                } else {
                    takeAwayTypeFlagEntity.subtractMoney = counponMoney + "";
                }
            } else { //减钱
                takeAwayTypeFlagEntity.type = 2;
                Double counponMoney = Double.valueOf(amountInt);

                takeAwayTypeFlagEntity.enoughMoney = couponBean.getMoney();
                if (counponMoney >= curAmount) { //如果大于总金额
                    takeAwayTypeFlagEntity.subtractMoney = curAmount + "";
                } else {
                    takeAwayTypeFlagEntity.subtractMoney = counponMoney + "";
                }
            }
            mTypeFlagList.add(takeAwayTypeFlagEntity);

            //减去优惠券后判断余额还有多少
            double orderMoney =
                    getCurOrderPayPrice(buyGoodsEntity)
                            + (buyGoodsEntity.getSendType() != 1 ? buyGoodsEntity.getShippingFee() : 0);

            // orderMoney is goods minus full reduction and the new coupon, plus shipping for
            // delivery. At 0 or below the box is unchecked and no balance entry is added;
            // otherwise, if the box is checked, a balance entry of the smaller of myBalance and
            // orderMoney is added again, as in useBalance.
            if (orderMoney <= 0) {
                mBalancePayCb.setChecked(false);
                mBalancePayCb.setIsCheck(true);
            } else if (mBalancePayCb.isChecked()) {
                if (myBalance >= orderMoney) {
                    TakeAwayTypeFlagEntity takeAwayType1 = new TakeAwayTypeFlagEntity();
                    takeAwayType1.type = 3;
                    takeAwayType1.subtractMoney = orderMoney + "";
                    mTypeFlagList.add(takeAwayType1);
                } else {
                    TakeAwayTypeFlagEntity takeAwayType2 = new TakeAwayTypeFlagEntity();
                    takeAwayType2.type = 3;
                    takeAwayType2.subtractMoney = myBalance + "";
                    mTypeFlagList.add(takeAwayType2);
                }
            }
            mTypeFalgAdapter.notifyDataSetChanged();
        }
    }

    /** * 设置地址信息 */
    private void setAddressInfo(AddressBean addressBean) {
        // Uses the views taken from the address stub, which are set only for delivery orders.
        addAddressLayout.setVisibility(View.GONE);
        showAddressLayout.setVisibility(View.VISIBLE);
        String province = addressBean.getProvince(); //省
        String city = addressBean.getCity(); //市
        String district = addressBean.getDistrict(); //区
        String address = addressBean.getAddress(); //详细地址
        // The address line joins province, city, district and detail with no separator.
        mConsigneeAddress.setText(province + city + district + address);
        mConsigneeName.setText(addressBean.getContact());
        mConsigneePhone.setText(addressBean.getMobile());
    }

    /**
     * 进入页面获取余额和地址
     */
    private void getComOrderParam() {
        // The stored login is read once and reused; without a login no request is sent.
        if (mLoginBean == null) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (mLoginBean != null) {
            //是否需要余额判断
            int isBanlce = isProvideBalance(mPutOrderEntity, mAppcation.getHomeResult()) ? 1 : 0;
            //需要地址吗？除了取货不需要
            int isAddress = mPutOrderEntity.getSendType() == 1 ? 0 : 1;
            // Asks for the balance only when balance is enabled, and for addresses only for
            // delivery, since pickup sends 0 for the address flag.
            MineRemoteRequestHelper.cmorderParam(this, mLoginBean.id, isBanlce, isAddress);
        }
    }

    /** * 检录订单提交 */
    private void commitOrder(final ShopCarOrderPaymentEntity putOrderEntity) {
        // The adapter is null only while initPayWayView has not run.
        if (mOrderPayTypeAdapter == null) {
            ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
            return;
        }
        // The checked item is read again at submit time instead of relying on mPayWayType.
        final PayWayEntity payWayEntity = mOrderPayTypeAdapter.getCheckPayWayItem();
        if (payWayEntity == null || StringUtils.isNullWithTrim(payWayEntity.payType)) {
            ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
            return;
        }

        // Submission continues only inside this LoginCallBack, which replaces mLoginBean with the
        // bean it receives.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override public void onLogin(LoginBean mLoginBean) {
                ShopCarOrderPaymentNorFragment.this.mLoginBean = mLoginBean;
                // A login without a mobile number must bind one first: both dialog fields must be
                // non-blank, and only the first is stored as mLoginBean.mobile before submitting.
                if (StringUtils.isNullWithTrim(ShopCarOrderPaymentNorFragment.this.mLoginBean.mobile)) {
                    DialogUtils.ComfirmDialog.showBindPhoneDialog((BaseActivity) mActivity,
                            new EditDoubleDialogCallBack() {
                                @Override public void onCallBack(String etOneText, String etTwoText,
                                                                 Dialog dialog) {
                                    if (StringUtils.isNullWithTrim(etOneText)) {
                                        ToastUtils.showShortToast(mContext,
                                                MineTipStringUtils.phoneOrVerificationCodeNoNull());
                                        return;
                                    }
                                    if (StringUtils.isNullWithTrim(etTwoText)) {
                                        ToastUtils.showShortToast(mContext,
                                                MineTipStringUtils.phoneOrVerificationCodeNoNull());
                                        return;
                                    }

                                    dialog.dismiss();
                                    ShopCarOrderPaymentNorFragment.this.mLoginBean.mobile = etOneText;
                                    payOrderMethod(putOrderEntity, payWayEntity);
                                }
                            });
                } else {
                    payOrderMethod(putOrderEntity, payWayEntity);
                }

            }
        });
    }

    /** * 订单支付分发 */
    private void payOrderMethod(ShopCarOrderPaymentEntity putOrderEntity, PayWayEntity payWayEntity) {
        // WeChat payment is refused with a toast when the WeChat app is not installed; other
        // methods skip this check.
        if (PayWayType.WEIXIN_TYPE.getType().equals(payWayEntity.payType)) { //微信
            IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
            boolean mMsflag = msgApi.isWXAppInstalled(); //判断是否安装了微信
            if (!mMsflag) {
                ToastUtils.showShortToast(mContext,
                        getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }

        // The remark is trimmed once and used in both branches.
        String sremark = mRemarkEt.getText().toString().trim();
        if (putOrderEntity.getSendType() == 1) { //进店自取
            String couponNo = "";
            if (mCoupon != null) {
                couponNo = "" + mCoupon.getId();
            }

            //到店时间信息
            if (putOrderEntity.getOrderToStoreEntity() == null) {
                // Pickup needs an entity with a contact, a phone and a time; each missing one
                // stops submission with its own toast.
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.inputReserveInformation());
                return;
            }

            if (StringUtils.isNullWithTrim(putOrderEntity.getOrderToStoreEntity().getContacts())) {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.inputLinkName());
                return;
            }

            if (StringUtils.isNullWithTrim(putOrderEntity.getOrderToStoreEntity().getPhone())) {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.inputPhone());
                return;
            }

            if (StringUtils.isNullWithTrim(putOrderEntity.getOrderToStoreEntity().getToStoreTime())) {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.inputToStoreTime());
                return;
            }

            // Example: typeId 1, title T and no tax number give 1#T, while an empty string means
            // no invoice.
            StringBuilder invoiceBuilder = new StringBuilder();
            if (invoiceBean != null) {
                //个人与单位(typeId)#单位名称(title)#税务码(tno)
                invoiceBuilder.append(invoiceBean.typeId).append("#");
                invoiceBuilder.append(invoiceBean.title);

                if (!StringUtils.isNullWithTrim(invoiceBean.tno)) {
                    invoiceBuilder.append("#").append(invoiceBean.tno);
                }
            }

            // The pickup time must hold at least three space-separated parts; the first and third
            // are sent as the two time fields, so a value A B C sends A and C.
            String[] toStoreTimes = putOrderEntity.getOrderToStoreEntity().getToStoreTime().split(" ");

            showProgressDialog(TipStringUtils.commitDataLoading());
            // The address fields go out empty for pickup, and the balance flag follows the
            // checkbox.
            FindRequestHelper.shopCarOrder(this, mLoginBean.id, carIdArray,
                    mPutOrderEntity.getOrderToStoreEntity().getContacts(),
                    mPutOrderEntity.getOrderToStoreEntity().getPhone(), "", "", "", "", "",
                    mPayWayType, couponNo, sremark, mBalancePayCb.isChecked() ? 1 : 0,
                    invoiceBuilder.toString(), putOrderEntity.getSendType(), toStoreTimes[0], toStoreTimes[2]);
        } else { //需要地址
            StringBuilder invoiceBuilder = new StringBuilder();
            if (invoiceBean != null) {
                //个人与单位(typeId)#单位名称(title)#税务码(tno)
                invoiceBuilder.append(invoiceBean.typeId).append("#");
                invoiceBuilder.append(invoiceBean.title);

                if (!StringUtils.isNullWithTrim(invoiceBean.tno)) {
                    invoiceBuilder.append("#").append(invoiceBean.tno);
                }
            }
            // Only the delivery path stores the invoice text on the order entity.
            mPutOrderEntity.setInvoiceLabel(invoiceBuilder.toString());

            if (mPutOrderEntity.getmAddressBean() == null) {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.inputReceivingAddress());
                return;
            }

            final AddressBean addressbean = mPutOrderEntity.getmAddressBean();
            // An address whose mobile is flagged with changemobile 1 blocks submission; the
            // dialog's confirm opens AddressAddActivity with request 208, and the 208 result or
            // onMobileEvent then updates the address.
            if (addressbean != null && addressbean.changemobile == 1) { //如果为异常号码,一要处理
                DialogUtils.ComfirmDialog.abnormalNumberDialog((BaseActivity) mActivity,
                        addressbean.getMobile(), new DialogCallBack() {
                            @Override public void onCallBack() {
                                Intent intent = new Intent(mContext, AddressAddActivity.class);
                                intent.putExtra("code", 208);
                                intent.putExtra("address", addressbean);
                                startActivityForResult(intent, 208);
                            }
                        }, null);
                return;
            }

            String couponNo = "";
            if (mCoupon != null) {
                couponNo = "" + mCoupon.getId();
            }

            showProgressDialog(TipStringUtils.commitDataLoading());
            // The two time fields are null for delivery.
            FindRequestHelper.shopCarOrder(this, mLoginBean.id, carIdArray,
                    mPutOrderEntity.getmAddressBean().getContact(),
                    mPutOrderEntity.getmAddressBean().getMobile(),
                    mPutOrderEntity.getmAddressBean().getProvince_id(),
                    mPutOrderEntity.getmAddressBean().getCity_id(),
                    mPutOrderEntity.getmAddressBean().getDistrict_id(),
                    mPutOrderEntity.getmAddressBean().getAddress(),
                    mPutOrderEntity.getmAddressBean().getZipcode(), mPayWayType, couponNo, sremark,
                    mBalancePayCb.isChecked() ? 1 : 0, invoiceBuilder.toString(),
                    putOrderEntity.getSendType(), null, null);
        }
    }

    /**
     * 跳转回调
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode, so each case runs only when the returning
        // screen sets that result code, and each case reads extras from data.
        if (resultCode == 259) { //收货地址
            AddressBean addressBean = (AddressBean) data.getExtras().get("address");
            // An address without detail text is ignored.
            if (addressBean != null && addressBean.getAddress() != null) {
                mPutOrderEntity.setmAddressBean(addressBean);
                setAddressInfo(addressBean);
            }
        } else if (resultCode == 257) { //系统优惠券
            // Only a coupon with a non-empty coupon number is applied; useCoupon rebuilds the
            // coupon and balance entries before the price is recomputed.
            mCoupon = (CouponBean) data.getExtras().get("coupon");
            if (mCoupon != null && !StringUtils.isEmpty(mCoupon.getCoupon_no())) {
                useCoupon(mCoupon, mPutOrderEntity);
                double orderPriceTotal = getOrderPayPrice(mPutOrderEntity);
                showPriceView(mPutOrderEntity, orderPriceTotal);
            }
        } else if (resultCode == 261) { //到店时间
            OrderToStoreEntity entity = (OrderToStoreEntity) data.getSerializableExtra("entity");
            // The edited pickup info replaces the default one and is shown at once.
            mPutOrderEntity.setOrderToStoreEntity(entity);
            displayTostoreInfo(mPutOrderEntity);
        } else if (resultCode == 273) { //发票
            invoiceBean = data.getParcelableExtra("INVOICE_NAME");
            if (invoiceBean != null) {
                // An id of 0 means no invoice: the bean is cleared and the default title restored;
                // otherwise the title and the optional tax number are shown on two lines.
                if (invoiceBean.id != 0) {
                    StringBuilder strBuilder = new StringBuilder();
                    strBuilder.append(invoiceBean.title);
                    if (!StringUtils.isNullWithTrim(invoiceBean.tno)) {
                        strBuilder.append("\n");
                        strBuilder.append(invoiceBean.tno);
                    }
                    invoiceTv.setText(strBuilder.toString());
                } else {
                    invoiceBean = null;
                    invoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                }
            }
        } else if (resultCode == 208) { //异常号码获取收货地址
            AddressBean addressBean = (AddressBean) data.getExtras().get("address");
            if (addressBean != null && addressBean.getAddress() != null) {
                mPutOrderEntity.setmAddressBean(addressBean);
                setAddressInfo(addressBean);
            }
        }
    }

    /**
     * 跳转发票页面
     */
    public void onInvoiceClick() {
        // Passes true when no invoice has been chosen yet.
        TakeAwayInvoiceMainActivity.launch(this, invoiceBean==null);
    }

    /**
     * 显示到店信息
     */
    private void displayTostoreInfo(ShopCarOrderPaymentEntity orderBean) {
        // Uses the pickup views, which exist only after the pickup stub is inflated.
        if (null != orderBean && orderBean.getOrderToStoreEntity() != null) {
            toStoreInfoLy.setVisibility(View.VISIBLE);
            linkNameTv.setText("联 系 人: " + orderBean.getOrderToStoreEntity().getContacts());
            linkPhoneTv.setText("联系电话: " + orderBean.getOrderToStoreEntity().getPhone());
            toStoreTimeTv.setText("到店时间: " + orderBean.getOrderToStoreEntity().getToStoreTime());
        } else {
            toStoreInfoLy.setVisibility(View.GONE);
        }
    }

    /** 得到订单的价格，包含运费，不包含余额和优惠券 */
    private double getOrderTotalPrice(ShopCarOrderPaymentEntity buyGoodsEntity) {
        // Goods total plus shipping for delivery, with no discounts applied.
        double totalPrice = mPutOrderEntity.getOrderPayMoney();
        if (buyGoodsEntity.getSendType() != 1) {
            totalPrice = totalPrice + buyGoodsEntity.getShippingFee();
        }
        return totalPrice;
    }

    /** 没有运费 商品价格总和 */
    private double getProductTotalPrice(ShopCarOrderPaymentEntity buyGoodsEntity) {
        // Uses mPutOrderEntity's order pay money as the goods total without shipping, whichever
        // entity is passed.
        double totalPrice = mPutOrderEntity.getOrderPayMoney();
        return totalPrice;
    }

    /** * 网络请求回调 */
    @Override
    protected void dispatchNetResponse(String url, int rescode, String message, Object ext) {
        // rescode selects which request replied; the url argument carries the status, and in both
        // cases only "500" takes the success path.
        switch (rescode) {
            case 4134: //提交订单
                cancelProgressDialog();
                if (url.equals("500")) {
                    if (ext != null && ext instanceof List) {
                        // Only the first returned order is used; it is stamped with the current
                        // time and typeId 0 before toPay.
                        List<OrderBean> mRequestDatas = (List<OrderBean>) ext;
                        if (mRequestDatas != null && mRequestDatas.size() > 0) {
                            OrderBean orderBean = mRequestDatas.get(0);
                            orderBean.getTime = DateUtils.DateToString(new Date(),
                                    "yyyy-MM-dd HH:mm:ss");
                            orderBean.typeId = 0;
                            toPay(orderBean);

                            return;
                        }
                    }
                    // A success status that carries no order list is still reported as a failed
                    // submission.
                    ODialog.showOneDialog(mContext, "下单提示", "确定", "订单提交失败", null);
                } else {
                    String msg = "订单提交失败";
                    if (ext != null) {
                        // On failure, ext is shown as the message when present.
                        msg = ext.toString();
                    }
                    ODialog.showOneDialog(mContext, "下单提示", "确定", msg, null);
                }
                break;
            case 4149: //余额和地址
                // Ends the loading state started in initWidget; any non-success reply hides the
                // balance row.
                loadSuccess();
                if (url.equals("500")) {
                    if (ext != null && ext instanceof OrderBalanceBean) {
                        OrderBalanceBean mBalanceBean = (OrderBalanceBean) ext;
                        showBalance(mBalanceBean.getBalance());
                        // myBalance is set after showBalance, and later coupon and balance changes
                        // cap the balance deduction at this value.
                        myBalance = mBalanceBean.getBalance();
                        if (mBalanceBean.getAddlist() != null && mBalanceBean.getAddlist().size() > 0) {
                            //有数据，获取第0个地址
                            mPutOrderEntity.setmAddressBean(mBalanceBean.getAddlist().get(0));
                            setAddressInfo(mBalanceBean.getAddlist().get(0));
                        }
                    } else {
                        showBalance(0.0);
                    }
                } else {
                    showBalance(0.0);
                }
                break;
        }
    }

    @Override public void LoadingFarlureClickCallBack() {

    }

    /** * 下单成功后的处理 */
    private void toPay(OrderBean orderBean) {
        if (orderBean != null) {
            // Broadcasts a local order-success action before opening the order detail.
            Intent intent = new Intent("com.melritra.zailuliang.product.order.success.action");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            ToastUtils.showShortToast(mContext, OrderTipStringUtils.commitOrderSucced());

            goOrderDetail(orderBean); // 提交订单成功之后，直接进入订单详情
        } else {
            ODialog.showOneDialog(mContext, "提示", "确定", "下单失败,请稍后再试!", null);
        }
    }

    /**
     * 提交订单成功之后，直接进入订单详情
     * @param bean
     */
    private void goOrderDetail(OrderBean bean) {
        // The checkout activity is finished right after the detail screen is launched.
        OrderListDetailsActivity.launchActivity(mContext, bean, true);
        // 结束掉当前界面
        getActivity().finish();
    }
    /**-----------------修改手机号 start-------*/
    /**
     * 修改地址,得到最新接收到的地址
     * @param mobileEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onMobileEvent(MobileEvent mobileEvent) {
        // Acts only when the event's mobile equals the current address's mobile; that clears the
        // flagged-number mark, so commitOrder no longer stops at the dialog.
        if (mobileEvent != null && !StringUtils.isNullWithTrim(mobileEvent.getMobile())
                && mPutOrderEntity.getmAddressBean() != null) {
            AddressBean addressBean = mPutOrderEntity.getmAddressBean();
            if (mobileEvent.getMobile().equals(addressBean.getMobile())) {
                addressBean.changemobile = 0;
                if (mobileEvent.getType() == MobileEvent.TYPE_NORMAL) {

                    // A normal event for the same address id replaces the whole address; for
                    // another id the current address keeps its id but takes the event's mobile,
                    // and the event's address is shown.
                    if (mobileEvent.getAddid().equals(addressBean.getAddress_id())) {
                        mPutOrderEntity.setmAddressBean(mobileEvent.getAddress());
                        setAddressInfo(mobileEvent.getAddress());
                    } else {

                        if (mobileEvent.getMobile().equals(addressBean.getMobile())
                                && mobileEvent.getAddress() != null) {
                            addressBean.setMobile(mobileEvent.getAddressBean().mobile);
                            setAddressInfo(mobileEvent.getAddress());
                        }
                    }
                }
            }
        }
    }
    /**-----------------修改手机号 end-------*/

    @Override public void onDestroy() {
        super.onDestroy();
        // Unbinds the views and unregisters from EventBus, mirroring what inflaterView set up.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
