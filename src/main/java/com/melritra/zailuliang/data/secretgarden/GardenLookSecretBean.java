/*
 * Holds one entry of a list parsed from JSON into public fields; parser turns a JSON array string
 * into a List of these beans, and the keys type_pic, type_id and creation_time map onto camel-case
 * fields.
 */
package com.melritra.zailuliang.data.secretgarden;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 对呀私花园首页信息
 */
public class GardenLookSecretBean extends BaseBean{

	public int id;
	public String nickname;
	public String headimage;
	public int sex;
	public String age;
	//时光文字
	public String msg;
	public int level;
	//标签信息
	public String color;
	@SerializedName("type_pic")
	public String typePic;
	@SerializedName("type_id")
	public int typeId;
	@SerializedName("creation_time")
	public String creationTime;
	//背景信息
	public String bcolor;
	public String video;
	public String[] pics;
	public int type;

	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t) {
		// The equals checks match only when t is a String with exactly that text, so null, "" or
		// "[]" give a new empty ArrayList. Any other value goes through toString() and is parsed
		// as a List using the generic type captured by the TypeToken.
		if(t == null || t.equals("[]") || t.equals("")){
			return (T) new ArrayList<GardenLookSecretBean>();
		}
		return (T) GsonUtil.toBean(t.toString(), new TypeToken<List<GardenLookSecretBean>>() {}.getType());
	}

}
