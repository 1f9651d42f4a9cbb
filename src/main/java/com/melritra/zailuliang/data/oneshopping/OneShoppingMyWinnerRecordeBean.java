/*
 * Gson target for a JSON array of records, each holding a product, term numbers, counts,
 * selected_no, end_time, a verify_code string and two int flags, is_cmt and is_received. parser
 * turns the array text into a list of these, and the accessors each read or write a single field.
 * Counts are kept as strings while the flags are ints, so a missing flag key reads as 0.
 */
package com.melritra.zailuliang.data.oneshopping;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OneShoppingMyWinnerRecordeBean extends BaseBean implements
		Serializable {
	private String prod_id;
	private String prod_name;
	private String term_id;
	private String term_no;
	private String buy_count;
	private String total_count;
	private int is_cmt;
	private String prod_picture;
	private String selected_no;
	private String end_time;
	private int is_received;//是否领奖：0：未领 1：已领
	private String verify_code;

	public String getVerify_code() {
		return verify_code;
	}

	public void setVerify_code(String verify_code) {
		this.verify_code = verify_code;
	}

	public String getProd_id() {
		return prod_id;
	}

	public void setProd_id(String prod_id) {
		this.prod_id = prod_id;
	}

	public String getProd_name() {
		return prod_name;
	}

	public void setProd_name(String prod_name) {
		this.prod_name = prod_name;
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

	public String getBuy_count() {
		return buy_count;
	}

	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}

	public String getTotal_count() {
		return total_count;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public String getProd_picture() {
		return prod_picture;
	}

	public void setProd_picture(String prod_picture) {
		this.prod_picture = prod_picture;
	}

	/**
	 * Returns a List<OneShoppingMyWinnerRecordeBean> cast to T. Null, "" and "[]" return before
	 * toString is called. Text that does not begin with "[{" also returns null, so a lone object
	 * is never parsed.
	 */
	@Override
	public <T> T parser(T json) {
		String jsonValue = null;
		if (json == null || json.equals("[]") || json.equals("")) {
			return null;
		}
		jsonValue = json.toString();
		if (jsonValue.startsWith("[{")) {
			Gson gson = new Gson();
			return (T) gson.fromJson(jsonValue,
					new TypeToken<List<OneShoppingMyWinnerRecordeBean>>() {
					}.getType());
		}
		return null;
	}

	public String getSelected_no() {
		return selected_no;
	}

	public void setSelected_no(String selected_no) {
		this.selected_no = selected_no;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public int getIs_cmt() {
		return is_cmt;
	}

	public void setIs_cmt(int is_cmt) {
		this.is_cmt = is_cmt;
	}

    public int getIs_received() {
        return is_received;
    }

    public void setIs_received(int is_received) {
        this.is_received = is_received;
    }
}
