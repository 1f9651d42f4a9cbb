/*
 * Holds one delivery address, including school, dorm and floor ids and names, contact details and
 * coordinates. parser returns a List when the text starts with "[{" and a single instance for any
 * other non-empty text.
 */
package com.melritra.zailuliang.data.address;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:选择地址操作
 */

public class AddressScBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -6372940560437528677L;

	/**
	 * Accepts either address_id or id as the key, so payloads that use either name fill this
	 * field; contact likewise also accepts consignee.
	 */
	@SerializedName(value ="address_id", alternate = { "id" })
	public int address_id;
	public String userid;
	@SerializedName(value = "contact", alternate = { "consignee" })
	public String contact;
	public String mobile;
	@SerializedName("school_id")
	public String schoolId;
	@SerializedName("school_name")
	public String schoolName;
	@SerializedName("dorm_id")
	public String dormId;
	@SerializedName("dorm_name")
	public String dormName;
	@SerializedName("floor_id")
	public String floorId;
	@SerializedName("floor_name")
	public String floorName;
	public String address;
	public int penalty;

	@SerializedName("default_flag")
	public int isDefault;

	@SerializedName("atype")
	public String atype;

	@SerializedName("atype_name")
	public String atypeName;
	public String longitude;

	public String latitude;
	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T jsonStr) {

		if (null != jsonStr && !jsonStr.equals("[]") && !jsonStr.equals("")) {
			String jsonString = jsonStr.toString();
			// An array of objects becomes a List, so callers must expect either a List or a single
			// AddressScBean from the same method.
			if (jsonString.startsWith("[{")) {
				return (T) GsonUtil.toBean(jsonStr.toString(), new TypeToken<List<AddressScBean>>() {
				}.getType());
			}
			// Any other non-empty text, including "[1]", is handed to GsonUtil as a single object,
			// whereas AddressConfBean returns null in that case.
			return (T) GsonUtil.toBean(jsonString, AddressScBean.class);
		}
		return null;
	}
}
