/*
 * Carries the order record parsed from a server response: identifiers, status, fee, shop and order
 * names, the al_ and wx_ prefixed fields, st_key and the keys remapped by @SerializedName. Gson
 * sets the fields by reflection, so each public field name must match its JSON key unless an
 * annotation says otherwise. parser picks between a List of beans and a single bean from the
 * leading characters of the JSON text.
 */
package com.melritra.zailuliang.data.laddergroup;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class LadderGroupAddOrderBean extends BaseBean implements Serializable {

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
	// 小程序需要字段
	@SerializedName("wx_applets")
	public String wxApplets;
	@SerializedName("wx_appage")
	public String wxAppage;

	@Override
	public <T> T parser(T t) {
		if (t != null && !t.equals("[]") && !t.equals("")) {
			String data = t.toString();
			// Text starting with "[{" becomes a List of this class, so the caller gets a List even
			// though it called parser on one bean. Text starting with "{" gives one bean. Anything
			// else falls through to null, including JSON with leading whitespace.
			if (data.startsWith("[{")) {
				Type type = new TypeToken<List<LadderGroupAddOrderBean>>() {}.getType();
				return (T) new Gson().fromJson(data, type);
			} else if (data.startsWith("{")) {
				return (T) new Gson().fromJson(data, LadderGroupAddOrderBean.class);
			}
		}
		return null;
	}

}
