/*
 * Describes one tag with its colours, picture, name and ids, and parses a JSON array of tags into
 * a List.
 */
package com.melritra.zailuliang.data.secretgarden;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 私花园标签数据
 */
public class GardenTypeBean extends BaseBean {

	public String color;
	public int id;
	public int drawableId;//drawable的ID
	public String bcolor;
	public String pic;
	public String name;
	
	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t) {
		// As in the other list beans here, null, "" or "[]" give an empty ArrayList; other input
		// is parsed as a List of GardenTypeBean.
		if(t == null || t.equals("[]") || t.equals("")){
			return (T) new ArrayList<GardenTypeBean>();
		}
		return (T) GsonUtil.toBean(t.toString(), new TypeToken<List<GardenTypeBean>>(){}.getType());
	}

}
