/*
 * Builds the request parameters for the ladder group screens and sends them. Each method creates a
 * Param named by one of the method-name constants, adds its fields and passes getParams() on. Most
 * methods go through the calling BaseActivity's sendRemoteProto together with a bean class. The
 * two order-status updates instead go through HttpHelper.send in SOAP mode and report back to a
 * Handler. The class holds no state, so the methods can be called in any order.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.laddergroup.LadderBuyNumBean;
import com.melritra.zailuliang.data.laddergroup.LadderGroupAddOrderBean;
import com.melritra.zailuliang.data.laddergroup.LadderGroupBalancePayBean;
import com.melritra.zailuliang.data.laddergroup.LadderGroupIndexBean;
import com.melritra.zailuliang.data.laddergroup.LadderGroupOrderDetailBean;
import com.melritra.zailuliang.data.laddergroup.LadderGroupProdDetailsBean;

public class LadderGroupRequestHelper {

	/**
	 * Method names sent as the Param name; only LADDER_ORDER_STATUS is public, the private ones
	 * are used by this class alone.
	 */
	private final static String LADDER_PRODER_INDEX = "ladderprodlist";
	private final static String LADDER_PRODER_DETAIL = "ladderproddtail";
	private final static String LADDER_ADD_ORDER = "ladderaddorder";
	private final static String LADDER_ADD_ORDER_NUM = "ladderuserlastbuy";
	public final static String LADDER_ORDER_STATUS = "ladderorderstatus";
	private final static String LADDER_ORDER_DETAIL = "laaderorderdetail";
	private final static String LADDER_ORDER_BALANCE_PAY = "ladderordertailpay";

	/**
	 * 获取阶梯团首页数据
	 */
	public static void getIndexData(BaseActivity pActivity, int pageIndex) {
		Param param = new Param(LADDER_PRODER_INDEX);
		param.add("page", pageIndex);
		pActivity.sendRemoteProto(70657, false, param.getParams(), LadderGroupIndexBean.class, true);
	}

	/**
	 * 获取阶梯团详情页
	 * @param pActivity
	 * @param id
	 */
	public static void getLadderProdDetail(BaseActivity pActivity,String id){
		Param param = new Param(LADDER_PRODER_DETAIL);
		param.add("id", id);
		pActivity.sendRemoteProto(70658,false,param.getParams(),LadderGroupProdDetailsBean.class,true);
	}

	/**
	 * 获取用户最大的购买数据
	 */
	public static void getMaxNumCnt(BaseActivity pActivity,String userid,String id,String perid){
		Param param = new Param(LADDER_ADD_ORDER_NUM);
		param.add("userid", userid);
		param.add("id", id);
		param.add("perid", perid);
		pActivity.sendRemoteProto(70660,false,param.getParams(),LadderBuyNumBean.class,true);
	}
	/**
	 * 提交订单
	 * @param pActivity
	 * @param userid
	 * @param id
	 * @param mobile
	 * @param count
	 * @param pay_way
	 */
	public static void addLadderProdOrder(BaseActivity pActivity, String userid, String id, String mobile,int count,String pay_way){
		Param param = new Param(LADDER_ADD_ORDER);
		param.add("id", id);
		param.add("userid", userid);
		param.add("pay_way",pay_way);
		param.add("count",count);
		param.add("mobile", mobile);
		param.add("pay_way",pay_way);
		pActivity.sendRemoteProto(70659,false,param.getParams(),LadderGroupAddOrderBean.class,true);
	}

	// 更新订单支付状态
	public static void upgradeOrders(Context context, String orderId,String orderUserId,
									 int orderStatus, int payStatus, Handler hand) {
		Param param = new Param(LADDER_ORDER_STATUS);
		param.add("orderid", orderId);
		param.add("userid", orderUserId);
		// With orderStatus 6 the request carries only orderid, userid and orderstatus, and
		// payStatus is ignored; any other status, for example 3 with payStatus 1, also carries
		// paystatus=1.
		if(orderStatus != 6){ // 订单状态为6时不传paystatus
			param.add("paystatus", payStatus);
		}
		param.add("orderstatus", orderStatus);
		// Sent without an activity: the first argument is null and result code 4133 is delivered
		// to hand, so the caller's Handler must handle that code.
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 4133,
				hand);
	}

	// 更新订单状态，附带stoken
	public static void upgradeOrdersbbg(Context context, String orderId,String orderUserId,
										int orderStatus, String stoken,int payStatus, Handler hand) {
		// Same endpoint as upgradeOrders, but paystatus is always sent, even for orderStatus 6,
		// and stoken is added.
		Param param = new Param(LADDER_ORDER_STATUS);
		param.add("orderid", orderId);
		param.add("userid", orderUserId);
		param.add("orderstatus", orderStatus);
		param.add("paystatus", payStatus);
		param.add("stoken", stoken);
		// Uses the same result code 4133 as upgradeOrders, so one Handler cannot tell the two
		// replies apart by the code alone.
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 4133,
				hand);
	}
	/**
	 * 获取阶梯团订单详情
	 * @param pActivity
	 * @param userid
	 * @param orderid
	 * @param payflag
	 */
	public static void getOrderDetail(BaseActivity pActivity, String userid, String orderid,int payflag){
		Param param = new Param(LADDER_ORDER_DETAIL);
		param.add("userid", userid);
		param.add("orderid", orderid);
		param.add("payflag",payflag);
		pActivity.sendRemoteProto(70661,false,param.getParams(), LadderGroupOrderDetailBean.class,true);
	}

	/**
	 * 阶梯团尾款支付；shop_way 为 0 时才提交收货地址信息，extra 未使用
	 *
	 * @param pActivity
	 * @param userid
	 * @param orderid
	 * @param province
	 * @param city
	 * @param district
	 * @param address
	 * @param mobile
	 * @param zipcode
	 * @param pay_way
	 * @param shop_way
	 * @param extra
	 * @param invoice_title
	 * @param balance
	 * @param consignee
	 * @param goods_price
	 * @param total_price
	 */
	public static void ladderBalancePay(BaseActivity pActivity, String userid, String orderid, String province,
										String city, String district, String address, String mobile, String zipcode,
										String pay_way, int shop_way, String extra, String invoice_title, int balance,
										String consignee, String goods_price, String total_price) {
		Param param = new Param(LADDER_ORDER_BALANCE_PAY);
		param.add("userid", userid);
		param.add("orderid", orderid);
		param.add("shop_way", shop_way);
		// Only shop_way 0 sends province, city, mobile, district, address, consignee and zipcode;
		// any other value sends none of them, and those arguments are then not read.
		if (shop_way == 0) {
			param.add("province", province);
			param.add("city", city);
			param.add("mobile", mobile);
			param.add("district", district);
			// Free-text fields are Base64-encoded through Utils.toBase64StrWidthParams only when
			// they are non-blank after trimming; null or blank values are sent unchanged.
			param.add("address", !StringUtils.isNullWithTrim(address) ? Utils.toBase64StrWidthParams(address) : address);
			param.add("consignee", !StringUtils.isNullWithTrim(consignee) ? Utils.toBase64StrWidthParams(consignee) : consignee);
			param.add("zipcode", zipcode);
		}

		param.add("pay_way", pay_way);
		// invoice_title follows the same encoding rule but is sent whatever shop_way is.
		param.add("invoice_title", !StringUtils.isNullWithTrim(invoice_title) ? Utils.toBase64StrWidthParams(invoice_title) : invoice_title);
		param.add("balance", balance);
		param.add("goods_price", goods_price);
		param.add("total_price", total_price);
		pActivity.sendRemoteProto(70662, false, param.getParams(), LadderGroupBalancePayBean.class, true);

	}

}
