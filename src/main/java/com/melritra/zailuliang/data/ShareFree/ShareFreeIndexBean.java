/*
 * Parses one JSON object into three parts: a nested check record that reuses ShareFreeCheckBean, a
 * list of product entries and a single configuration block. Gson fills the nested static classes
 * by reflection and maps snake_case keys through the SerializedName annotations, so renaming an
 * annotated field without its annotation value breaks the mapping.
 */
package com.melritra.zailuliang.data.ShareFree;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 一起购配置信息
 */
public class ShareFreeIndexBean extends BaseBean implements Serializable {

	/**
	 * A fixed value means Java serialization does not compute the version from the class shape,
	 * which would change with any field edit.
	 */
	private static final long serialVersionUID = -5399444904620328798L;

	public ShareFreeCheckBean check;
	public List<ProdBean> prod;
	public CfgBean cfg;

	/**
	 * Each product is Serializable in its own right because the outer Serializable bean holds them
	 * in its list.
	 */
	public static class ProdBean implements Serializable {
		public String id;
		public String name;
		public String price;
		@SerializedName("discount_price")
		public String discountPrice;
		public String picture;
		public int required;
		public int onhand;
		public int status;
		@SerializedName("share_txt")
		public String shareTxt;
		@SerializedName("share_title")
		public String shareTitle;
		@SerializedName("share_url")
		public String shareUrl;
	}

	public static class CfgBean implements Serializable {
		@SerializedName("share_pic")
		public String sharePic;
		@SerializedName("share_url")
		public String shareUrl;
		@SerializedName("share_txt")
		public String shareTxt;
		@SerializedName("share_title")
		public String shareTitle;
		@SerializedName("get_time")
		public String getTime;
		@SerializedName("get_address")
		public String getAddress;
		@SerializedName("get_tel")
		public String getTel;
		@SerializedName("user_flag")
		public int userFlag;
		@SerializedName("send_type")
		public String sendType;
		@SerializedName("free_time")
		public String freeTime;
		public List<AppAdvEntity> ad;

	}

	/**
	 * Only the whole index object is parsed here; the nested check, products and configuration
	 * come from the same Gson pass.
	 */
	@Override
	public <T> T parser(T jsonStr) {
		if (null != jsonStr) {
			if (!jsonStr.equals("[]") && !jsonStr.equals("")) {
				return (T) GsonUtil.toBean(jsonStr.toString(), ShareFreeIndexBean.class);
			}
		}
		return null;
	}

}
