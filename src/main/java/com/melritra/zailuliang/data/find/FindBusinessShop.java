/*
 * Gson-mapped shop detail record holding contact, location, hours, scores, promotion lists, hot
 * products and pictures. parser accepts only a single JSON object's text and returns null for any
 * other input.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 发则商家
 */
public class FindBusinessShop extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1782398438925572675L;

	public String shopid, userid, username, nickname, logoImage, shopname, description, latitude, longitude, address,
			phone, hxuname, email, share_url;
	public double least_money;
	public String shipping_fee, rest_from, rest_to, certpicture, shopcat_name, score, quality_score, service_score,
			from_time, to_time, logistics_score;
	public MerchantLucksAndRedEnitity lucks, coupons;
	public int prodtypes, newopen, recommended, outid, outprod_count, wifi, cash_flag, coupon, levelid;
	public String product_count, collect_count, collect_flag, site_url, levelname, shopcat_id, created;
	public int isClose; // 0正常状态 1歇业中
	public int clerk_cnt; // 送货人数量
	public int cart;
	public FindShopNewsDynamicBean news;
	/**
	 * "return" is a Java keyword, so this annotation maps that JSON key onto mreturn.
	 */
	@SerializedName("return")
	public List<ReturnEntity> mreturn; // 满减送
	public List<DeductEntity> deduct;
	public List<GiveEntity> give;
	public List<String> wifilist; // wifi列表
	public List<FindProdListBean> prodlist; // 该商户的热产品列表
	public String[] sanitarypics; // 该商户的卫生图片,JSON数组
	public String[] images; // 店铺图片,JSON数组
	public List<ShopTypes> types;

	/**
	 * Null, "[]" and "" return null. These equals checks only match when t is a String.
	 */
	@Override
	public <T> T parser(T t) {
		if (t == null || t.equals("[]") || t.equals("")) {
			return null;
		}
		String json = t.toString();
		// Text that does not begin exactly with "{" returns null instead of reaching Gson. This
		// includes an array or text with leading whitespace.
		if (json.startsWith("{")) {
			return (T) GsonUtil.toBean(t.toString(), FindBusinessShop.class);
		} else {
			return null;
		}
	}

	/**
	 * Declared non-static, so Java serialization of a ShopTypes also writes its enclosing
	 * FindBusinessShop.
	 */
	public class ShopTypes implements Serializable {
		public String i, n;
	}
}
