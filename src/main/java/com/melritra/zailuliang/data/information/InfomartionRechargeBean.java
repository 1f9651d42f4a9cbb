/*
 * Models one recharge option and parses a JSON array of options with Gson; parser() returns null
 * for null, "[]" or "" input and for text not starting with "[{".
 */
package com.melritra.zailuliang.data.information;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Infomartion充值选项列表Bean
 */
public class InfomartionRechargeBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 2942418439291287752L;

	public String id;
	public String title; // 说明
	public String recharge; // 金额
	/**
	 * issel is a String, so compare it with "1" rather than the int 1.
	 */
	public String issel; // 是否选中 0未选中 1选中

	/**
	 * 重写parser()方法
	 * 
	 * @param data
	 * @return
	 */
	@Override
	public <T> T parser(T data) {
		// Unlike CarSpecificListBean.parser, the default here is null rather than an empty list,
		// so callers must null-check the result.
		List<InfomartionRechargeBean> items = null;
		if (data == null || data.equals("[]") || data.equals("")) {
		} else {
			String response = data.toString();
			if (response.startsWith("[{")) {
				Gson gson = new Gson();
				items = gson.fromJson(response,
						new TypeToken<List<InfomartionRechargeBean>>() {
						}.getType());
			}
		}
		return (T) items;
	}

}
