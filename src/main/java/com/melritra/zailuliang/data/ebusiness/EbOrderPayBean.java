/*
 * Holds payment details for one or more orders: the total actual fee, a pay flag, the order type,
 * a verify code and red-money figures, with one EbOrderStatus per order in a list. Gson fills it
 * from JSON, and parser passes the JSON text to GsonUtil.toBean for this class.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class EbOrderPayBean extends BaseBean implements Serializable {

  private List<EbOrderStatus> order;

  @SerializedName("actual_fee")
  private double actualFee;
  @SerializedName("pay_flag")
  private int payFlag;
  @SerializedName("order_type")
  private int orderType;
  @SerializedName("verify_code")
  private String verifyCode;
  /**
   * A long here, whereas the line-item bean keeps consume_end as a string, so in this JSON the key
   * must hold a whole number.
   */
  @SerializedName("consume_end")
  private long consumeEnd;
  /**
   * These public fields have no accessors and are read directly: redpercent, redmoney, balance and
   * redmax.
   */
  @SerializedName("redpercent")
  public double redpercent;
  @SerializedName("redmoney")
  public double redmoney;
  public double balance;
  @SerializedName("noteid")
  private String noteId;

  @SerializedName("redmax")
  public double redmax;

  public String getNoteId() {
    return noteId;
  }

  public void setNoteId(String noteId) {
    this.noteId = noteId;
  }

  public List<EbOrderStatus> getOrder() {
    return order;
  }

  public void setOrder(List<EbOrderStatus> order) {
    this.order = order;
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

  public int getPayFlag() {
    return payFlag;
  }

  public void setPayFlag(int payFlag) {
    this.payFlag = payFlag;
  }

  public String getVerifyCode() {
    return verifyCode;
  }

  public void setVerifyCode(String verifyCode) {
    this.verifyCode = verifyCode;
  }

  public long getConsumeEnd() {
    return consumeEnd;
  }

  public void setConsumeEnd(long consumeEnd) {
    this.consumeEnd = consumeEnd;
  }

  /**
   * Null and the exact texts "[]" and "" give null. Any other text, object or not, goes to
   * GsonUtil.toBean without the "[{" prefix check that the order-list bean uses.
   */
  @Override
  public <T> T parser(T json) {
    if (json != null && !json.equals("[]") && !json.equals("")) {
      String jsonStr = json.toString();
      return (T) GsonUtil.toBean(jsonStr, EbOrderPayBean.class);
    }
    return null;
  }
}
