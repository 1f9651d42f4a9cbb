/*
 * Maps one JSON object holding city, province and district names with their ids, an appid, a tel,
 * an int acdversion and a list of CityAreaEntity entries.
 */
package com.melritra.zailuliang.data.changecity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class CityAreaListBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -4616890106551228854L;

	public String city;
	@SerializedName("city_id")
	public String cityId;
	public String province;
	@SerializedName("province_id")
	public String provinceId;
	public String district;
	@SerializedName("distrcit_id")
	public String distrcitId;
	public String appid;
	public List<CityAreaEntity> data;
	public String tel;
	public int acdversion;

	/**
	 * Returns null for null, "[]" or "", and for text that does not start with '{', so arrays and
	 * text with leading blanks give null; otherwise Gson builds a new instance, which is returned
	 * cast to T.
	 */
	@Override
	public <T> T parser(T json) {
		if (json == null || json.equals("[]") || json.equals(""))
			return null;
		String jsonStr = json.toString();
		if (jsonStr.startsWith("{")) {
			Type listType = new TypeToken<CityAreaListBean>() {
			}.getType();
			Gson gson = new Gson();
			return (T) gson.fromJson(jsonStr, listType);
		}
		return null;
	}

}
