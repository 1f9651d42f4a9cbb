/*
 * Describes one order record, but parser decodes a JSON array into a list of these records rather
 * than into a single object.
 */
package com.melritra.zailuliang.data.ShareFree;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
* @Description: 一起购纪录
 */
public class ShareFreeOrderListBean extends BaseBean implements Serializable {

	public String share_txt;
	public String share_url;
	public String share_title;
	public String orderid;
	public int status;
	public int pstatus;
	public String product_name;
	public String product_pic;
	public String end_time ;
	public int total_cnt;
	public int actual_cnt;
	public String price;
	public String product_id ;

	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T jsonStr) {
		if (null != jsonStr) {
			if (!jsonStr.equals("[]") && !jsonStr.equals("")) {
				// The anonymous TypeToken subclass keeps the List element type at runtime, so Gson
				// builds ShareFreeOrderListBean items instead of generic maps.
				return (T)GsonUtil.toBean(jsonStr.toString(), new TypeToken<List<ShareFreeOrderListBean>>() {
				}.getType());
			}
		}
		// Null, "[]" or empty input returns an empty ArrayList instead of null, so callers can
		// iterate the result without a null check.
		return  (T)new ArrayList<ShareFreeOrderListBean>();
	}

}
