/*
 * Gson target for a JSON array of finished terms, each with product name and images, term numbers,
 * a user's id, nickname and buy count, the drawn number and times. parser turns the array text
 * into a List<OneShoppingEndBean>; every other member only reads or writes one field. Unlike
 * OneShoppingOpenBean, total_count is kept as a String here. Gson fills private and public fields
 * alike by matching JSON keys to field names.
 */
package com.melritra.zailuliang.data.oneshopping;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

// 已揭晓
public class OneShoppingEndBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -8213448137474322701L;
	private String id;
	private String name;
	private String image;
	private String middle_image;
	private String term_id;
	private String term_no;
	private String total_count;
	private String userid;
	private String nickname;
	private String buy_count;
	private String selected_no; //开奖号码
	private String planned_end_time; // 夺宝结束时间
	private String end_time; // 开奖时间

	private String headimage;

	private String left_time;
	/**
	 * A String, so compare it with equals, not ==, or parse it first.
	 */
	private String status;

	private String level_pic;
	private String medal_pic;
	/**
	 * Public and without accessors; Gson fills these by name just like the private fields.
	 */
	public String level;
	public String mtitle;
	public String lc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getMiddle_image() {
		return middle_image;
	}

	public void setMiddle_image(String middle_image) {
		this.middle_image = middle_image;
	}

	public String getTerm_id() {
		return term_id;
	}

	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}

	public String getTerm_no() {
		return term_no;
	}

	public void setTerm_no(String term_no) {
		this.term_no = term_no;
	}

	public String getTotal_count() {
		return total_count;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getBuy_count() {
		return buy_count;
	}

	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}

	public String getSelected_no() {
		return selected_no;
	}

	public void setSelected_no(String selected_no) {
		this.selected_no = selected_no;
	}

	public String getPlanned_end_time() {
		return planned_end_time;
	}

	public void setPlanned_end_time(String planned_end_time) {
		this.planned_end_time = planned_end_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public String getLeft_time() {
		return left_time;
	}

	public void setLeft_time(String left_time) {
		this.left_time = left_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Yields a List<OneShoppingEndBean> cast to T, and null, "", "[]" and text not opening with
	 * "[{" return null. Example: [{"selected_no":"12"}] gives one bean whose selected_no is "12"
	 * and whose other fields are null.
	 */
	@Override
	public <T> T parser(T json) {
		String jsonValue;
		if (json != null && !json.equals("[]") && !json.equals("")) {
			jsonValue = json.toString();
		} else {
			return null;
		}
		if (jsonValue.startsWith("[{")) {
			Gson gson = new Gson();
			return (T) gson.fromJson(jsonValue,
					new TypeToken<List<OneShoppingEndBean>>() {
					}.getType());
		}
		return null;
	}

	public String getLevel_pic() {
		return level_pic;
	}

	public void setLevel_pic(String level_pic) {
		this.level_pic = level_pic;
	}

	public String getMedal_pic() {
		return medal_pic;
	}

	public void setMedal_pic(String medal_pic) {
		this.medal_pic = medal_pic;
	}
}
