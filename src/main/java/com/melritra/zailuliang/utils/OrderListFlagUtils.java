/*
 * Picks the short label shown on an order in the order list. Delivery, errand and courier orders
 * are labelled by their order type; every other order falls through to the mall branch, where the
 * first activity flag set to 1 decides the label.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;

import com.melritra.zailuliang.data.order.OrderAllListBean;

/*************************************************
 *  文件名称：OrderListFlagUtils.java
 *  文件描述：订单列表中订单类型的标签文字
 *************************************************/
public class OrderListFlagUtils {

	/**
	 * 外卖、跑腿、快递订单按订单类型;商城订单按活动类型(阶梯团、拼团、团购、限时购、抢购、新品、免单),普通商品为"商城"
	 */
	public static String getOrderListTypeFlag(Context context, OrderAllListBean bean) {
		switch (bean.ordertype) {
			case 1:
				return "外卖";
			case 2:
				return "跑腿";
			case 4:
				return "快递";
			default:
				break;
		}
		// Flags are checked in a fixed priority, so an order with both ladBuy and pinBuy set to 1
		// shows 阶梯团. Any value other than 1 counts as unset, and an order with no flag set shows
		// 商城.
		if (bean.ladBuy == 1) {
			return "阶梯团";
		} else if (bean.pinBuy == 1) {
			return "拼团";
		} else if (bean.groupBuy == 1) {
			return "团购";
		} else if (bean.timeBuy == 1) {
			return "限时购";
		} else if (bean.panicBuy == 1) {
			return "抢购";
		} else if (bean.newBuy == 1) {
			return "新品";
		} else if (bean.freeBuy == 1) {
			return "免单";
		}
		return "商城";
	}
}
