/*
 * Wraps a version number and a list of province beans. parser decodes a JSON array of objects into
 * a List of this class and a JSON object into one instance, creating a new Gson for each call.
 */
package com.melritra.zailuliang.data.address;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.BaseBean;

import java.util.List;

public class CdNewDataBean extends BaseBean {

	private int cdversion;

	private List<ProvinceBean> data;

	public int getCdversion() {
		return cdversion;
	}

	public void setCdversion(int cdversion) {
		this.cdversion = cdversion;
	}

	public List<ProvinceBean> getData() {
		return data;
	}

	public void setData(List<ProvinceBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "CdNewDataBean{" +
				"cdversion=" + cdversion +
				", data=" + data +
				'}';
	}

	@Override
	public <T> T parser(T jsonStr) {
		if (null != jsonStr && !jsonStr.equals("[]") && !jsonStr.equals("")) {
			String jsonString = jsonStr.toString();
			// Second guard that runs StringUtils.isNullWithTrim on the string form and returns
			// null before any Gson work is done.
			if (StringUtils.isNullWithTrim(jsonString)) {
				return null;
			}
			Gson gson;
			if (jsonString.startsWith("[{")) {
				gson = new Gson();
				return (T) gson.fromJson(jsonString, new TypeToken<List<CdNewDataBean>>() {
				}.getType());
			} else if (jsonString.startsWith("{")) {
				gson = new Gson();
				// A TypeToken of the plain class gives the same type as CdNewDataBean.class, so
				// this branch yields one instance.
				return (T) gson.fromJson(jsonString, new TypeToken<CdNewDataBean>() {
				}.getType());
			}
		}
		// Reached for null, "[]", empty text, or text that starts with neither "[{" nor "{".
		return null;
	}

}
