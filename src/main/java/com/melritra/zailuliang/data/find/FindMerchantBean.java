/*
 * Gson-mapped merchant listing record holding shop identity, level, scores, contact details,
 * location, promotion lists and coupon labels. parser turns JSON array text into a list of these
 * records.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.ebusiness.EbCouponLabelBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindMerchantBean extends BaseBean implements Serializable {

	/**
	 * A fixed value stops Java serialization from deriving one from the class shape. Changing it
	 * makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 3625050911171609837L;
	public int activity_flag, cash_flag, wifi, is_cards_general, recommended;

	public int type_cnt;

	public String shopcat_name, title, share_url, site_url, hxuname, created, product_count, collect_count,
			sale_count;

	public String id, username, shopid, nickname, headimage, levelname, levelpic, description, logos, logoImage,
			cmobile;

	public List<String> shop_pic, certpicturephotos;

	public int clerk_cnt, isclose, collect, like, like_count, levelid;

	public String hx_url, member_id, shopname, total_score;

	public double score, discount, percost, least_money;
	
	public String userid, certpicture, email, phone, officialWebsite, address, latitude, longitude, shopcat_id;

	public List<GiveEntity> give;

	/**
	 * "return" is a Java keyword, so this annotation maps that JSON key onto retrunArr.
	 */
	@SerializedName("return")
	public List<ReturnEntity> retrunArr;

	public List<DeductEntity> deduct;
	public List<String> label;
	/**
	 * Unlike the public fields here it is private, yet Gson still fills it by field name. Callers
	 * reach it through the accessors below.
	 */
	private List<EbCouponLabelBean> coupon_label;

	public List<EbCouponLabelBean> getCoupon_label() {
		return coupon_label;
	}

	public void setCoupon_label(List<EbCouponLabelBean> coupon_label) {
		this.coupon_label = coupon_label;
	}

	/**
	 * Expects JSON array text, and the TypeToken tells Gson to build each element as this class. A
	 * null t throws NullPointerException at t.toString(). Because of the unchecked cast, T must be
	 * a List of this class at the call site.
	 */
	@Override
	public <T> T parser(T t) {
		List<FindMerchantBean> picList = new ArrayList<FindMerchantBean>();
		picList.addAll((List<FindMerchantBean>) GsonUtil.toBean(t.toString(),
				new TypeToken<List<FindMerchantBean>>() {
				}.getType()));
		return (T) picList;
	}

}
