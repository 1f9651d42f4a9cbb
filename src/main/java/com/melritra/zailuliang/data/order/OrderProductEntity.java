/*
 * Carries one product line of an order: quantity, unit price, id, name, image, int flags for
 * exchange, rush-buy, group-buy and timed-sale participation, group-buy time strings, the chosen
 * attributes, two further ids and a time value. Each accessor reads or writes one field with no
 * validation or derivation, so flag values other than those the comments name are stored as given.
 * The class is serializable, so whenever the attribute list is non-null and non-empty its elements
 * must be serializable too.
 */
package com.melritra.zailuliang.data.order;

import com.melritra.zailuliang.data.find.FindProdAttrNodeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情产品实体
 */
public class OrderProductEntity implements Serializable {

    private int buyCount;       //商品数量
    /**
     * A double; nothing here multiplies it by buyCount, and a caller doing so meets binary
     * rounding, e.g. 3 × 0.1 gives 0.30000000000000004, so round before display.
     */
    private double price;       //商品价格
    private String productId;   //商品id
    private String productName; //商品名字
    private String smallImage;  //商品图片
    private int jfBuyType;      //是否兑换商品
    private int panicBuy;       //是否抢购商品
    private int groupBuy;       //是否团购 0不是 ，1是
    /**
     * Both group-buy times are raw strings passed through without parsing or checks.
     */
    private String gbuy_end_time;   //团购结束时间
    private String gbuy_use_time;   //团购可用结束时间
    /**
     * Kept as the caller's list reference without copying; null until set.
     */
    private List<FindProdAttrNodeEntity> checkAttrList;        //已选择的属性
    private int time_buy ; //参加限时抢购标志，1为参加，默认0为不参加
    private int newBuyFlag;//普通需求和积分商品需求,单品运费

    public int getNewBuyFlag() {
        return newBuyFlag;
    }

    public void setNewBuyFlag(int newBuyFlag) {
        this.newBuyFlag = newBuyFlag;
    }

    public List<FindProdAttrNodeEntity> getCheckAttrList() {
        return checkAttrList;
    }

    public void setCheckAttrList(List<FindProdAttrNodeEntity> checkAttrList) {
        this.checkAttrList = checkAttrList;
    }

    public int getTime_buy() {
        return time_buy;
    }

    public void setTime_buy(int time_buy) {
        this.time_buy = time_buy;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Declared below the accessors that use it, which Java allows because field position does not
     * affect method access; defaults to 0 when unset.
     */
    private  int typeId;//区分商品类型,做前台展示用0 普通商品物 1积分商品  2 秒杀


    private String perid;  //优惠券对应商品ID
    /**
     * A long that defaults to 0; no unit conversion or countdown logic lives in this class.
     */
    private long time;      //参加活动剩余时间


    private String expid;  //活动对应商品ID 活动名称

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public int getJfBuyType() {
        return jfBuyType;
    }

    public void setJfBuyType(int jfBuyType) {
        this.jfBuyType = jfBuyType;
    }

    public int getPanicBuy() {
        return panicBuy;
    }

    public void setPanicBuy(int panicBuy) {
        this.panicBuy = panicBuy;
    }

    public int getGroupBuy() {
        return groupBuy;
    }

    public void setGroupBuy(int groupBuy) {
        this.groupBuy = groupBuy;
    }

    public String getGbuy_end_time() {
        return gbuy_end_time;
    }

    public void setGbuy_end_time(String gbuy_end_time) {
        this.gbuy_end_time = gbuy_end_time;
    }

    public String getGbuy_use_time() {
        return gbuy_use_time;
    }

    public void setGbuy_use_time(String gbuy_use_time) {
        this.gbuy_use_time = gbuy_use_time;
    }

    public String getPerid() {
        return perid;
    }

    public void setPerid(String perid) {
        this.perid = perid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getExpid() {
        return expid;
    }

    public void setExpid(String expid) {
        this.expid = expid;
    }
}
