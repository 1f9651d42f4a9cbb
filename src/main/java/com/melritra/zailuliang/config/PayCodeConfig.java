package com.melritra.zailuliang.config;

/**
 * PayCodeConfig, 支付结果状态码
 * 
 * 
 */
public class PayCodeConfig {

	/**
	 * 6001 同步返回支付结果，用户中途取消
	 */
	public static final int ALIPAY_CODE_6001 = 6001;
	/**
	 * 6002 同步返回支付结果，网络连接错误
	 */
	public static final int ALIPAY_CODE_6002 = 6002;

}
