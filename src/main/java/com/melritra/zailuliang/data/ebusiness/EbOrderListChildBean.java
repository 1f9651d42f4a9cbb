/*
 * Holds one line item of an order, as found inside the goods array of an order-list row. Gson
 * fills each annotated field from its snake_case key and the rest from keys spelled like the field
 * names. It implements Serializable so it can go through Java serialization; otherwise it only
 * stores values through plain getters and setters and prints them all in toString.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EbOrderListChildBean implements Serializable {
  /**
   * Fixed version id: Java deserialization checks this value instead of one computed from the
   * class shape. Adding a field therefore keeps older serialized forms readable, while changing
   * the number makes them fail with InvalidClassException.
   */
  private static final long serialVersionUID = 4499963551909945414L;

  @SerializedName("order_source")
  private int orderSource;
  @SerializedName("order_id")
  private String orderId;
  @SerializedName("goods_id")
  private String goodsId;
  @SerializedName("goods_name")
  private String goodsName;
  /**
   * The price is kept as text, unlike prePrice, which Gson reads as a number; code that calculates
   * with it must parse it first.
   */
  @SerializedName("goods_price")
  private String goodsPrice;
  @SerializedName("goods_number")
  private int goodsNumber;
  /**
   * Filled from a nested JSON object. Java serialization of this bean with a non-null goodsAttr
   * needs EbProdAttrEntity to be Serializable, or it throws NotSerializableException.
   */
  @SerializedName("goods_attr")
  private EbProdAttrEntity goodsAttr;
  @SerializedName("goods_pic")
  private String goodsPic;
  @SerializedName("pre_price")
  private double prePrice;

  /**
   * Like longitude, latitude, verifyCode and shopId below, this field has no annotation and is
   * filled only from a JSON key spelled exactly as the field.
   */
  private String lineid;
  @SerializedName("is_cmt")
  private int isCmt;
  @SerializedName("consume_num")
  private int consumeNum;
  /**
   * The start and end are kept as strings, so their format is whatever the JSON supplies and
   * callers must parse it.
   */
  @SerializedName("consume_end")
  private String consumeEnd;
  @SerializedName("consume_start")
  private String consumeStart;
  @SerializedName("consumer_address")
  private String consumerAddress;
  @SerializedName("code_count")
  private int codeCount;
  /**
   * Coordinates stay 0.0 when the JSON omits them, and that cannot be told apart from a real zero
   * value.
   */
  private double longitude;
  private double latitude;
  private String verifyCode;
  private String shopId;

  public String getShopId() {
    return shopId;
  }

  public void setShopId(String shopId) {
    this.shopId = shopId;
  }

  public String getOrderId() {
    return orderId;
  }

  public int getOrderSource() {
    return orderSource;
  }

  public void setOrderSource(int orderSource) {
    this.orderSource = orderSource;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getGoodsId() {
    return goodsId;
  }

  public void setGoodsId(String goodsId) {
    this.goodsId = goodsId;
  }

  public String getGoodsName() {
    return goodsName;
  }

  public void setGoodsName(String goodsName) {
    this.goodsName = goodsName;
  }

  public String getGoodsPrice() {
    return goodsPrice;
  }

  public void setGoodsPrice(String goodsPrice) {
    this.goodsPrice = goodsPrice;
  }

  public int getGoodsNumber() {
    return goodsNumber;
  }

  public void setGoodsNumber(int goodsNumber) {
    this.goodsNumber = goodsNumber;
  }

  public EbProdAttrEntity getGoodsAttr() {
    return goodsAttr;
  }

  public void setGoodsAttr(EbProdAttrEntity goodsAttr) {
    this.goodsAttr = goodsAttr;
  }

  public String getGoodsPic() {
    return goodsPic;
  }

  public void setGoodsPic(String goodsPic) {
    this.goodsPic = goodsPic;
  }

  public double getPrePrice() {
    return prePrice;
  }

  public void setPrePrice(double prePrice) {
    this.prePrice = prePrice;
  }

  public String getLineid() {
    return lineid;
  }

  public void setLineid(String lineid) {
    this.lineid = lineid;
  }

  public int getIsCmt() {
    return isCmt;
  }

  public void setIsCmt(int isCmt) {
    this.isCmt = isCmt;
  }

  public int getConsumeNum() {
    return consumeNum;
  }

  public void setConsumeNum(int consumeNum) {
    this.consumeNum = consumeNum;
  }

  public String getConsumeEnd() {
    return consumeEnd;
  }

  public void setConsumeEnd(String consumeEnd) {
    this.consumeEnd = consumeEnd;
  }

  public String getConsumeStart() {
    return consumeStart;
  }

  public void setConsumeStart(String consumeStart) {
    this.consumeStart = consumeStart;
  }

  public String getVerifyCode() {
    return verifyCode;
  }

  public void setVerifyCode(String verifyCode) {
    this.verifyCode = verifyCode;
  }

  public String getConsumerAddress() {
    return consumerAddress;
  }

  public void setConsumerAddress(String consumerAddress) {
    this.consumerAddress = consumerAddress;
  }

  public int getCodeCount() {
    return codeCount;
  }

  public void setCodeCount(int codeCount) {
    this.codeCount = codeCount;
  }

  public double getLongitude() {
    return longitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public double getLatitude() {
    return latitude;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  /**
   * Prints every field on one line. Strings are wrapped in single quotes, nulls print as null, and
   * goodsAttr prints through its own toString; orderId comes first even though orderSource is
   * declared first.
   */
  @Override
  public String toString() {
    return "EbOrderListChildBean{" +
        "orderId='" + orderId + '\'' +
        ", orderSource=" + orderSource +
        ", goodsId='" + goodsId + '\'' +
        ", goodsName='" + goodsName + '\'' +
        ", goodsPrice='" + goodsPrice + '\'' +
        ", goodsNumber=" + goodsNumber +
        ", goodsAttr=" + goodsAttr +
        ", goodsPic='" + goodsPic + '\'' +
        ", prePrice=" + prePrice +
        ", lineid='" + lineid + '\'' +
        ", isCmt=" + isCmt +
        ", consumeNum=" + consumeNum +
        ", consumeEnd='" + consumeEnd + '\'' +
        ", consumeStart='" + consumeStart + '\'' +
        ", consumerAddress='" + consumerAddress + '\'' +
        ", codeCount=" + codeCount +
        ", longitude=" + longitude +
        ", latitude=" + latitude +
        ", verifyCode='" + verifyCode + '\'' +
        ", shopId='" + shopId + '\'' +
        '}';
  }
}
