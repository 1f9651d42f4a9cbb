/*
 * Holds one detail record in plain fields; its parser ignores the input and always returns null,
 * so it builds nothing by itself.
 */
package com.melritra.zailuliang.data.secretgarden;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;

public class GardenLookSecretDetilasBean extends BaseBean{
	public int id;
	public String nickname;
	public String headimage;

	public long time;
	public String msg;
	@SerializedName("type_pic")
	public String typePic;
	@SerializedName("type_id")
	public int typeId;

	@Override
	public <T> T parser(T t) {
		return null;
	}
	

}
