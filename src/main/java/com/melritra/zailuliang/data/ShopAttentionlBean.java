/*
 * Describes a followed shop with its delivery fees, score and promotion lists, mapped from JSON by
 * Gson. parser chooses by the leading characters of the text: an array of objects becomes a List
 * of this class and a single object becomes one instance. Discount, return and give promotions
 * arrive under activities_cm as one nested object holding three lists.
 */
package com.melritra.zailuliang.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.ebusiness.EbCouponLabelBean;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;

import java.util.List;

/**
 * 店铺收藏列表数据
 */
public class ShopAttentionlBean extends BaseBean {

	public String shopid;
	public String shopname;
	public float score;
	public int type_id;
	public String logoImage;
	public activitiesCm activities_cm;
	/**
	 * Bound to the activities_out key, so a JSON key named activities is not read into this field.
	 */
	@SerializedName("activities_out")
	public List<TakeAwaySpecialEntity> activities;

	public int send_type;
	public int invoice;
	public int newshop;
	public int product_count;
	public String stips;
	public String avg_transit_time;
	public int isClose;
	public String transit_time;
	public int send_flag;
	public int send_area;
	public String shipping_scope;
	public double shipping_fee;
	public double least_money;
	public String perkmfee;
	public double discount;
	public double shipping_cut;
	public double percost;

	/**
	 * Has no SerializedName, so Gson sets it only from a key spelled isExpand; otherwise it stays
	 * false.
	 */
	public boolean isExpand;
	public int sale_count;
	public String address;
	public String review;

	public String latitude;
	public String longitude;
	public String levelpic;

	public class activitiesCm {
		public List<DeductEntity> deduct;

		/**
		 * return is a Java keyword, so the JSON key of that name is mapped onto mreturn.
		 */
		@SerializedName("return")
		public List<ReturnEntity> mreturn;

		public List<GiveEntity> give;

	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T jsonStr) {
		Gson gson;
		if (null != jsonStr) {
			if (!jsonStr.equals("[]") && !jsonStr.equals("")) {
				gson = new Gson();
				String jsonString = jsonStr.toString();
				// An array whose first element is an object parses as a List; text such as "[1]"
				// or text with leading whitespace matches neither branch and falls through to
				// null.
				if (jsonString.startsWith("[{")) {

					return (T) gson.fromJson(jsonString, new TypeToken<List<ShopAttentionlBean>>() {
					}.getType());

				} else if (jsonString.startsWith("{")) {

					return (T) gson.fromJson(jsonString, ShopAttentionlBean.class);
				}
			}
		}
		// Reached for null, "[]", empty text or text that starts with neither "[{" nor "{".
		return null;
	}

	/**
	 * Private, unlike the other fields, but Gson still fills it from the coupon_label key by
	 * reflection.
	 */
	private List<EbCouponLabelBean> coupon_label;

	public List<EbCouponLabelBean> getCoupon_label() {
		return coupon_label;
	}

	public void setCoupon_label(List<EbCouponLabelBean> coupon_label) {
		this.coupon_label = coupon_label;
	}
}
