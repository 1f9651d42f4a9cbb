/*
 * Supplies the Chinese prompt texts for the order flow as static methods, with no fields or shared
 * state. Most methods return fixed literals. orderPaySucced builds a post-payment reward message
 * from a TakeOrderStatusBean. cancelOrderSucced reads a string resource through the application's
 * base context, so BaseApplication's instance must exist before it is called.
 */
package com.melritra.zailuliang.utils.tip;

import android.text.TextUtils;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

/**
 * 订单模块提示信息
 * 
 */
public class OrderTipStringUtils {


	public static String commitOrderSucced() {
		return "下单成功";
	}
	
	/**
	 * Appends up to four reward segments, each guarded on its own, so a null orderStatus or a bean
	 * with no rewards yields "". For example, coupon_count 2, a non-empty coupon_money, add_jifen
	 * 10 and the rest 0 give a coupon line and then "增加10" plus the points label, each ending in
	 * "\n". The experience and first-order segments add no newline, so when both apply they sit on
	 * one line.
	 */
	public static String orderPaySucced(TakeOrderStatusBean orderStatus) {
		
		StringBuilder adequateGoods=new StringBuilder();
		// Any nonzero coupon_count passes, not only positive ones, and coupon_money goes through
		// MathExtendUtil.isHashDeimalPoint before being appended.
		if (orderStatus!=null &&orderStatus.coupon_count!=0 && !TextUtils.isEmpty(orderStatus.coupon_money)) {//代金券提示
			adequateGoods.append("已赠送您").append(MathExtendUtil.isHashDeimalPoint(orderStatus.coupon_money)).append(MoneysymbolUtils.getCurMoneyUnitLabel())
			.append("优惠劵").append(orderStatus.coupon_count).append("张!\n");
		}
		if (orderStatus!=null && orderStatus.add_jifen > 0) {//积分
			adequateGoods.append("增加").append(orderStatus.add_jifen).append(ConfigTypeUtils.getLabelJIfenType()).append("\n");
		}
		if (orderStatus!=null && orderStatus.add_empiric > 0) {//经验
			adequateGoods.append("增加").append(orderStatus.add_empiric).append("经验");
		}
		if (orderStatus!=null && orderStatus.add_money > 0) {//增加首单奖励
			adequateGoods.append("首单奖励").append(orderStatus.add_money).append(ConfigTypeUtils.getLableGoldType());
		}
		return adequateGoods.toString();
	}
	
	public static String payOrderSucced() {
		return "订单支付成功!";
	}
	
	public static String generateFailure() {
		return "生成失败";
	}
	
	public static String changePayWayFailure() {
		return "更换支付方式失败!";
	}
	
	public static String changePayWayLoading() {
		return  "正在修改支付方式中...";
	}
	
	public static String payResultAffirmLoading() {
		return "支付结果确认中,请稍等...";
	}
	
	public static String noNeedBalance() {
		return "不需要使用余额支付了";
	}

	public static String cancelOrderSucced() {
		// Unlike its siblings, this text comes from resources, so it follows the app's resource
		// configuration.
		return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_my_order_cancel_success);
	}
	
	public static String inputInvoiceCompay() {
		return "请填写发票抬头的公司名称";
	}
	
	public static String inputToStoreTime() {
		return "请填写到店时间";
	}
	
	public static String inputLinkName() {
		return "请填写联系人";
	}
	
	public static String inputPhone() {
		return "请填写联系电话";
	}
	
	public static String inputReceivingAddress() {
		return "请选择收货地址!";
	}
	
	public static String inputReserveInformation() {
		return "请填写预约信息!";
	}

    
}
