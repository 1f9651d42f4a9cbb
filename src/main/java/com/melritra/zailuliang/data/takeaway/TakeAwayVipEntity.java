/*
 * Describes one membership plan or membership record from the server. Gson fills the private
 * fields by reflection using the @SerializedName keys, and the app reads them back through getters
 * and setters. Prices, month, status, use count and creation value arrive as strings, while
 * shippingfee is a double and the two used counts are ints, so callers must parse the string
 * fields before any arithmetic.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeAwayVipEntity implements Serializable {

    /**
     * Pinned so that serialized instances stay readable across compatible field changes; altering
     * it breaks deserialization of copies written earlier.
     */
    private static final long serialVersionUID = -6135070964307638842L;

    /**
     * 获得会员身份之后的ID参数
     */
    @SerializedName("id")
    private String id;

    /**
     * 会员等级名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 月
     */
    @SerializedName("month")
    private String month;

    /**
     * 原价格
     */
    @SerializedName("old_price")
    private String oldPrice;

    /**
     * 开始价格
     */
    @SerializedName("first_price")
    private String firstPrice;

    /**
     * 默认显示价格
     */
    @SerializedName("price")
    private String price;

    /**
     * 开通状态
     */
    @SerializedName("rule_flag")
    private String ruleFlag;

    /**
     * 配送费
     */
    @SerializedName("shippingfee")
    private double shippingfee;

    /**
     * The count is held as text, not a number, and is null when the key is absent.
     */
    @SerializedName("tuse_count")
    private String tuseCount;

    /**
     * Kept as the raw string the server sends; no date or time parsing happens here.
     */
    @SerializedName("create_date_tmp")
    private String createDateTmp;

    /**
     * Both used counts are ints, so an absent key reads as 0 rather than null.
     */
    @SerializedName("used_bliss")
    private int usedBliss;

    @SerializedName("used_coupon")
    private int usedCoupon;

    /**
     * stip, stip_a and stip_b are three independent text fields; none falls back to another when
     * it is null.
     */
    @SerializedName("stip")
    private String stip;

    @SerializedName("stip_a")
    private String stipA;

    @SerializedName("stip_b")
    private String stipB;

    public String getStipA() {
        return stipA;
    }

    public void setStipA(String stipA) {
        this.stipA = stipA;
    }

    public String getStipB() {
        return stipB;
    }

    public void setStipB(String stipB) {
        this.stipB = stipB;
    }

    public int getUsedBliss() {
        return usedBliss;
    }

    public void setUsedBliss(int usedBliss) {
        this.usedBliss = usedBliss;
    }

    public int getUsedCoupon() {
        return usedCoupon;
    }

    public void setUsedCoupon(int usedCoupon) {
        this.usedCoupon = usedCoupon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getFirstPrice() {
        return firstPrice;
    }

    public void setFirstPrice(String firstPrice) {
        this.firstPrice = firstPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRuleFlag() {
        return ruleFlag;
    }

    public void setRuleFlag(String ruleFlag) {
        this.ruleFlag = ruleFlag;
    }

    public double getShippingfee() {
        return shippingfee;
    }

    public void setShippingfee(double shippingfee) {
        this.shippingfee = shippingfee;
    }

    public String getTuseCount() {
        return tuseCount;
    }

    public void setTuseCount(String tuseCount) {
        this.tuseCount = tuseCount;
    }

    public String getCreateDateTmp() {
        return createDateTmp;
    }

    public void setCreateDateTmp(String createDateTmp) {
        this.createDateTmp = createDateTmp;
    }

    public String getStip() {
        return stip;
    }

    public void setStip(String stip) {
        this.stip = stip;
    }
}
