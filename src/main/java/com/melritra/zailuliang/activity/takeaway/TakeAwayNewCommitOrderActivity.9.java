package com.melritra.zailuliang.activity.takeaway;

import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.Unbinder;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TakeAwayNewCommitOrderActivity extends BaseActivity {

    @BindView(R.id.takeaway_join_vip_cb)
    CheckBox joinVipCb;

    @BindView(R.id.takeaway_coupon_tv)
    TextView takeawayCouponTv;
    @BindView(R.id.takeaway_package_tv)
    TextView takeawayPackageTv;

    /**
     * 实付包装费
     */
    private double actualPackageShippingFee(double price) {
        // Pay way type 1 applies no coupon at all, and the price passes through.
        if (mPayWayType != 1) {
            if (mPackageCoupon != null && mPackageCoupon.getId() != null) {//优惠券
                TakeAwayNewCoOrderFlagEntity flagEntity = new TakeAwayNewCoOrderFlagEntity();
                flagEntity.titleName = mPackageCoupon.getCoupon_name();
                double rqMoney = 0;
                // A blank or unparseable threshold stays 0, so any price qualifies.
                if (!StringUtils.isNullWithTrim(mPackageCoupon.getRequired_money())) {
                    try {
                        rqMoney = Double.parseDouble(mPackageCoupon.getRequired_money());
                    } catch (Exception e) {

                    }
                }
                // Below the threshold, the coupon is dropped and its label reset before returning
                // the price unchanged.
                if (price < rqMoney) {
                    mPackageCoupon=null;
                    setPackageNumTv();
                    return price;
                }

                if (mPackageCoupon.getType() == 1) { // 折扣券 按百分比率折扣
                    // Discount is on a tenths scale, so the cut is price × (10 − discount) × 0.1.
                    // Example: price 20 and discount 8 give a cut of 4.
                    double cutCouponMoney = MathExtendUtil.save2pointWidthDouble(MathExtendUtil.multiply(price, MathExtendUtil.multiply(MathExtendUtil.subtract(10.0, Double.valueOf("" + mPackageCoupon.getDiscount())), 0.1)));
                    if(cutCouponMoney < 0){
                        cutCouponMoney=0;
                    }
                    flagEntity.price = cutCouponMoney;
                    //设置了封顶值时，优惠金额不超过封顶值
                    if(Double.valueOf(mPackageCoupon.getMoney())!=0){
                        flagEntity.price = Math.min(flagEntity.price, Double.valueOf(mPackageCoupon.getMoney()));
                    }
                } else { // 满减抵用券
                    // Unlike the order-coupon path, the full reduction is not capped at the price
                    // here. Only the clamp on return stops a negative result.
                    flagEntity.price = Double.valueOf(mPackageCoupon.getMoney());
                }
                price = MathExtendUtil.subtract(price, flagEntity.price);
                takeawayPackageTv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + flagEntity.price)));
            }
        }
        return price < 0 ? 0 : price;
    }

    private double actualCouponShippingFee(double price) {
        if (mPayWayType != 1) {
            if (mCoupon != null && mCoupon.getId() != null) {//优惠券
                TakeAwayNewCoOrderFlagEntity flagEntity = new TakeAwayNewCoOrderFlagEntity();
                flagEntity.titleName = mCoupon.getCoupon_name();
                double rqMoney = 0;
                if (!StringUtils.isNullWithTrim(mCoupon.getRequired_money())) {
                    try {
                        rqMoney = Double.parseDouble(mCoupon.getRequired_money());
                    } catch (Exception e) {

                    }
                }
                if (price < rqMoney) {
                    // Dropping the order coupon also clears the single-product remainder so no
                    // stale value outlives it.
                    mCoupon=null;
                    mSingleCoupon=0;
                    setCouponNumTv();
                    return price;
                }

                if (mCoupon.getType() == 1) { // 折扣券 按百分比率折扣
                    double cutCouponMoney = MathExtendUtil.save2pointWidthDouble(MathExtendUtil.multiply(price, MathExtendUtil.multiply(MathExtendUtil.subtract(10.0, Double.valueOf("" + mCoupon.getDiscount())), 0.1)));
                    if(cutCouponMoney < 0){
                        cutCouponMoney=0;
                    }
                    flagEntity.price = cutCouponMoney;
                    //设置了封顶值时，优惠金额不超过封顶值
                    if(Double.valueOf(mCoupon.getMoney())!=0){
                        flagEntity.price = Math.min(flagEntity.price, Double.valueOf(mCoupon.getMoney()));
                    }
                } else { // 满减抵用券
                    flagEntity.price = Double.valueOf(mCoupon.getMoney());
                    // The full reduction never exceeds the price it is taken from.
                    flagEntity.price=Math.min(price,flagEntity.price);
                }
                price = MathExtendUtil.subtract(price, flagEntity.price);
                takeawayCouponTv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + flagEntity.price)));
            }
        }
        return price < 0 ? 0 : price;
    }

    /**
     * Remaining price of the single-product coupon item after its reduction, 0 when no such coupon
     * applies.
     */
    private double mSingleCoupon=0;
    /**
     * 实付
     */
    private double actualCouponMoney(double price) {
        if (mPayWayType != 1) {
            if (mCoupon != null && mCoupon.getId() != null) {//优惠券
                TakeAwayNewCoOrderFlagEntity flagEntity = new TakeAwayNewCoOrderFlagEntity();
                flagEntity.titleName = mCoupon.getCoupon_name();
                double vipPrice=0;
                //参与优惠计算的金额
                double usableMoney = price;
                // Only category coupons (actype 2) and single-product coupons (actype 3) narrow
                // the eligible amount. Others, or an empty product list, use the whole price.
                if (mProdListPrice != null && !mProdListPrice.isEmpty() && (mCoupon.getActype() == 2 || mCoupon.getActype() == 3)) {
                    double cutMoney=0;
                    for (TakeAwaySubEntity sub : mProdListPrice) {
                        // Gift items never count toward the coupon.
                        if (sub.is_give == 1) {
                            continue;
                        }
                        if (mCoupon.getActype() == 3) {//满多少元单品X元
                            if (mCoupon.getProId().equals(""+sub.goods_id)) {
                                if(sub.dicountGetNum>0 && (sub.moreFlag == TakeawayProductType.Discount.findByType() || sub.moreFlag == TakeawayProductType.MoreBuy.findByType() || sub.moreFlag == TakeawayProductType.HalfPrice.findByType())){
                                    // A matching product with promotional units of the discount,
                                    // more-buy or half-price kind ends the scan, so cutMoney keeps
                                    // only what earlier entries set, possibly 0.
                                    break;
                                }else if(sub.moreFlag == TakeawayProductType.VipPrice.findByType() && (ConfigTypeUtils.isUserSuperVipFlag() || joinVipCb.isChecked()) && sub.dicountGetNum > 0) {
                                    // The member price counts only for super members or when the
                                    // join checkbox is ticked. The max over matching entries keeps
                                    // one unit's price, not a sum.
                                    vipPrice=Math.max(vipPrice,Double.valueOf(sub.dicountPrice));
                                    cutMoney=Math.max(cutMoney,Double.valueOf(sub.dicountPrice));
                                }else{
                                    vipPrice=Math.max(vipPrice,Double.valueOf(sub.goods_price));
                                    cutMoney=Math.max(cutMoney,Double.valueOf(sub.goods_price));
                                }
                            }
                        } else if (mCoupon.getActype() == 2) {//单品类
                            // Category coupons match on the product's class being in the coupon's
                            // type id list.
                            if (mCoupon.getPtypeids() != null && !mCoupon.getPtypeids().isEmpty()) {
                                int index = mCoupon.getPtypeids().indexOf(sub.prodClass);
                                if (index >= 0) {
                                    // A product already claimed by a single-product packaging
                                    // coupon is left out, so the two coupons never count the same
                                    // item.
                                    if (mPackageCoupon != null && mPackageCoupon.getActype() == 3 && mPackageCoupon.getProId().equals(""+sub.goods_id)){//此单品已用于包装优惠券
                                        continue;
                                    }else {
                                        if (sub.discount > 0 && sub.dicountGetNum > 0) {
                                            // Promotional units count at the promotional price and
                                            // the rest at the normal price. Example: 3 items, 1
                                            // promotional at 5 and the normal price 8 give 5 + 2 ×
                                            // 8 = 21.
                                            cutMoney = MathExtendUtil.add(cutMoney, MathExtendUtil.multiply(sub.dicountGetNum, sub.dicountPrice));
                                        }
                                        double d = MathExtendUtil.subtract(sub.goods_number, "" + sub.dicountGetNum);
                                        if (d > 0) {
                                            cutMoney = MathExtendUtil.add(cutMoney, MathExtendUtil.multiply("" + d, sub.goods_price));
                                        }
                                    }

                                }
                            }
                        }
                    }
                    double rqMoney = 0;
                    if (!StringUtils.isNullWithTrim(mCoupon.getRequired_money())) {
                        try {
                            rqMoney = Double.parseDouble(mCoupon.getRequired_money());
                        } catch (Exception e) {

                        }
                    }
                    // The eligible amount never exceeds the order price passed in. If it is below
                    // the threshold, the coupon is dropped and the price returned unchanged.
                    if(Math.min(cutMoney,price) >= rqMoney ){
                        usableMoney=Math.min(cutMoney,price);
                    }else{
                        mCoupon = null;
                        mSingleCoupon=0;
                        setCouponNumTv();
                        return price;
                    }
                }
                if (mCoupon.getType() == 1) { // 折扣券 按百分比率折扣
                    double cutCouponMoney = MathExtendUtil.save2pointWidthDouble(MathExtendUtil.multiply(usableMoney, MathExtendUtil.multiply(MathExtendUtil.subtract(10.0, Double.valueOf("" + mCoupon.getDiscount())), 0.1)));
                    if(cutCouponMoney < 0){
                        cutCouponMoney=0;
                    }
                    flagEntity.price = cutCouponMoney;
                    //设置了封顶值时，优惠金额不超过封顶值
                    if(Double.valueOf(mCoupon.getMoney())!=0){
                        flagEntity.price = Math.min(flagEntity.price, Double.valueOf(mCoupon.getMoney()));
                    }
                } else { // 满减抵用券
                    flagEntity.price = Double.valueOf(mCoupon.getMoney());
                    flagEntity.price=Math.min(usableMoney,flagEntity.price);
                }
                if(vipPrice>0){
                    // The single-product coupon removes the whole unit price from the total, and
                    // the unit's remaining cost after the coupon is kept in mSingleCoupon, floored
                    // at 0. Example: vipPrice 12 and a 5 reduction give mSingleCoupon 7 and the
                    // price minus 12.
                    mSingleCoupon=MathExtendUtil.subtract(vipPrice,flagEntity.price);
                    if(mSingleCoupon<0){
                        mSingleCoupon=0;
                    }
                    price = MathExtendUtil.subtract(price, vipPrice);
                }else{
                    price = MathExtendUtil.subtract(price, flagEntity.price);
                }

                takeawayCouponTv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + flagEntity.price)));
            }
        }
        return price < 0 ? 0 : price;
    }

    /**
     * Same as actualCouponMoney, but for the packaging coupon. The label is also recoloured when a
     * reduction applies.
     */
    private double actualPackageCouponMoney(double price) {
        if (mPayWayType != 1) {
            if (mPackageCoupon != null && mPackageCoupon.getId() != null) {//优惠券
                TakeAwayNewCoOrderFlagEntity flagEntity = new TakeAwayNewCoOrderFlagEntity();
                flagEntity.titleName = mPackageCoupon.getCoupon_name();
                //参与优惠计算的金额
                double usableMoney = price;
                if (mProdListPrice != null && !mProdListPrice.isEmpty() && (mPackageCoupon.getActype() == 2 || mPackageCoupon.getActype() == 3)) {
                    double cutMoney=0;
                    for (TakeAwaySubEntity sub : mProdListPrice) {
                        if (sub.is_give == 1) {
                            continue;
                        }
                        if (mPackageCoupon.getActype() == 3) {//满多少元单品X元
                            if (mPackageCoupon.getProId().equals(""+sub.goods_id)) {
                                if(!(sub.discount > 0 && sub.dicountGetNum > 0)){
                                    cutMoney=Math.max(cutMoney,Double.valueOf(sub.goods_price));
                                }else if(MathExtendUtil.subtract(sub.goods_number,""+sub.dicountGetNum)<1){//促销数全用完
                                    cutMoney=Double.valueOf(sub.dicountPrice);
                                    break;
                                }else{
                                    cutMoney=Math.max(cutMoney,Double.valueOf(sub.goods_price));
                                }
                            }
                        } else if (mPackageCoupon.getActype() == 2) {//单品类
                            if (mPackageCoupon.getPtypeids() != null && !mPackageCoupon.getPtypeids().isEmpty()) {
                                int index = mPackageCoupon.getPtypeids().indexOf(sub.prodClass);
                                if (index >= 0) {
                                    // A product taken by a single-product order coupon gets no
                                    // packaging coupon discount.
                                    if (mCoupon != null && mCoupon.getActype() == 3 && mCoupon.getProId().equals(""+sub.goods_id)){//此单品不能使用包装优惠券优惠
                                        continue;
                                    }else {
                                        if (sub.discount > 0 && sub.dicountGetNum > 0) {
                                            cutMoney = MathExtendUtil.add(cutMoney, MathExtendUtil.multiply(sub.dicountGetNum, sub.dicountPrice));
                                        }
                                        double d = MathExtendUtil.subtract(sub.goods_number, "" + sub.dicountGetNum);
                                        if (d > 0) {
                                            cutMoney = MathExtendUtil.add(cutMoney, MathExtendUtil.multiply("" + d, sub.goods_price));
                                        }
                                    }

                                }
                            }
                        }
                    }
                    double rqMoney = 0;
                    if (!StringUtils.isNullWithTrim(mPackageCoupon.getRequired_money())) {
                        try {
                            rqMoney = Double.parseDouble(mPackageCoupon.getRequired_money());
                        } catch (Exception e) {

                        }
                    }
                    if(Math.min(cutMoney,price) >= rqMoney ){
                        usableMoney=Math.min(cutMoney,price);
                    }else{
                        mPackageCoupon = null;
                        setPackageNumTv();
                        return price;
                    }
                }
                if (mPackageCoupon.getType() == 1) { // 折扣券 按百分比率折扣
                    double cutCouponMoney = MathExtendUtil.save2pointWidthDouble(MathExtendUtil.multiply(usableMoney, MathExtendUtil.multiply(MathExtendUtil.subtract(10.0, Double.valueOf("" + mPackageCoupon.getDiscount())), 0.1)));
                    if(cutCouponMoney < 0){
                        cutCouponMoney=0;
                    }
                    flagEntity.price = cutCouponMoney;
                    //设置了封顶值时，优惠金额不超过封顶值
                    if(Double.valueOf(mPackageCoupon.getMoney())!=0){
                        flagEntity.price = Math.min(flagEntity.price, Double.valueOf(mPackageCoupon.getMoney()));
                    }
                } else { // 满减抵用券
                    flagEntity.price = Double.valueOf(mPackageCoupon.getMoney());
                    flagEntity.price=Math.min(usableMoney,flagEntity.price);
                }
                price = MathExtendUtil.subtract(price, flagEntity.price);
                takeawayPackageTv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + flagEntity.price)));
                takeawayPackageTv.setTextColor(getResources().getColor(R.color.order_price));
            }
        }
        return price ;
    }

    /**
     * Starts at -1, so coupons apply until pay way type 1 is chosen.
     */
    private int mPayWayType = -1;
    private ArrayList<TakeAwaySubEntity> mProdListPrice = new ArrayList<>();
    private CouponBean mCoupon;//优惠券
    private CouponBean mPackageCoupon;//包装优惠券

    private Unbinder mUnbinder;

    @Override
    public void onBackPressed() {
        // Shows the exit dialog without calling super, so back does not finish the activity
        // directly.
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound and the bus subscription removed so the destroyed activity is no
        // longer referenced by either.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
