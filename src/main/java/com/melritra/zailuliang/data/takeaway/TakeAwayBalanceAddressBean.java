/*
 * Holds checkout data read from one JSON response: the address list, coupons and offers, surcharge
 * windows, server time and balance. parser maps the whole text onto this class in one step, and
 * the getters and setters give other code access to the parsed values. Empty input gives null
 * rather than an empty bean.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class TakeAwayBalanceAddressBean extends BaseBean implements Serializable {
    /**
     * Fixes the version of the serialized form, so that after the class changes, Java
     * serialization of saved instances does not fail on a recomputed id.
     */
    private static final long serialVersionUID = 1742396645108969223L;

    /**
     * The SerializedName keys map the snake_case JSON names onto camelCase fields; renaming a
     * field keeps parsing working, but changing a key breaks it.
     */
    @SerializedName("super_coupon")
    private TakeAwayVipEntity superCoupon;//超人券
    @SerializedName("surcharge")
    private List<SurchargeTimeEntity> surchargeList;
    @SerializedName("market_all")
    private List<TakeAwaySpecialOffersEntity> marketAll;


    private List<TakeAwayAddressBean> addlist;
    @SerializedName("coupon_num")
    private int couponNum;

    private long servertime;


    /**
     * Only a getter is declared, so this value comes from the parsed JSON.
     */
    private TakeAwayVipCouponEntity scoupon;
    private int platguest;//首单立减在线支付
    private int newguest;//新客立享已点2
    private double balance;

    @Override
    public <T> T parser(T t) {
        // Null, "" or "[]" return null, so callers must check before reading fields.
        if (t != null && !t.equals("[]") && !t.equals("")) {

            TakeAwayBalanceAddressBean baseTakeAwayBean = GsonUtil.toBean(t.toString(), TakeAwayBalanceAddressBean.class);
            return (T) baseTakeAwayBean;
        }

        return null;
    }

    public TakeAwayVipEntity getSuperCoupon() {
        return superCoupon;
    }

    public void setSuperCoupon(TakeAwayVipEntity superCoupon) {
        this.superCoupon = superCoupon;
    }

    public long getServertime() {
        return servertime;
    }

    public void setServertime(long servertime) {
        this.servertime = servertime;
    }

    public TakeAwayVipCouponEntity getScoupon() {
        return scoupon;
    }

    public int getPlatguest() {
        return platguest;
    }

    public void setPlatguest(int platguest) {
        this.platguest = platguest;
    }

    public int getNewguest() {
        return newguest;
    }

    public void setNewguest(int newguest) {
        this.newguest = newguest;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public List<TakeAwayAddressBean> getAddlist() {
        return addlist;
    }

    public void setAddlist(List<TakeAwayAddressBean> addlist) {
        this.addlist = addlist;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public List<TakeAwaySpecialOffersEntity> getMarketAll() {
        return marketAll;
    }

    public void setMarketAll(List<TakeAwaySpecialOffersEntity> marketAll) {
        this.marketAll = marketAll;
    }

    public List<SurchargeTimeEntity> getSurchargeList() {
        return surchargeList;
    }

    public void setSurchargeList(List<SurchargeTimeEntity> surchargeList) {
        this.surchargeList = surchargeList;
    }
}
