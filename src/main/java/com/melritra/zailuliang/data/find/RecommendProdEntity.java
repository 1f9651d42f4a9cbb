/*
 * Describes a promoted product with its name, description, image, type, URL and a nested Mapping
 * of target details. A Mapping is created either empty or from an org.json JSONObject; in the
 * second case optInt and optString supply defaults for absent keys, and parent_id goes through
 * Gson into an int array. Both toString methods join their fields into one line, and the outer one
 * embeds Mapping's own string.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * 推广商品实体
 */
public class RecommendProdEntity implements Serializable {
	
	private static final long serialVersionUID = 1411621464741769555L;
	public String name;
	public String description;
	public String image;
	public int type;
	public String url;
	public Mapping mapping;
	
	/**
	 * Mapping is an inner, non-static class, so each instance holds a reference to an outer
	 * RecommendProdEntity and must be created through one, for example entity.new Mapping(json).
	 */
	public class Mapping implements Serializable {
		public int list_type;
		public int alert;
		public int level;
		public String id;
		public int type;
		public String ad_id;
		public String ad_type;
		public String wx_applets;// 微信小程序ID
		public String wx_appage;// 微信小程序跳转路径

		public int[] parent_id;

		public Mapping() {
			super();
		}

		/**
		 * This constructor reads only alert, level, id, type, ad_id, ad_type and parent_id.
		 * list_type keeps its default of 0, and wx_applets and wx_appage stay null.
		 */
		public Mapping(JSONObject jsonObject) {
			super();
			this.alert = jsonObject.optInt("alert");
			this.level = jsonObject.optInt("level");
			this.id = jsonObject.optString("id");
			this.type = jsonObject.optInt("type");
			this.ad_id = jsonObject.optString("ad_id");
			this.ad_type = jsonObject.optString("ad_type");

			Gson gson = new Gson();

			// parent_id stays null unless the key holds a JSON array. The array's text is parsed
			// again by Gson into int[], so [3,7] becomes {3, 7}.
			if (jsonObject.optJSONArray("parent_id") != null) {
				parent_id = gson.fromJson(jsonObject.optJSONArray("parent_id")
						.toString(), new TypeToken<int[]>() {
				}.getType());
			}

		}

		@Override
		public String toString() {

			// Arrays.toString prints "null" when parent_id was never set.
			return "level=" + level + ", id=" + id + ", type=" + type + ", parent_id=" + Arrays.toString(parent_id);
		}
	}

	@Override
	public String toString() {
		return "name=" + name + ", description=" + description + ", image=" + image + ", type=" + type + ", url="
				+ url + ", mapping=" + mapping;
	}
}
