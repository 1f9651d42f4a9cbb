/*
 * Describes one cart line item as the server sends it: stock and status, price, promotion purchase
 * limits and shipping options. Most fields take their JSON keys straight from their field names.
 * shippingWay, shippingLocal, lo, la, bo and ba instead read the keys named in their
 * SerializedName annotations. The class only stores values; no limit, status or stock check is
 * made here, and toString prints every field.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EbShopCartDetailBean implements Serializable {
    /**
     * EbShopCartBean.clone serializes its cartlist, so each instance of this class is copied along
     * with it, and so is every field value such as goods_attr.
     */
    private static final long serialVersionUID = 3532956034949164870L;

    private String id;
    private String goods_id;
    private String goods_name;
    /**
     * The quantity is a plain int; no bound against onhand, limit_num or buy_num is applied here.
     */
    private int goods_number;
    /**
     * This value travels through the serialization copy in EbShopCartBean.clone, so its class must
     * be serializable as well.
     */
    private EbProdAttrEntity goods_attr;
    /**
     * The price arrives as text and must be parsed before any arithmetic. For example "12.50" with
     * goods_number 2 gives 25.00.
     */
    private String goods_price;
    private String picture;
    /**
     * 本地属性请求数据库后的id
     */
    private String attrid;
    /**
     * 网络返回 0保留前端数量 1数字0，无货，多属性的商品，其单个属性无货，提交订单时，后台拿不到库存为0
     */
    private int invalid;
    private boolean isCheck;
    private int shopNum;
    /**
     * The status is an int here, while EbSubmitCommodityEntity keeps goods_status as a String.
     * Moving the value between the two needs a conversion such as String.valueOf or
     * Integer.parseInt.
     */
    private int goods_status;//商品状态：1正常2删除3下架

    private int onhand;

    private int buy_type;//商品种类 0:普通商品 1:活动商品
    private int goods_type;//商品类型0 普通商品1 体验商品2 线下商品

    @SerializedName("shipping_way")
    private int shippingWay;//配送方式 0:支持自提和物流配送 1:支持物流 2:支持自提3:支持邮局配送

    @SerializedName("shipping_local")
    private int shippingLocal;//配送位置 自提

    /**
     * 活动的配置项--限购
     */
    /**
     * string 活动限购数 0代表不限
     */
    private int limit_num;
    /**
     * string 活动购买数 0代表不限
     */
    private int buy_num;
    /**
     * consume_end is held as a long and etime as an int, so one cannot be assigned to the other
     * without a cast.
     */
    private long consume_end;//活动有效期
    private int etime;
    /**
     * 限购周期  1单次限购 2每天限购
     */
    @SerializedName("day_limit_one")
    private int lo;
    /**
     * 限购次数
     */
    @SerializedName("day_limit_all")
    private int la;
    /**
     * 限购周期  1单次限购 2每天限购
     */
    @SerializedName("buy_limitone")
    private int bo;
    /**
     * 限购次数
     */
    @SerializedName("buy_limitall")
    private int ba;

    /**
     * The accessors for lo, la, bo and ba use the short Java names, while the JSON keys are
     * day_limit_one, day_limit_all, buy_limitone and buy_limitall. Only the annotations link them:
     * renaming a field keeps the mapping, but editing an annotation breaks it.
     */
    public int getLo() {
        return lo;
    }

    public void setLo(int lo) {
        this.lo = lo;
    }

    public int getLa() {
        return la;
    }

    public void setLa(int la) {
        this.la = la;
    }

    public int getBo() {
        return bo;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }

    public int getBa() {
        return ba;
    }

    public void setBa(int ba) {
        this.ba = ba;
    }

    public int getShippingLocal() {
        return shippingLocal;
    }

    public void setShippingLocal(int shippingLocal) {
        this.shippingLocal = shippingLocal;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public int getShopNum() {
        return shopNum;
    }

    /**
     * shopNum has no annotation, so Gson sets it only from a key spelled shopNum; otherwise it
     * stays 0.
     */
    public void setShopNum(int shopNum) {
        this.shopNum = shopNum;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    public int getEtime() {
        return etime;
    }

    public void setEtime(int etime) {
        this.etime = etime;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public long getConsume_end() {
        return consume_end;
    }

    public void setConsume_end(long consume_end) {
        this.consume_end = consume_end;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getShippingWay() {
        return shippingWay;
    }

    public void setShippingWay(int shippingWay) {
        this.shippingWay = shippingWay;
    }

    public int getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(int goods_status) {
        this.goods_status = goods_status;
    }

    public String getAttrid() {
        return attrid;
    }

    public void setAttrid(String attrid) {
        this.attrid = attrid;
    }

    public int getOnhand() {
        return onhand;
    }

    public void setOnhand(int onhand) {
        this.onhand = onhand;
    }

    public int getInvalid() {
        return invalid;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public EbProdAttrEntity getGoods_attr() {
        return goods_attr;
    }

    public void setGoods_attr(EbProdAttrEntity goods_attr) {
        this.goods_attr = goods_attr;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // goods_attr is printed through its own toString, and every other field appears by name,
        // so this text grows with each new field added to the string.
        return "EbShopCartDetailBean{" +
                "id='" + id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_number=" + goods_number +
                ", goods_status=" +goods_status+
                ", picture='" + picture + '\'' +
                ", attrid='" + attrid + '\'' +
                ", onhand=" + onhand +
                ", invalid=" + invalid +
                ", buy_type=" + buy_type +
                ", goods_type=" + goods_type +
                ", consume_end=" + consume_end +
                ", limit_num=" + limit_num +
                ", buy_num=" + buy_num +
                ", lo=" + lo +
                ", la=" + la +
                ", bo=" + bo +
                ", ba=" + ba +
                ", goods_attr=" + goods_attr +
                ", goods_price='" + goods_price + '\'' +
                ", shippingWay=" + shippingWay +
                ", shippingLocal=" + shippingLocal +
                ", etime=" + etime +
                ", isCheck=" + isCheck +
                ", shopNum=" + shopNum +
                '}';
    }
}
