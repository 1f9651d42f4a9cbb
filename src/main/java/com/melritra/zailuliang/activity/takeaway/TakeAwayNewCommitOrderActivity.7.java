package com.melritra.zailuliang.activity.takeaway;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.takeaway.SurchargeTimeEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayBalanceAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayCommitOrderEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialOffersEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayVipCouponEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayVipEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderBean;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import java.util.Date;
import java.util.List;

/**
 * Order confirmation page for takeaway. Handles the settlement init response (4150) and the order
 * submit response (5639), which drive the member card, super coupon and coupon rows.
 */
public class TakeAwayNewCommitOrderActivity extends BaseActivity {

    TextView shipping_fee_surcharge_tip;

    // ====================会员卡/超级会员相关控件===============================

    // 会员相关 ：超级会员
    CardView superMemberCv;
    // 参与会员按钮
    CheckBox joinVipCb;
    // 使用超级券布局：  超级券
    LinearLayout usePackageLl;
    // 超级券数量：   超级券
    TextView takeawayPackageTv;
    ImageView takeawayPackageArrow;

    // 立减金额
    TextView joinVipShippingFeeTv;
    // 会员有效期
    TextView joinVipDurationTv;
    // 会员价格
    TextView joinVipPriceTv;
    // 会员原价
    TextView joinVipOriginalPriceTv;
    // 会员花多少钱
    TextView joinVipMoneyTv;
    //会员卡优惠券描述 ： 超级券
    TextView joinVipCouponDesTv;

    TextView takeawayCouponTv;
    // 优惠券可使用个数布局
    RelativeLayout takeawayCouponLayout;
    ImageView takeawayCouponArrow;
    // 超级券金额
    private double mSingleCoupon = 0;

    //支付方式 1：现金支付
    private int mPayWayType = -1;
    private TakeAwayOutShopBean mOutShopBean;

    /**
     * When true, the next successful 4150 response only refreshes coupon and member data.
     */
    private boolean isPackInfo;
    private TakeAwayCommitOrderEntity mCommitOrderEntity;
    private CouponBean mCoupon;
    private CouponBean mPackageCoupon;
    private int couponNum;
    // 服务器时间差
    private long mTimeDifference;

    //新用户
    private int newGuest = 0;

    //平台用户
    private int platforUser = 0;

    //新客类型
    private int mNewGuestType = 101;

    //最新超级券数量
    private TakeAwayVipCouponEntity mVipCoupon;
    //最新会员实体对象
    private TakeAwayVipEntity mVipEntity;
    //登录用户对象
    private LoginBean mLoginBean;
    //会员卡优惠提示框
    private Dialog takeawayDiscountDialog;

    // 附加费收取时间
    private List<SurchargeTimeEntity> mSurchargeList;
    // 参与的特惠活动
    private List<TakeAwaySpecialOffersEntity> specialOffersList;

    LoadDataView loadDataView;

    @Override
    protected void dispatchNetResponse(String method, int tag, final String result, final Object object) {
        super.dispatchNetResponse(method, tag, result, object);
        switch (tag) {
            case 4150: // 获取外卖结算界面初始化参数
                // Marked successful before the result code is checked; the failure branches then
                // switch the view to its failure state.
                loadDataView.loadSuccess();
                if (method.equals("500")) { // 成功
                    TakeAwayBalanceAddressBean packAddressBean = (TakeAwayBalanceAddressBean) object;
                    if (packAddressBean != null) {
                        // 附加费时间配置
                        mSurchargeList = packAddressBean.getSurchargeList();
                        if (mSurchargeList != null && !mSurchargeList.isEmpty()) {
                            reGetSendTime(0);
                        } else {
                            shipping_fee_surcharge_tip.setVisibility(View.GONE);
                        }
                        // 服务器时间差
                        if (packAddressBean.getServertime() != 0L) {
                            // The server time comes in seconds and is scaled to milliseconds
                            // before subtracting the local clock. For example, a server time of
                            // 1,700,000 s becomes 1,700,000,000 ms; with a local clock of
                            // 1,699,999,000 ms the difference is +1000 ms. A zero server time
                            // keeps the previous difference.
                            mTimeDifference = packAddressBean.getServertime() * 1000L - System.currentTimeMillis();
                        }
                        newGuest = packAddressBean.getNewguest();
                        platforUser = packAddressBean.getPlatguest();
                        couponNum = packAddressBean.getCouponNum();

                        mVipCoupon = packAddressBean.getScoupon();
                        mVipEntity = packAddressBean.getSuperCoupon();
                        // The VIP fields must be assigned before these three calls, since all of
                        // them read mVipEntity, mVipCoupon or joinVipCb.
                        setTakeawayVip();

                        // This runs after setTakeawayVip, so its visibility choice for
                        // usePackageLl overrides the GONE set there.
                        setPackageNumTv();
                        setCouponNumTv();
                        // A null or empty list keeps the previously stored offers.
                        if (packAddressBean.getMarketAll() != null && packAddressBean.getMarketAll().size() > 0) {
                            specialOffersList = packAddressBean.getMarketAll();
                        }
                    }
                    // When isPackInfo is set, this response only refreshes coupon and member data
                    // and skips rebuilding the address, delivery type and order layout.
                    if (!isPackInfo) {
                        initAddressBean(packAddressBean);
                        setSendTypeDefaultLayout();
                        setIsToStoreSendTypeLayout();
                        judgeNewGuest();
                        setDefaultOrderInfo();
                        setOrderInfo(true);
                    }
                    // Cleared after every successful response, so only one refresh skips the full
                    // initialization.
                    isPackInfo = false;
                } else if (method.equals("-1")) {
                    loadDataView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    loadDataView.loadFailure();
                }
                break;
            case 5639: // 提交外卖订单
                cancelProgressDialog();
                if (method.equals("500")) { // 成功
                    final TakeawayOrderBean bean = (TakeawayOrderBean) object;
                    if (bean == null) {
                        return;
                    }
                    // Stamped with the local device time, formatted as text.
                    bean.getTime = DateUtils.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                    //订单验证后，有金额变动提示
                    if (bean.discountFalg == 0) {
                        toPayActivity(bean);
                    } else {
                        // Kept in a field so the callback can dismiss it.
                        takeawayDiscountDialog = DialogUtils.ComfirmDialog.takeawayDiscountChangeDialog(mContext, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                takeawayDiscountDialog.dismiss();
                                toPayActivity(bean);
                            }
                        });
                    }
                } else {
                    if ("-1".equals(method)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.executeFailure());
                    } else if ("517".equals(method)) {
                        Util.parseJsonMsg(mContext, TakeawayTipStringUtils.commitOrderFailure(), object);
                        // With mVipEntity null, setTakeawayVip hides the member card. A coupon
                        // whose id is "-1" is dropped together with the super coupon amount.
                        mVipEntity = null;
                        mPackageCoupon = null;
                        if (mCoupon != null && "-1".equals(mCoupon.getId())) {
                            mCoupon = null;
                            mSingleCoupon = 0;
                        }
                        joinVipCb.setChecked(false);
                        setTakeawayVip();
                    } else if ("518".equals(method)) {
                        Util.parseJsonMsg(mContext, TakeawayTipStringUtils.commitOrderFailure(), object);
                        // 标记用户已开通会员并通知登录状态变化
                        if (mAppcation.getLoginBean() != null) {
                            // Records the membership locally and persists it, so setTakeawayVip
                            // will hide the join card from now on.
                            mAppcation.getLoginBean().supercoupon = 1;
                            mUserPreference.putObject(mAppcation.getLoginBean(), "APP_USER_KEY");
                        }
                        Intent intent = new Intent();
                        intent.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        mPackageCoupon = null;
                        if (mCoupon != null && "-1".equals(mCoupon.getId())) {
                            mCoupon = null;
                            mSingleCoupon = 0;
                        }
                        outGetNewUserParamMethod();
                    } else {
                        Util.parseJsonMsg(mContext, TakeawayTipStringUtils.commitOrderFailure(), object);
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * 会员卡设置 是否显示会员卡
     */
    private void setTakeawayVip() {
        // A selected coupon with ctype 4 rules out showing the member card.
        boolean isSingleActivity = mCoupon == null || (mCoupon != null && mCoupon.getCtype() != 4) ? true : false;
        // The card is hidden when super VIP is off, when paying by cash (type 1), or for new guest
        // types 0 and 1.
        if (ConfigTypeUtils.getSuperVipFlag() != 1 || mPayWayType == 1 || mNewGuestType == 0
                || mNewGuestType == 1 || !isSingleActivity) {
            superMemberCv.setVisibility(View.GONE);
            joinVipMoneyTv.setVisibility(View.GONE);
            return;
        }
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Already-members (supercoupon 1) never see the join card.
        if (mVipEntity == null || mLoginBean == null || mLoginBean.supercoupon == 1) {
            superMemberCv.setVisibility(View.GONE);
            joinVipMoneyTv.setVisibility(View.GONE);
            return;
        }
        superMemberCv.setVisibility(View.VISIBLE);
        //会员卡提示文字
        if (!StringUtils.isNullWithTrim(mVipEntity.getStip())) {
            SpannableString spannableString = StringUtils.keywordSpanStr(mContext, mVipEntity.getStip(), mVipEntity.getStipA(), mVipEntity.getStipB());
            joinVipCouponDesTv.setText(spannableString);
            joinVipCouponDesTv.setVisibility(View.VISIBLE);
        } else {
            joinVipCouponDesTv.setVisibility(View.GONE);
        }

        // 单单立减***配送费
        if (mVipEntity.getShippingfee() > 0) {
            String shippingFee = MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(mVipEntity.getShippingfee() + ""));
            SpannableString spannableString2 = StringUtils.keywordSpanStr(mContext, "单单立减" + shippingFee + "配送费", MathExtendUtil.isHashDeimalPoint(mVipEntity.getShippingfee() + ""));
            joinVipShippingFeeTv.setText(spannableString2);
            joinVipShippingFeeTv.setVisibility(View.VISIBLE);
        } else {
            joinVipShippingFeeTv.setVisibility(View.GONE);
        }
        // 会员有效期
        joinVipDurationTv.setText("与其他活动可同享" + "    |   " + "有效期" + mVipEntity.getMonth() + "个月");
        // While the join card is shown, the super coupon row starts hidden and disabled.
        usePackageLl.setVisibility(View.GONE);
        usePackageLl.setEnabled(false);
        //会员价格
        if (mLoginBean != null && mLoginBean.supercoupon == 0) {
            joinVipPriceTv.setText(MathExtendUtil.isHashDeimalPoint(mVipEntity.getFirstPrice()));
            joinVipMoneyTv.setText("含开通会员" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mVipEntity.getFirstPrice())));
        } else {
            joinVipPriceTv.setText(MathExtendUtil.isHashDeimalPoint(mVipEntity.getPrice()));
            joinVipMoneyTv.setText("含开通会员" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mVipEntity.getPrice())));
        }
        // 会员原价
        joinVipOriginalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mVipEntity.getOldPrice())));

    }

    /**
     * 设置超级券个数
     */
    private void setPackageNumTv() {
        if (ConfigTypeUtils.getSuperVipFlag() != 1) {
            usePackageLl.setVisibility(View.GONE);
            return;
        }
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            usePackageLl.setVisibility(View.GONE);
            return;
        }
        takeawayPackageTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
        usePackageLl.setVisibility(View.VISIBLE);
        takeawayPackageArrow.setVisibility(View.VISIBLE);
        // Members count their own super coupons. Non-members see the coupons bundled with the card
        // only while they have ticked to join.
        if (mLoginBean.supercoupon == 1 && mVipCoupon != null) {
            if (mVipCoupon.scouponNum > 0) {
                takeawayPackageTv.setText("有" + mVipCoupon.scouponNum + "张可用");
                takeawayPackageTv.setTextColor(getResources().getColor(R.color.order_price));
                usePackageLl.setEnabled(true);
            } else {
                usePackageLl.setEnabled(false);
                takeawayPackageTv.setText("暂无可用");
            }
        } else if (mVipEntity != null && mLoginBean.supercoupon != 1 && joinVipCb.isChecked()) {
            if (mVipEntity.getUsedBliss() > 0) {
                takeawayPackageTv.setText("有" + mVipEntity.getUsedBliss() + "张可用");
                takeawayPackageTv.setTextColor(getResources().getColor(R.color.order_price));
                usePackageLl.setEnabled(true);
            } else {
                usePackageLl.setEnabled(false);
                takeawayPackageTv.setText("暂无可用");
            }
        } else {
            usePackageLl.setVisibility(View.GONE);
        }
        // Applied last, so cash payment overrides whatever state the branches above set.
        if (mPayWayType == 1) {
            usePackageLl.setEnabled(false);
            takeawayPackageTv.setText(getResources().getString(R.string.takeaway_cash_no_need_invoice_pack));
        }
    }

    /**
     * 设置可用优惠券个数
     */
    private void setCouponNumTv() {
        // Coupons bundled with the card count only while joining is ticked. For example, couponNum
        // 2 plus getUsedCoupon 3 shows "有5张可用".
        int num = couponNum;
        if (joinVipCb.isChecked() && mVipEntity != null) {
            num += mVipEntity.getUsedCoupon();
        }
        if (num > 0) {
            takeawayCouponTv.setText("有" + num + "张可用");
            takeawayCouponLayout.setEnabled(true);
            takeawayCouponArrow.setVisibility(View.VISIBLE);
        } else {
            takeawayCouponLayout.setEnabled(false);
            takeawayCouponTv.setText("暂无可用");
            takeawayCouponArrow.setVisibility(View.GONE);
        }
        // Cash payment overrides the count shown above.
        if (mPayWayType == 1) {
            takeawayCouponLayout.setEnabled(false);
            takeawayCouponTv.setText(getResources().getString(R.string.takeaway_cash_no_need_invoice));
            takeawayCouponArrow.setVisibility(View.GONE);
        }
    }

    /**
     * 去支付页面
     */
    private void toPayActivity(TakeawayOrderBean bean) {
        // The shop id broadcast needs mOutShopBean to be set.
        sendOrderSuccessBroacast();
        // Carries the ordered goods on to the next page.
        if (mCommitOrderEntity.goodsEntity != null) {
            bean.goodsEntity = mCommitOrderEntity.goodsEntity;
        }
        if (bean.pay_way.equals("cash")) {
            TakeAwayOrderDetailsActivity.launcher(mContext, bean);
        } else {
            // actual_fee must parse as a number. A zero amount skips payment and goes straight to
            // the success page.
            if (Double.valueOf(bean.actual_fee) == 0) {
                TakeAwayPaySuccessActivity.launcher(mContext, bean);
            } else {
                TakeAwayPayActivity.launch(mContext, bean);
            }
        }
        // The activity is closed, so going back does not return to the submitted order form.
        finish();
    }

    //发送下单成功广播
    private void sendOrderSuccessBroacast() {
        String shopId = String.valueOf(mOutShopBean.id);
        Intent intent = new Intent("com.melritra.zailuliang.takeaway.ordersuccess.broadcast");
        Bundle bundle = new Bundle();
        bundle.putString("com.melritra.zailuliang.takeaway.ordersuccess.data.shopid", shopId);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(TakeAwayNewCommitOrderActivity.this).sendBroadcast(intent);
    }
}
