package com.melritra.zailuliang.config;

/**
 * ResponseCodeConfig, 响应代码设置
 * 
 */
public class ResponseCodeConfig {

	/** 程序服务器请求成功返回码 **/
	public static final String REQUEST_SUCCED_CODE = "500";

	/** 程序服务器请求失败返回码 501 - 签名不一致 **/
	public static final String REQUEST_CODE_501 = "501";
	/** 程序服务器请求失败返回码 502 - 功能主机异常(如连接不到数据库等) **/
	public static final String REQUEST_CODE_502 = "502";
	/** 程序服务器请求失败返回码 503 - 服务不可用，切换地址 **/
	public static final String REQUEST_CODE_503 = "503";
	/** 程序服务器请求失败返回码 504 - 服务器地址有变 **/
	public static final String REQUEST_CODE_504 = "504";
	/** 程序服务器请求失败返回码 505 - 返回数据与签名密钥不一致导致解密错误 **/
	public static final String REQUEST_CODE_505 = "505";
	/** 程序服务器请求失败返回码 506 - 运行时异常 **/
	public static final String REQUEST_CODE_506 = "506";
	/** 程序服务器请求失败返回码 507 - 数据错误 **/
	public static final String REQUEST_CODE_507 = "507";

	/** 程序服务器请求失败返回码 530 - 参数不正确 **/
	public static final String REQUEST_CODE_530 = "530";

	/** 网络错误 -1 **/
	public static final String REQUEST_NETWORK_ERROR = "-1";

	/** 程序服务器返回码 605 **/
	public static final String REQUEST_CODE_605 = "605";
	/** 程序服务器返回错误  公用 模块错误 **/
	public static final String REQUEST_SERVER_ERROR = "1000";
}
