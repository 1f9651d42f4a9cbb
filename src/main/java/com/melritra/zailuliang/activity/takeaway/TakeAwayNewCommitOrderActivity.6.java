package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayNewCmOrderFlagAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayLadderSendFeeEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialOffersEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayVipCouponEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayVipEntity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.view.IListView;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayNewCommitOrderActivity extends BaseActivity {

    TextView deliveryFeeOriginalTv;
    TextView shippingFeeDesTv;
    TextView favMoneyTv;
    TextView deliveryFeeTv;
    TextView takeawayCondition1Tv;
    IListView flagInfoLv;
    CheckBox joinVipCb;    // 开通外卖vip

    private boolean isFirst = true;                                   // 是不是第一次计算价格
    private boolean opeanMealfee = true;                              // 是否开启餐盒费
    private boolean isChangAdd;                                       // 配送地址是否更改
    private boolean isChangTime;                                      // 配送时间是否更改
    private double countBuyMoney;
    private double firstShippingFeeMoney;
    private TakeAwayNewCmOrderFlagAdapter takeAwayNewCmOrderFlagAdapter;

    private double shippingFeeMoney = 0;                              // 运费
    private double mealFeeMoney = 0;                                  // 餐盒费
    private double noDiscountCountMoney = 0;                          // 不参与优惠的金额合计
    private double dicountCountMoney = 0;                             // 参与优惠的金额合计
    private TakeAwayOutShopBean mOutShopBean;                         // 外卖店铺总实体类
    private double mNewTypeReduceMoney = 0.0;                         // 新用户立减
    private double mSingleCoupon = 0.0;
    private CouponBean mCoupon;                                       // 单点优惠券
    private CouponBean mPackageCoupon;                                // 打包优惠券（配送费优惠券 ，整单优惠券）
    private double mPackageMoney = 0.0;
    private double mPackageShipping = 0.0;
    private TakeAwayVipCouponEntity mVipCoupon;                       // vip活动券
    private int mPayWayType = -1;                                     // 支付类型
    private int mNewGuestType = 101;                                  // 新客标识
    private List<TakeAwaySpecialOffersEntity> specialOffersList;      // 所有优惠列表

    private TakeAwayVipEntity mVipEntity;

    /**
     *  根据提交的时间重新计算  配送费
     */
    private void selectTimeCalculateMoney() {
        // The first call records the baseline shipping fee. Later calls compare against it to
        // decide whether to warn about a changed fee.
        if (isFirst) {
            firstShippingFeeMoney = shippingFeeMoney;
            isFirst = false;
        }

        if (!isDeliveryType())  //送货上门不配送时，配送费为0
        {
            deliveryFeeTv.setText(MathExtendUtil.isHashDeimalPoint("0"));
        }
        else {
            deliveryFeeTv.setText(MathExtendUtil.isHashDeimalPoint(shippingFeeMoney + ""));

            if (firstShippingFeeMoney != shippingFeeMoney) {
                // The warning appears only when an address or time change set a flag. Both flags
                // are cleared on every call, so one change warns at most once.
                if (isChangAdd || isChangTime) {
                    ToastUtils.showShortToast(mContext, "由于配送地址 / 时间发生更改，您的配送费也发生了变化");
                }
            }
        }

        // 还原，避免重复提示
        isChangAdd = false;
        isChangTime = false;
        resetActOrderPrice();
    }

    private void resetActOrderPrice()
    {
        takeawayCondition1Tv.setVisibility(View.GONE);
        double finalTotal, new_total, total;
        // 在局部变量上计算，不改动成员变量
        double shippingFee = shippingFeeMoney;
        double discountMoney = dicountCountMoney;
        // This pre-discount total is shipping plus goods, and the saved amount is measured against
        // it.
        double originalTotal = MathExtendUtil.add(shippingFee, countBuyMoney); // 优惠前的总金额

        setCouponNumTv();
        setPackageNumTv();
        // The running total starts from the non-discounted amount, floored at 0. The discounted
        // amount is carried separately in discountMoney.
        finalTotal = noDiscountCountMoney < 0 ? 0 : noDiscountCountMoney;
        List<TakeAwayNewCoOrderFlagEntity> coOrderFlagList = new ArrayList<>();

        // Ctype 4 coupons are applied here, in an order set by mNewGuestType. For 0 and 1 the
        // coupon is used instead of the new-guest reduction. For −1 the reduction comes first,
        // then the coupon. Type 2 skips this step, and every other value, including the initial
        // 101, only applies a ctype 4 coupon.
        switch (mNewGuestType) {
            case 0:
            case 1:
                // 先优惠券后立减
                if (mCoupon != null && mCoupon.getCtype() == 4) {
                    finalTotal = actualCouponMoney(finalTotal);
                }
                else {
                    // When the new-guest reduction is larger than the amount, the negative
                    // remainder is taken off discountMoney. Example: finalTotal 5, reduction 8
                    // gives finalTotal −3, and discountMoney drops by 3. finalTotal itself is
                    // floored at 0 further down.
                    if (finalTotal < mNewTypeReduceMoney) {
                        finalTotal = MathExtendUtil.subtract(finalTotal, mNewTypeReduceMoney);
                        discountMoney = MathExtendUtil.add(discountMoney, finalTotal);
                    }
                    else {
                        finalTotal = MathExtendUtil.subtract(finalTotal, mNewTypeReduceMoney);
                    }
                }
                break;
            case -1:
                // 先减新客立减，再用优惠券
                if (finalTotal < mNewTypeReduceMoney) {
                    finalTotal = MathExtendUtil.subtract(finalTotal, mNewTypeReduceMoney);
                    discountMoney = MathExtendUtil.add(discountMoney, finalTotal);
                } else {
                    finalTotal = MathExtendUtil.subtract(finalTotal, mNewTypeReduceMoney);
                }
                if (mCoupon != null && mCoupon.getCtype() == 4) {
                    finalTotal = actualCouponMoney(finalTotal);
                }
                break;
            case 2:
                break;
            default:
                if (mCoupon != null && mCoupon.getCtype() == 4) {
                    finalTotal = actualCouponMoney(finalTotal);
                }
                break;
        }

        // 新客立减
        List<TakeAwayNewCoOrderFlagEntity> discountList = getNewPaltformList();
        if (discountList != null && discountList.size() > 0) {
            coOrderFlagList.addAll(discountList);
        }

        // For type 2 the coupon applies whatever its ctype; for other types only non-ctype-4
        // coupons apply here. Bit 0x20 on the coupon type sends the coupon to the shipping fee
        // instead of the goods amount.
        if (mNewGuestType == 2) {
            if (mCoupon != null && (mCoupon.getType() & 0x20) == 0x20) {
                // 配送费优惠券
                shippingFee = actualCouponShippingFee(shippingFee);
            } else {
                // 使用优惠券
                finalTotal = actualCouponMoney(finalTotal);
            }
        }
        else {
            if (mCoupon != null && mCoupon.getCtype() != 4) {
                if ((mCoupon.getType() & 0x20) == 0x20) {
                    shippingFee = actualCouponShippingFee(shippingFee);
                } else {
                    // 使用优惠券
                    finalTotal = actualCouponMoney(finalTotal);
                }
            }
        }

        // 单点满减优惠
        List<TakeAwayNewCoOrderFlagEntity> fullReduceList = getFullReduce();
        if (fullReduceList != null && fullReduceList.size() > 0) {
            coOrderFlagList.addAll(fullReduceList);

            if (!opeanMealfee) {   // 满减时不计餐盒费
                finalTotal = MathExtendUtil.subtract(finalTotal, mealFeeMoney);
            }

            for (int i = 0; i < fullReduceList.size(); i++) {
                TakeAwayNewCoOrderFlagEntity fullReduce = fullReduceList.get(i);
                if (fullReduce.type == 0) {
                    finalTotal = MathExtendUtil.subtract(finalTotal, fullReduce.price);
                    break;  // 只会有一种满减
                }
            }
            if (!opeanMealfee) {
                if (finalTotal < 0) {
                    finalTotal = 0;
                }
                finalTotal = MathExtendUtil.add(finalTotal, mealFeeMoney);  // 满减后再加回餐盒费
            }
        }
        if (finalTotal < 0) {
            finalTotal = 0;
        }
        // 店铺活动- 满减配送
        List<TakeAwayNewCoOrderFlagEntity> reduceSendFeeList = getReduceSendFee();
        if (reduceSendFeeList != null && reduceSendFeeList.size() > 0) {

            for (int i = 0; i < reduceSendFeeList.size(); i++) {
                TakeAwayNewCoOrderFlagEntity reduceSendFee = reduceSendFeeList.get(i);
                if (reduceSendFee.type == 3) {
                    if (specialOffersList != null && specialOffersList.size() > 0) {
                        for (int j = 0; j < specialOffersList.size(); j++) {
                            // Only the first type 3 offer is used. The flag's title and price are
                            // overwritten so the list shows the ladder cut that was actually
                            // applied.
                            if (specialOffersList.get(j).type == 3) {

                                // 如果阶梯存在，用阶梯运费
                                List<TakeAwayLadderSendFeeEntity> ladderSendFeeArray = specialOffersList.get(j).shippingFeeNew;
                                // Ladder tiers are used only when the list is non-null and
                                // non-empty. Otherwise the flat cut from the flag is used.
                                if (ladderSendFeeArray != null && (ladderSendFeeArray == null || ladderSendFeeArray.size() != 0)) {
                                    TakeAwayLadderSendFeeEntity ladderSendFee = null;
                                    for (int k = 0; k < ladderSendFeeArray.size(); k++) {
                                        TakeAwayLadderSendFeeEntity ladders = ladderSendFeeArray.get(k);
                                        // 取满足条件中满额最大的阶梯
                                        if (finalTotal >= ladders.full) {
                                            if (ladderSendFee != null && ladders.full > ladderSendFee.full) {
                                                ladderSendFee = ladders;
                                            }
                                            if (ladderSendFee == null) {
                                                ladderSendFee = ladders;
                                            }
                                        }
                                    }
                                    if (ladderSendFee != null) {
                                        shippingFee = MathExtendUtil.subtract(shippingFee, ladderSendFee.cut);
                                        if (shippingFee < 0) {
                                            shippingFee = 0;
                                        }
                                        reduceSendFee.titleName = specialOffersList.get(j).title;
                                        reduceSendFee.price = ladderSendFee.cut;
                                    }
                                } else {
                                    shippingFee = MathExtendUtil.subtract(shippingFee, reduceSendFee.price);
                                    if (shippingFee < 0) {
                                        shippingFee = 0;
                                    }
                                }
                                break;
                            }
                        }
                    }

                    break;
                }
            }
        }
        total = finalTotal < 0 ? 0 : finalTotal;
        discountMoney = discountMoney < 0 ? 0 : discountMoney;
        // new_total adds the discounted part back to the reduced non-discount part. Gift and
        // return-goods thresholds are checked against this sum.
        new_total = MathExtendUtil.add(total, discountMoney);

        // 满返商品
        List<TakeAwayNewCoOrderFlagEntity> fullReturnGoodsList = fullReturnGoods(new_total);
        if (fullReturnGoodsList != null && fullReturnGoodsList.size() > 0) {
            // Each block is inserted at index 0. Gifts, added last, therefore appear before
            // returned goods, and both come before the reduction flags.
            coOrderFlagList.addAll(0, fullReturnGoodsList);
        }
        // 满送 ;
        List<TakeAwayNewCoOrderFlagEntity> fullOfGiftsList = onFullOfGifts(new_total);
        if (fullOfGiftsList != null && fullOfGiftsList.size() > 0) {
            coOrderFlagList.addAll(0, fullOfGiftsList);
        }

        // 打包优惠券
        mPackageShipping = shippingFee;
        mPackageMoney = new_total;
        if (mPackageCoupon != null) {
            if ((mPackageCoupon.getType() & 0x20) == 0x20) {
                // 配送费券
                shippingFee = actualPackageShippingFee(shippingFee);
            } else {
                // 减少货值
                new_total = actualPackageCouponMoney(new_total);
            }
        }

        int vipFavIdx = 0;

        // vipFavIdx picks the shipping text. 1 means only earlier offers or coupons lowered the
        // fee, 2 means only VIP benefits did, and 3 means both did. The comparison is against the
        // unreduced member value.
        if (shippingFee < this.shippingFeeMoney) {
            vipFavIdx = 1;
        }
        // vip活动券减配送费
        if (mVipCoupon != null && mVipCoupon.rshipping > 0 && mPayWayType != 1) {
            shippingFee = MathExtendUtil.subtract(shippingFee, mVipCoupon.rshipping);
            if (vipFavIdx == 0) {
                vipFavIdx = 2;
            } else {
                vipFavIdx = 3;
            }
        }

        // 开通外卖vip减配送费
        if (joinVipCb.isChecked() && mVipEntity != null && mVipEntity.getShippingfee() > 0 && mPayWayType != 1) {
            shippingFee = MathExtendUtil.subtract(shippingFee, mVipEntity.getShippingfee());
            if (vipFavIdx == 0) {
                vipFavIdx = 2;
            } else {
                vipFavIdx = 3;
            }
        }

        // 防止配送费为负数
        if (shippingFee < 0) {
            shippingFee = 0;
        }
        total = MathExtendUtil.add(new_total, shippingFee);//商品金额 + 配送费金额

        // mSingleCoupon is added to the payable total, not subtracted.
        if (mSingleCoupon > 0) {
            total = MathExtendUtil.add(total, mSingleCoupon);
        }
        // 保留两位小数
        total = MathExtendUtil.save2pointWidthDouble(total);
        // originalTotal is unrounded while total has been rounded to two decimals. Any difference,
        // including one from rounding alone, shows the saved amount as originalTotal − total.
        if (originalTotal != total) {
            favMoneyTv.setVisibility(View.VISIBLE);
            double favMoney = MathExtendUtil.subtract(originalTotal, total);
            favMoneyTv.setText("已优惠:" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(favMoney + "") + ""));
        }
        else
        {
            favMoneyTv.setVisibility(View.GONE);
        }
        takeAwayNewCmOrderFlagAdapter = new TakeAwayNewCmOrderFlagAdapter(mContext, coOrderFlagList, true);
        flagInfoLv.setAdapter(takeAwayNewCmOrderFlagAdapter);

        // showPreferentialRule reads the flags from the adapter. It must run after the adapter is
        // rebuilt, or it sees the previous calculation's flags.
        showPreferentialRule();
        setAcountPrice(total);

        // The original fee is shown beside the reduced one only when the fee changed and the
        // original is non-zero.
        if (shippingFee != this.shippingFeeMoney && this.shippingFeeMoney != 0) {
            deliveryFeeOriginalTv.setVisibility(View.VISIBLE);
            shippingFeeDesTv.setVisibility(View.VISIBLE);
            deliveryFeeOriginalTv.setText(curflag(this.shippingFeeMoney + ""));
            deliveryFeeTv.setText(MathExtendUtil.isHashDeimalPoint(shippingFee + ""));
            // 显示优惠的配送费
            String shippingFeeValue = MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(MathExtendUtil.subtract(this.shippingFeeMoney, shippingFee) + ""));
            switch (vipFavIdx) {
                case 1: {
                    shippingFeeDesTv.setText("已减" + shippingFeeValue + "配送费");
                }
                break;
                case 2: {
                    shippingFeeDesTv.setText("使用会员权益, 已减" + shippingFeeValue + "配送费");
                }
                break;
                case 3: {
                    shippingFeeDesTv.setText("会员权益与优惠累加，共减" + shippingFeeValue + "配送费");
                }
                break;
            }
        }
        else
        {
            deliveryFeeOriginalTv.setVisibility(View.GONE);
            shippingFeeDesTv.setVisibility(View.GONE);
            deliveryFeeTv.setText(MathExtendUtil.isHashDeimalPoint(shippingFee + ""));
        }

    }

    /**
     *  获取 店铺配送费活动 满金额减配送费
     * @return
     */
    private List<TakeAwayNewCoOrderFlagEntity> getReduceSendFee()
    {
        List<TakeAwayNewCoOrderFlagEntity> coOrderFlagList = new ArrayList<>();
        if (specialOffersList != null && specialOffersList.size() > 0) {
            for (int i = 0; i < specialOffersList.size(); i++) {
                TakeAwaySpecialOffersEntity fullSend = specialOffersList.get(i);
                // Only the first type 3 offer is looked at. The search stops there even when the
                // offer is outside its time range or delivery is off, and then the list stays
                // empty.
                if (fullSend.type == 3 && isDeliveryType()) {
                    TakeAwayNewCoOrderFlagEntity flag = new TakeAwayNewCoOrderFlagEntity();
                    flag.type = 3;
                    flag.titleName = fullSend.title;
                    flag.price = fullSend.shippingfee;

                    // 在时间内
                    if(DateUtils.isTimeRange(fullSend.times.start,fullSend.times.end))
                    {
                        coOrderFlagList.add(flag);
                    }
                    break;
                }
            }
        }
        return coOrderFlagList;
    }

    /**
     *  获取 新客立减优惠
     *
     * @return
     */
    private List<TakeAwayNewCoOrderFlagEntity> getNewPaltformList()
    {
        List<TakeAwayNewCoOrderFlagEntity> coOrderFlagList = new ArrayList<>();
        if (specialOffersList != null && specialOffersList.size() > 0) {
            for (int i = 0; i < specialOffersList.size(); i++) {
                TakeAwaySpecialOffersEntity preferen = specialOffersList.get(i);
                // Only the first type 4 offer is used. Types 0 and 1 leave it out when a ctype 4
                // coupon is selected, and −1 always includes it. Only type 0 marks the flag as
                // platform-funded.
                if (preferen.type == 4) {
                    if (mNewGuestType == 0) {
                        // 与首单支付优惠券不同享
                        if (mCoupon == null || mCoupon.getCtype() != 4)
                        {
                            TakeAwayNewCoOrderFlagEntity flag = new TakeAwayNewCoOrderFlagEntity();
                            flag.type = 4;
                            flag.isPlatform = 1;    // 表示平台
                            flag.titleName = preferen.title;
                            flag.price = preferen.newguest;
                            if(DateUtils.isTimeRange(preferen.times.start,preferen.times.end)){
                                coOrderFlagList.add(flag);
                            }
                        }
                    }
                    else if(mNewGuestType == 1)
                    {
                        // 先判断有无首单支付优惠券使用
                        if (mCoupon == null || mCoupon.getCtype() != 4) {
                            TakeAwayNewCoOrderFlagEntity flag = new TakeAwayNewCoOrderFlagEntity();
                            flag.type = 4;
                            flag.isPlatform = 0; // 表示不是平台
                            flag.titleName = preferen.title;
                            flag.price = preferen.newguest;
                            if(DateUtils.isTimeRange(preferen.times.start,preferen.times.end)){
                                coOrderFlagList.add(flag);
                            }
                        }
                    }
                    else if(mNewGuestType == -1)
                    {
                        TakeAwayNewCoOrderFlagEntity flag = new TakeAwayNewCoOrderFlagEntity();
                        flag.type = 4;
                        flag.isPlatform = 0; // 表示不是平台
                        flag.titleName = preferen.title;
                        flag.price = preferen.newguest;
                        if(DateUtils.isTimeRange(preferen.times.start,preferen.times.end)){
                            coOrderFlagList.add(flag);
                        }
                    }
                    break;
                }
            }
        }
        return coOrderFlagList;
    }

    /**
     *  获取 单点满减优惠
     * @return
     */
    private List<TakeAwayNewCoOrderFlagEntity> getFullReduce()
    {
        List<TakeAwayNewCoOrderFlagEntity> coOrderFlagList = new ArrayList<>();
        if (specialOffersList != null && specialOffersList.size() > 0) {
            for (int i = 0; i < specialOffersList.size(); i++) {
                TakeAwaySpecialOffersEntity fullReduce = specialOffersList.get(i);
                if (fullReduce.type == 0) {

                    // 非配送时，按店铺营销类型与满减活动来源判断是否不享受满减
                    if (!isDeliveryType() && (mOutShopBean.marketType == 0 || ((mOutShopBean.marketType & 1) == 1 && specialOffersList.get(i).platformid == 0 && (mOutShopBean.marketType & 2) != 2) || ((mOutShopBean.marketType & 2) == 2 && specialOffersList.get(i).platformid > 0 && (mOutShopBean.marketType & 1) != 1)))
                    {
                        break;
                    }
                    List<TakeAwaySpecialOffersEntity.Reduction> reduceList = fullReduce.reduction;
                    TakeAwayNewCoOrderFlagEntity fullReduceFlag = null;
                    if (reduceList != null && reduceList.size() > 0) {
                        // Every tier that newPeopleReduceMoney() reaches overwrites the flag, so
                        // the last reached tier in list order wins. The list order therefore
                        // decides which cut is used.
                        for (int j = 0; j < reduceList.size(); j++) {
                            TakeAwaySpecialOffersEntity.Reduction reduce = reduceList.get(j);
                            // 满足
                            if (newPeopleReduceMoney() >= reduce.full) {
                                fullReduceFlag = new TakeAwayNewCoOrderFlagEntity();
                                fullReduceFlag.type = 0;
                                fullReduceFlag.titleName = fullReduce.title;
                                fullReduceFlag.price = reduce.cut;
                            }
                        }
                    }

                    // The reduction is listed only when a tier was reached and the current time is
                    // inside the offer's range.
                    if (fullReduceFlag != null && DateUtils.isTimeRange(fullReduce.times.start,fullReduce.times.end))
                    {
                        coOrderFlagList.add(fullReduceFlag);
                    }
                    break;
                }
            }
        }
        return coOrderFlagList;
    }

    /**
     *  显示优惠规则
     */
    private void showPreferentialRule()
    {
        // Priority runs from lowest to highest: any discounted amount or full reduction gives 2,
        // new guest type 0 gives 1, and a ctype 4 coupon gives 0. A later check overrides an
        // earlier one, so only one rule text is shown.
        int  mNewSaleType = -1;
        if (dicountCountMoney > 0) {
            mNewSaleType = 2;
        }
        // 判断有无满减
        List<TakeAwayNewCoOrderFlagEntity> result = null;
        if (takeAwayNewCmOrderFlagAdapter != null) {
            result = takeAwayNewCmOrderFlagAdapter.getCoOrderFlagList();
        }
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).type == 0) {
                    mNewSaleType = 2;
                    break;
                }
            }
        }
        if (mNewGuestType == 0) {
            //首单立减
            mNewSaleType = 1;
        }

        if (mCoupon != null && mCoupon.getCtype() == 4) {
            mNewSaleType = 0;
        }

        switch (mNewSaleType) {
            case 0:
                takeawayCondition1Tv.setVisibility(View.VISIBLE);
                takeawayCondition1Tv.setText("首单支付优惠券不与满减优惠共享");
                break;
            case 1:
                takeawayCondition1Tv.setVisibility(View.VISIBLE);
                takeawayCondition1Tv.setText("首单立减与满减优惠、优惠券不能同享，已为您选中最大优惠：首单立减");
                break;
            case 2:
                takeawayCondition1Tv.setVisibility(View.VISIBLE);
                takeawayCondition1Tv.setText("满减优惠与活动商品不能同享");
                break;
            default:
                takeawayCondition1Tv.setVisibility(View.GONE);
                break;
        }
    }
}
