package com.melritra.zailuliang.activity.takeaway;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayODShopAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.takeaway.SurchargeTimeEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayCommitOrderEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySendTimeEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayVipEntity;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.IListView;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayNewCommitOrderActivity extends BaseActivity {

    IListView mOrderDetailsLv;
    TextView showMoreTv;// 展开更多
    TextView mealNameTv;
    TextView mMealMoneyTv;
    RelativeLayout mMealMoneyLayout;

    TextView takeawaySotreDistanceTv;
    TextView mSotreNameTv;
    ImageView takeawaySotreIcon;

    TextView toStoreGetStoreNameTv;
    TextView toStoreGetAddressTv;
    EditText toStoreGetPhoneEt;
    RelativeLayout deliveryFeeLayout;
    TextView deliveryFeeTv;
    TextView shipping_fee_surcharge_tip;
    TextView mAcountPriceTv;
    TextView copeMoneyTv;
    View takeawayPlatformLocationLayoutRl;
    View takeawayDeliveryWayLl;
    View takeawayPlatformSendLayoutImg;
    View takeawayToStoreGetLayoutImg;

    View takeawayDeliveryToStoreLayout;
    View takeawayDeliveryWayCv;

    CheckBox joinVipCb;
    private TakeAwayAddressBean addressBean;
    private TakeAwayCommitOrderEntity mCommitOrderEntity;
    private TakeAwayOutShopBean mOutShopBean;
    private TakeAwaySendTimeEntity sendTimeEntity;
    /**
     * Display rows, which may be split into a discounted row and a full-price row. mProdListPrice
     * keeps one clone per ordered item for pricing.
     */
    private List<TakeAwaySubEntity> mProdListShow = new ArrayList<TakeAwaySubEntity>();
    private ArrayList<TakeAwaySubEntity> mProdListPrice = new ArrayList<TakeAwaySubEntity>();
    private double shippingFeeMoney = 0;// 配送费
    private int mPayWayType = -1;
    private boolean isDiscountHave;
    private double noDiscountCountMoney = 0;// 不享受优惠价格的总金额
    /**
     * This also holds the full-price partner units of HalfPrice and MoreBuy offers, not only the
     * units at dicountPrice.
     */
    private double dicountCountMoney = 0.00;// 先去优惠的总金额
    private TakeAwayVipEntity mVipEntity;
    private LoginBean mLoginBean;

    private void setIsToStoreSendTypeLayout() {
        takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);
        // With sendType 1, store pickup is offered alongside delivery. The pickup marker is
        // INVISIBLE rather than GONE, so it keeps its space. Any other value hides the whole
        // choice.
        if (mOutShopBean.sendType == 1) {//选择自提
            takeawayDeliveryWayCv.setVisibility(View.VISIBLE);
            takeawayDeliveryWayLl.setVisibility(View.VISIBLE);
            takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);
            if (!StringUtils.isNullWithTrim(mOutShopBean.address)) {
                toStoreGetAddressTv.setText(mOutShopBean.address);
            }
            toStoreGetStoreNameTv.setText(mOutShopBean.name);
            StringBuilder businessTime = new StringBuilder();
            //营业时间（08:00-12:00   16:00-20:00）
            businessTime.append("  ").append("(营业时间: ");
            // With both rest bounds set, the hours show as two spans, for example
            // "08:00-12:00\t16:00-20:00". Otherwise they show one span from from_time to to_time.
            if (!StringUtils.isNullWithTrim(mOutShopBean.rest_from) && !StringUtils.isNullWithTrim(mOutShopBean.rest_to)) {
                businessTime.append(mOutShopBean.from_time).append("-").append(mOutShopBean.rest_from).append("\t").append(mOutShopBean.rest_to).append("-").append(mOutShopBean.to_time).append(")");
            } else {
                businessTime.append(mOutShopBean.from_time).append("-").append(mOutShopBean.to_time).append(")");
            }
            // Replaces the plain name set just above with the name plus the business hours in red.
            toStoreGetStoreNameTv.setText(Html.fromHtml(Util.jointStrColor(mOutShopBean.name, businessTime.toString(), getResources().getColor(R.color.red_dark))));
            if (mLoginBean != null && !StringUtils.isNullWithTrim(mLoginBean.mobile)) {
                toStoreGetPhoneEt.setText(mLoginBean.mobile);
                toStoreGetPhoneEt.setSelection(mLoginBean.mobile.length());
            }
            BitmapManager.get().display(takeawaySotreIcon, mOutShopBean.picture);
            LocationEntity nowLocation = LBSUtils.getLastLocation();
            StringBuilder distance = new StringBuilder("距离您");
            // Distance is measured from the app-wide address when one is set, else from the last
            // location, falling back to 0,0. The shop's longitude and latitude must be numeric
            // strings or parseDouble throws.
            if (BaseApplication.getInstance().getAddressBean() != null) {
                TakeAwayAddressBean addressBean = BaseApplication.getInstance().getAddressBean();
                distance.append(Util.getDistance(Double.parseDouble(addressBean.longitude), Double.parseDouble(addressBean.latitude), Double.parseDouble(mOutShopBean.longitude), Double.parseDouble(mOutShopBean.latitude)));
            } else {
                distance.append(Util.getDistance(null != nowLocation ? nowLocation.getLng() : 0, null != nowLocation ? nowLocation.getLat() : 0, Double.parseDouble(mOutShopBean.longitude), Double.parseDouble(mOutShopBean.latitude)));
            }
            takeawaySotreDistanceTv.setText(distance);
            Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.cs_redpacket_item_arrow);
            /// 这一步必须要做,否则不会显示.
            drawableRight.setBounds(0, 0, DensityUtil.dip2px(mContext, 4), DensityUtil.dip2px(mContext, 6));
            takeawaySotreDistanceTv.setCompoundDrawables(null, null, drawableRight, null);

            final int white = mContext.getResources().getColor(android.R.color.white);
            final int grayE9 = mContext.getResources().getColor(R.color.gray_e9);
            final int strokeWidth = DensityUtil.dip2px(mContext, 0.5f);
            final float radius = DensityUtil.dip2px(mContext, 10f);
            // Gives a white fill, a 0.5dp gray_e9 border and 10dp corners.
            GradientDrawable drawable = GradientDrawableUtils.getRectangleShapDrawable(white, strokeWidth, grayE9, 0, 0, radius, radius, radius, radius);
            takeawaySotreDistanceTv.setBackground(drawable);
        } else {//都不选择
            takeawayDeliveryWayCv.setVisibility(View.GONE);
            takeawayDeliveryWayLl.setVisibility(View.GONE);
            takeawayPlatformSendLayoutImg.setVisibility(View.GONE);
            takeawayToStoreGetLayoutImg.setVisibility(View.GONE);
            // Without the pickup choice, the pickup block gets a 7dp top margin instead.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) takeawayDeliveryToStoreLayout.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dip2px(mContext, 7), 0, 0);

        }
    }

    /**
     * Passes true so the fee and the pickup time are recomputed when switching to this mode.
     */
    private void toStoreCheckDataInit() {
        deliveryFeeLayout.setVisibility(View.GONE);
        setOrderInfo(true);
    }

    /**
     * Passes true so the fee and send time are recomputed when switching to delivery.
     */
    private void platformCheckDataInit() {
        deliveryFeeLayout.setVisibility(View.VISIBLE);
        setOrderInfo(true);
    }

    private void setOrderInfo(boolean isChangePrice) {
        mMealMoneyTv.setText(MathExtendUtil.isHashDeimalPoint("" + mealFeeMoney));
        if (mealFeeMoney <= 0) {
            mMealMoneyLayout.setVisibility(View.GONE);
        } else {
            mMealMoneyLayout.setVisibility(View.VISIBLE);
        }
        // Without a resolved address, a price change uses the shop's base shipping_fee; otherwise
        // the chosen send time's fee wins if there is one. With an address, only a chosen send
        // time updates the fee; else the previous value stays.
        if (addressBean == null || addressBean.mapEntity == null) {
            if (!isChangePrice) {
                if (sendTimeEntity != null) {
                    shippingFeeMoney = sendTimeEntity.fee;
                } else {
                    shippingFeeMoney = mOutShopBean.shipping_fee;
                }
            } else {
                shippingFeeMoney = mOutShopBean.shipping_fee;
            }

        } else {
            if (sendTimeEntity != null) {
                shippingFeeMoney = sendTimeEntity.fee;
            }
        }

        // Pickup always zeroes the fee, overriding the choice above.
        if (!isDeliveryType()) {//到店取
            shippingFeeMoney = 0;
        }
        if (isChangePrice) {
            if (isDeliveryType()) {
                if (addressBean != null) {
                    // reGetSendTime is given the address distance, or 0 when there is no address.
                    distance = addressBean.distance;
                } else {
                    distance = 0;
                }
                reGetSendTime(distance);
                deliveryFeeTv.setText(MathExtendUtil.isHashDeimalPoint("" + shippingFeeMoney));
            } else {
                calculateToStoreTime();
            }
        }

        // Runs last so the totals use the shipping fee settled above.
        resetActOrderPrice();
    }

    /**
     * 订单数据初始化
     */
    private void setDefaultOrderInfo() {
        mSotreNameTv.setText(mOutShopBean.name);
        // The product list must be built before the adapter is created, since the adapter is given
        // mProdListShow. Later rebuilds refill that same list in place.
        getOrderProdListInfo();
        mOdShopAdater = new TakeAwayODShopAdapter(this, mProdListShow);
        mOrderDetailsLv.setAdapter(mOdShopAdater);
        // Industry 377 uses its own wording for the meal box fee label.
        if (Constant.INDUSTRY_ID == 377) {
            mealNameTv.setText(getString(R.string.takeaway_meals_fee_377));
        } else {
            mealNameTv.setText(getString(R.string.takeaway_meals_fee));
        }
        // The list starts collapsed.
        showMoreShop(false);
    }

    private TakeAwayODShopAdapter mOdShopAdater;

    /**
     * 展开详情
     */
    private void showMoreShop(boolean ischange) {
        // The toggle appears only with more than three rows. ischange true expands the list and
        // false collapses it.
        if (mProdListShow.size() <= 3) {
            showMoreTv.setVisibility(View.GONE);
        } else {
            showMoreTv.setVisibility(View.VISIBLE);
            if (ischange) {
                mOdShopAdater.setShowMore(true);
                showMoreTv.setText("收起");
                Drawable drawableRight = getResources().getDrawable(
                        R.drawable.takeaway_list_special_up);
                /// 这一步必须要做,否则不会显示.
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(),
                        drawableRight.getIntrinsicHeight());
                showMoreTv.setCompoundDrawables(null, null, drawableRight, null);
            } else {
                Drawable drawableRight = getResources().getDrawable(
                        R.drawable.takeaway_list_special_down);
                /// 这一步必须要做,否则不会显示.
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(),
                        drawableRight.getIntrinsicHeight());
                showMoreTv.setCompoundDrawables(null, null, drawableRight, null);
                mOdShopAdater.setShowMore(false);
                showMoreTv.setText("展开更多");
            }
        }
    }


    /**
     * 确定币种符号
     */
    private String curflag(String value) {
        // 得到币种符号
        String flag = MoneysymbolUtils
                .getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(value));
        // Returns the currency-symbol string built from the formatted value.
        return flag;
    }

    /**
     * 设置实付款
     */
    private void setAcountPrice(double mAcountPrice) {
        mAcountPriceTv.setText(MathExtendUtil.isHashDeimalPoint("" + mAcountPrice));
        // The membership fee is added only to the amount payable in copeMoneyTv, while
        // mAcountPriceTv above shows the amount without it. The fee is skipped when mPayWayType is
        // 1.
        if (joinVipCb.isChecked() && mVipEntity != null && mPayWayType != 1) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            // A user with supercoupon 0 pays getFirstPrice(). Anyone else, including when no login
            // is stored, pays getPrice(). The login is read again from preferences on each call.
            if (mLoginBean != null && mLoginBean.supercoupon == 0) {
                mAcountPrice = MathExtendUtil.add(mAcountPrice, Double.parseDouble(mVipEntity
                        .getFirstPrice()));
            } else {
                mAcountPrice = MathExtendUtil.add(mAcountPrice,
                        Double.parseDouble(mVipEntity.getPrice()));
            }
        }
        copeMoneyTv.setText(MathExtendUtil.isHashDeimalPoint("" + mAcountPrice));
        boolean isOverlying = false;
        if (sendTimeEntity != null) {
            if (sendTimeEntity.feeflag == 1 && mSurchargeList != null && !mSurchargeList.isEmpty()) {//开启配送费叠加
                String date = sendTimeEntity.date;
                String time = sendTimeEntity.time;
                // Date and time are joined in "yyyy-MM-dd HH:mm" form and the milliseconds turned
                // into seconds to compare with the surcharge windows, whose bounds are inclusive.
                // A result of 0 or less counts as unparsed and shows no tip.
                long orderTime = DateUtil.getDateTimestamp(date + " " + time, "yyyy-MM-dd HH:mm") / 1000;
                if (orderTime > 0) {
                    for (SurchargeTimeEntity translate : mSurchargeList) {
                        if (orderTime >= translate.starttime && orderTime <= translate.endtime) {
                            isOverlying = true;
                            break;
                        }
                    }
                }
            }
        }
        // The surcharge only toggles the tip; no amount changes here.
        if (isOverlying) {
            shipping_fee_surcharge_tip.setVisibility(View.VISIBLE);
        } else {
            shipping_fee_surcharge_tip.setVisibility(View.GONE);
        }

    }
    
    private double countBuyMoney;
    private double mealFeeMoney = 0;// 餐盒费
    private double distance;
    private List<SurchargeTimeEntity> mSurchargeList;

    /**
     * 展示商品信息
     */
    private void getOrderProdListInfo() {
        // Every total and both lists are rebuilt from scratch, so this can be rerun whenever the
        // delivery mode or the VIP checkbox changes which discounts apply.
        countBuyMoney = 0.00f;
        dicountCountMoney = 0.00;
        noDiscountCountMoney = 0.00;
        isDiscountHave = false;
        mealFeeMoney = 0.00f;
        mProdListShow.clear();
        mProdListPrice.clear();
        if (mCommitOrderEntity.buySubList != null) {
            for (int i = 0; i < mCommitOrderEntity.buySubList.size(); i++) {
                TakeAwaySubEntity subEntity = mCommitOrderEntity.buySubList.get(i);
                TakeAwaySubEntity showSub = mCommitOrderEntity.buySubList.get(i);
                try {
                    // Each list gets its own clone, so dicountGetNum and goods_number changes made
                    // for pricing and display do not write into mCommitOrderEntity.buySubList, and
                    // a rerun starts from the untouched items.
                    showSub = (TakeAwaySubEntity) showSub.clone();
                    subEntity = (TakeAwaySubEntity) subEntity.clone();
                    if (null != showSub) {
                        mProdListShow.add(showSub);
                    }
                    if (null != subEntity) {
                        mProdListPrice.add(subEntity);
                    }
                } catch (CloneNotSupportedException e) {
                    OLog.e(e.toString());
                }

                // Items with an empty price or count skip the discount rules. Items whose moreFlag
                // is not one of the four offer types fall to the final else at full price.
                if (!TextUtils.isEmpty(subEntity.goods_price) && !TextUtils.isEmpty(subEntity.goods_number)) {
                    if (subEntity.moreFlag == TakeawayProductType.Discount.findByType() || subEntity.moreFlag == TakeawayProductType.MoreBuy.findByType() || subEntity.moreFlag == TakeawayProductType.HalfPrice.findByType() || subEntity.moreFlag == TakeawayProductType.VipPrice.findByType()) {

                        int buy_num = Integer.valueOf(subEntity.goods_number);
                        //到店取或者店铺是手动折扣金额对商品减免不生效
                        if (!isDeliveryType() && mOutShopBean.marketType == 0) {
                            subEntity.dicountGetNum = 0;
                            if (showSub != null) {
                                showSub.dicountGetNum = 0;
                            }
                            noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(buy_num, subEntity.goods_price));
                        } else if (!isDeliveryType() && ((mOutShopBean.marketType & 1) == 1)//店铺设置商品折扣支付时到店取不享受折扣
                                && subEntity.platformid == 0 && !((mOutShopBean.marketType & 2) == 2)) {//激励活动到店取时不享受折扣
                            subEntity.dicountGetNum = 0;
                            if (showSub != null) {
                                showSub.dicountGetNum = 0;
                            }
                            noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(buy_num, subEntity.goods_price));

                        } else if (!isDeliveryType() && ((mOutShopBean.marketType & 2) == 2)//店铺设置激励活动支付时到店取不享受折扣
                                && subEntity.platformid > 0 && !((mOutShopBean.marketType & 1) == 1)) {//商品折扣到店取时不享受折扣
                            subEntity.dicountGetNum = 0;
                            if (showSub != null) {
                                showSub.dicountGetNum = 0;
                            }
                            noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(buy_num, subEntity.goods_price));
                        } else {
                            if (subEntity.moreFlag == TakeawayProductType.VipPrice.findByType()) {
                                // VIP-priced units are all billed at dicountPrice with no cap, yet
                                // they add to noDiscountCountMoney and never set isDiscountHave.
                                if (ConfigTypeUtils.isUserSuperVipFlag() || joinVipCb.isChecked()) {//超级VIP或正常VIP，可以享受特殊折扣，否则原价购买
                                    subEntity.dicountGetNum = buy_num;
                                    if (showSub != null) {
                                        showSub.dicountGetNum = buy_num;
                                    }
                                    noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(buy_num, subEntity.dicountPrice));
                                } else {
                                    subEntity.dicountGetNum = 0;
                                    if (showSub != null) {
                                        showSub.dicountGetNum = 0;
                                    }
                                    noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(buy_num, subEntity.goods_price));
                                }
                            } else if (subEntity.k == 0 || subEntity.discountNum == 0) {
                                noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(buy_num, subEntity.goods_price));
                                subEntity.dicountGetNum = 0;
                                if (showSub != null) {
                                    showSub.dicountGetNum = 0;
                                }
                            } else {
                                int k = Math.min(subEntity.k, subEntity.discountNum);
                                //如果为对半一半以上计算
                                if (subEntity.moreFlag == TakeawayProductType.HalfPrice.findByType()) {
                                    // For HalfPrice, buy_num becomes the number of pairs. Example:
                                    // 5 units with k 3 gives buy_num 2. Then 2 units at
                                    // dicountPrice plus 2 partner units at goods_price go into
                                    // dicountCountMoney, and the odd unit (5 % 2 = 1) goes into
                                    // noDiscountCountMoney.
                                    buy_num = buy_num / 2;
                                }
                                int maxNum;
                                //当前限时购以限购数量优先
                                if (subEntity.moreFlag == TakeawayProductType.MoreBuy.findByType()) {
                                    // The MoreBuy limit is the larger of k and moreCount, so a
                                    // purchase up to moreCount stays in the first branch even past
                                    // k.
                                    maxNum = Math.max(k, subEntity.moreCount);
                                } else {
                                    maxNum = k;
                                }
                                if (buy_num <= maxNum) {
                                    subEntity.dicountGetNum = Math.min(k, buy_num);
                                    if (subEntity.dicountGetNum != 0) {//是否享受折扣
                                        isDiscountHave = true;
                                    }
                                    dicountCountMoney = MathExtendUtil.add(dicountCountMoney, MathExtendUtil.multiply(Math.min(k, buy_num), subEntity.dicountPrice));
                                    if (subEntity.moreFlag == TakeawayProductType.HalfPrice.findByType()) {
                                        dicountCountMoney = MathExtendUtil.add(dicountCountMoney, MathExtendUtil.multiply(buy_num, subEntity.goods_price));
                                        int otherNum = Integer.valueOf(subEntity.goods_number) % 2;
                                        //设置对半的购买商品
                                        if (showSub != null) {
                                            showSub.dicountGetNum = buy_num;
                                            // The show row keeps only the paired units (5 becomes
                                            // 4). The odd unit goes to addProd, and a row left at
                                            // "0" is dropped from the display list.
                                            showSub.goods_number = "" + (Integer.valueOf(subEntity.goods_number) - otherNum);
                                            if ("0".equals(showSub.goods_number)) {
                                                mProdListShow.remove(showSub);
                                            }
                                            addProd(showSub, otherNum);
                                        }
                                        noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(otherNum, subEntity.goods_price));
                                    } else if (subEntity.moreFlag == TakeawayProductType.MoreBuy.findByType()) {
                                        // MoreBuy units beyond the discounted ones are charged at
                                        // goods_price but counted in dicountCountMoney, not
                                        // noDiscountCountMoney. Example: 4 units, k 2, moreCount 5
                                        // gives 2 at dicountPrice and 2 at goods_price, all in
                                        // dicountCountMoney.
                                        int otherNum = Integer.valueOf(subEntity.goods_number) - Math.min(k, buy_num);
                                        if (showSub != null) {
                                            showSub.dicountGetNum = Math.min(k, buy_num);
                                        }
                                        if (otherNum > 0) {
                                            dicountCountMoney = MathExtendUtil.add(dicountCountMoney, MathExtendUtil.multiply(otherNum, subEntity.goods_price));
                                        }

                                    } else {
                                        if (showSub != null) {
                                            showSub.dicountGetNum = buy_num;
                                        }
                                    }
                                } else {
                                    // Over the cap, only k units get dicountPrice. maxNum is the
                                    // number of units tied to the offer: 2*k for HalfPrice, k for
                                    // Discount, and max(k, moreCount) for MoreBuy. The rest,
                                    // goods_number - maxNum, is charged at goods_price outside the
                                    // discount and shown as its own row. Example: HalfPrice with
                                    // 10 units and k 3 has buy_num 5 > 3, so 3 units at
                                    // dicountPrice plus 3 partners at goods_price go into the
                                    // discount total and 4 units at goods_price stay outside it.
                                    subEntity.dicountGetNum = k;
                                    //如果为对半一半以上计算
                                    if (subEntity.moreFlag == TakeawayProductType.HalfPrice.findByType()) {
                                        maxNum = 2 * k;
                                    } else if (subEntity.moreFlag != TakeawayProductType.MoreBuy.findByType()) {
                                        maxNum = k;
                                    }
                                    int otherNum = Integer.valueOf(subEntity.goods_number) - maxNum;
                                    if (showSub != null) {
                                        showSub.dicountGetNum = k;
                                        showSub.goods_number = "" + maxNum;
                                        addProd(showSub, otherNum);
                                    }
                                    noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(otherNum, subEntity.goods_price));
                                    dicountCountMoney = MathExtendUtil.add(dicountCountMoney, MathExtendUtil.multiply(k, subEntity.dicountPrice));
                                    if (subEntity.moreFlag == TakeawayProductType.HalfPrice.findByType()) {
                                        dicountCountMoney = MathExtendUtil.add(dicountCountMoney, MathExtendUtil.multiply(subEntity.dicountGetNum, subEntity.goods_price));
                                    } else if (subEntity.moreFlag == TakeawayProductType.MoreBuy.findByType()) {
                                        // MoreBuy example: 8 units, k 2, moreCount 5 gives maxNum
                                        // 5. So 3 units go to noDiscountCountMoney, and
                                        // dicountCountMoney gets 2 at dicountPrice plus 5 - 2 = 3
                                        // at goods_price.
                                        int leftNum = subEntity.moreCount - k;
                                        if (leftNum > 0) {
                                            dicountCountMoney = MathExtendUtil.add(dicountCountMoney, MathExtendUtil.multiply(leftNum, subEntity.goods_price));
                                        }
                                    }
                                    isDiscountHave = true;
                                }
                            }
                        }
                    } else {
                        //不享受折扣的价格
                        if (showSub != null) {
                            showSub.dicountGetNum = 0;
                        }
                        subEntity.dicountGetNum = 0;
                        noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(Integer.valueOf(subEntity.goods_number), subEntity.goods_price));
                    }

                }
                // countBuyMoney is the undiscounted sum: list price plus meal box fee for every
                // unit, whatever discount applied. Meal box fees also go into
                // noDiscountCountMoney, since they are never discounted.
                countBuyMoney = MathExtendUtil.add(countBuyMoney, MathExtendUtil.multiply(Integer.valueOf(subEntity.goods_number), subEntity.goods_price));
                countBuyMoney = MathExtendUtil.add(countBuyMoney, MathExtendUtil.multiply(Integer.valueOf(subEntity.goods_number), subEntity.mealfee));

                noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(Integer.valueOf(subEntity.goods_number), subEntity.mealfee));
                mealFeeMoney = MathExtendUtil.add(mealFeeMoney, MathExtendUtil.multiply(Integer.valueOf(subEntity.goods_number), subEntity.mealfee));
            }
        }

    }

}
