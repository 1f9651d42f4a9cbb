/*
 * Recursive region tree: each node has an id, a name and a list of child nodes of the same type,
 * so the nesting depth follows the JSON.
 */
package com.melritra.zailuliang.data.address;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
* @Description: 区域信息
 */
public class AddressConfBean extends BaseBean {

	@SerializedName("id")
	public String id;
	@SerializedName("name")
	public String name;
	/**子集列表**/
	@SerializedName("children")
	public List<AddressConfBean> children;

	@Override
	public <T> T parser(T jsonStr) {
		// Only an array of objects is accepted, so the result is always a List; a single object
		// such as {"id":"1"} fails the "[{" test and returns null.
		if (null != jsonStr && !jsonStr.equals("[]") && !jsonStr.equals("") && jsonStr.toString().startsWith("[{")) {
			return (T) GsonUtil.toBean(jsonStr.toString(), new TypeToken<List<AddressConfBean>>() {
			}.getType());
		}
		return null;
	}

}
