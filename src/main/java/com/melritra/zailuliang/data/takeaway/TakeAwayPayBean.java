/*
 * Carries the server's reply to a takeaway payment request: order status, number and time, several
 * amounts, the pay way, and the wx_- and al_-prefixed payment parameters. Gson fills every field
 * from snake_case keys. parser turns a JSON object string into this bean and returns null for any
 * other text.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

public class TakeAwayPayBean extends BaseBean {
	@SerializedName("order_status")
	public int orderStatus;
	@SerializedName("add_time")
	public String addTime;
	@SerializedName("order_no")
	public String orderNo;
	@SerializedName("wx_apikey")
	public String wxApikey;
	@SerializedName("wx_appid")
	public String wxAppid;
	@SerializedName("wx_appage")
	public String wxAppage;
	@SerializedName("wx_partnerid")
	public String wxPartnerid;
	@SerializedName("wx_prepayid")
	public String wxPrepayid;
	@SerializedName("wx_noncestr")
	public String wxNoncestr;
	@SerializedName("wx_package")
	public String wxPackage;
	@SerializedName("wx_timestamp")
	public String wxTimestamp;
	@SerializedName("wx_sign")
	public String wxSign;
	@SerializedName("wx_applets")
	public String wxApplets;
	@SerializedName("order_money")
	public double orderMoney;// 订单金额
	@SerializedName("total_fee")
	public double totalFee;// 总价
	@SerializedName("shipping_fee")
	public double shippingFee;// 配送费
	@SerializedName("actual_fee")
	public double actualFee;//应付给美团的钱
	@SerializedName("pay_way")
	public String payWay;   // wx:微信支付, cash:现金支付
	@SerializedName("order_url")
	public String  orderUrl;

	@SerializedName("al_orderinfo")
	public String orderInfo;               //支付宝服务信息
	@SerializedName("al_appid")
	public String  alAppid;                // 支付宝 appId
	@SerializedName("al_account")
	public String alAccount;               // 支付宝 SellerId
	@SerializedName("al_private_key")
	public String alPrivateKey;            // 支付宝 私钥
	@SerializedName("al_public_key")
	public String alPublicKey;             // 支付宝 公钥
	@SerializedName("al_partner_id")
	public String  alPartnerId;            // 支付宝 商户id
	@SerializedName("al_pay_url")
	public String alPayUrl;                // 支付宝 支付地址
	/**
	 * add_jifen is private with no getter or setter in this class, so only Gson can set it.
	 */
	@SerializedName("add_jifen")
	private int addJifen;
	@SerializedName("st_key stripe")
	public String stkeyStripe;
	/**
	 * al_type has no annotation, so Gson reads it from the key al_type. Outside code reaches it
	 * only through getAl_type and setAl_type.
	 */
	private int al_type;

	public int getAl_type() {
		return al_type;
	}
	public void setAl_type(int al_type) {
		this.al_type = al_type;
	}

	/**
	 * msg must not be null, because toString is called on it directly. Text that does not start
	 * with {, including a JSON array, returns null.
	 */
	@Override
	public <T> T parser(T msg) {
		String temp = msg.toString();
		if (temp.startsWith("{")) {
			return (T) GsonUtil.toBean(temp, TakeAwayPayBean.class);
		}
		return null;
	}
}
