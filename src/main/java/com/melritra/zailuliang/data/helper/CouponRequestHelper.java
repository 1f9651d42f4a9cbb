/*
 * Builds coupon, package and super-membership requests and hands them to the calling screen for
 * sending. Each public static method creates a Param named after a server protocol and adds
 * key/value pairs from its arguments. It then passes param.getParams() with a numeric request code
 * to a BaseActivity, BaseFragment or HttpHelper.send, and most calls also pass the bean class for
 * the reply. Many operations come as Activity and Fragment overloads that build the same
 * parameters, so a change to one usually needs the same change in its twin. No state is kept
 * between calls.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.coupon.CouponCenterListBean;
import com.melritra.zailuliang.data.coupon.CouponStoreBean;
import com.melritra.zailuliang.data.coupon.CouponsBean;
import com.melritra.zailuliang.data.coupon.CouponsListBean;
import com.melritra.zailuliang.data.coupon.NearbyCouponBean;
import com.melritra.zailuliang.data.coupon.PackagesDetailBean;
import com.melritra.zailuliang.data.coupon.PlatformPackagesBean;
import com.melritra.zailuliang.data.coupon.ShopCouponBean;
import com.melritra.zailuliang.data.coupon.ShopPackagesBean;
import com.melritra.zailuliang.data.forum.ForumUpdateorderEntity;
import com.melritra.zailuliang.data.supervip.MySuperVipBean;
import com.melritra.zailuliang.data.supervip.NextSuperVipBean;
import com.melritra.zailuliang.data.supervip.SuperVipBean;
import com.melritra.zailuliang.data.supervip.VipPayParameterBean;

/**
 * 优惠券相关协议
 */
public class CouponRequestHelper {
	
	/**
	 * 到店消费(购买超级会员服务)
	 */
	private static final String COUPON_SHOP_INDEX = "couponshopindex";
	/**获取门店优惠券(购买会员-附近商家选择券)**/
	private static final String COUPON_SHOP_GET_LIST = "couponshopgetlist";
	/**超级会员列表(购买会员-购买会员默认选择界面)**/
	private static final String COUPON_SUPER_LIST = "couponsuperlist";
	/**购买超级会员(购买会员-支付套餐)**/
	private static final String COUPON_SUPER_PAY = "couponsuperpay";
	/**获取个人超级会员信息**/
	private static final String COUPON_SUPER_MY = "couponsupermy";
	/**获取下一次超级套餐信息(购买会员-更多套餐弹框)**/
	private static final String COUPON_SUPER_NEXT = "couponsupernext";
	
	/**
	 * Activity variant of the nearby-shop request, and unlike the Fragment overload it sends no
	 * latitude or longitude. userid and keyword are added only when they are non-blank after
	 * trimming. ctype, type and is_fetch (taken from like) are always sent, under code 71686 with
	 * NearbyCouponBean.class.
	 */
	public static void couponShopIndex(BaseActivity context,String userId,
			int ctype,int type,String shopName,int like){
		Param param = new Param(COUPON_SHOP_INDEX);
		if(!StringUtils.isNullWithTrim(userId)){
			param.add("userid",userId);
		}
		param.add("ctype",ctype);
		param.add("type",type);
		if(!StringUtils.isNullWithTrim(shopName)){
			param.add("keyword",shopName);
		}
		param.add("is_fetch", like);
		context.sendRemoteProto(71686, false, param.getParams(), NearbyCouponBean.class, true);
	}
	
	/**
	 * Same request as the Activity overload plus latitude and longitude. These are sent
	 * unconditionally, so a 0.0 coordinate reaches the server as is, while couponSuperList drops
	 * zeros instead.
	 */
	public static void couponShopIndex(BaseFragment context,
			String userId,double lat,double lng,
			int ctype,int type,String shopName,int like){
		Param param = new Param(COUPON_SHOP_INDEX);
		if(!StringUtils.isNullWithTrim(userId)){
			param.add("userid",userId);
		}
		param.add("latitude",lat);
		param.add("longitude",lng);
		param.add("ctype",ctype);
		param.add("type",type);
		if(!StringUtils.isNullWithTrim(shopName)){
			param.add("keyword",shopName);
		}
		param.add("is_fetch", like);
		context.sendRemoteProto(71686, false, param.getParams(), NearbyCouponBean.class, true);
	}
	
	/**
	 * Fetches the coupons of one shop. shopid is always added, even when null or blank, while
	 * userid is skipped when blank. The BaseActivity overload below builds identical parameters
	 * under the same code 71687.
	 */
	public static void couponShopGetList(BaseFragment context,
			String userId,String shopId){
		Param param = new Param(COUPON_SHOP_GET_LIST);
		if(!StringUtils.isNullWithTrim(userId)){
			param.add("userid",userId);
		}
		param.add("shopid",shopId);
		context.sendRemoteProto(71687, false, param.getParams(), ShopCouponBean.class, true);
	}
	
	public static void couponShopGetList(BaseActivity activity,String userId,String shopId){
		Param param = new Param(COUPON_SHOP_GET_LIST);
		if(!StringUtils.isNullWithTrim(userId)){
			param.add("userid",userId);
		}
		param.add("shopid",shopId);
		activity.sendRemoteProto(71687, false, param.getParams(), ShopCouponBean.class, true);
	}
	
	/**
	 * A coordinate of exactly 0 counts as unknown and is left out, and each axis is checked on its
	 * own. For example, lat 0 with lng 113.2 sends only longitude. A blank userid is likewise
	 * omitted.
	 */
	public static void couponSuperList(BaseActivity activity,
			double lat,double lng,String userId){
		Param param = new Param(COUPON_SUPER_LIST);
		if(lat!=0){
			param.add("latitude",lat);
		}
		if(lng!=0){
			param.add("longitude",lng);
		}
		if(!StringUtils.isNullWithTrim(userId)){
			param.add("userid",userId);
		}
		activity.sendRemoteProto(71688, false, param.getParams(), SuperVipBean.class, true);
	}
	
	/**
	 * @param context
	 * @param userId 用户id
	 * @param payType 支付方式
	 * @param money 优惠金额
	 * @param pId 会员套餐id
	 * @param isFirst 是否是首次购买
	 */
	public static void couponSuperPay(BaseFragment context,
			String userId,String payType,String money,String pId,int isFirst){
		// Every argument is added without a blank check. from_type is fixed at 0 and ypay_flag at
		// 1, and appname is read from the R.string.app_name resource through the calling fragment.
		Param param = new Param(COUPON_SUPER_PAY);
		param.add("userid",userId);
		param.add("pay_way",payType);
		param.add("money",money);
		param.add("pid",pId);
		param.add("first_flag",isFirst);
		param.add("from_type", 0);
		param.add("ypay_flag",1);//易宝支付标识
		param.add("appname",context.getString(R.string.app_name));
		context.sendRemoteProto(71689, false, param.getParams(), VipPayParameterBean.class, true);
	}
	/**
	 * 我的超级会员信息
	 */
	public static void couponSuperMy(BaseActivity activity,String userId,double lat,double lng){
		// userid is always sent. latitude and longitude follow the same skip-if-zero rule as
		// couponSuperList.
		Param param = new Param(COUPON_SUPER_MY);
		param.add("userid",userId);
		if(lat!=0){
			param.add("latitude",lat);
		}
		if(lng!=0){
			param.add("longitude",lng);
		}
		activity.sendRemoteProto(71696, false, param.getParams(), MySuperVipBean.class, true);
	}
	/**
	 * 获取下一次超级套餐信息
	 */
	public static void couponSuperNext(BaseActivity context,String userId){
		// Only userid is sent, unchecked, under code 71697 with NextSuperVipBean.class.
		Param param = new Param(COUPON_SUPER_NEXT);
		param.add("userid",userId);
		context.sendRemoteProto(71697, false, param.getParams(), NextSuperVipBean.class, true);
	}

	/**
	 * Protocol name used only by the private couponPay builder further down.
	 */
	private static final String COUPON_PAY = "couponpay";
	
	//领取优惠券中心
	private static final String GET_COUPON_CENTER = "couponcenter";
	//获取平台套餐
	private static final String GET_PLATFORM_PACKAGES = "platformpackages";
	//获取店铺套餐
	private static final String GET_SHOP_PACKAGES = "shoppackages";
	//获取套餐详细
	private static final String COUPON_PACKAGES_DETAIL = "couponpackagesdetail";

	/**
	 * Page-based coupon query under protocol "coupons" and code 4880, with all five values added
	 * without blank checks. The BaseActivity overload below is identical apart from the receiver.
	 */
	public static void getCoupons(BaseFragment activity,String userid,String ctype,String type_id,String page,String shopId) {
		Param param = new Param("coupons");
		param.add("userid", userid);
		param.add("ctype", ctype);
		param.add("type_id", type_id);
		param.add("shopid", shopId);
		param.add("page", page + "");
		activity.sendRemoteProto(4880,false, param.getParams(), CouponsBean.class, true);
	}
	
	public static void getCoupons(BaseActivity activity,String userid,String ctype,String type_id,String page,String shopId) {
		Param param = new Param("coupons");
		param.add("userid", userid);
		param.add("ctype", ctype);
		param.add("type_id", type_id);
		param.add("shopid", shopId);
		param.add("page", page + "");
		activity.sendRemoteProto(4880,false, param.getParams(), CouponsBean.class, true);
	}

	/**
	 * @param activity
	 *            上下文对象
	 * @param page
	 *            页码
	 * @param ctype
	 *            默认0，全部优惠券或口令0，电子优惠券1，小票优惠券2
	 * @param userid
	 *            用户id或商家id
	 * @param typeid
	 *            券分类id
	 * @param shopid
	 *            店铺id
	 */
	public static void getCouponList(BaseActivity activity, int page,
			String ctype, String userid, String typeid, String shopid,int confirm,int virtual_super) {
		// Shares the "couponlist" protocol and code 4865 with getNoCouponList and the Fragment
		// getCouponList. Only this Activity version also sends cutype, virtual_super and, together
		// with shopid, shoptype.
		Param param = new Param("couponlist");
		param.add("ctype", 0);
		param.add("page", page);
		if (!StringUtils.isNullWithTrim(userid))
			param.add("userid", userid);
		// When shopid is non-blank it goes out together with a fixed shoptype of 0. A blank shopid
		// leaves out both keys.
		if (!StringUtils.isNullWithTrim(shopid)) {
			param.add("shopid", shopid);
			param.add("shoptype", 0);
		}
		param.add("ctype", ctype);
		param.add("cutype", confirm);//0：未确认的deposit_id;1：已确认的deposit_id( 商家未扫描的二维码)
		param.add("type_id", typeid);
		param.add("virtual_super", virtual_super);
		activity.sendRemoteProto(4865,
				false, param.getParams(), CouponBean.class, true);
	}

	/**
	 * @param activity
	 *            上下文对象
	 * @param page
	 *            页码
	 * @param userid
	 *            用户id或商家id
	 * @param typeid
	 *            类型id
	 */
	public static void getNoCouponList(BaseActivity activity, int page,
			String userid, String typeid) {
		// Minimal couponlist query with ctype fixed at 0 and no shop filter. It is the only
		// couponlist call that passes CouponsListBean.class instead of CouponBean.class.
		Param param = new Param("couponlist");
		param.add("ctype", 0);
		param.add("page", page);
		if (!StringUtils.isNullWithTrim(userid))
			param.add("userid", userid);
		param.add("type_id", typeid);
		activity.sendRemoteProto(4865,
				false, param.getParams(), CouponsListBean.class, true);
	}

	/**
	 * @param activity
	 * @param page
	 *            页码
	 * @param userid
	 *            用户id或商家id
	 * @param typeid
	 *            类型id
	 * @param shopId
	 *            店铺id
	 */
	public static void getNoCouponList(BaseActivity activity, int page,
			String userid, String typeid,String shopId) {
		// Same as the overload above plus an optional shopid, and it passes CouponBean.class
		// instead of CouponsListBean.class.
		Param param = new Param("couponlist");
		param.add("ctype", 0);
		param.add("page", page);
		if (!StringUtils.isNullWithTrim(userid))
			param.add("userid", userid);
		if (!StringUtils.isNullWithTrim(shopId))
			param.add("shopid", shopId);
		param.add("type_id", typeid);
		activity.sendRemoteProto(4865,
				false, param.getParams(), CouponBean.class, true);
	}

	/**
	 * 我的优惠券 不上拉不加载
	 */
	public static void getCouponList(BaseFragment activity, int page,
			String ctype, String userid, String typeid, String shopid) {
		// Fragment version of getCouponList without cutype, shoptype or virtual_super. Here a
		// non-blank shopid is sent on its own.
		Param param = new Param("couponlist");
		param.add("ctype", 0);
		param.add("page", page);
		if (!StringUtils.isNullWithTrim(userid))
			param.add("userid", userid);
		if (!StringUtils.isNullWithTrim(shopid)) {
			param.add("shopid", shopid);
		}
		param.add("ctype", ctype);
		param.add("type_id", typeid);
		activity.sendRemoteProto(4865,
				false, param.getParams(), CouponBean.class, true);
	}

	/**
	 * 直接给用户发券
	 */
	public static void gantCouponsCope(BaseActivity activity, String userid,
			String couponId, int username) {
		// The int argument named username is sent as getflag. All three values are added unchecked
		// under code 4881.
		Param param = new Param("couponscope");
		param.add("userid", userid);
		param.add("couponId", couponId);
		param.add("getflag", username);
		activity.sendRemoteProto(4881,
				false, param.getParams(), CouponStoreBean.class, true);
	}

	/**
	 * 领取所有优惠券
	 */
	public static void gantCouponList(BaseActivity activity, String userid,
			String couponids, int mid, int shopId) {
		// A progress dialog with the coupon-loading text is shown before the request is built, and
		// nothing in this class dismisses it.
		activity.showProgressDialog(activity
				.getString(R.string.progress_coupon_gant_loading));
		// type is fixed at 0. This int overload and the String overload below send the same keys
		// and differ only in the types of mid and shopId.
		Param param = new Param("outshopgetcoupon");
		param.add("userid", userid);
		param.add("couponids", couponids);
		param.add("mid", mid);
		param.add("type", 0);
		param.add("shopid", shopId);
		activity.sendRemoteProtoByNoCache(
				4866, param.getParams());
	}

	public static void gantCouponList(BaseActivity activity, String userid,
			String couponids, String mid, String shopId) {
		activity.showProgressDialog(activity
				.getString(R.string.progress_coupon_gant_loading));
		Param param = new Param("outshopgetcoupon");
		param.add("userid", userid);
		param.add("couponids", couponids);
		param.add("mid", mid);
		param.add("type", 0);
		param.add("shopid", shopId);
		activity.sendRemoteProtoByNoCache(
				4866, param.getParams());
	}

	/**
	 * 领取所有优惠券
	 */
	public static void gantCouponList(BaseFragment activity, String userid,
			String couponids, String mid, String shopId) {
		// Fragment twin of the String overload above, with the same progress dialog, keys and code
		// 4866.
		activity.showProgressDialog(activity
				.getString(R.string.progress_coupon_gant_loading));
		Param param = new Param("outshopgetcoupon");
		param.add("userid", userid);
		param.add("couponids", couponids);
		param.add("mid", mid);
		param.add("type", 0);
		param.add("shopid", shopId);
		activity.sendRemoteProtoByNoCache(
				4866, param.getParams());
	}

	/**
	 * 领取商家邮件位优惠券
	 */
	public static void gantCouponList(BaseActivity activity, String userid,
			String couponid) {
		// Uses the couponrequest protocol but shares request code 4866 with the outshopgetcoupon
		// calls above. Only userid and couponid are sent.
		activity.showProgressDialog(activity
				.getString(R.string.progress_coupon_gant_loading));
		Param param = new Param("couponrequest");
		param.add("userid", userid);
		param.add("couponid", couponid);
		activity.sendRemoteProtoByNoCache(
				4866, param.getParams());
	}

	/**
	 * 领取商家邮件位优惠券
	 */
	public static void gantCouponList(BaseFragment activity, String userid,
			String couponid) {
		activity.showProgressDialog(activity
				.getString(R.string.progress_coupon_gant_loading));
		Param param = new Param("couponrequest");
		param.add("userid", userid);
		param.add("couponid", couponid);
		activity.sendRemoteProtoByNoCache(
				4866, param.getParams());
	}

	/** 领取邮件礼券 */
	public static void gantCouponList(Context activity, String userid, String couponid,
			String marketid, String shopid,Handler handle) {
		// No progress dialog here. The request is built from a plain Context and goes through
		// HttpHelper.send in SOAP mode with the caller's Handler, adding market_id and shopid to
		// the couponrequest keys.
		Param param = new Param("couponrequest");
		param.add("userid", userid);
		param.add("couponid", couponid);
		param.add("market_id", marketid);
		param.add("shopid", shopid);
		HttpHelper.send(null, activity, "", HttpConfig.RequestMode.SOAP, false, param.getParams(),
				null, false, 4866,
				handle);
	}
	
	/** 领取邮件礼券 */
	public static void gantCouponList(Context activity, String userid, String couponid,
			String fromuser,Handler handle) {
		// Same path as the overload above, but identifies the sender with fromuser instead of
		// market_id and shopid.
		Param param = new Param("couponrequest");
		param.add("userid", userid);
		param.add("couponid", couponid);
		param.add("fromuser", fromuser);
		HttpHelper.send(null, activity, "", HttpConfig.RequestMode.SOAP, false, param.getParams(),
				null, false, 4866,
				handle);
	}

	/**
	 * 删除优惠券
	 */
	public static void delCouponList(BaseFragment activity, String userId,
			String couponId) {
		// Shows the delete progress text, then sends coupondelete under code 4867 with both ids
		// unchecked.
		activity.showProgressDialog(activity
				.getString(R.string.progress_public_delete));
		Param params = new Param("coupondelete");
		params.add("userid", userId);
		params.add("couponid", couponId);
		activity.sendRemoteProtoByNoCache(
				4867, params.getParams());
	}

	/**
	 * 领券中心
	 */
	public static void getCouponCenter(BaseFragment activity, String userId) {
		// Only userid, unchecked, is sent, under code 71681 with CouponCenterListBean.class.
		Param param = new Param(GET_COUPON_CENTER);
		param.add("userid", userId);
		activity.sendRemoteProto(
				71681, false,
				param.getParams(), CouponCenterListBean.class, true);
	}
	//领券中心-平台套餐(购买会员,购买平台套餐列表)
	public static void getPlatformPackages(BaseActivity activity, String userid,int page) {
		// platformpackages and shoppackages (below) take the same userid and page keys. They
		// differ only in protocol, request code (71682 vs 71683) and bean class.
		Param param = new Param(GET_PLATFORM_PACKAGES);
		param.add("userid", userid);
		param.add("page", page);
		activity.sendRemoteProto(
				71682, false,
				param.getParams(), PlatformPackagesBean.class, true);
	}
	
	//领券中心-获取商家套餐
	public static void getShopPackages(BaseActivity activity, String userid,int page) {
		Param param = new Param(GET_SHOP_PACKAGES);
		param.add("userid", userid);
		param.add("page", page);
		activity.sendRemoteProto(
				71683, false,
				param.getParams(), ShopPackagesBean.class, true);
	}
	
	//领券中心-获取套餐详情
	public static void getPackagesDetail(BaseActivity activity, String userid,String id,int type,int super_flag) {
		// All four values are sent unchecked, and super_flag is passed through as given under code
		// 71684.
		Param param = new Param(COUPON_PACKAGES_DETAIL);
		param.add("userid", userid);
		param.add("id",id);
		param.add("type", type);
		param.add("super_flag",super_flag);
		activity.sendRemoteProto(
				71684, false,
				param.getParams(), PackagesDetailBean.class, true);
	}
	
	/**
	 * 优惠券购买(多张)
	 */
	private static void couponPay(BaseActivity activity, String userid,
			String gid,String type,String ypay_flag,int super_flag,int gnum,String payWay) {
		// The public wrapper below is the only caller, and it fixes type to "4" and gnum to 1. For
		// example, couponPay(ctx, "u1", "p9", 1, "") sends userid u1, gid p9, type 4, gnum 1 and
		// super_flag 1, with no flag because the blank payWay fails the trimmed check. Unlike the
		// other calls, no bean class is passed to sendRemoteProto.
		Param param = new Param(COUPON_PAY);
		param.add("userid", userid);
		param.add("gid", gid);
		param.add("type", type);//赠送方式：1、保持不变，2、按优惠券赠送，3、按购买金额赠送，4购买后立即生效
		param.add("gnum", gnum);//购买数量
		param.add("super_flag", super_flag);//是否是超级会员：1是，0不是
		if (!StringUtils.isNullWithTrim(payWay))
			param.add("flag", payWay);
		activity.sendRemoteProto(71685,false, param.getParams());
	}

	/**
	 * Public entry for buying a single package. pId is sent as gid, and payWay is sent as flag
	 * only when non-blank.
	 */
	public static void couponPay(BaseActivity context, String userId,
			String pId,int superFlag,String payWay) {
		couponPay(context, userId, pId, "4", "1", superFlag, 1, payWay);
	}

	public static void searchDepositorder(BaseFragment activity, String userid,
			String orderId,int type) {
		// Looks up an order by orderid, where type selects the order kind listed in the inline
		// comment. The BaseActivity overload below builds the same parameters under code 4870.
		Param param = new Param("depositorderrs");
		param.add("userid", userid);
		param.add("orderid", orderId);
		param.add("type",type);//0礼券1酒店2选座系统
		activity.sendRemoteProto(
				4870, false,
				param.getParams(), ForumUpdateorderEntity.class, true);
	}
	
	public static void searchDepositorder(BaseActivity activity, String userid,
			String orderId,int type) {
		Param param = new Param("depositorderrs");
		param.add("userid", userid);
		param.add("orderid", orderId);
		param.add("type",type);//0礼券1酒店2选座系统
		activity.sendRemoteProto(
				4870, false,
				param.getParams(), ForumUpdateorderEntity.class, true);
	}

}
