/*
 * Builds and dispatches the account-area remote requests: each static method creates a Param with
 * a request name, adds key/value arguments, and passes getParams() together with an integer tag to
 * the caller's sendRemoteProto or sendRemoteProtoByNoCache. The one exception is oinvite, which
 * goes through HttpHelper.send and a Handler instead. Several requests have activity and fragment
 * overloads that send the same fields, and some activity versions open a progress dialog before
 * sending. Free-text fields go through Utils.toBase64StrWidthParams only when they are not blank.
 * The class keeps no state between calls.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.AddressBean;
import com.melritra.zailuliang.data.AddressResultBean;
import com.melritra.zailuliang.data.BalanceCountBean;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.InviteAwardsBean;
import com.melritra.zailuliang.data.KeFuBean;
import com.melritra.zailuliang.data.MessageSettingBean;
import com.melritra.zailuliang.data.MoneyAndJfenBean;
import com.melritra.zailuliang.data.MyCountBean;
import com.melritra.zailuliang.data.MyMoneyExchangeListBean;
import com.melritra.zailuliang.data.OinviteBean;
import com.melritra.zailuliang.data.PeopleNearbyBean;
import com.melritra.zailuliang.data.PersonalBean;
import com.melritra.zailuliang.data.ShopAttentionlBean;
import com.melritra.zailuliang.data.home.OtherAddOrderBean;
import com.melritra.zailuliang.data.home.RechargePayBean;
import com.melritra.zailuliang.data.home.RechargeVipPayBean;
import com.melritra.zailuliang.data.order.OrderBalanceBean;
import com.melritra.zailuliang.data.runerrands.RechargeVipList;

public class MineRemoteRequestHelper {
	/**
	 * Request names, each used as the constructor argument of a Param for the matching method
	 * below.
	 */
	private static final String REPORTMY_LOCATION = "reportmylocation";
	private static final String NEARBYUSER_LIST = "nearbyuserlist";
	private static final String ATTENTION_SHOP_LIST = "attentionshoplist";
	private static final String METHOD_MY_ALERT_FLAG = "alertcfg";
	private static final String METHOD_MY_INVITE = "myinvite";
	private static final String METHOD_SET_INVITE = "setinvite";
	private static final String METHOD_MY_OINVITE = "oinvite";
	private static final String METHOD_MY_ALERT_FLAG_SET = "alertcfgset";
	/**
	 * Public, unlike the other names, so code outside this class can refer to the information-pay
	 * request name.
	 */
	public static final String INFORMATION_ORDER_PAY = "informationorderpay";
	private static final String CMORDERPARAM_FLAG = "cmorderparam";

	/**
	 * Sends userid with the balance_fetch and addr_fetch values unchanged under tag 4149, naming
	 * OrderBalanceBean as the bean class. The activity overload below sends an identical request.
	 */
	public static void cmorderParam(BaseFragment fragment, String userId,
			int balanceFetch, int addrFetch) {
		Param param = new Param(CMORDERPARAM_FLAG);
		param.add("userid", userId);
		param.add("balance_fetch", balanceFetch);
		param.add("addr_fetch", addrFetch);
		fragment.sendRemoteProto(4149, false,
				param.getParams(), OrderBalanceBean.class, true);
	}

	public static void cmorderParam(BaseActivity activity, String userId, int balanceFetch, int addrFetch) {
		Param param = new Param(CMORDERPARAM_FLAG);
		param.add("userid", userId);
		param.add("balance_fetch", balanceFetch);
		param.add("addr_fetch", addrFetch);
		activity.sendRemoteProto(4149, false, param.getParams(), OrderBalanceBean.class, true);
	}

	/**
	 * Unlike the other methods, this one calls HttpHelper.send directly in SOAP mode, and the
	 * result goes to mhandler rather than to an activity or fragment. It uses tag 20512, which
	 * AppMessageSetting also uses, so a receiver that checks only the tag cannot tell the two
	 * replies apart.
	 */
	public static void oinvite(Context context, String userId,Handler mhandler){
		Param param = new Param(METHOD_MY_OINVITE);
		param.add("userid", userId);
		HttpHelper.send(null,context,
				"",
				HttpConfig.RequestMode.SOAP, false,
				param.getParams(), OinviteBean.class, false,
				20512, mhandler);
	}

	public static void AppMessageSetting(BaseActivity activity,String userId) {
		Param param = new Param(METHOD_MY_ALERT_FLAG);
		param.add("userid", userId);
		activity.sendRemoteProto(20512, false, param.getParams(), MessageSettingBean.class, true);
	}

	public static void AppMessageSettingUpdate(BaseActivity activity,String userId,
			MessageSettingBean messageSettingBean) {
		Param param = new Param(METHOD_MY_ALERT_FLAG_SET);
		param.add("userid", userId);
		// When the bean is null, only userid is sent, and the five wt/li/ac/jo/re flags are left
		// out of the request altogether.
		if (messageSettingBean != null) {
			param.add("wt", messageSettingBean.wt);
			param.add("li", messageSettingBean.li);
			param.add("ac", messageSettingBean.ac);
			param.add("jo", messageSettingBean.jo);
			param.add("re", messageSettingBean.re);
		}
		activity.sendRemoteProto(
				20513,
				param.getParams());
	}

	public static void myInvite(BaseActivity activity,String userId) {
		Param param = new Param(METHOD_MY_INVITE);
		param.add("userid", userId);
		activity.sendRemoteProto(20504, false, param.getParams(), InviteAwardsBean.class, true);
	}

	public static void myInvite(BaseFragment fragment,String userId) {
		Param param = new Param(METHOD_MY_INVITE);
		param.add("userid", userId);
		fragment.sendRemoteProto(20504, false, param.getParams(), InviteAwardsBean.class, true);
	}

	public static void setInvite(BaseFragment fragment,String userId, String phone) {
		Param param = new Param(METHOD_SET_INVITE);
		param.add("userid", userId);
		// The phone argument is sent under the key "b_code", not under a phone key.
		param.add("b_code", phone);
		fragment.sendRemoteProto(20505, param.getParams());
	}

	public static void exchangeList(BaseActivity activity,String userId, int page) {
		Param param = new Param("exchangelist");
		param.add("userid", userId);
		param.add("page", page);
		activity.sendRemoteProto(20483, false, param.getParams(), MyMoneyExchangeListBean.class, true);
	}

	public static void exchange(BaseActivity activity,String userId, int change_type, int amount) {
		Param param = new Param("exchange");
		param.add("userid", userId);
		param.add("change_type", change_type);
		param.add("amount", amount);
		activity.sendRemoteProto(20482, false, param.getParams(), MoneyAndJfenBean.class, true);
	}

	public static void getMyCount(BaseFragment fragment, String userId) {
		Param param = new Param("mycount");
		param.add("userid", userId);
		fragment.sendRemoteProto(20481, false, param.getParams(), MyCountBean.class, true);

	}

	public static void getMyCount(BaseActivity fragment, String userId) {
		Param param = new Param("mycount");
		param.add("userid", userId);
		fragment.sendRemoteProto(20481, false, param.getParams(), MyCountBean.class, true);
	}
	/**
	 * 获取签到情况
	 *
	 * @param userid
	 */
	public static void getSignInfo(BaseFragment fragment, String userid) {
		Param param = new Param("sign");
		param.add("userid", userid);
		// Uses the no-cache send path, unlike the other requests in this class.
		fragment.sendRemoteProtoByNoCache(1025, param.getParams());
	}

	/**
	 * 获取个人资料信息
	 *
	 * @param userid
	 */
	public static void getPersonInfo(BaseActivity activity, String userid) {
		Param param = new Param("memberprofilequery");
		param.add("userid", userid);
		activity.sendRemoteProto(4097, false, param.getParams(), PersonalBean.class, false);
	}

	public static void getPersonInfo(BaseFragment fragment, String userid) {
		Param param = new Param("memberprofilequery");
		param.add("userid", userid);
		fragment.sendRemoteProto(4097, false, param.getParams(), PersonalBean.class, false);
	}

	/**
	 * 修改个人资料信息
	 *
	 * @param userid
	 */
	public static void updatePersonInfo(BaseActivity activity, String userid,  String headUid, String nickname,String isign, String sex, String birthday, String provinceId, String cityId,int check_flag) {
		// The save progress dialog is shown before the parameters are built. Whatever handles the
		// tag-4098 reply has to dismiss it.
		activity.showProgressDialog(activity.getString(R.string.progress_public_save));
		Param param = new Param("memberprofilechange");
		param.add("userid", userid);
		// headimage is added only when headUid is non-empty, so an empty value leaves the current
		// image field out of the request.
		if (!StringUtils.isEmpty(headUid)) {
			param.add("headimage", headUid);
		}
		// Blank or null nicknames and signatures are sent unchanged; only text with non-space
		// content is encoded. For example, " " is sent as " ".
		nickname = !StringUtils.isNullWithTrim(nickname) ? Utils.toBase64StrWidthParams(nickname) : nickname;
		param.add("nickname", nickname);
		isign = !StringUtils.isNullWithTrim(isign) ? Utils.toBase64StrWidthParams(isign) : isign;
		param.add("isign", isign);
		param.add("sex", sex);
		param.add("check_flag", check_flag);
		param.add("birthday", birthday);
		// Province and city are sent together or not at all. If either id is empty, neither key is
		// added.
		if (!StringUtils.isEmpty(provinceId) && !StringUtils.isEmpty(cityId)) {
			param.add("province_id",provinceId);
			param.add("city_id", cityId);
		}
		activity.sendRemoteProto(4098, false, param.getParams(), PersonalBean.class, false);
	}

	/**
	 * 获取收藏记录列表
	 */
	public static void getCollectList(BaseFragment fragment, int type, int page, final String userId, Class<? extends BaseBean> tClass){
		Param param = new Param("collectionlist");
		// type and page are converted to strings by concatenation here, while most other methods
		// pass ints directly. For example, page 3 is sent as "3".
		param.add("type", "" + type);
		param.add("page", "" + page);
		// This request and the collection deletes use the key "userId" with a capital I, where
		// most requests use "userid".
		param.add("userId", userId);
		fragment.sendRemoteProto(1793, false, param.getParams(), tClass, true);
	}

	/**
	 * 删除收藏
	 */
	public static void deteteCollectData(BaseFragment fragment, int type, String subjectId, String userId){
		Param param = new Param("deletecollection");
		param.add("type", type);
		param.add("subjectid", subjectId);
		param.add("userId",  userId);
		fragment.sendRemoteProto(1794, param.getParams());
	}
	/**
	 * This overload matches the fragment version but shows a progress dialog first. deteteCollect
	 * below sends the same request without the dialog.
	 */
	public static void deteteCollectData(BaseActivity activity, int type, String subjectId, String userId) {
		activity.showProgressDialog();
		Param param = new Param("deletecollection");
		param.add("type", type);
		param.add("subjectid", subjectId);
		param.add("userId",  userId);
		activity.sendRemoteProto(1794, param.getParams());
	}

	public static void deteteCollect(BaseActivity activity, int type, String subjectId, String userId) {
		Param param = new Param("deletecollection");
		param.add("type", type);
		param.add("subjectid", subjectId);
		param.add("userId",  userId);
		activity.sendRemoteProto(1794, param.getParams());
	}


			/**
             * 获取我的收货地址省市区
             */
			public static void getPcd(BaseActivity fragment) {
				Param param = new Param("PcdJson");
				fragment.sendRemoteProto(4358,false, param.getParams(),AddressResultBean.class, true);
			}

			public static void getPcd(BaseFragment fragment) {
				Param param = new Param("PcdJson");
				fragment.sendRemoteProto(4358,false, param.getParams(),AddressResultBean.class, true);
			}

			public static void insertOrUpdateAddress(BaseActivity fragment,
													 int type, String addressId,
													 String defaultFlag,
													 String userId,
													 String Province_id,
													 String City_id,
													 String District_id,
													 String contact,
													 String mobile,
													 String address,
													 String zipcode,
													 int changemobile, int changeflag) {
				// type 2 selects "changeaddress" and adds address_id and default_flag. Any other
				// type selects "addaddress", and those two keys are never sent.
				Param param = new Param(type == 2 ? "changeaddress"
						: "addaddress");
				if (type == 2) {
					param.add("address_id", addressId);
					param.add("default_flag", defaultFlag);
				}
				param.add("userid", userId);
				param.add("province_id", Province_id);
				param.add("city_id", City_id);
				param.add("district_id", District_id);
				param.add("changemobile", changemobile);
				param.add("changeflag", changeflag);
				// Contact and address are encoded only when not blank. mobile and zipcode are sent
				// as given, and zipcode is left out when blank.
				contact = !StringUtils.isNullWithTrim(contact) ? Utils.toBase64StrWidthParams(contact) : contact;
				param.add("contact", contact);
				param.add("mobile", mobile);
				address = !StringUtils.isNullWithTrim(address) ? Utils
						.toBase64StrWidthParams(address) : address;
				param.add("address", address);
				if (!StringUtils.isNullWithTrim(zipcode))
					param.add("zipcode", zipcode);
				// Only type 1 passes AddressBean to the send call. For example, type 2 (change)
				// and type 3 (add) both send under tag 4355 without a bean class.
				if (type == 1){
					fragment.sendRemoteProto(4355,
							false, param.getParams(), AddressBean.class, false);
				}else{
					fragment.sendRemoteProto(4355,
							false, param.getParams());
				}
			}

			/**
			 * This fragment overload always adds a new address under tag 4354 rather than 4355. It
			 * sends no changemobile or changeflag, and it always passes AddressBean.
			 */
			public static void insertOrUpdateAddress(BaseFragment fragment,
													 String userId,
													 String Province_id,
													 String City_id,
													 String District_id,
													 String contact,
													 String mobile,
													 String address,
													 String zipcode) {
				Param param = new Param("addaddress");

				param.add("userid", userId);
				param.add("province_id", Province_id);
				param.add("city_id", City_id);
				param.add("district_id", District_id);
				contact = !StringUtils.isNullWithTrim(contact) ? Utils.toBase64StrWidthParams(contact) : contact;
				param.add("contact", contact);
				param.add("mobile", mobile);
				address = !StringUtils.isNullWithTrim(address) ? Utils
						.toBase64StrWidthParams(address) : address;
				param.add("address", address);
				if (!StringUtils.isNullWithTrim(zipcode))
					param.add("zipcode", zipcode);
				fragment.sendRemoteProto(4354, false, param.getParams(),
						AddressBean.class, false);
			}
			/**
             * 删除收货地址
             */
			public static void deleteAddressByRemote(BaseActivity fragment, //收货地址
													 String mUserId, int... address_ids) {
				fragment.showProgressDialog(fragment.getString(R.string.progress_public_delete));
				Param param = new Param("deleteaddress");
				param.add("userid", mUserId);
				// All ids go under the single key address_id as an int array. Calling with no ids
				// sends an empty array.
				param.add("address_id",address_ids);
				fragment.sendRemoteProto(
						4356, false,
						param.getParams());
			}

			/**
             * 设置默认收货地址
             */
			public static void setDefaultAddress(BaseActivity fragment,
												 //收货地址
												 String mUserId, int address_id) {
				fragment.showProgressDialog(fragment.getString(R.string.progress_set_default_address));
				Param param = new Param("setdefaultaddress");
				param.add("userid", mUserId);
				param.add("address_id", address_id);
				fragment.sendRemoteProto(
						4357, false,
						param.getParams());
			}


			/**
             * 获取我的收货地址列表
             */
			public static void getAddressList(BaseActivity fragment, //收货地址
											  String mUserId) {
				// Only the activity overload shows the list progress dialog; the fragment overload
				// below sends the same request silently.
				fragment.showProgressDialog(fragment.getString(R.string.progress_public_list));
				Param param = new Param("addresslist");
				param.add("userid", mUserId);
				fragment.sendRemoteProto(
						4353,false,
				param.getParams(), AddressBean.class,true);
			}

			public static void getAddressList(BaseFragment fragment, //收货地址
										String mUserId) {
			Param param = new Param("addresslist");
			param.add("userid", mUserId);
			fragment.sendRemoteProto(
					4353,false, param.getParams(), AddressBean.class,true);
            }

	/**
	 * 获取我的帐号余额
	 */
	public static void getMyBalanceCountThread(BaseActivity activity, String userid) {
		Param param = new Param("mybalancecount");
		param.add("userid", userid);
		activity.sendRemoteProto(4868, false, param.getParams(), BalanceCountBean.class, true);
	}
	
	/**
	 * 获取余额资金明细
	 * 
	 * @param userid
	 * @param page
	 * @param count
	 */
	public static void getUserDeposits(BaseFragment fragment, String userid, int page, int count) {
		Param param = new Param("getuserdeposits");
		param.add("userid", userid);
		param.add("page", page);
		param.add("count", count);
		// A null bean class is passed here and in getUserRecord, unlike the other list queries.
		fragment.sendRemoteProto(4887, false, param.getParams(), null, true);
	}

    /**
     * 获取余额流水明细
     *
     * @param userid
     * @param page
     * @param count
     */
    public static void getUserRecord(BaseFragment fragment, String userid, int page, int count) {
        Param param = new Param("getuserrecord");
        param.add("userid", userid);
        param.add("page", page);
        param.add("count", count);
        fragment.sendRemoteProto(4888, false, param.getParams(), null, true);
    }
	
	/**
	 * 充值支付单
	 */
	public static void sendDepositorderThread(BaseActivity activity, String userid, String pay_way, String money) {
		Param param = new Param("depositorder");
		param.add("userid", userid);
		param.add("pay_way", pay_way);
		param.add("money", money);
		// Every payment-order request in this class adds ypay_flag 1 and the app_name string
		// resource as appname.
		param.add("ypay_flag", 1);
		param.add("appname", activity.getString(R.string.app_name));
		activity.sendRemoteProto(4869, false, param.getParams(), RechargePayBean.class, false);
	}

	/**
	 * 充值支付单
	 * @param activity
	 * @param userid
	 * @param stoken
	 * @param pay_way
	 * @param money
	 */
	public static void sendDepositorderThread(BaseActivity activity, String userid, String stoken, String pay_way, String money) {
		Param param = new Param("depositorder");
		param.add("userid", userid);
		param.add("pay_way", pay_way);
		param.add("money", money);
		param.add("stoken", stoken);
		param.add("ypay_flag", 1);
		param.add("appname", activity.getString(R.string.app_name));
		activity.sendRemoteProto(4869, false, param.getParams(), RechargePayBean.class, false);
	}

	/**
	 * Shared builder for the other-order requests under tag 4885. The callers fix type_id and
	 * gnum.
	 */
	private static void getOtherAddOrder(BaseActivity activity, String userid, int type_id, int gnum, String flag, String money, String related, String pay_way, int balance) {
		Param param = new Param("otheraddorder");
		param.add("userid", userid);
		param.add("type_id", type_id);
		param.add("gnum", gnum);
		param.add("flag", flag);
		param.add("money", money);
		param.add("related", related);
		param.add("pay_way", pay_way);
		param.add("balance", balance);
		param.add("ypay_flag", 1);
		param.add("appname", activity.getString(R.string.app_name));
		activity.sendRemoteProto(4885, false, param.getParams(), OtherAddOrderBean.class, false);
	}

	public static void buyCoupon(BaseActivity activity, String userid, String flag, String money, String related, String pay_way, int balance) {
		// A coupon purchase is an other-order with type_id 3 and gnum 1. getCouponOtherOrderStatus
		// queries with the matching type_id "3".
		getOtherAddOrder(activity, userid, 3, 1, flag, money, related, pay_way, balance);
	}

	private static void otherorderstatus(BaseActivity activity, String userid, String order_id, String type_id) {
		Param param = new Param("otherorderstatus");
		param.add("userid", userid);
		param.add("order_id", order_id);
		param.add("type_id", type_id);
		activity.sendRemoteProto(4886, false, param.getParams(), null, false);
	}

	public static void getCouponOtherOrderStatus(BaseActivity activity, String userid, String order_id) {
		// Passes type_id as the string "3", matching the int 3 that buyCoupon uses when it creates
		// the order.
		otherorderstatus(activity, userid, order_id, "3");
	}


	/**
	 * 充值赠送列表
	 */
	public static void getrechargeVipList(BaseActivity activity) {
		Param param = new Param("rechargeviplist");
		activity.sendRemoteProto(4882,false,
				param.getParams(), RechargeVipList.class,true);
	}


	/**
	 * 支付赠送
	 *
	 * @param userid 用户id
	 * @param id     赠送id
	 * @param pay_way 支付方式
	 * @param recharge 购买数
	 */
	public static void sendDepositorderVipPay(BaseActivity activity, String userid,
											  String id, String pay_way, String recharge, String token) {
		Param param = new Param("rechargevippay");
		param.add("userid", userid);
		param.add("id", id);
		param.add("pay_way", pay_way);
		param.add("recharge", recharge);
		// token is added only when it has non-space content, so a blank token leaves the key out.
		if (!StringUtils.isNullWithTrim(token)) param.add("token", token);
		param.add("ypay_flag", 1);
		param.add("appname", activity.getString(R.string.app_name));
		activity.sendRemoteProto(4883,false,
				param.getParams(), RechargeVipPayBean.class,true);
	}


	/**
	 * 信息支付接口
	 *
	 * @param userid
	 * @param pid
	 */
	public static void informationPayOrder(BaseActivity activity,String userid, String pid,
										   String id, int ftype, String pay_way, String money,
										   int pnum, String token) {
		// Names RechargeVipPayBean as the bean class, as the VIP recharge payment does, but uses
		// its own tag, 4884.
		Param param = new Param(INFORMATION_ORDER_PAY);
		param.add("userid", userid);
		param.add("pid", pid);
		param.add("id", id);
		param.add("ftype", ftype);
		param.add("pay_way", pay_way);
		param.add("money", money);
		param.add("pnum", pnum);
		if (!StringUtils.isNullWithTrim(token)) param.add("token", token);
		param.add("ypay_flag", 1);
		param.add("appname", activity.getString(R.string.app_name));
		activity.sendRemoteProto(4884,false,
				param.getParams(), RechargeVipPayBean.class,true);
	}


	/**
	 * 申请分店
	 */
	public static void shopRequestThread(BaseActivity activity, String address, String contact, String telephone, String message, int shopType) {
		// Sends no userid. The three free-text fields are encoded when non-blank, and the request
		// goes through the no-cache path.
		Param param = new Param("shoprequest");
		address = !StringUtils.isNullWithTrim(address) ? Utils.toBase64StrWidthParams(address) : address;
		contact = !StringUtils.isNullWithTrim(contact) ? Utils.toBase64StrWidthParams(contact) : contact;
		message = !StringUtils.isNullWithTrim(message) ? Utils.toBase64StrWidthParams(message) : message;
		param.add("address", address);
		param.add("contact", contact);
		param.add("telephone", telephone);
		param.add("message", message);
		param.add("shopType", shopType);
		activity.sendRemoteProtoByNoCache(4871, param.getParams());
	}

	/**
	 * 获取客服列表
	 *
	 * @param com_id
	 * @param com_type 商家类型
	 */
	public static void supportlistThread(BaseActivity activity,String com_id, int com_type) {
		Param param = new Param("supportlist");
		// comid is skipped only for null; an empty string is still sent.
		if (com_id != null)
			param.add("comid", com_id);
		param.add("comtype", com_type);
		activity.sendRemoteProto(4872,false, param.getParams(), KeFuBean.class,true);
	}

	/**
	 * 修改个性签名
	 *
	 * @param userid
	 * @param isign 签名
	 */
	public static void memberisignThread(BaseActivity activity,String userid, String isign) {
		Param param = new Param("memberisign");
		param.add("userid", userid);
		isign = !StringUtils.isNullWithTrim(isign) ? Utils.toBase64StrWidthParams(isign)
				: isign;
		param.add("isign", isign);
		activity.sendRemoteProto(4099, false,
				param.getParams(),PersonalBean.class,false);
	}

	/**
	 * 上报用户位置
	 *
	 * @param mUserId
	 * @param longitude
	 * @param latitude
	 */
	public static void reportmyLocation(BaseActivity activity, String mUserId,double longitude,double latitude){
		Param param = new Param(REPORTMY_LOCATION);
		param.add("userid", mUserId);
		param.add("longitude", longitude);
		param.add("latitude", latitude);
		// Fire-and-forget report under tag 4151 with no bean class. The coordinates are added as
		// doubles.
		activity.sendRemoteProto(4151, param.getParams());
	}

	/**
	 * 附近的人
	 *
	 * @param userid
	 * @param type
	 * @param longitude
	 * @param latitude
	 */
	public static void nearbyuserList(BaseActivity activity,String userid, int type,double longitude,double latitude) {
		Param param = new Param(NEARBYUSER_LIST);
		// Sends the user id under "userId". Longitude and latitude are passed in that order, as in
		// reportmyLocation.
		param.add("userId",userid);
		param.add("type",type);
		param.add("longitude", longitude);
		param.add("latitude", latitude);
		activity.sendRemoteProto(4152, false, param.getParams(),PeopleNearbyBean.class, true);
	}

	/**
	 * 关注的商家列表
	 *
	 * @param userid
	 * @param page
	 */
	public static void  getAttentionShopList(BaseFragment fragment,String userid,int coumtypeid ,int page,double longitude,double latitude ){
		Param param =new Param(ATTENTION_SHOP_LIST);
		param.add("userid",userid);
		// The coumtypeid argument is sent under the key "typeid".
		param.add("typeid", coumtypeid);
		param.add("page", page);
		param.add("longitude",longitude);
		param.add("latitude",latitude);
		fragment.sendRemoteProto(4153, false, param.getParams(),ShopAttentionlBean.class, true);
	}
}
