/*
 * Builds e-commerce coupon requests for product coupons, my coupons, the coupon center and
 * claiming a shop coupon, and sends them through the calling fragment or pop-up window. Each
 * method fills a Param named after its protocol and adds userid only when it is non-blank after
 * trimming. It then calls sendRemoteProto with a request code from 1151043 to 1151046. The claim
 * request exists for both BaseFragment and BasePopWindow with identical parameters.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.base.BasePopWindow;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponCenterBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbProdCouponBean;

import org.json.JSONArray;

/**
 * 电商优惠券相关协议
 */
public class EbCouponHelper {
	/**获取商品可领取的优惠券详情*/
	private static final String EB_ECOMMERCEGET_PROD_COUPON = "ecommercegetprodcoupon";
	
	/**我的优惠券*/
	private static final String EB_ECOMMERCEMY_COUPON = "ecommercemycoupon";
	
	/**优惠券中心*/
	private static final String EB_ECOMMERCE_COUPON_CENTER = "ecommercecouponcenter";
	
	/**领取店铺优惠券*/
	private static final String EB_ECOMMERCE_GET_SHOP_COUPON = "ecommercegetshopcoupon";


	/**
	 * 获取商品可领取的优惠券详情
	 */
	public static void getEcommercegetProdCoupon(BaseFragment context,String shopId,
			String userId) {
		Param param = new Param(EB_ECOMMERCEGET_PROD_COUPON);
		// shopid is always sent, while userid is optional.
		param.add("shopid", shopId);
		if (!StringUtils.isNullWithTrim(userId)) {
			param.add("userid", userId);
		}
		context.sendRemoteProto(1151043, false, param.getParams(), EbProdCouponBean.class, true);
	}

	/**
	 * 我的优惠券
	 */
	public static void getEcommercemyCoupon(BaseFragment context, String userId,
			int status,int page) {
		Param param = new Param(EB_ECOMMERCEMY_COUPON);
		if (!StringUtils.isNullWithTrim(userId)) {
			param.add("userid", userId);
		}
		// status and page are always sent, even when userid is left out.
		param.add("status", status);
		param.add("page", page);
		context.sendRemoteProto(1151044, false, param.getParams(), EbCouponBean.class, true);
	}

	/**
	 * 优惠券中心
	 */
	public static void getEcommerceCouponCenter(BaseFragment context,String userId, JSONArray shopId,
			int page,int end_page,int end_limit) {
		Param param = new Param(EB_ECOMMERCE_COUPON_CENTER);
		// shopid is tied to userid, so the JSONArray of shop ids is sent only when userid is
		// non-blank and an empty userid sends no shop ids at all. page, end_page and end_limit are
		// always sent.
		if (!StringUtils.isNullWithTrim(userId)) {
			param.add("userid",userId);
			param.add("shopid",shopId);
		}
		param.add("page",page);
		param.add("end_page", end_page);
		param.add("end_limit", end_limit);
		context.sendRemoteProto(1151045, false, param.getParams(), EbCouponCenterBean.class, true);
	}

	/**
	 * 领取店铺优惠券
	 */
	public static void getEcommerceGetShopCoupon(BasePopWindow context,String userId, String shopId,
			String id) {
		Param param = new Param(EB_ECOMMERCE_GET_SHOP_COUPON);
		if (!StringUtils.isNullWithTrim(userId)) {
			param.add("userid",userId);
		}
		param.add("shopid",shopId);
		param.add("id",id);
		// null is passed where the other calls give a reply bean class.
		context.sendRemoteProto(1151046, false, param.getParams(), null, true);
	}
	/**
	 * 领取店铺优惠券
	 */
	public static void getEcommerceGetShopCoupon(BaseFragment context,String userId, String shopId,
			String id) {
		Param param = new Param(EB_ECOMMERCE_GET_SHOP_COUPON);
		if (!StringUtils.isNullWithTrim(userId)) {
			param.add("userid",userId);
		}
		param.add("shopid",shopId);
		param.add("id",id);
		// Same parameters and code 1151046 as the BasePopWindow overload, also with null in place
		// of a bean class.
		context.sendRemoteProto(1151046, false, param.getParams(), null, true);
	}
}
