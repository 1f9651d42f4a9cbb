/*
 * Maps a JSON object holding an integer flag and a city name; parser returns null for null, "[]"
 * or empty input, and otherwise one parsed instance.
 */
package com.melritra.zailuliang.data.ShareFree;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

/**
* @Description:一起购地址
 */
public class ShareFreeCheckBean extends BaseBean implements Serializable {

	public int flag;
	public String city;

	@Override
	public <T> T parser(T jsonStr) {
		if (null != jsonStr) {
			if (!jsonStr.equals("[]") && !jsonStr.equals("")) {
				return (T) GsonUtil.toBean(jsonStr.toString(), ShareFreeCheckBean.class);
			}
		}
		return null;
	}

}
