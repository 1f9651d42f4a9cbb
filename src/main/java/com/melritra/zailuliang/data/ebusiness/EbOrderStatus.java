/*
 * Holds one order's entry inside EbOrderPayBean.order: the order id, source, fee and a shopbalance
 * count, which Gson fills through the keys given in @SerializedName. parser returns null for null,
 * "[]" or "", and otherwise hands the text to GsonUtil.toBean for this class.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

public class EbOrderStatus extends BaseBean implements Serializable {

  private static final long serialVersionUID = -7551552598485764364L;
  @SerializedName("order_source")
  private int orderSource;
  @SerializedName("order_id")
  private String orderId;
  @SerializedName("fee")
  private double fee;
  /**
   * Typed as an int, so a JSON value with a fractional part cannot be read into it.
   */
  @SerializedName("shopbalance")
  private int shopbalance;

  public int getShopbalance() {
    return shopbalance;
  }

  public void setShopbalance(int shopbalance) {
    this.shopbalance = shopbalance;
  }

  public double getFee() {
    return fee;
  }

  public void setFee(double fee) {
    this.fee = fee;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public int getOrderSource() {
    return orderSource;
  }

  public void setOrderSource(int orderSource) {
    this.orderSource = orderSource;
  }

  @Override
  public <T> T parser(T json) {
    if (json != null && !json.equals("[]") && !json.equals("")) {
      String jsonStr = json.toString();
      return (T) GsonUtil.toBean(jsonStr, EbOrderStatus.class);
    }
    return null;
  }
}
