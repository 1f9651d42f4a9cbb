/*
 * Has the same order-result shape as the add-order bean plus a pay_balance field kept as a String.
 * Gson fills it by reflection and honours the @SerializedName keys al_orderinfo, wx_applets and
 * wx_appage. parser decides from how the JSON text begins whether to return a List or a single
 * object.
 */
package com.melritra.zailuliang.data.laddergroup;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class LadderGroupBalancePayBean extends BaseBean implements Serializable {
	public String orderid;
	public String add_time;
	public String order_no;
	
	public int order_status;
	
	public String actual_fee;

	public String pay_way;

	public String shop_name;
	public String order_name;
	
	public String al_private_key;
	public String al_account;
	public String al_public_key;
	public String al_partner_id;
	@SerializedName("al_orderinfo")
	public String orderInfo;
	
	public String pay_balance;
	private int al_type;
	public int getAl_type() {
		return al_type;
	}
	public void setAl_type(int al_type) {
		this.al_type = al_type;
	}
	
	public String order_url;
	
	public String wx_prepayid;
	public String wx_appid;
	public String wx_timestamp;
	public String wx_noncestr;
	public String wx_sign;
	public String wx_partnerid;
	public String wx_apikey;

	public String st_key;
	
	@SerializedName("wx_applets")
	public String wxApplets;
	@SerializedName("wx_appage")
	public String wxAppage;
	
	@Override
	public <T> T parser(T t) {
		if (t != null && !t.equals("[]") && !t.equals("")) {
			String data = t.toString();
			// A leading "[{" yields a List of beans and a leading "{" yields one bean. Text such
			// as "[1]" or "abc" matches neither and returns null, as do null, "" and "[]".
			if (data.startsWith("[{")) {
				Type type = new TypeToken<List<LadderGroupBalancePayBean>>() {}.getType();
				return (T) new Gson().fromJson(data, type);
			} else if (data.startsWith("{")) {
				return (T) new Gson().fromJson(data, LadderGroupBalancePayBean.class);
			}
		}
		return null;
	}
	
}
