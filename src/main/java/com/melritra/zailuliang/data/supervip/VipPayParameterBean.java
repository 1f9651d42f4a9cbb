/*
 * Holds order parameters parsed from JSON: order id, number, fee, name and status, a set of wx_
 * prefixed strings, the al_orderinfo string and al_type. Its parser override sends any non-empty
 * result to Gson.
 */
package com.melritra.zailuliang.data.supervip;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

public class VipPayParameterBean extends BaseBean{

	@SerializedName(value="al_orderinfo")
	public String aliPlayInfo;

	public String wx_appid;

	public String wx_partnerid;

	public String wx_apikey;

	@SerializedName("order_id")
	public String orderId;

	@SerializedName("order_no")
	public String orderNo;

	@SerializedName("order_fee")
	public String orderFee;

	@SerializedName("order_name")
	public String orderName;

	@SerializedName("order_status")
	public String orderStatus;

	public String wx_package;

	public String wx_prepayid;

	public String wx_timestamp;

	public String wx_noncestr;

	public String wx_sign;

	@SerializedName("wx_applets")
	public String wxApplets;

	@SerializedName("wx_appage")
	public String wxAppage;

	/**
	 * The only private field, reached through getAl_type and setAl_type; Gson still fills it from
	 * the key al_type because it reads fields directly.
	 */
	private int al_type;

	public VipPayParameterBean(){}

	public int getAl_type() {
		return al_type;
	}

	public void setAl_type(int al_type) {
		this.al_type = al_type;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T result) {
		// Unlike the other parsers shown, there is no "{" check here. Any result other than null,
		// "[]" or "" goes to GsonUtil.toBean, so an array or non-JSON text reaches it as is.
		if(result != null && !result.equals("[]") && !result.equals("")){
			String json = result.toString();
			return (T)GsonUtil.toBean(json, VipPayParameterBean.class);
		}
		return null;
	}

}
