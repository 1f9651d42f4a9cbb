/*
 * Returns prompt texts for the takeaway flow as static methods with no state. Most are fixed
 * literals for validation, shop state and delivery range. Four methods build messages from a
 * count, and two of those also take an item name. Their overloads differ only in whether the item
 * name leads the text.
 */
package com.melritra.zailuliang.utils.tip;

public class TakeawayTipStringUtils {

	public static String pleaseInputDeliveryTime() {
		return "请选择送达时间";
	}

	public static String isUpToTime() {
		return "请选择是否准时送达!";
	}

	public static String deliveryServiceScore() {
		return "请对配送服务做出评分!";
	}

	public static String mearchantsQualityScore() {
		return "请对商品质量做出评分!";
	}

	public static String inputYourDiscuss() {
		return "请输入您的评论!";
	}

	public static String pleaseInputDeliveryAddress() {
		return "请填写配送地址";
	}

	public static String pleaseInputLinkMan() {
		return "请填写联系人!";
	}

	/**
	 * Text states a two-character minimum; the length check itself is done by the caller.
	 */
	public static String pleaseInputLinkManMin() {
		return "联系人最少两个字!";
	}

	public static String pleaseInputPhone() {
		return "请填写联系电话!";
	}

	public static String loginSuccedLimitShopTips() {
		return "登录后商品的折扣价格会有变动";
	}

	public static String noChoiceRequiredTips() {
		return "未点必选品";
	}

	public static String choiceRequiredTips() {
		return "下单前请选必选品";
	}

	public static String locationInfoError() {
		return "位置信息不正确";
	}

	/**
	 * 提示不在配送范围
	 */
	public static String outsideScope() {
		return "不在配送范围内,请选择配送范围内的地址!";
	}

	/**
	 * 提示不在配送范围内，请重新选择地址
	 */
	public static String outsideScopeAgainAddress() {
		// Same meaning as outsideScope but with a full-width comma and shorter wording, so both
		// variants can appear.
		return "不在配送范围内，请重新选择地址";
	}

	public static String shopSellOutTips() {
		return "抱歉,该商品已售罄!";
	}

	public static String merchantRestTips() {
		return "抱歉,商家休息中";
	}

	public static String merchantClosed() {
		return "商家已歇业";
	}

	public static String stockNoNumTips() {
		return "折扣商品已无库存,超出部分恢复原价";
	}

	/**
	 * 折扣商品提示
	 * 
	 * @param shopName
	 *            商品名字
	 * @param limitNum
	 *            限购多少
	 */
	public static String limitBuyNumTips(String shopName, int limitNum) {
		// Plain concatenation, so shopName "奶茶" with limitNum 2 gives "奶茶限购2份", and a null
		// shopName shows as "null".
		return shopName + "限购" + limitNum + "份";
	}

	/**
	 * 折扣商品提示
	 * 
	 * @param shopName
	 *            商品名字
	 * @param limitNum
	 *            库存多少
	 */
	public static String stockBuyNumTips(String shopName, int limitNum) {
		// With shopName "奶茶" and limitNum 5 this gives "奶茶库存5份,已超过最大购买数量"; limitNum here is the
		// stock count, not a purchase limit.
		return shopName + "库存" + limitNum + "份,已超过最大购买数量";
	}

	/**
	 * 折扣商品提示
	 * 
	 * @param limitNum
	 *            限购多少
	 */
	public static String limitBuyNumTips(int limitNum) {
		// The count appears twice; limitNum 3 gives "折扣商品限购3份,超过3份恢复原价".
		return "折扣商品限购" + limitNum + "份,超过" + limitNum + "份恢复原价";
	}

	/**
	 * 折扣商品提示
	 * 
	 * @param limitNum
	 *            库存多少
	 */
	public static String stockBuyNumTips(int limitNum) {
		// Same two-slot layout as the limit text but for stock; limitNum 4 gives
		// "折扣库存4份,超出4份恢复原价".
		return "折扣库存" + limitNum + "份,超出" + limitNum + "份恢复原价";
	}

	public static String choiseAttribute() {
		return "请选择属性";
	}

	public static String choiceAtLeastCommodity() {
		return "请至少选择一件商品";
	}

	public static String inputToSenderDiscuss() {
		return "请输入您对小哥的评价";
	}

	public static String merchantNoBusinessLicense() {
		return "该商家没有相关营业执照!";
	}

	public static String commitOrderFailure() {
		return "订单提交失败!";
	}
}
