/*
 * Holds one row of an order list as read from JSON with Gson, and parses a JSON array of such rows
 * into a list. Gson fills the fields by reflection: annotated fields take the key named in
 * @SerializedName, the others must match a JSON key by their exact field name, and a key missing
 * from the JSON leaves its field at 0 or null. Each row can carry its own line items in goods,
 * which Gson builds as EbOrderListChildBean objects while parsing the row. parser is the entry
 * point; the getters and setters only read and write the stored values.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.util.List;

public class EbOrderListBean extends BaseBean {

  @SerializedName("actual_fee")
  private double actualFee;
  @SerializedName("add_time")
  private String addtime;
  /**
   * Read from the JSON key "balance", but the field and its accessors keep the spelling blance, so
   * code must call getBlance and setBlance.
   */
  @SerializedName("balance")
  private double blance;

  /**
   * No annotation here: Gson fills this field, and also redmoney, goods, shopid, isclose, logos
   * and orderno, only from a JSON key spelled exactly like the field, so renaming any of them
   * leaves it unfilled.
   */
  private double earnest;

  @SerializedName("city_id")
  private int cityId;
  @SerializedName("delayed_day")
  private int delayedDay;
  @SerializedName("district_id")
  private int districtId;

  @SerializedName("free_buy")
  private int freeBuy;

  private double redmoney;
  @SerializedName("goods_name")
  private String goodsName;
  @SerializedName("goods_picture")
  private String goodsPicture;

  /**
   * Built from a nested JSON array, one EbOrderListChildBean per element; it stays null, not
   * empty, when the key is absent.
   */
  private List<EbOrderListChildBean> goods;

  @SerializedName("goods_count")
  private int goodsCount;

  @SerializedName("group_member")
  private String[] groupMember;
  @SerializedName("order_status")
  private int orderStatus;
  @SerializedName("order_type")
  private int orderType;
  @SerializedName("order_source")
  private int orderSource;
  @SerializedName("province_id")
  private int provinceId;
  @SerializedName("refund_status")
  private int refundStatus;
  private String shopid;
  @SerializedName("shop_name")
  private String shopName;

  private int isclose;

  private String logos;

  @SerializedName("order_id")
  private String orderId;
  private String orderno;

  @SerializedName("is_cmt")
  private int isCmt;

  @SerializedName("order_son")
  private int orderSon;

  /**
   * Held as a long, so the JSON value must be a whole number; a fractional value cannot be read
   * into it.
   */
  @SerializedName("tail_startime")
  private long tailStartime;

  @SerializedName("notes_id")
  private String notesId;

  @SerializedName("write_off")
  private int writeOff;

  @SerializedName("isup_adress")
  private int isupAddress;

  @SerializedName("shipping_way")
  private int shippingWay;

  @SerializedName("group_status")
  private int groupStatus;

  public long getTailStartime() {
    return tailStartime;
  }

  public void setTailStartime(long tailStartime) {
    this.tailStartime = tailStartime;
  }

  public double getEarnest() {
    return earnest;
  }

  public void setEarnest(double earnest) {
    this.earnest = earnest;
  }

  public double getBlance() {
    return blance;
  }

  public void setBlance(double blance) {
    this.blance = blance;
  }

  public double getRedmoney() {
    return redmoney;
  }

  public void setRedmoney(double redmoney) {
    this.redmoney = redmoney;
  }

  public int getFreeBuy() {
    return freeBuy;
  }

  public void setFreeBuy(int freeBuy) {
    this.freeBuy = freeBuy;
  }

  public int getShippingWay() {
    return shippingWay;
  }

  public void setShippingWay(int shippingWay) {
    this.shippingWay = shippingWay;
  }

  public int getIsCmt() {
    return isCmt;
  }

  public void setIsCmt(int isCmt) {
    this.isCmt = isCmt;
  }

  public int getDelayedDay() {
    return delayedDay;
  }

  public void setDelayedDay(int delayedDay) {
    this.delayedDay = delayedDay;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getOrderno() {
    return orderno;
  }

  public void setOrderno(String orderno) {
    this.orderno = orderno;
  }

  public String getNotesId() {
    return notesId;
  }

  public void setNotesId(String notesId) {
    this.notesId = notesId;
  }

  public String getShopid() {
    return shopid;
  }

  public void setShopid(String shopid) {
    this.shopid = shopid;
  }

  public String getAddtime() {
    return addtime;
  }

  public void setAddtime(String addtime) {
    this.addtime = addtime;
  }

  public String getLogos() {
    return logos;
  }

  public void setLogos(String logos) {
    this.logos = logos;
  }

  public String getShopName() {
    return shopName;
  }

  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  public int getIsclose() {
    return isclose;
  }

  public void setIsclose(int isclose) {
    this.isclose = isclose;
  }

  public int getOrderStatus() {
    return orderStatus;
  }

  public void setOrderStatus(int orderStatus) {
    this.orderStatus = orderStatus;
  }

  public double getActualFee() {
    return actualFee;
  }

  public void setActualFee(double actualFee) {
    this.actualFee = actualFee;
  }

  public int getOrderType() {
    return orderType;
  }

  public void setOrderType(int orderType) {
    this.orderType = orderType;
  }

  public int getOrderSon() {
    return orderSon;
  }

  public void setOrderSon(int orderSon) {
    this.orderSon = orderSon;
  }

  public int getGoodsCount() {
    return goodsCount;
  }

  public void setGoodsCount(int goodsCount) {
    this.goodsCount = goodsCount;
  }

  public String getGoodsName() {
    return goodsName;
  }

  public void setGoodsName(String goodsName) {
    this.goodsName = goodsName;
  }

  public String getGoodsPicture() {
    return goodsPicture;
  }

  public void setGoodsPicture(String goodsPicture) {
    this.goodsPicture = goodsPicture;
  }

  public int getOrderSource() {
    return orderSource;
  }

  public void setOrderSource(int orderSource) {
    this.orderSource = orderSource;
  }

  /**
   * Returns the stored list itself rather than a copy, so changes the caller makes show up in this
   * bean; getGroupMember hands back its array the same way.
   */
  public List<EbOrderListChildBean> getGoods() {
    return goods;
  }

  public void setGoods(List<EbOrderListChildBean> goods) {
    this.goods = goods;
  }

  public String[] getGroupMember() {
    return groupMember;
  }

  public void setGroupMember(String[] groupMember) {
    this.groupMember = groupMember;
  }

  public int getWriteOff() {
    return writeOff;
  }

  public void setWriteOff(int writeOff) {
    this.writeOff = writeOff;
  }

  public int getRefundStatus() {
    return refundStatus;
  }

  public void setRefundStatus(int refundStatus) {
    this.refundStatus = refundStatus;
  }

  public int getIsupAddress() {
    return isupAddress;
  }

  public void setIsupAddress(int isupAddress) {
    this.isupAddress = isupAddress;
  }

  public int getGroupStatus() {
    return groupStatus;
  }

  public void setGroupStatus(int groupStatus) {
    this.groupStatus = groupStatus;
  }

  /**
   * Parses a JSON array of order rows. The input is turned into text with toString, and only text
   * that starts with "[{" goes to a new Gson instance, with a TypeToken so that the elements
   * become EbOrderListBean objects rather than generic maps. The result is a List<EbOrderListBean>
   * cast to T, so callers must treat it as that list whatever T is.
   */
  @Override
  public <T> T parser(T json) {
    // When json is a String, null and the exact texts "[]" and "" return null without parsing. A
    // padded form such as " []" passes this check but then fails the prefix test.
    if (json != null && !json.equals("[]") && !json.equals("")) {
      String jsonStr = json.toString();
      // This test also returns null for a single JSON object such as {"order_id":"7"}, or for text
      // with a space before or inside the "[{"; "[{\"order_id\":\"7\"}]" yields a list of one bean
      // whose orderId is "7".
      if (jsonStr.startsWith("[{")) {

        return (T) new Gson()
            .fromJson(jsonStr, new TypeToken<List<EbOrderListBean>>() {
            }.getType());
      }
    }
    return null;
  }


}
