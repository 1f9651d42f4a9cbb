/*
 * Integer codes for order lists: the 0x1xxx values cover orders the user sent, received or paid,
 * and the 0x2xxx values cover takeaway orders.
 */
package com.melritra.zailuliang.enums;

public class OrderType {
	public static final int OrderTypeSend = 0x1001;// 自己发出的
	public static final int OrderTypeReceived = 0x1002;// 自己收到的
	public static final int OrderTypePay = 0x1003;// 自己经手的付款订单

	public static final int TakeawayWaite = 0x2001;// 订单待付款列表
	public static final int TakeawaySend = 0x2002;// 外卖发出的订单
	public static final int TakeawayReceived = 0x2003;//外卖自己接收到的订单
}
