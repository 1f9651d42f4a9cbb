/*
 * Builds errand-delivery requests for paying an order, changing its status, applying for
 * membership and reading courier locations. Each static method fills a Param named after a server
 * protocol. It then sends the request either through a BaseActivity with a numeric code or, for
 * the Context overload, through HttpHelper.send with a caller-supplied Handler. No state is shared
 * between calls.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.delivery.RunErrandsSenderLocationBean;
import com.melritra.zailuliang.data.delivery.RunnerOrderPayBean;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;

/**
 * 外卖配送相关
 */
public class DeliveryHelper {

	/**
	 * 配送员 
	 */
	private static final String DELIVERY_APPLYVIPUSER = "runviprequest";//申请会员
	private static final String DELIVERY_SENDERLOCATION = "senderlocation";//获取配送员标签和定位列表


	/**
	 *  跑腿 付款
	 */
	public static void payRunnerOrder(BaseActivity activity,String userid,String orderid,String pay_way,int balance,int redmoney){
		// ypay_flag is fixed at 1 and appname comes from R.string.app_name, as in the coupon
		// super-pay request. balance and redmoney are always sent, even when 0.
		Param param = new Param("runorderpay");
		param.add("userid",userid);
		param.add("orderid",orderid);
		param.add("pay_way",pay_way);
		param.add("balance",balance);//余额支付的余额金额（变长余额不足时都传零钱id，余额够时就不用传了）
		param.add("redmoney",redmoney);//使用布施金额（单位元）暂时就传0
		param.add("ypay_flag",1);
		param.add("appname",activity.getString(R.string.app_name));
		activity.sendRemoteProto(20500, false, param.getParams(), RunnerOrderPayBean.class, true);
	}

	/**
	 *  跑腿 状态变更
	 */
	public static void updateRunnerOrderStatus(Context activity, String orderid, String userid, int orderstatus,
										   String stoken, Handler callback){
		// The argument order here is orderid then userid, the reverse of the BaseActivity
		// overload. This path uses code 4133 and the caller's Handler, whereas the other uses 4611
		// with TakeOrderStatusBean.class.
		Param param = new Param("runorderstatus");
		param.add("orderid",orderid);
		param.add("userid",userid);
		param.add("orderstatus",orderstatus);//订单状态： 1 购买成功,2 等待出货,3 等待配货,4 配货中,5 配货完成,6 运输中,7 收货验证,8 已收货,9 交易成功,10 拒收货物,11 已退货 12 派单撤销
		// stoken is added only when non-blank after trimming, so passing null or blank leaves the
		// key out entirely.
		if(!StringUtils.isNullWithTrim(stoken))
			param.add("stoken",stoken);//用户输入的 收货短验证信息

		HttpHelper.send(null, activity, "", HttpConfig.RequestMode.SOAP, false, param.getParams(),
				null, false, 4133, callback);
	}

	/**
	 *  跑腿 状态变更
	 */
	public static void updateRunnerOrderStatus(BaseActivity activity, String userid, String orderid, int orderstatus){
		Param param = new Param("runorderstatus");
		param.add("userid",userid);
		param.add("orderid",orderid);
		param.add("orderstatus",orderstatus);//订单状态： 1 购买成功,2 等待出货,3 等待配货,4 配货中,5 配货完成,6 运输中,7 收货验证,8 已收货,9 交易成功,10 拒收货物,11 已退货 12 派单撤销
			activity.sendRemoteProto(4611, false, param.getParams(), TakeOrderStatusBean.class, true);
	}




	/**
	 * 申请会员
	 */
	public static void applyVipUser(BaseActivity context,String userId,String contact,String phone,String message){
		Param param = new Param(DELIVERY_APPLYVIPUSER);
		param.add("userid",userId);
		// contact and message are Base64-encoded through Utils.toBase64StrWidthParams and skipped
		// only when null or empty. TextUtils.isEmpty does not trim, so a whitespace-only value is
		// still encoded and sent. telephone is sent as given.
		if(!TextUtils.isEmpty(contact))
		param.add("contact", Utils.toBase64StrWidthParams(contact));//姓名
		param.add("telephone",phone);//电话
        if(!TextUtils.isEmpty(message))
		param.add("message", Utils.toBase64StrWidthParams(message));//留言
		context.sendRemoteProtoByNoCache(20504, param.getParams());
	}

	/**
	 * 获取配送员标签和定位列表
	 */
	public static void getSenderlocation(BaseActivity context,String senderId){
		// senderid is sent unchecked under code 20514.
		Param param = new Param(DELIVERY_SENDERLOCATION);
		param.add("senderid",senderId);
		context.sendRemoteProto(20514, false, param.getParams(), RunErrandsSenderLocationBean.class, true);
	}
}
