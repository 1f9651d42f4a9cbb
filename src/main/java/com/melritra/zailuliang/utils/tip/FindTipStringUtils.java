/*
 * Returns shop and product tip texts for checkout, cart, card entry, reviews and flash sales. The
 * first two are read from string resources through the application's base context, so they follow
 * the device locale and need the application instance to exist. The rest are fixed Chinese
 * literals that are not localized.
 */
package com.melritra.zailuliang.utils.tip;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;

public class FindTipStringUtils
{
	/**选择商品付款提示*/
	public static String checkBuyShop()
	{
		// Resolved on every call instead of being cached.
		return BaseApplication.getInstance().getBaseContext().getString(R.string.select_goods_to_pay);
	}


	/**店铺未营业提示*/
	public static String storeClose()
	{
		return BaseApplication.getInstance().getBaseContext().getString(R.string.store_close_hint_lable);
	}

	/**加入购物车提示*/
	public static String addShoppingCart()
	{
		return "已添加至购物车";
	}

	/**属性不能为空提示*/
	public static String attrEmpty()
	{
		return "请选择商品属性";
	}

	/**删除商品提示*/
	public static String checkDeleteShop()
	{
		return "请选择要删除的商品!";
	}

	/**客服人员为空提示*/
	public static String clerkEmpty()
	{
		return "暂无客服人员，请稍后再试！";
	}

	/**商品已经售罄提示*/
	public static String ebSoldOut()
	{
		return "商品已经售罄，请联系商家哦~";
	}

	/**CVC提示*/
	public static String inputCVC()
	{
		// This method and the three card methods below prompt for the fields of a bank card entry:
		// CVC, card number and expiry date.
		return "请输入CVC";
	}

	/**输入评论提示*/
	public static String inputDiscuss()
	{
		return "请输入评论!";
	}
	
	/**输入余额提示*/
	public static String inputPayBalance()
	{
		return "请选择要支付的余额!";
	}

	/**正确有效日期提示*/
	public static String inputRightValidDate()
	{
		return "请输入正确有效日期";
	}

	/**输入银行卡号提示*/
	public static String inputStripPayIdCard()
	{
		return "请输入卡号";
	}

	/**有效日期提示*/
	public static String inputValidDate()
	{
		return "请输入有效日期";
	}

	/**库存不足提示*/
	public static String insufficientInventory()
	{
		return "库存不够";
	}

	/**限时优惠结束提示*/
	public static String limitedPrivilegeEnd()
	{
		return "该商品限时优惠已结束";
	}

	/**商品数据为空提示*/
	public static String noShopData()
	{
		return "暂无商品数据!";
	}

	/**积分不足*/
	public static String notEnoughPoints()
	{
		return "积分不够";
	}

	/**选择商品数量*/
	public static String numberEmpty()
	{
		return "请选择商品数量";
	}

	/**订单限制提示*/
	public static String orderFirstUsed()
	{
		return "该商品为新人专享";
	}

	/**抢购商品提示*/
	public static String panicBuyingEnd()
	{
		return "该商品抢购结束";
	}

	/**抢购商品提示*/
	public static String panicBuyingStart()
	{
		return "该商品还未开抢";
	}
	
	/**抢购开始或结束提示*/
	public static String panicBuyingStartEnd()
	{
		// Covers both cases of the two methods above when the caller does not know which one
		// applies.
		return "该商品还未开抢或已结束";
	}
	
	
	/**商品评论打分不能为空提示*/
	public static String scoreCanNotEmpty()
	{
		return "评分不能为空!";
	}

	/**商品已售完提示*/
	public static String soldOut()
	{
		return "该商品已售完";
	}

	/**时间过期*/
	public static String timeOut()
	{
		return "所选的时间已过时,请重新选择!";
	}
}
