/*
 * Describes one car listing and turns a JSON array string into a list of listings with Gson.
 * parser() returns an empty ArrayList for null, "[]" or "" input, and for any text not starting
 * with "[{"; malformed JSON after "[{" makes Gson throw.
 */
package com.melritra.zailuliang.data.information;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarSpecificListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -8551512980270841799L;

	public String id;

	public String title;

	public String image;

	public int status; // 0默认 1置顶

	public String created;

	public String price; // 价格 [=?元]

	public int bstatus;

	public double longitude;

	public double latitude;

	public String video;

	public int islightning;

	public String mileage; // 行驶里程 单位[=?万公里]

	public String district;

	public int identity; // 是否认证车商 0未认证 1已认证

	public long modified_time;

	public int recommend; // 是否推荐车 0 不推荐 1推荐

	/**
	 * Gson builds each listing with the implicit no-arg constructor, so a listing whose JSON lacks
	 * this key keeps 1.
	 */
	public int sstatus = 1; // 计算距离单位标识

	/**
	 * 重写parser()方法
	 * 
	 * @param data
	 * @return
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> T parser(T data) {
		// Starts as an empty list, so every rejected input still yields a non-null result.
		List<CarSpecificListBean> items = new ArrayList<CarSpecificListBean>();
		if (data == null || data.equals("[]") || data.equals("")) {
		} else {
			String response = data.toString();
			// Only an array of objects is parsed; for example "{...}" or "[1]" skips this branch
			// and returns the empty list.
			if (response.startsWith("[{")) {
				Gson gson = new Gson();
				items = gson.fromJson(response,
						new TypeToken<List<CarSpecificListBean>>() {
						}.getType());
			}
		}
		// The cast is unchecked, so the caller's T must be a List type or the mismatch surfaces as
		// a ClassCastException at the call site.
		return (T) items;
	}

}
