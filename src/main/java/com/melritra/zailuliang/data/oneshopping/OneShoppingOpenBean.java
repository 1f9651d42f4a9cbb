/*
 * Gson target for a JSON array of running terms: product id, name and two images, term numbers,
 * the int counters total_count and actual_count, and a progress string. parser converts the array
 * text into a List<OneShoppingOpenBean>, and the accessors each touch one private field.
 * OneShoppingIndexBean holds these in its openlist.
 */
package com.melritra.zailuliang.data.oneshopping;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OneShoppingOpenBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -7718630437301946908L;
	private String id;
	private String name;
	private String image;
	private String middle_image;
	private String term_id;
	private String term_no;
	private int total_count;
	private int actual_count;
	private String progress;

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

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public int getActual_count() {
		return actual_count;
	}

	public void setActual_count(int actual_count) {
		this.actual_count = actual_count;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	/**
	 * Null, "", "[]" and text not starting with "[{" return null. For example,
	 * [{"total_count":10,"actual_count":4}] gives one bean with those counts and a null progress.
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
					new TypeToken<List<OneShoppingOpenBean>>() {
					}.getType());
		}
		return null;
	}

}
