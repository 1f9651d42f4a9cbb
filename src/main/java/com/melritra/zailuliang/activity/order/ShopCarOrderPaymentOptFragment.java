/*
 * Shows the checkout screen for a shopping-cart order and submits it. The order entity from the
 * arguments bundle drives every step. initWidget builds the pickup or delivery section, the goods
 * and gift list, and the invoice, coupon, balance and payment views, then asks the server for the
 * balance and default address. Full reductions, coupons and balance all sit in mTypeFlagList as
 * entries whose subtractMoney is taken off the total. Each change edits that list and recomputes
 * through getOrderPayPrice and showPriceView. Child screens report back through onActivityResult,
 * and server replies arrive in dispatchNetResponse, keyed by request id.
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
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.OLog;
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
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.OptimizationRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.order.OrderBalanceBean;
import com.melritra.zailuliang.data.order.OrderToStoreEntity;
import com.melritra.zailuliang.data.order.ShopCarOrderPaymentEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayTypeFlagEntity;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToStoreTimeUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.BalancCheckBox;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:购物车支付
 */

public class ShopCarOrderPaymentOptFragment extends BaseTitleBarFragment {

    /**
     * Address views come from the delivery stub inflated in initOrderSendTypeView, so they stay
     * null when the send type is 1; setAddressInfo writes to them.
     */
    LinearLayout addAddressLayout;
    RelativeLayout showAddressLayout;
    TextView mConsigneeName;
    TextView mConsigneePhone;
    TextView mConsigneeAddress;
    @BindView(R.id.lv_buy_good)
    IListView mBuyGoodLv;
    @BindView(R.id.lv_list)
    IListView mPayWayLv;
    @BindView(R.id.edit_PutOrderActivity_remark)
    EditText mRemarkEt;
    @BindView(R.id.tv_balance_payent_top)
    TextView mReachMoneyTv;
    @BindView(R.id.btn_submit)
    TextView mCommitTv;
    @BindView(R.id.scrollview)
    ScrollView mParentScrollView;
    @BindView(R.id.layout_coupon)
    RelativeLayout mCouponLayout;
    @BindView(R.id.tv_coupon_money)
    TextView mCouponMoneyTv;
    @BindView(R.id.layout_balance)
    RelativeLayout mBalanceLayout;
    @BindView(R.id.tv_balance)
    TextView mBalanceTv;
    @BindView(R.id.view_stub)
    ViewStub mInBuyVs;
    @BindView(R.id.view_stub_store)
    ViewStub mToStoreVs;
    @BindView(R.id.payable_money)
    TextView payMoneyTv;
    @BindView(R.id.actual_payment)
    TextView mActualMoneyTv;
    @BindView(R.id.count_money)
    TextView mCountMoneyTv;
    @BindView(R.id.layout_balance_cb)
    BalancCheckBox mBalancePayCb;
    @BindView(R.id.layout_invoice)
    RelativeLayout invoiceLayout;
    @BindView(R.id.tv_send_time)
    TextView mFreightMoneyTv;
    @BindView(R.id.tv_invoice)
    TextView invoiceTv;
    @BindView(R.id.tv_storename)
    TextView mStoreNameTv;
    /**
     * Assigned only when the pickup stub is inflated for send type 1; displayTostoreInfo writes
     * the pickup time into it.
     */
    TextView toStoreTimeTv;
    @BindView(R.id.flag_info_list)
    IListView flagInfoLv;

    StringBuilder shopAttrInfoStr = new StringBuilder();
    /**
     * Root view returned from inflaterView; findViewById on it reaches views inside the ViewStubs
     * once they have been inflated.
     */
    private View mInflate;
    /**
     * Invoice picked on the invoice screen (result 273). While null, payOrderMethod sends an empty
     * invoice label and onInvoiceClick passes true to the launcher.
     */
    private TakeAwayInvoiceBean invoiceBean;
    private Dialog dialog;
    /**
     * Read lazily from the user preference in getComOrderParam and replaced by the login callback
     * in commitOrder; payOrderMethod sends its id with the order.
     */
    private LoginBean mLoginBean;
    OrderPayTypeAdapter mOrderPayTypeAdapter;
    //支出类型（2优惠券3余额）
    private List<TakeAwayTypeFlagEntity> mTypeFlagList = new ArrayList<>();
    /**
     * Order being paid, read from the "orderpayment" argument in initData. The fragment writes the
     * address, shipping fee, pickup details and invoice label back into it, and most methods read
     * this field directly even when they are handed an entity parameter.
     */
    private ShopCarOrderPaymentEntity mPutOrderEntity;
    /**
     * Adapter over mTypeFlagList. It is created in initOrderProductInfoView, which must run before
     * any call to notifyDataSetChanged on it.
     */
    private TakeAwayTypeFalgAdapter mTypeFalgAdapter;
    View toStoreInfoLy;
    TextView linkNameTv;
    TextView linkPhoneTv;
    //运费模板id -> 商品数量
    private HashMap<String, Integer> mHashMap;
    /**
     * Account balance from the reply labelled 获取下单参数 (request 4149). Until then it is 0, which
     * keeps changePayWay from showing the balance row and makes useBalance deduct 0.
     */
    double myBalance;
    //购物车id
    JSONArray carIdArray;
    //优惠券
    private CouponBean mCoupon = null;
    //支付方式
    private String mPayWayType = "";

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflate = setContentView(inflater, container, R.layout.shopcar_opt_fragment_orderpayment);
        ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    public void initData() {
        super.initData();
        // newInstance leaves the key out for a null entity, so the value read here is null in that
        // case.
        mPutOrderEntity = (ShopCarOrderPaymentEntity) getArguments().getSerializable("orderpayment");
    }

    /**
     * Stores the entity under "orderpayment", the key initData reads back.
     */
    public static ShopCarOrderPaymentOptFragment newInstance(ShopCarOrderPaymentEntity orderPaymentEntity) {
        ShopCarOrderPaymentOptFragment fragment = new ShopCarOrderPaymentOptFragment();
        Bundle args = new Bundle();
        if ((orderPaymentEntity != null)) {
            args.putSerializable("orderpayment", orderPaymentEntity);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initWidget(View root) {
        // Paired with loadSuccess in the 4149 branch of dispatchNetResponse.
        loading();
        initFreight(mPutOrderEntity);
        initOrderSendTypeView(mPutOrderEntity);
        initOrderProductInfoView(mPutOrderEntity);
        initInvoiceView(mPutOrderEntity);
        initCouponView(mPutOrderEntity);
        initBalanceView(mPutOrderEntity);
        //初始化支付数据
        initPayWayView(mPutOrderEntity);
        //获取默认需要的数据（余额，默认收货地址）
        getComOrderParam();
        //更新按钮状态
        initCommitBtnView();
    }

    /**
     * 按运费模板统计商品数量
     *
     * @param orderPutEntity
     */
    private void initFreight(ShopCarOrderPaymentEntity orderPutEntity) {
        // Sums goods quantities per freight template id. For example, lines A×2, A×3 and B×1 give
        // {A=5, B=1}. setAddressInfo sends this map as JSON with the freight request.
        mHashMap = new HashMap<>();
        List<CartOrderDetailBean> cartOrderDetailBeanList = orderPutEntity.getCartOrderDetailBeanList();
        for (int i = 0; i < cartOrderDetailBeanList.size(); i++) {
            CartOrderDetailBean cartOrderDetailBean = cartOrderDetailBeanList.get(i);
            //判断我是否已经包含该运费模板
            final boolean contains = mHashMap.containsKey(cartOrderDetailBean.getExpid());
            if (contains) {
                final Integer integer = mHashMap.get(cartOrderDetailBean.getExpid());
                // Unboxes the running count and adds this line's quantity to it.
                mHashMap.put(cartOrderDetailBean.getExpid(), (integer + cartOrderDetailBean.getGoods_number()));
            } else {
                mHashMap.put(cartOrderDetailBean.getExpid(), cartOrderDetailBean.getGoods_number());
            }
        }
    }

    //初始化按钮状态，如果起送价不为0，并且实际付款小于起送价 提交按钮不可用
    private void initCommitBtnView() {
        // Applies only to send type 0 with a positive minimum. Example: minimum 20 and goods 15
        // give a grey, disabled button reading 还差 plus the formatted difference of 5 plus 起送.
        // Other cases get the red enabled 提交订单 button. Only goods money is compared, and this runs
        // once from initWidget, so later coupon or balance changes do not re-evaluate it.
        if ((mPutOrderEntity.getLeastMoney() > 0) && (mPutOrderEntity.getOrderPayMoney() < mPutOrderEntity.getLeastMoney()) && mPutOrderEntity.getSendType() == 0) {
            mCommitTv.setText("还差" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(MathExtendUtil.subtract(mPutOrderEntity.getLeastMoney(),
                    mPutOrderEntity.getOrderPayMoney()) + "")) + "起送");
            mCommitTv.setEnabled(false);
            int disQstionColor = Color.parseColor("#BFBFBF");
            mCommitTv.setBackgroundColor(disQstionColor);
        } else {
            mCommitTv.setEnabled(true);
            mCommitTv.setText("提交订单");
            int color = Color.parseColor("#FF0000");
            mCommitTv.setBackgroundColor(color);
        }
    }

    /**
     * 初始化配送方式
     *
     * @param orderPaymentEntity
     */
    private void initOrderSendTypeView(ShopCarOrderPaymentEntity orderPaymentEntity) {
        if (orderPaymentEntity != null) {
            //送货方式0外送，1到店自取，2超市直购
            if (orderPaymentEntity.getSendType() == 1) {
                mToStoreVs.inflate();
                linkNameTv = mInflate.findViewById(R.id.link_man_tv);
                linkPhoneTv = mInflate.findViewById(R.id.link_phone_tv);
                toStoreTimeTv = mInflate.findViewById(R.id.time_to_shop_tv);
                toStoreInfoLy = mInflate.findViewById(R.id.layout_show_tostoretime);
                toStoreInfoLy.setVisibility(View.GONE);
                OrderToStoreEntity entity = new OrderToStoreEntity();
                // The default pickup time is derived from the shop's opening hours and rest hours.
                entity.setToStoreTime(ToStoreTimeUtils.defaultToStoreTime(mPutOrderEntity.getFromTime(), mPutOrderEntity.getToTime(),
                        mPutOrderEntity.getRestFromTime(), mPutOrderEntity.getRestToTime(), 0, null));
                final LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (user != null && !TextUtils.isEmpty(user.mobile)) {
                    entity.setPhone(user.mobile);
                }
                // The nickname becomes the contact only when it differs from the mobile; a
                // nickname equal to the phone number leaves the contact empty.
                if (user != null && !TextUtils.isEmpty(user.nickname)) {
                    entity.setContacts(user.nickname);
                    if (user.nickname.equals(user.mobile)) {
                        entity.setContacts("");
                    }
                }
                mPutOrderEntity.setOrderToStoreEntity(entity);
                // Shows the row now that a pickup entity is set on the order.
                displayTostoreInfo(mPutOrderEntity);
                toStoreInfoLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 261 matches the result branch in onActivityResult that
                        // stores the edited pickup entity and redisplays it.
                        AddToStoreInfoActivity.launcherForResult(ShopCarOrderPaymentOptFragment.this, mPutOrderEntity.getOrderToStoreEntity(),
                                mPutOrderEntity.getFromTime(), mPutOrderEntity.getToTime(), mPutOrderEntity.getRestFromTime(),
                                mPutOrderEntity.getRestToTime(), 261);
                    }
                });
            } else {
                mInBuyVs.inflate();
                addAddressLayout = (LinearLayout) mInflate.findViewById(R.id.llayout_add_address);
                showAddressLayout = (RelativeLayout) mInflate.findViewById(R.id.rlayout_show_address);
                mConsigneeName = (TextView) mInflate.findViewById(R.id.tv_consignee_name);
                mConsigneePhone = (TextView) mInflate.findViewById(R.id.tv_consignee_phone);
                mConsigneeAddress = (TextView) mInflate.findViewById(R.id.tv_address);
                // Both the empty add-address row and the filled address row open the same address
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

    /**
     * 初始化购买商品详情视图
     *
     * @param orderPutEntity
     */
    private void initOrderProductInfoView(ShopCarOrderPaymentEntity orderPutEntity) {
        if (orderPutEntity != null) {
            mStoreNameTv.setText(orderPutEntity.getShopName());
            //送货方式0外送，1到店自取，2超市直购
            if (orderPutEntity.getSendType() == 1) {
                mFreightMoneyTv.setVisibility(View.GONE);
            } else {
                mFreightMoneyTv.setVisibility(View.VISIBLE);
            }
            //显示商品列表
            final int goodCount = setBuyShopList(orderPutEntity);
            double countPrice = getProductTotalPrice(orderPutEntity);
            //到店自取不需要加上运费
            if (orderPutEntity.getSendType() != 1) {
                // Example: goods 100 plus a fee of 8 shows 合计 108. The fee here is whatever the
                // entity carried in; the freight reply later replaces it and redraws this text.
                countPrice = MathExtendUtil.add(countPrice, orderPutEntity.getShippingFee());
            }
            final String totalMoneyStr = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPoint(countPrice));
            CharSequence charCount = Util.jointStrColor("共" + goodCount + "件,合计", totalMoneyStr, getResources().getColor(R.color.red_df));
            mCountMoneyTv.setText(Html.fromHtml(charCount.toString()));
            // Created over the shared mTypeFlagList before addReducet adds the full-reduction
            // entry and calls notifyDataSetChanged.
            mTypeFalgAdapter = new TakeAwayTypeFalgAdapter(mContext, mTypeFlagList);
            flagInfoLv.setAdapter(mTypeFalgAdapter);
            //初始化优惠信息
            addReducet(orderPutEntity);
        }
    }

    /**
     * 底部优惠提示
     */
    private void calculateAfterShowRem(double currentPayMoney) {
        // Only the first return-coupon rule is used for the 满…返… text, with its threshold, amount
        // and maximum.
        List<ReturnEntity> returnEntityList = mPutOrderEntity.getReturnEntityList();
        StringBuilder builderTip = new StringBuilder();
        if (returnEntityList != null && returnEntityList.size() > 0) {
            builderTip.append("满").append(MathExtendUtil.isHashDeimalPoint(returnEntityList.get(0).getCost() + "")).append("返")
                    .append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(returnEntityList.get(0).getMoney() + ""))).append
                    ("优惠券,最高返").append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(returnEntityList.get(0)
                    .getMax_money() + ""))).append(",下次购买即可使用!");
        }
        double bmoney = 0;
        // When the home result has no about section, bmoney stays 0 and the reward line is
        // skipped.
        final AppAboutEntity about = mAppcation.getHomeResult().getAbout();
        if (about != null) {
            bmoney = about.getBmoney();
        }
        //选择了微信或支付宝支付才提示
        if (currentPayMoney > 0 && bmoney > 0 && (mPayWayType.equals(PayWayType.WEIXIN_TYPE.getType()) || mPayWayType.equals(PayWayType.ALIPAY_TYPE.getType()))) {
            mReachMoneyTv.setVisibility(View.VISIBLE);
            // Example: paying 25.6 at a bmoney rate of 0.5 gives floor(12.8) = 12. A result of 0
            // adds no reward line.
            final int min = (int) Math.floor(currentPayMoney * bmoney);
            if (returnEntityList != null && returnEntityList.size() > 0 && min > 0) {
                // The newline is added only when both a return-coupon line and a reward line will
                // be shown.
                builderTip.append("\n");
            }
            if ((min) > 0) {
                builderTip.append(TipStringUtils.getPutOrderReminder(min));
            }
        } else {
            //返现提示
            if (returnEntityList != null && returnEntityList.size() > 0) {
                // With other payment methods, or when there is no reward, the tip shows only if a
                // return-coupon rule exists. Otherwise the text is empty and hidden.
                mReachMoneyTv.setVisibility(View.VISIBLE);
            } else {
                mReachMoneyTv.setVisibility(View.GONE);
            }
        }
        mReachMoneyTv.setText(builderTip.toString());
    }

    /**
     * 初始化发票视图
     */
    private void initInvoiceView(ShopCarOrderPaymentEntity orderPaymentEntity) {
        // Visibility depends on every cart line allowing an invoice; see isPrivodeInvoice.
        showInvoiceLayout(orderPaymentEntity);
    }

    /**
     * 初始化优惠券
     *
     * @param orderPaymentEntity
     */
    private void initCouponView(final ShopCarOrderPaymentEntity orderPaymentEntity) {
        // isPrivodeCoupon returns true unconditionally, so this branch always shows the row and
        // sets the click handler.
        if (isPrivodeCoupon(orderPaymentEntity)) {
            mCouponLayout.setVisibility(View.VISIBLE);
            mCouponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double goodsMoney = 0;
                    // Goods money without shipping is passed as goodsAmount, together with the
                    // shop id and coupon type "2", so the coupon list can check eligibility.
                    goodsMoney = getProductTotalPrice(orderPaymentEntity);
                    final Intent intent = new Intent(mContext, CouponMyUseActivity.class);
                    intent.putExtra("used_coupon", true);
                    intent.putExtra("goodsAmount", String.valueOf(goodsMoney));
                    //商铺
                    intent.putExtra("shop_id_coupons", orderPaymentEntity.getShopId());
                    //2外卖，商品券
                    intent.putExtra("coupons_type", "2");
                    // Request code 257 matches the coupon branch of onActivityResult.
                    startActivityForResult(intent, 257);
                }
            });
        } else {
            mCouponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化余额视图
     */
    private void initBalanceView(final ShopCarOrderPaymentEntity orderPaymentEntity) {
        //开关
        final boolean haseBalance = isProvideBalance(mPutOrderEntity, mAppcation.getHomeResult());
        // When balance_flag is not 1, the row is hidden and no listener is attached, so the
        // checkbox never edits the flag list.
        if (!haseBalance) {
            mBalanceLayout.setVisibility(View.GONE);
        } else {
            // Every check change, including programmatic setChecked calls from changePayWay and
            // useCoupon, rebuilds the balance entry and refreshes the prices.
            mBalancePayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //使用余额
                    useBalance(isChecked, orderPaymentEntity);
                    //设置显示
                    showPriceView(orderPaymentEntity, getOrderPayPrice(orderPaymentEntity));
                }
            });
        }
    }

    /**
     * 支付方式显示
     *
     * @param orderPaymentEntity
     */
    private void initPayWayView(ShopCarOrderPaymentEntity orderPaymentEntity) {
        final List<PayWayEntity> payWayEntityList = getPayWayList(orderPaymentEntity);
        // The adapter starts with position 0 checked. The changePayWay call below applies that
        // choice so mPayWayType is set before any click.
        mOrderPayTypeAdapter = new OrderPayTypeAdapter(mContext, payWayEntityList, 0);
        mPayWayLv.setAdapter(mOrderPayTypeAdapter);
        mPayWayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayWayEntity payWayEntity = mOrderPayTypeAdapter.getItem(position);
                //刷新
                mOrderPayTypeAdapter.setCheckPosition(position);
                //余额-优惠券显示与否
                changePayWay(payWayEntity);
            }
        });
        // When the server supplies no usable methods this may be null. changePayWay then only
        // refreshes prices, and mPayWayType stays "".
        changePayWay(mOrderPayTypeAdapter.getCheckPayWayItem());
    }

    //余额-优惠券显示与否
    private void changePayWay(PayWayEntity payWayEntity) {
        if (payWayEntity != null) {
            //保存支付方式
            mPayWayType = payWayEntity.payType;
            //货到付款,使用积分 优惠券、余额不需要显示；
            if (payWayEntity.payType.equals(PayWayType.CASH_TYPE.getType()) || payWayEntity.payType.equals(PayWayType.JIFEN_TYPE.getType())) {
                mCouponLayout.setVisibility(View.GONE);
                mBalanceLayout.setVisibility(View.GONE);
                if (mTypeFlagList != null) {
                    //去掉优惠券和余额
                    List<TakeAwayTypeFlagEntity> needRemoveTaskTypePostList = new ArrayList<>();
                    for (int i = 0; i < mTypeFlagList.size(); i++) {
                        if (mTypeFlagList.get(i).type == 2 || mTypeFlagList.get(i).type == 3) {
                            needRemoveTaskTypePostList.add(mTypeFlagList.get(i));
                        }
                    }
                    // Entries are collected first and removed in one call, so the index loop never
                    // sees the list shrink under it.
                    mTypeFlagList.removeAll(needRemoveTaskTypePostList);
                    mTypeFalgAdapter.notifyDataSetChanged();
                }
                mCoupon = null;
                mCouponMoneyTv.setText("");
                // If the box was checked, unchecking fires the balance listener (when one is set),
                // which reruns useBalance and showPriceView.
                mBalancePayCb.setChecked(false);
            } else {
                //判断显示
                if (isPrivodeCoupon(mPutOrderEntity)) {
                    // isPrivodeCoupon is always true, so any method other than cash or points
                    // shows the coupon row again.
                    mCouponLayout.setVisibility(View.VISIBLE);
                } else {
                    mCouponLayout.setVisibility(View.GONE);
                }
                // The balance row reappears only if balance is enabled and the fetched balance is
                // positive. Nothing hides it here otherwise.
                if (isProvideBalance(mPutOrderEntity, mAppcation.getHomeResult()) && myBalance > 0) {
                    mBalanceLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        //更新价格
        showPriceView(mPutOrderEntity, getOrderPayPrice(mPutOrderEntity));
    }

    /**
     * 显示到店时间
     *
     * @param orderPaymentEntity
     */
    private void displayTostoreInfo(ShopCarOrderPaymentEntity orderPaymentEntity) {
        // Shows contact, phone and pickup time from the order's pickup entity; with no entity the
        // row stays hidden.
        if (orderPaymentEntity != null && orderPaymentEntity.getOrderToStoreEntity() != null) {
            toStoreInfoLy.setVisibility(View.VISIBLE);
            linkNameTv.setText("联 系 人: " + orderPaymentEntity.getOrderToStoreEntity().getContacts());
            linkPhoneTv.setText("联系电话: " + orderPaymentEntity.getOrderToStoreEntity().getPhone());
            toStoreTimeTv.setText("到店时间: " + orderPaymentEntity.getOrderToStoreEntity().getToStoreTime());
        } else {
            toStoreInfoLy.setVisibility(View.GONE);
        }
    }

    /**
     * 获取整个订单金额（商品原价+物流费）
     *
     * @param orderPaymentEntity
     * @return
     */
    private double getOrderTotalPrice(ShopCarOrderPaymentEntity orderPaymentEntity) {
        //   商品金额
        final double productPrice = mPutOrderEntity.getOrderPayMoney();
        //物流费用
        double freightPrice = orderPaymentEntity.getSendType() == 1 ? 0 : orderPaymentEntity.getShippingFee();
        //订单费用
        double orderSubtotal = productPrice + freightPrice;
        // Goods money plus shipping fee, with the fee dropped for pickup. Example: 100 + 8 = 108
        // for delivery, 100 for pickup. Goods money is read from mPutOrderEntity and the fee from
        // the parameter; every caller here passes that same object.
        return orderSubtotal;
    }

    /**
     * 获取整个商品价格
     *
     * @param orderPaymentEntity
     * @return
     */
    private double getProductTotalPrice(ShopCarOrderPaymentEntity orderPaymentEntity) {
        // The goods total is the entity's order pay money as supplied; no per-line prices are
        // summed.
        double productPrice = mPutOrderEntity.getOrderPayMoney();
        return productPrice;
    }

    /**
     * 返回可选择支付类型
     *
     * @param orderPaymentEntity
     * @return
     */
    private List<PayWayEntity> getPayWayList(ShopCarOrderPaymentEntity orderPaymentEntity) {
        // Maps the server's payment entries to selectable items, keeping the server's order. Only
        // the Alipay, cash, WeChat and Stripe names are kept; any other name is dropped.
        List<PayWayEntity> payWayEntityList = new ArrayList<>();
        List<AppPaymentEntity> appPaymentEntityList = mAppcation.getHomeResult().getmPaymentList();
        if (appPaymentEntityList != null) {
            for (int typeIndex = 0; typeIndex < appPaymentEntityList.size(); typeIndex++) {
                PayWayEntity payWayEntity = new PayWayEntity();
                AppPaymentEntity appPaymentEntity = appPaymentEntityList.get(typeIndex);
                payWayEntity.payType = appPaymentEntity.name;
                payWayEntity.payName = appPaymentEntity.title;

                if (appPaymentEntity.name.equals(PayWayType.ALIPAY_TYPE.getType())) {
                    payWayEntity.url = PayWayType.ALIPAY_TYPE.getmDrawable();
                    payWayEntityList.add(payWayEntity);
                } else if (appPaymentEntity.name.equals(PayWayType.CASH_TYPE.getType()) && (orderPaymentEntity != null && orderPaymentEntity.getCashFlag() == 1)) {
                    //送货方式0外送，1到店自取，2超市直购
                    if (orderPaymentEntity.getSendType() == 1) {
                        // Cash is offered only when the order's cash flag is 1. It is labelled
                        // 到店付款 for pickup and 货到付款 otherwise.
                        payWayEntity.payName = "到店付款";
                    } else {
                        //货到付款
                        payWayEntity.payName = "货到付款";
                    }
                    payWayEntity.url = PayWayType.CASH_TYPE.getmDrawable();
                    payWayEntityList.add(payWayEntity);
                } else if (appPaymentEntity.name.equals(PayWayType.WEIXIN_TYPE.getType())) {
                    payWayEntity.url = PayWayType.WEIXIN_TYPE.getmDrawable();
                    payWayEntityList.add(payWayEntity);
                } else if (appPaymentEntity.name.equals(PayWayType.STRIPE_TYPE.getType())) {
                    payWayEntity.url = PayWayType.STRIPE_TYPE.getmDrawable();
                    payWayEntityList.add(payWayEntity);
                }
            }
        }
        return payWayEntityList;
    }

    /**
     * 显示余额提示
     *
     * @param balance
     */
    private void showBalance(double balance) {
        // A balance of zero or less hides the row. dispatchNetResponse passes 0 when the reply is
        // unsuccessful or carries no balance object.
        if (balance > 0) {
            mBalanceLayout.setVisibility(View.VISIBLE);
            mBalanceTv.setText("余额支付(账户余额:" + MathExtendUtil.isHashDeimalPoint(balance + "") + ConfigTypeUtils.getLableGoldType() + ")");
        } else {
            mBalanceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 是否有余额资格
     */
    private boolean isProvideBalance(ShopCarOrderPaymentEntity entity, HomeResultBean homeResult) {
        // Depends only on the global balance_flag being 1; the entity argument is not consulted.
        return (homeResult != null && homeResult.getAbout() != null &&
                homeResult.getAbout().balance_flag == 1);
    }

    /**
     * 显示或者隐藏是否需要发票
     */
    private void showInvoiceLayout(ShopCarOrderPaymentEntity orderPutEntity) {
        // The row is visible only when isPrivodeInvoice reports that every cart line allows an
        // invoice.
        int invoiceVisable = View.VISIBLE;
        if (!(isPrivodeInvoice(orderPutEntity))) {
            invoiceVisable = View.GONE;
        }
        invoiceLayout.setVisibility(invoiceVisable);
    }

    /**
     * 判断开启发票功能
     *
     * @param orderPutEntity 所有商品 1有发票
     */
    private boolean isPrivodeInvoice(ShopCarOrderPaymentEntity orderPutEntity) {
        // Starts true and turns false once any line's goods_invoice is not 1. Example: flags 1, 1,
        // 0 give false; an empty list gives true.
        boolean isHasInvoice = true;
        List<CartOrderDetailBean> cartOrderDetailBeanList = orderPutEntity.getCartOrderDetailBeanList();
        for (int index = 0; index < cartOrderDetailBeanList.size(); index++) {
            if (cartOrderDetailBeanList.get(index).getGoods_invoice() != 1 || !isHasInvoice) {
                isHasInvoice = false;
            }
        }
        return isHasInvoice;
    }

    /**
     * 设置购买商品列表（含赠品）
     *
     * @param orderPutEntity
     */
    private int setBuyShopList(ShopCarOrderPaymentEntity orderPutEntity) {
        List<PutOrderListEntity> putOrderList = new ArrayList<PutOrderListEntity>();
        if (orderPutEntity != null) {
            //购物车id
            carIdArray = new JSONArray();
            // Each call puts the cart ids into a fresh carIdArray. The freight reply calls this
            // method again, so the array is rebuilt rather than appended to.
            List<CartOrderDetailBean> cartOrderDetailBeanList = orderPutEntity.getCartOrderDetailBeanList();
            if (cartOrderDetailBeanList != null) {
                for (int cartIndex = 0; cartIndex < orderPutEntity.getCartOrderDetailBeanList().size(); cartIndex++) {
                    CartOrderDetailBean cartOrderDetailBean = orderPutEntity.getCartOrderDetailBeanList().get(cartIndex);
                    PutOrderListEntity putOrderItem = new PutOrderListEntity();
                    carIdArray.put(cartOrderDetailBean.getCartid());
                    //属性
                    final List<FindProdShopCarAttrNodeEntity> goodsAttr = cartOrderDetailBean.getGoods_attr();
                    // Attributes are joined as name:value pairs, each followed by a tab. For
                    // example, color red and size L become "color:red\tsize:L\t".
                    StringBuffer buffer = new StringBuffer();
                    for (FindProdShopCarAttrNodeEntity attrNodeEntity : goodsAttr) {
                        buffer.append(attrNodeEntity.getName());
                        buffer.append(":");
                        buffer.append(attrNodeEntity.getValue());
                        buffer.append("\t");
                    }
                    putOrderItem.setAttrStr(buffer.toString());
                    //商品标识
                    putOrderItem.setIsGive(0);
                    putOrderItem.setShopName(cartOrderDetailBean.getGoods_name());
                    // A blank price string is shown as 0.0 instead of being parsed.
                    if (!StringUtils.isNullWithTrim(cartOrderDetailBean.getGoods_price())) {
                        putOrderItem.setPrice(Double.valueOf(cartOrderDetailBean.getGoods_price()));
                    } else {
                        putOrderItem.setPrice(0.0);
                    }
                    putOrderItem.setPicture(cartOrderDetailBean.getPicture());
                    putOrderItem.setBuyCount(cartOrderDetailBean.getGoods_number());
                    //添加购物车
                    putOrderList.add(putOrderItem);
                }
            }
            //所有商品总价
            final double orderTotalPrice = getProductTotalPrice(orderPutEntity);
            //赠品自动添加到送货清单，遇到未满足金额的赠品即停止
            List<GiveEntity> giveEntityList = orderPutEntity.getGive();
            // Gifts are checked in list order, and the loop stops at the first threshold the goods
            // total does not meet. Example: costs 50, 100, 80 with a total of 90 add only the
            // first gift; the 80 gift is never reached.
            if (giveEntityList != null && giveEntityList.size() > 0) {
                for (int i = 0; i < giveEntityList.size(); i++) {
                    final GiveEntity giveEntity = giveEntityList.get(i);
                    if (orderTotalPrice < giveEntity.getCost()) {
                        break;
                    }
                    PutOrderListEntity item = new PutOrderListEntity();
                    item.setPicture(giveEntity.getPic());
                    item.setShopName(giveEntity.getName());
                    item.setIsGive(1);
                    item.setBuyCount(giveEntity.getCount());
                    item.setPrice(giveEntity.getPrc());
                    putOrderList.add(item);
                }
            }
        }
        FindSubmitOrderAdapter orderDetail = new FindSubmitOrderAdapter(putOrderList);
        mBuyGoodLv.setAdapter(orderDetail);
        // Returns the number of rows, gifts included.
        return putOrderList.size();
    }

    /**
     * 选择设置地址
     */
    private void selConsigneeUserInfo() {
        // The address picker is opened with come_inf_flag 1 and request code 259; the chosen
        // address returns through the 259 branch of onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putInt("come_inf_flag", 1);
        IntentUtils.showActivityForResult(this, AddressManagerActivity.class, bundle, 259);
    }

    /**
     * 设置满减活动(满减不能用里实体需要自己新建)
     *
     * @param orderPaymentEntity
     */
    private void addReducet(ShopCarOrderPaymentEntity orderPaymentEntity) {
        // Among the full-reduction tiers the goods total meets, this picks the one with the
        // highest threshold; on equal thresholds the later tier wins because of >=. Example: tiers
        // 50→5 and 100→15 with goods 120 choose 100→15; with goods 40 no tier applies.
        double productPrice = getProductTotalPrice(orderPaymentEntity);
        List<DeductEntity> deductEntiesLst = orderPaymentEntity.getDeduct();
        if (deductEntiesLst != null && deductEntiesLst.size() > 0) {
            DeductEntity deductEntityMax = null;
            for (int deductEntityIndex = 0; deductEntityIndex < deductEntiesLst.size(); deductEntityIndex++) {
                DeductEntity deductEntity = deductEntiesLst.get(deductEntityIndex);
                if (productPrice >= deductEntity.getCost()) {
                    if (deductEntityMax != null && deductEntity.getCost() >= deductEntityMax.getCost()) {
                        deductEntityMax = deductEntity;
                    }
                    if (deductEntityMax == null) {
                        deductEntityMax = deductEntity;
                    }
                }
            }

            if (deductEntityMax != null) {
                // The type keeps the entity's default here. The loops that strip coupon and
                // balance entries match only types 2 and 3, while getOrderPayPrice still subtracts
                // this entry's money.
                TakeAwayTypeFlagEntity flag = new TakeAwayTypeFlagEntity();
                flag.enoughMoney = deductEntityMax.getCost() + "";
                flag.subtractMoney = deductEntityMax.getMoney() + "";
                mTypeFlagList.add(flag);
            }
        }
        // The adapter exists because initOrderProductInfoView creates it just before calling this
        // method.
        mTypeFalgAdapter.notifyDataSetChanged();
    }

    /**
     * 点击提交订单
     */
    public void submitOrder() {
        // Public entry point for submitting; commitOrder checks the payment method and login.
        commitOrder(mPutOrderEntity);
    }

    /**
     * 选择使用余额
     */
    public void selBalance() {
        // When the custom checkbox's getClick reports true, a toast is shown instead of toggling.
        // Otherwise toggling fires the listener set in initBalanceView.
        if (mBalancePayCb.getClick()) {
            ToastUtils.showShortToast(mContext, OrderTipStringUtils.noNeedBalance());
        } else {
            //触发选择支付事件
            mBalancePayCb.setChecked(!mBalancePayCb.isChecked());
        }
    }

    /**
     * 使用余额计算方式
     *
     * @param isUseBalance
     * @param orderPaymentEntity
     */
    private void useBalance(boolean isUseBalance, ShopCarOrderPaymentEntity orderPaymentEntity) {
        // Any existing balance entry is removed first, so it is not counted when computing what
        // remains to pay.
        if (mTypeFlagList != null) {
            TakeAwayTypeFlagEntity needRemoveTaskType = null;
            for (int typeFlagIndex = 0; typeFlagIndex < mTypeFlagList.size(); typeFlagIndex++) {
                //刷新余额
                if (mTypeFlagList.get(typeFlagIndex).type == 3) {
                    needRemoveTaskType = mTypeFlagList.get(typeFlagIndex);
                    break;
                }
            }
            // When no balance entry exists this removes null, which leaves the list unchanged.
            mTypeFlagList.remove(needRemoveTaskType);
        }
        if (isUseBalance) {
            //余额
            double myBalanceStr = myBalance;
            //当前订单实付金额（原始金额-优惠）+物流费
            double useBalance = MathExtendUtil.add(getCurOrderPayPrice(orderPaymentEntity), orderPaymentEntity.getSendType() == 1 ? 0 : orderPaymentEntity.getShippingFee());
            // A remainder of exactly zero adds no entry and calls setIsCheck(true) on the custom
            // checkbox.
            if (useBalance == 0) {
                mBalancePayCb.setIsCheck(true);
            } else {
                // The deduction is capped at the balance. Example: remaining 50 with balance 30
                // deducts 30; with balance 80 it deducts 50.
                if (!(myBalanceStr >= useBalance)) {
                    useBalance = myBalanceStr;
                }
                TakeAwayTypeFlagEntity flag = new TakeAwayTypeFlagEntity();
                flag.type = 3;
                flag.subtractMoney = useBalance + "";
                mTypeFlagList.add(flag);
            }
        }
        mTypeFalgAdapter.notifyDataSetChanged();
    }

    /**
     * 获取 优惠券+余额抵扣后的价格（订单支付金额（原价+物流费）-优惠-余额=实际支付金额）
     */
    private double getOrderPayPrice(ShopCarOrderPaymentEntity orderPaymentEntity) {
        // Order total (goods plus shipping) minus every entry's subtractMoney. Example: 108 with a
        // 15 reduction and a 20 coupon gives 73. Each subtractMoney must parse as a double.
        double totalPrice = getOrderTotalPrice(orderPaymentEntity);
        if (mTypeFlagList != null) {
            for (int typeFlagIndex = 0; typeFlagIndex < mTypeFlagList.size(); typeFlagIndex++) {
                final TakeAwayTypeFlagEntity typeFlagEntity = mTypeFlagList.get(typeFlagIndex);
                //减去抵扣金额
                totalPrice = (MathExtendUtil.subtract(totalPrice, Double.valueOf(typeFlagEntity.subtractMoney)));
            }
        }
        return totalPrice;
    }

    /**
     * 没计入物流费但是 优惠券+余额抵扣后的价格（订单支付金额（原价）-优惠=当前订单支付金额）
     */
    private double getCurOrderPayPrice(ShopCarOrderPaymentEntity orderPaymentEntity) {
        // The same subtraction, but starting from goods money only. useBalance and useCoupon add
        // shipping themselves when they need it.
        double totalPrice = getProductTotalPrice(orderPaymentEntity);
        if (mTypeFlagList != null) {
            for (int typeFlagIndex = 0; typeFlagIndex < mTypeFlagList.size(); typeFlagIndex++) {
                final TakeAwayTypeFlagEntity typeFlagEntity = mTypeFlagList.get(typeFlagIndex);
                //减去抵扣金额
                totalPrice = (MathExtendUtil.subtract(totalPrice, Double.valueOf(typeFlagEntity.subtractMoney)));
            }
        }
        return totalPrice;
    }

    /**
     * 显示价格
     *
     * @param orderPaymentEntity
     * @param orderPayPrice
     */
    private void showPriceView(ShopCarOrderPaymentEntity orderPaymentEntity, double orderPayPrice) {
        // Both the 实付款 and 应付款 labels show the same amount; the bottom tip is then refreshed for
        // it.
        final CharSequence totalMoneyStr = Util.jointStrColor("实付款", MoneysymbolUtils.getComponMoneysybolValue
                (MathExtendUtil.getFormatPoint(orderPayPrice)), getResources().getColor(R.color.red_df));
        mActualMoneyTv.setText(Html.fromHtml(totalMoneyStr.toString()));
        final CharSequence payMoneyStr = Util.jointStrColor("应付款", MoneysymbolUtils.getComponMoneysybolValue
                (MathExtendUtil.getFormatPoint(orderPayPrice)), getResources().getColor(R.color.red_df));
        payMoneyTv.setText(Html.fromHtml(payMoneyStr.toString()));
        //底部提示信息
        calculateAfterShowRem(orderPayPrice);
    }

    /**
     * 设置选择优惠券之后
     */
    private void useCoupon(CouponBean coupon, ShopCarOrderPaymentEntity orderPaymentEntity) {
        // Balance and coupon entries are both cleared before the coupon is priced. The discount
        // base is therefore goods minus the full reduction, and the balance is recomputed
        // afterwards against the new remainder.
        if (coupon != null) {
            if (mTypeFlagList != null) {
                TakeAwayTypeFlagEntity needRemoveTaskType = null;
                //去掉余额
                for (TakeAwayTypeFlagEntity flag : mTypeFlagList) {
                    if (flag.type == 3) {
                        needRemoveTaskType = flag;
                        break;
                    }
                }
                mTypeFlagList.remove(needRemoveTaskType);
                //去掉优惠券
                for (TakeAwayTypeFlagEntity flag : mTypeFlagList) {
                    if (flag.type == 2) {
                        needRemoveTaskType = flag;
                        break;
                    }
                }
                // When no coupon entry is found, needRemoveTaskType still refers to the balance
                // entry removed above (or is null), so this call leaves the list unchanged.
                mTypeFlagList.remove(needRemoveTaskType);
            }
            //优惠券计算方式:1转折率，2金额
            String cost;
            //计算优惠券金额
            double chagePrice = getCurOrderPayPrice(orderPaymentEntity);
            // Example: a discount of 8 on a base of 100 gives 100 × (10 − 8) × 0.1 = 20. A money
            // coupon uses its face value as the cost string.
            if (coupon.getType() == 1) {//转折率 抵扣金额=总商品价*（10-折扣）/10
                cost = String.valueOf(MathExtendUtil.multiply(chagePrice, MathExtendUtil.multiply(MathExtendUtil.subtract(10.0, Double.valueOf(coupon.getDiscount() +
                        "")), 0.1)));
            } else {
                cost = coupon.getMoney();
            }
            mCouponMoneyTv.setText(coupon.getCoupon_name() + "抵扣" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(cost)));
            TakeAwayTypeFlagEntity flag = new TakeAwayTypeFlagEntity();
            if (coupon.getType() == 1) {// 转折率
                flag.type = 2;
                flag.couponType = 1;
                // The deduction is capped at the base. Example: a cost of 30 on a base of 25
                // subtracts 25; below the base, the computed cost is subtracted.
                if ((Double.valueOf(cost) >= chagePrice)) {
                    flag.enoughMoney = coupon.getDiscount() + "";
                    flag.subtractMoney = (chagePrice + "");
                } else {
                    flag.enoughMoney = coupon.getDiscount() + "";
                    flag.subtractMoney = (Double.valueOf(cost) + "");
                }
            } else {
                flag.type = 2;
                if ((Double.valueOf(cost) >= chagePrice)) {
                    flag.enoughMoney = coupon.getMoney();
                    flag.subtractMoney = chagePrice + "";
                } else {
                    flag.enoughMoney = coupon.getMoney();
                    flag.subtractMoney = Double.valueOf(cost) + "";
                }
            }
            mTypeFlagList.add(flag);
            //计算后余额需要重新判断,如果整单支付为0使用余额为0
            //手动计算实付款
            double resultAmount = getCurOrderPayPrice(orderPaymentEntity) + (orderPaymentEntity.getSendType() == 1 ? 0 : orderPaymentEntity.getShippingFee());
            // This remainder includes shipping. At zero or less, balance is unchecked, which fires
            // the listener if one is set, and the box is marked through setIsCheck. Otherwise a
            // checked balance is re-added, capped at myBalance.
            if (resultAmount <= 0) {
                mBalancePayCb.setChecked(false);
                mBalancePayCb.setIsCheck(true);
            } else if (mBalancePayCb.isChecked()) {
                double myBalanceStr = myBalance;
                double useBalance = resultAmount;
                if (!(myBalanceStr >= useBalance)) {
                    useBalance = myBalanceStr;
                }
                TakeAwayTypeFlagEntity flagBanlance = new TakeAwayTypeFlagEntity();
                flagBanlance.type = 3;
                flagBanlance.subtractMoney = useBalance + "";
                mTypeFlagList.add(flagBanlance);
            }
            mTypeFalgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置收货地址显示
     *
     * @param addressBean
     */
    private void setAddressInfo(AddressBean addressBean) {
        // Switches from the add-address row to the filled row, showing province, city, district
        // and street joined without separators, then requests freight for the new address.
        addAddressLayout.setVisibility(View.GONE);
        showAddressLayout.setVisibility(View.VISIBLE);
        String address = addressBean.getProvince();
        address += addressBean.getCity();
        address += addressBean.getDistrict();
        address += addressBean.getAddress();
        mConsigneeAddress.setText(address);
        mConsigneeName.setText(addressBean.getContact());
        mConsigneePhone.setText(addressBean.getMobile());
        //计算运费
        showProgressDialog();
        // Each freight template id maps to its total quantity from mHashMap. The reply arrives as
        // request 70419 in dispatchNetResponse.
        JSONObject jsonObject = new JSONObject();
        final Iterator<Map.Entry<String, Integer>> iterator = mHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, Integer> next = iterator.next();

            try {
                jsonObject.put(next.getKey(), next.getValue());
            } catch (JSONException e) {
                OLog.e(e.toString());
            }
        }
        OptimizationRequestHelper.getGlobalGetFreight(this, addressBean.getProvince_id(), jsonObject);
    }

    //获取下单参数
    private void getComOrderParam() {
        if (mLoginBean == null) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (mLoginBean != null) {
            int isProvideBalanceFlag;
            // Balance data is requested (flag 1) only when the balance feature is enabled.
            if (isProvideBalance(mPutOrderEntity, mAppcation.getHomeResult())) {
                isProvideBalanceFlag = 1;
            } else {
                //不显示余额
                isProvideBalanceFlag = 0;
            }
            // The last argument is 0 for pickup and 1 otherwise. The reply is handled under
            // request 4149.
            MineRemoteRequestHelper.cmorderParam(this, mLoginBean.id, isProvideBalanceFlag, mPutOrderEntity.getSendType() == 1 ? 0 : 1);
        }
    }

    /**
     * 提交订单
     */
    private void commitOrder(final ShopCarOrderPaymentEntity orderPaymentEntity) {
        // The adapter is null only if initPayWayView has not run. Both this case and a blank
        // selected type show the choose-payment toast.
        if (mOrderPayTypeAdapter == null) {
            ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
        } else {
            //支付方式
            final PayWayEntity changePayWay = mOrderPayTypeAdapter.getCheckPayWayItem();
            if (changePayWay != null && !StringUtils.isNullWithTrim(changePayWay.payType)) {
                //确认登录
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        payOrderMethod(orderPaymentEntity, changePayWay);
                    }
                });
            } else {
                ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
            }
        }
    }

    /**
     * 下单支付接口
     *
     * @param orderPaymentEntity
     * @param checkPayWayItem
     */
    private void payOrderMethod(ShopCarOrderPaymentEntity orderPaymentEntity, PayWayEntity checkPayWayItem) {
        //选择微信支付下单时查看是否安装微信
        final String typeStr = PayWayType.WEIXIN_TYPE.getType();
        final boolean isWechat = typeStr.equals(checkPayWayItem.payType);
        // If WeChat is selected but its app is not installed, this stops with a toast before any
        // order data is built.
        if (isWechat && !WXAPIFactory.createWXAPI(getActivity(), null).isWXAppInstalled()) {
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }
        String remark = mRemarkEt.getText().toString().trim();
        // The invoice label takes the form typeId#title, with #tno appended when a tax number
        // exists. Example: "1#Company#123". The label is empty when no invoice was chosen.
        StringBuilder invocieStr = new StringBuilder();
        if (invoiceBean != null) {
            invocieStr.append(invoiceBean.typeId).append("#").append(invoiceBean.title);
            if (!StringUtils.isNullWithTrim(invoiceBean.tno)) {
                invocieStr.append("#").append(invoiceBean.tno);
            }
        }
        mPutOrderEntity.setInvoiceLabel(invocieStr.toString());
        // An address is required for every send type, pickup included.
        if (mPutOrderEntity.getmAddressBean() == null) {
            ToastUtils.showShortToast(mContext, OrderTipStringUtils.inputReceivingAddress());
        } else {
            String couponId = "";
            if (mCoupon != null) {
                couponId = mCoupon.getId() + "";
            }
            showProgressDialog(TipStringUtils.commitDataLoading());
            // The payment type sent is mPayWayType, the value last applied by changePayWay.
            // Balance use goes as 1 or 0 from the checkbox, and the coupon id is "" when none is
            // set. The reply returns as request 70418.
            OptimizationRequestHelper.shopCarOrder(this, mLoginBean.id, carIdArray, mPutOrderEntity.getmAddressBean().getContact(),
                    mPutOrderEntity.getmAddressBean().getMobile(), mPutOrderEntity.getmAddressBean().getProvince_id(), mPutOrderEntity
                            .getmAddressBean().getCity_id(), mPutOrderEntity.getmAddressBean().getDistrict_id(), mPutOrderEntity.getmAddressBean
                            ().getAddress(), mPutOrderEntity.getmAddressBean().getZipcode(), mPayWayType, couponId, remark,
                    mBalancePayCb.isChecked() ? 1 : 0, (invocieStr.toString()), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, using the same numbers passed as request codes when launching:
        // 259 address, 257 coupon, 261 pickup details, 273 invoice.
        if (resultCode == 259) {
            final Bundle extras = data.getExtras();
            AddressBean addressBean = (AddressBean) extras.get("address");
            // An address with a null street part is ignored, and the previous address stays.
            if (addressBean != null && addressBean.getAddress() != null) {
                mPutOrderEntity.setmAddressBean(addressBean);
                setAddressInfo(addressBean);
            }
        } else if (resultCode == 257) {
            //选择优惠券
            final Bundle extras = data.getExtras();
            mCoupon = (CouponBean) extras.get("coupon");
            // A coupon with a non-empty coupon number is applied and the prices are redrawn.
            // Otherwise the coupon is cleared.
            if (mCoupon != null && !StringUtils.isEmpty(mCoupon.getCoupon_no())) {
                //设置
                useCoupon(mCoupon, mPutOrderEntity);
                //设置显示
                showPriceView(mPutOrderEntity, getOrderPayPrice(mPutOrderEntity));
            } else {
                mCoupon = null;
                mCouponMoneyTv.setText("");
                // Walks backwards so that removing by index does not skip the entry that follows.
                for (int i = mTypeFlagList.size() - 1; i >= 0; i--) {
                    if (mTypeFlagList.get(i).type == 2) {
                        mTypeFlagList.remove(i);
                    }
                }
                // Balance is recomputed because dropping the coupon raises the remaining amount.
                useBalance(mBalancePayCb.isChecked(), mPutOrderEntity);
                showPriceView(mPutOrderEntity, getOrderPayPrice(mPutOrderEntity));
            }
        } else if (resultCode == 261) {
            //到店时间
            OrderToStoreEntity tostoreEntity = (OrderToStoreEntity) data.getSerializableExtra("entity");
            // Replaces the pickup entity with the one returned by the pickup-details screen.
            mPutOrderEntity.setOrderToStoreEntity(tostoreEntity);
            displayTostoreInfo(mPutOrderEntity);
        } else if (resultCode == 273) {
            invoiceBean = data.getParcelableExtra("INVOICE_NAME");
            if (invoiceBean != null) {
                final int typeId = invoiceBean.id;
                // An invoice id of 0 resets to no invoice and restores the default heading text.
                if (typeId != 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(invoiceBean.title);
                    if (!StringUtils.isNullWithTrim(invoiceBean.tno)) {
                        sb.append("\n");
                        sb.append(invoiceBean.tno);
                    }
                    invoiceTv.setText(sb.toString());
                } else {
                    invoiceBean = null;
                    invoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                }
            }
        }
    }

    public void onInvoiceClick() {
        // Passes true when no invoice has been chosen yet.
        TakeAwayInvoiceMainActivity.launch(this, invoiceBean == null);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * 跳转下单成功
     */
    private void toPay(OrderBean orderBean) {
        if (orderBean != null) {
            // A local broadcast tells receivers registered for this action that an order
            // succeeded, before the screen is left.
            Intent intent = new Intent("com.melritra.zailuliang.product.order.success.action");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            ToastUtils.showShortToast(mContext, OrderTipStringUtils.commitOrderSucced());
            goOrderDetail(orderBean);
        } else {
            ODialog.showOneDialog(mContext, "提示", "确定", "下单失败,请稍后再试!", null);
        }
    }

    //查看订单详情
    private void goOrderDetail(OrderBean orderBean) {
        // Opens the order detail with the order and true, then finishes the host activity so the
        // checkout screen is closed.
        OrderListDetailsActivity.launchActivity(mContext, orderBean, true);
        //关闭下单页面
        getActivity().finish();
    }

    @Override
    protected void dispatchNetResponse(String code, int requestId, String msg, Object restultObj) {
        switch (requestId) {
            case 4149://获取下单参数 用户余额信息，默认收货地址
                loadSuccess();
                // Code "500" is what this handler treats as success for every request.
                if (code.equals("500")) {
                    if (restultObj != null && restultObj instanceof OrderBalanceBean) {
                        OrderBalanceBean orderBalanceBean = (OrderBalanceBean) restultObj;
                        showBalance(orderBalanceBean.getBalance());
                        // The balance is shown before myBalance is stored. The first address in
                        // the list becomes the default, and setAddressInfo then requests freight
                        // for it.
                        myBalance = orderBalanceBean.getBalance();
                        //默认地址取第一个
                        if (orderBalanceBean.getAddlist() != null && orderBalanceBean.getAddlist().size() > 0) {
                            mPutOrderEntity.setmAddressBean(orderBalanceBean.getAddlist().get(0));
                            //设置收货地址显示
                            setAddressInfo(orderBalanceBean.getAddlist().get(0));
                        }
                    } else {
                        //余额不显示
                        showBalance(0);
                    }
                } else {
                    //没有数据，余额不显示
                    showBalance(0);
                }
                break;
            case 70418://提交订单
                cancelProgressDialog();
                if (code.equals("500")) {
                    if (restultObj != null && restultObj instanceof OrderBean) {
                        final OrderBean orderBean = (OrderBean) restultObj;
                        if (orderBean != null) {
                            orderBean.typeId = 1;//跳转来源
                            toPay(orderBean);
                        } else {
                            ODialog.showOneDialog(mContext, "下单提示", "确定", "订单提交失败", null);
                        }
                    } else {
                        ODialog.showOneDialog(mContext, "下单提示", "确定", "订单提交失败", null);
                    }
                } else {
                    String msgTip = "订单提交失败";
                    if (restultObj != null) {
                        // On failure, the result object's text, when present, replaces the default
                        // message.
                        msgTip = restultObj.toString();
                    }
                    ODialog.showOneDialog(mContext, "下单提示", "确定", msgTip, null);
                }
                break;
            case 70419://获取运费
                cancelProgressDialog();
                if (code.equals("500")) {
                    try {
                        // The reply's msg is JSON whose "msg" field is itself a JSON string
                        // holding "freight".
                        final JSONObject jsonObject1 = new JSONObject(msg);
                        final JSONObject msgObj = new JSONObject(jsonObject1.getString("msg"));
                        final double freight = msgObj.getDouble("freight");
                        // A zero freight is labelled as free; the stored shipping fee and the
                        // totals are updated in both cases.
                        if (freight == 0) {
                            mFreightMoneyTv.setText("免运费");
                        } else {
                            mFreightMoneyTv.setText("运费" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(freight + "")));
                        }
                            //显示商品列表
                            mPutOrderEntity.setShippingFee(freight);
                            // Rebuilds the goods list and the 合计 text with the new fee, then
                            // reprices with the current entries. Any balance entry keeps its
                            // earlier amount, because useBalance is not rerun here.
                            final int goodCount = setBuyShopList(mPutOrderEntity);
                            double countPrice = getProductTotalPrice(mPutOrderEntity);
                            //除了到店自取，都要加上运费
                            if (mPutOrderEntity.getSendType() != 1) {
                                countPrice = MathExtendUtil.add(countPrice, freight);
                            }
                            final String totalMoneyStr = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPoint(countPrice));
                            CharSequence charCount;
                            charCount = Util.jointStrColor("共" + goodCount + "件,合计", totalMoneyStr, getResources().getColor(R.color.red_df));
                            mCountMoneyTv.setText(Html.fromHtml(charCount.toString()));
                            //价格显示
                            showPriceView(mPutOrderEntity, getOrderPayPrice(mPutOrderEntity));
                    } catch (JSONException e) {
                        // Parse errors are only logged; labels and totals keep their previous
                        // values.
                        OLog.e(e.toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否可使用优惠券
     */
    private boolean isPrivodeCoupon(ShopCarOrderPaymentEntity orderPaymentEntity) {
        // Always true, so the coupon row is shown whenever the chosen method is not cash or
        // points.
        return true;
    }
}
