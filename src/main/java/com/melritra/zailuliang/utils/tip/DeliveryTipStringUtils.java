/*
 * Returns fixed Chinese tips for the delivery order flow: missing phone numbers, names, types and
 * addresses, payment pending or success, and an order placed after delivery hours. There is no
 * state, and every method returns a constant literal.
 */
package com.melritra.zailuliang.utils.tip;

public class DeliveryTipStringUtils
{
	/**
	 * 收货人电话为空提示
	 * */
	public static String getConsigneePhoneNullTip()
	{
		return "请填写收货人联系方式!";
	}
	
	/**发货人电话为空提示
	 * */
	public static String getConsignerPhoneNullTip()
	{
		return "请填写发货人联系方式!";
	}
	
	/**
	 * 支付结果确认中提示
	 * */
	public static String getInPaymentTip()
	{
		return "支付结果确认中,请稍等...";
	}
	
	/**
	 * 支付成功提示
	 * */
	public static String getPaySuccessTip()
	{
		return "支付成功";
	}
	
	/**物品名称为空提示*/
	public static String getProductNameNullTip()
	{
		return "物品名称不能为空";
	}

	/**物品类型为空提示*/
	public static String getProductTypeNullTip()
	{
		return "请选择物品类型";
	}

	/**发货地址为空提示*/
	public static String getShipAddressNullTip()
	{
		return "请填写发货地址";
	}

	/**收货地址为空提示*/
	public static String getShippingAddressNullTip()
	{
		return "请填写收货地址";
	}
	
	/**超过配送时间提示*/
	public static String getTimeoutTip()
	{
		// Tells the user to place the order tomorrow instead.
		return "已超过配送时间范围，请明天下单";
	}
}
