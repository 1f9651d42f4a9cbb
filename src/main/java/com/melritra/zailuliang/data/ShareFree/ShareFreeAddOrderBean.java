/*
 * Gson-mapped order record whose share_title and share_txt keys are bound to camel-case fields;
 * parser turns a non-empty JSON object string into one instance.
 */
package com.melritra.zailuliang.data.ShareFree;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

/**
 * @Description: 一起购下单信息
 */
public class ShareFreeAddOrderBean extends BaseBean implements Serializable {

	public String orderid;
	public String product_id;
	public int total_cnt;
	public int actual_cnt;
	public String status;
	public String product_name;
	public String product_pic;
	public String end_time;
	public String share_url;
	@SerializedName("share_title")
	public String shareTitle;
	@SerializedName("share_txt")
	public String shareTxt;

	@Override
	public <T> T parser(T jsonStr) {
		// Null, the literal "[]" and the empty string all give null rather than an object; any
		// other value is converted with toString and passed to GsonUtil.
		if (null != jsonStr) {
			if (!jsonStr.equals("[]") && !jsonStr.equals("")) {
				return (T) GsonUtil.toBean(jsonStr.toString(), ShareFreeAddOrderBean.class);
			}
		}
		return null;
	}

}
