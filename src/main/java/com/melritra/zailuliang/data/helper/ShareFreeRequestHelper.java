package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.ShareFree.ShareFreeAddOrderBean;
import com.melritra.zailuliang.data.ShareFree.ShareFreeCheckBean;
import com.melritra.zailuliang.data.ShareFree.ShareFreeIndexBean;
import com.melritra.zailuliang.data.ShareFree.ShareFreeOrderListBean;

/**
 * Builds the requests for the free-order feature. Each public method sends exactly one request,
 * and the five methods use consecutive request codes 71169 to 71173.
 */
public class ShareFreeRequestHelper {

	private static final String METHOD_FREE_PROD_INDEX = "freeprodindex";        // 免单首页
	private static final String METHOD_CHECK_MOBILE = "checkmobile";		     // 验证是否在支持地区
	private static final String METHOD_FREE_ADD_ORDER = "freeaddorder";	         // 下单

	private static final String METHOD_FREE_ORDER_LIST = "freeorderlist";        // 免单订单列表
	private static final String METHOD_FREE_ORDER_STATE = "freeorderst";         // 免单订单状态


	/**
	 * 免单首页请求
	 * @param baseActivity
	 * @param page 分页
	 * @param user_mobile 用户手机号
	 * @param user_check 是否调用城市验证接口
	 * @param cfg_fetch 是否抓取辖区配置
	 */
	public static void getFreeIndex(BaseActivity baseActivity, int page,String user_mobile,
	                                  int user_check,int cfg_fetch) {
		// The params are added in a fixed order. The ints user_check and cfg_fetch are passed
		// through unchanged as flags, so the caller decides whether each is enabled.
		Param param = new Param(METHOD_FREE_PROD_INDEX);
		param.add("page", page);
		param.add("user_mobile", user_mobile);
		param.add("user_check", user_check);
		param.add("cfg_fetch", cfg_fetch);
		baseActivity.sendRemoteProto(71169,
				false, param.getParams(), ShareFreeIndexBean.class,
				true);
	}

	/**
	 * 验证手机号是否在支持区域内
	 * @param baseActivity
	 * @param user_mobile 用户手机号
	 */
	public static void getFreeCheckMobile(BaseActivity baseActivity,String user_mobile) {
		Param param = new Param(METHOD_CHECK_MOBILE);
		param.add("user_mobile", user_mobile);
		baseActivity.sendRemoteProto(71170,
				false, param.getParams(), ShareFreeCheckBean.class,
				true);
	}

	/**
	 * 免单下单接口
	 * @param baseFragment
	 * @param userid 用户id
	 * @param productid 商品id
	 * @param sendtype 送达类型
	 * @param address 地址
	 * @param mobile 手机号
	 * @param contact 联系人
	 */
	public static void getFreeAddOrder(BaseFragment baseFragment, String userid, String productid,
	                                   int sendtype, String address,
	                                   String mobile, String contact) {
		Param param = new Param(METHOD_FREE_ADD_ORDER);
		param.add("userid", userid);
		param.add("productid", productid);
		param.add("sendtype", sendtype);
		param.add("address", address);
		param.add("mobile", mobile);
		param.add("contact", contact);
		baseFragment.sendRemoteProto(71171,
				false, param.getParams(), ShareFreeAddOrderBean.class,
				true);
	}

	/**
	 * 免单订单列表
	 * @param baseFragment
	 * @param userid 用户id
	 * @param page  分页
	 */
	public static void getFreeOrderList(BaseActivity baseFragment, String userid, int page) {
		// Although the parameter is named baseFragment, it is a BaseActivity, so this request can
		// only be sent from an activity.
		Param param = new Param(METHOD_FREE_ORDER_LIST);
		param.add("userid", userid);
		param.add("page", page);
		baseFragment.sendRemoteProto(71172,
				false, param.getParams(), ShareFreeOrderListBean.class,
				true);
	}

	/**
	 * 免单订单状态
	 * @param baseActivity
	 * @param userid 用户id
	 * @param orderid 订单id
	 */
	public static void getFreeOrderState(BaseActivity baseActivity, String userid, String orderid) {
		Param param = new Param(METHOD_FREE_ORDER_STATE);
		param.add("userid", userid);
		param.add("orderid", orderid);
		// The result class is null, so no bean type is given for this response, unlike the other
		// four requests here.
		baseActivity.sendRemoteProto(71173,
				false, param.getParams(), null,
				true);
	}
}
