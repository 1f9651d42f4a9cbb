/*
 * Wraps a whole order submission: a TakeAwayAddressBean, an EbAgainBuyBean.Selfaddress and a
 * BatteryGoodsEntity as address holders, plus the list of sub-orders, the amount to pay, group
 * type, shipping fee text, coupon id, coupon amount and label, and two flags. It only holds
 * values, so payingMoney is stored as given and is not derived from orderList. When serialized,
 * every referenced bean travels with it.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;

import java.io.Serializable;
import java.util.List;

public class EbSubmitOrderMainBean implements Serializable{
	
	/*"orderList":[{
        "serviceTime":"尽快送货",
        "serviceTimeStamp":"through",
        "shippingType":1,
        "remark":"",
        "expectDate":"",
        "expectTime":"23:00",
        "orderType":0,
        "commodity":[{"gid":5109749,"quantity":5}],
        "orderPrice":8
    }],
    "countShippingFee":"",
    "isShippingFree":false
*/
	
	private static final long serialVersionUID = -531371388248655721L;
	
	//外卖 收货地址
	private TakeAwayAddressBean address;

	//拼多多 收货地址
	private EbAgainBuyBean.Selfaddress selfAddress;

	//电池-快递方式-地址
	private BatteryGoodsEntity isBattery;
	
	/**
	 * Each element is one sub-order. The list reference is stored and returned as is and stays
	 * null until set.
	 */
	private List<EbSubmitOrderBean> orderList;

	private double payingMoney;

	/**1.中奖订单 2..参团订单*/
	private int groupType;
	
	/**
	 * The shipping fee is kept as text, and the sample above shows it can be an empty string, so
	 * parse with care.
	 */
	private String countShippingFee;

	private String noteId;//优惠券id
	
	/**
	 * Bean introspection reads the accessors isShippingFree/setShippingFree as the property
	 * shippingFree, not isShippingFree; the same holds for isAgainBuy below.
	 */
	private boolean isShippingFree;

	private boolean isAgainBuy;
	
	private double coupon_money;//优惠券金额
	
	private EbCouponLabelBean coupon_label;

	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public double getPayingMoney() {
		return payingMoney;
	}

	public void setPayingMoney(double payingMoney) {
		this.payingMoney = payingMoney;
	}

	public TakeAwayAddressBean getAddress() {
		return address;
	}
	
	public void setAddress(TakeAwayAddressBean address) {
		this.address = address;
	}
	
	public List<EbSubmitOrderBean> getOrderList() {
		return orderList;
	}
	
	public void setOrderList(List<EbSubmitOrderBean> orderList) {
		this.orderList = orderList;
	}
	
	public boolean isShippingFree() {
		return isShippingFree;
	}
	
	public void setShippingFree(boolean isShippingFree) {
		this.isShippingFree = isShippingFree;
	}
	
	public String getCountShippingFee() {
		return countShippingFee;
	}
	
	public void setCountShippingFee(String countShippingFee) {
		this.countShippingFee = countShippingFee;
	}
	
	public BatteryGoodsEntity getIsBattery() {
		return isBattery;
	}
	
	public void setIsBattery(BatteryGoodsEntity isBattery) {
		this.isBattery = isBattery;
	}

	public boolean isAgainBuy() {
		return isAgainBuy;
	}

	public void setAgainBuy(boolean isAgainBuy) {
		this.isAgainBuy = isAgainBuy;
	}

	public EbAgainBuyBean.Selfaddress getSelfAddress() {
		return selfAddress;
	}

	public void setSelfAddress(EbAgainBuyBean.Selfaddress selfAddress) {
		this.selfAddress = selfAddress;
	}

	public double getCoupon_money() {
		return coupon_money;
	}

	public void setCoupon_money(double coupon_money) {
		this.coupon_money = coupon_money;
	}

	public EbCouponLabelBean getCoupon_label() {
		return coupon_label;
	}

	public void setCoupon_label(EbCouponLabelBean coupon_label) {
		this.coupon_label = coupon_label;
	}

	public String getNoteId() {
		return noteId;
	}

	public void setNoteId(String noteId) {
		this.noteId = noteId;
	}

	/**
	 * Dumps every field except noteId, so the coupon id does not appear in logs made from this
	 * string.
	 */
	@Override
	public String toString() {
		return "EbSubmitOrderMainBean{" +
				"address=" + address +
				", selfAddress=" + selfAddress +
				", isBattery=" + isBattery +
				", orderList=" + orderList +
				", countShippingFee='" + countShippingFee + '\'' +
				", isShippingFree=" + isShippingFree +
				", isAgainBuy=" + isAgainBuy +
				", groupType=" + groupType +
				", payingMoney=" + payingMoney +
				", coupon_money=" + coupon_money +
				", coupon_label=" + coupon_label +
				'}';
	}
}
