/*
 * Shared static WeChat settings; APP_ID and wxPayOrderId are mutable and written by WXPay.
 */
package com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy;

/**
 *微信sdk工具类
 *	说明：内容参数
 */
public class Constants {
	// 微信appid，支付时会被订单返回的appid覆盖
	public static  String APP_ID = "YOUR_WECHAT_APP_ID";


	public static final String MCH_ID = "YOUR_MCH_ID";  //商户号


//	商户支付密钥
	public static final String API_KEY = "YOUR_API_KEY";

	public static String wxPayOrderId =" ";
}
