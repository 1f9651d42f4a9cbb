/*
 * Represents one yellow-page listing, a shop with its phone, description, logo, creation time and
 * comment, collect and share counts. It is filled either field by field after the empty
 * constructor or all at once from a JSON object.
 */
package com.melritra.zailuliang.domain;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 黄页列表实体类
 */
public class YellowPageListEntity extends BaseBean implements Serializable {

	/**
	 * Fixed so that serialized instances stay compatible as long as this value is unchanged.
	 */
	private static final long	serialVersionUID	= 235113032928140212L;
	public String				shopid;
	public String				shop_name;
	public String				telephone;
	public String				description;
	public String				logo_pic;
	public String				creation_time;
	public String				comment_count;
	public String				collect_count;
	/** 分享数**/
	public String				share_count;

	public YellowPageListEntity() {
	}

	/**
	 * 从JSON解析
	 * 
	 * @param json
	 */
	public YellowPageListEntity(JSONObject json) {
		// optString gives an empty string for a missing key instead of throwing, so a partial JSON
		// object still builds an entity. The counts are kept as strings too.
		shopid = json.optString("shopid");
		shop_name = json.optString("shop_name");
		telephone = json.optString("telephone");
		description = json.optString("description");
		logo_pic = json.optString("logo_pic");
		creation_time = json.optString("creation_time");
		comment_count = json.optString("comment_count");
		collect_count = json.optString("collect_count");
		share_count = json.optString("share_count");
	}

	@Override
	public String toString() {
		// Joins the fields into comma-separated name=value pairs, in declaration order.
		return "shopid=" + shopid + ", shop_name=" + shop_name + ", telephone=" + telephone + ", description=" + description
				+ ", logo_pi=" + logo_pic + ", creation_time=" + creation_time + ", comment_count=" + comment_count + ", collect_count="
				+ collect_count + ", share_count=" + share_count;
	}

	@Override
	public <T> T parser(T t) {
		return null;
	}

}
