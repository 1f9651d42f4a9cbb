/*
 * Wraps a cdversion number together with an AreaListBean from one JSON response. The parser
 * returns a List of these beans for an array of objects, a single bean for an object, and null for
 * anything else.
 */
package com.melritra.zailuliang.data.runerrands;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 
 * @Description: 跑腿地址库所需参数
 */
public class RunerrandsAreaListBean extends BaseBean implements  Serializable {
	

	private static final long serialVersionUID = 6689490820280232940L;
	public int cdversion;
	public AreaListBean data;
	
	@Override
	public String toString() {
		// The data part is printed through AreaListBean's own toString.
		return "RunerrandsAreaListBean{" +
				"cdversion=" + cdversion +
				", data=" + data +
				'}';
	}

	@Override
	public <T> T parser(T t) {
		// The empty checks compare t itself, so they match only when t is a String.
		if(t == null || t.equals("[]") || t.equals(""))return null;
		String res = t.toString();
		if (res.startsWith("[{")) {//json数组
			Gson gson = new Gson();
			// An array yields a List of RunerrandsAreaListBean.
			Type typel = new TypeToken<List<RunerrandsAreaListBean>>() {}.getType();
			return  (T) gson.fromJson(res, typel);
		}else if(res.startsWith("{")){//解析单个对象
			// A TypeToken of the class itself resolves to the same Type as
			// RunerrandsAreaListBean.class, so the result is one bean.
			return (T )new Gson().fromJson(res, new TypeToken<RunerrandsAreaListBean>() {}.getType());
		}
		return null;
	}

}
