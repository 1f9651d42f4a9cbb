/*
 * Holds the payment parameters for an order: order identifiers, amounts and shop name, followed by
 * the fields for each payment channel, all filled by Gson. Most fields are public and read
 * directly. parser returns null for null, "[]" or "", and hands any other text to GsonUtil.toBean
 * for this class.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

public class EbPayParameterBean extends BaseBean implements Serializable {
  public int order_stype;

  public double redmoney;

  @SerializedName("actual_fee")
  public double actualFee;

  public String shopname;

  @SerializedName("order_source")
  public int orderSource;

  @SerializedName("merge_flag")
  public int mergeFlag;

  @SerializedName("order_id")
  public String orderId;

  @SerializedName("order_id_new")
  public String orderIdNew;

  @SerializedName("order_no")
  public String orderNo;

  // 微信支付参数
  @SerializedName("pay_type")
  public int payType;
  /**
   * Fields with underscores in their names, such as these and order_stype, have no annotation and
   * match JSON keys of identical spelling.
   */
  public String wx_apikey;
  public String wx_appid;
  public String wx_partnerid;
  @SerializedName("wx_appage")
  public String wxAppage;
  public String wx_prepayid;
  public String wx_package;
  public String wx_noncestr;
  public String wx_timestamp;
  public String wx_sign;
  @SerializedName("wx_applets")
  public String wxApplets;
  /**
   * The only private field, so code reaches it through getAl_type and setAl_type.
   */
  private int al_type;
  @SerializedName("al_orderinfo")
  public String aliPlayInfo;

  public double blance;


  public int getAl_type() {
    return al_type;
  }

  public void setAl_type(int al_type) {
    this.al_type = al_type;
  }

  @Override
  public <T> T parser(T json) {
    if (json != null && !json.equals("[]") && !json.equals("")) {
      String jsonStr = json.toString();
      return (T) GsonUtil.toBean(jsonStr, EbPayParameterBean.class);
    }
    return null;
  }

}
