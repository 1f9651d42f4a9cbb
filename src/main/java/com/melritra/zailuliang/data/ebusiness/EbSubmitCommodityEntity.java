/*
 * Carries one item on the order-submission side. It holds shop data, product data, the chosen
 * attribute, quantity, price and fee, promotion limit values, and the shipping options together
 * with the selected one. It has no logic of its own and only stores values for other code to read.
 * Because it is Serializable, every field value, including the EbShippingBean and EbProdAttrEntity
 * objects, must itself be serializable when an instance is written out.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;
import java.util.List;

public class EbSubmitCommodityEntity implements Serializable {
    private static final long serialVersionUID = -8555307196849969978L;

    /** 店铺名称 */
    private String businessName;

    private int isClose;//店铺是否打烊

    private String businessImg;

    private String businessId;

    private String commodityId;

    private int d_id; //是否开启私密模式

    private String commodityImg;

    private String commodityName;

    private int commodityType;// 运费模板类型 0 是按订单 1是按件数 例如 运费6 每件2 商品 1 件 运费是6 商品 2件 运费是8

    /**
     * price is a double while ladderPrice is a String, so a tiered price must be parsed before it
     * can be compared with price or used in its place.
     */
    private double price;//单价

    private String ladderPrice;//阶梯价商品价格

    /**
     * attr has the same EbProdAttrEntity type as goods_attr in EbShopCartDetailBean, so a cart
     * line's attribute can be assigned here without conversion.
     */
    private EbProdAttrEntity attr;

    /**
     * buyNum is a plain int; nothing here bounds it by onhand or by the limit values.
     */
    private int buyNum;


    /** 有效日期 */
    private long validDate;

    /**
     * 0 普通商品 1 活动商品
     */
    private int buyType;

    /**
     * 0 普通拼团 1 团长拼团
     */
    private int groupType;

    /**
     * fee is a double like price, so totals built from them can carry binary rounding error; for
     * example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double fee;//商品运费

    private String noteId;//留言

    private String cartId;//购物车id

    private int onhand;

    /**
     * The status is a String here but an int in EbShopCartDetailBean, so values copied across need
     * String.valueOf one way and Integer.parseInt the other. Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String goods_status;//商品状态：1正常2删除3下架

    private String activityNum;//活动编号

    private int  proBuytype; //商品活动购买类型 0：限制活动购买1：不限制购买次数

    /** 如果当前商品被选中（当有多个），保留配送位置*/
    private List<EbShippingBean> shipping;
    /**
     * shippingSel holds the single chosen option apart from the shipping list; nothing here checks
     * that it is one of that list's entries.
     */
    private EbShippingBean shippingSel;

    /**
     * lo, la, bn, bo and ba are Strings here, while EbShopCartDetailBean holds lo, la, bo and ba
     * as ints, so moving them between the two classes needs a text-to-number conversion.
     */
    private String lo;

    private String la;	//活动限购周期 1 一次限购 2 每周限购 3 每日限购
    private String bn;//活动限购次数
    private String bo;	//购买限购周期 1 一次限购 2 每周限购 3 每日限购
    private String ba;	//购买限购次数

    private String marketId;//cid

    private String orderLineId;//子订单编号

    private int  proType; //商品类型

    public EbShippingBean getShippingSel() {
        return shippingSel;
    }

    public void setShippingSel(EbShippingBean shippingSel) {
        this.shippingSel = shippingSel;
    }

    public int getD_id() {
        return d_id;
    }

    public void setD_id(int d_id) {
        this.d_id = d_id;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getLadderPrice() {
        return ladderPrice;
    }

    public void setLadderPrice(String ladderPrice) {
        this.ladderPrice = ladderPrice;
    }

    public String getLo() {
        return lo;
    }

    public void setLo(String lo) {
        this.lo = lo;
    }

    public String getLa() {
        return la;
    }

    public void setLa(String la) {
        this.la = la;
    }

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getBo() {
        return bo;
    }

    public void setBo(String bo) {
        this.bo = bo;
    }

    public String getBa() {
        return ba;
    }

    public void setBa(String ba) {
        this.ba = ba;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public int getProBuytype() {
        return proBuytype;
    }

    public void setProBuytype(int proBuytype) {
        this.proBuytype = proBuytype;
    }

    public String getOrderLineId() {
        return orderLineId;
    }

    public void setOrderLineId(String orderLineId) {
        this.orderLineId = orderLineId;
    }

    public String getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(String activityNum) {
        this.activityNum = activityNum;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getOnhand() {
        return onhand;
    }

    public void setOnhand(int onhand) {
        this.onhand = onhand;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getBusinessImg() {
        return businessImg;
    }

    public void setBusinessImg(String businessImg) {
        this.businessImg = businessImg;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public String getCommodityImg() {
        return commodityImg;
    }

    public void setCommodityImg(String commodityImg) {
        this.commodityImg = commodityImg;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public EbProdAttrEntity getAttr() {
        return attr;
    }

    public void setAttr(EbProdAttrEntity attr) {
        this.attr = attr;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public long getValidDate() {
        return validDate;
    }

    public void setValidDate(long validDate) {
        this.validDate = validDate;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    /**
     * The setter for shipping is named setShippingList while the getter is getShipping. Tools that
     * pair accessors by name, such as JavaBeans introspection, therefore see no writable shipping
     * property.
     */
    public void setShippingList(List<EbShippingBean> shipping) {
        this.shipping = shipping;
    }

    public List<EbShippingBean> getShipping() {
        return shipping;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    @Override
    public String toString() {
        // Both shipping values are printed through EbShippingBean's own toString, and attr through
        // EbProdAttrEntity's, so the output can be long.
        return "EbSubmitCommodityEntity{" +
                "businessName='" + businessName + '\'' +
                ", isClose=" + isClose +
                ", businessImg='" + businessImg + '\'' +
                ", businessId='" + businessId + '\'' +
                ", commodityId='" + commodityId + '\'' +
                ", d_id=" + d_id +
                ", commodityImg='" + commodityImg + '\'' +
                ", commodityName='" + commodityName + '\'' +
                ", commodityType=" + commodityType +
                ", price=" + price +
                ", ladderPrice='" + ladderPrice + '\'' +
                ", attr=" + attr +
                ", buyNum=" + buyNum +
                ", validDate=" + validDate +
                ", buyType=" + buyType +
                ", groupType=" + groupType +
                ", fee=" + fee +
                ", noteId='" + noteId + '\'' +
                ", cartId='" + cartId + '\'' +
                ", onhand=" + onhand +
                ", activityNum='" + activityNum + '\'' +
                ", proBuytype=" + proBuytype +
                ", shipping=" + shipping +
                ", shippingSel=" + shippingSel +
                ", lo='" + lo + '\'' +
                ", la='" + la + '\'' +
                ", bn='" + bn + '\'' +
                ", bo='" + bo + '\'' +
                ", ba='" + ba + '\'' +
                ", marketId='" + marketId + '\'' +
                ", orderLineId='" + orderLineId + '\'' +
                ", proType=" + proType +
                ", goods_status='" + goods_status + '\'' +
                '}';
    }
}
