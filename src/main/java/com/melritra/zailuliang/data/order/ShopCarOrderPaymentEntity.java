/*
 * Holds the confirmation data for one shop's part of a cart order: shop id and name, delivery type
 * and fee, an address or store-pickup entity, four time strings, invoice and payment flags, the
 * pay total, the leastMoney value and the give, deduct and return lists. Unlike the single-product
 * payment entity, it carries a list of cart detail beans instead of one product, battery, buy
 * count or order type. Accessors only move references or values in and out, with no checks, and
 * unset fields keep Java defaults of 0, 0.0 or null.
 */
package com.melritra.zailuliang.data.order;

import com.melritra.zailuliang.data.AddressBean;
import com.melritra.zailuliang.data.CartOrderDetailBean;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车确认订单父实体类
 */
public class ShopCarOrderPaymentEntity implements Serializable {

	private String shopId;        //店铺id
	private double orderPayMoney; //订单支付价格
	/**
	 * The field and its accessors use the mAddressBean spelling, unlike addressbean in the
	 * single-product payment entity, so code handling both classes must call different methods.
	 */
	private AddressBean mAddressBean;   //商品地址
	/**
	 * The field name starts with an uppercase letter; the setter assigns it without this. and
	 * still works, because the parameter name differs in case and is a separate identifier. The
	 * list reference is stored as given.
	 */
	private List<CartOrderDetailBean> CartOrderDetailBeanList; //确认订单Item中商品列表
	//是否开发票
	private int invoice;

	public int getSendType() {
		return sendType;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}

	public double getShippingFee() {
		return shippingFee;
	}

	public void setShippingFee(double shippingFee) {
		this.shippingFee = shippingFee;
	}

	/**
	 * Declared after the accessors that use them, which Java permits; both numeric fields stay 0
	 * until set.
	 */
	private int sendType;//配送方式-1.无配送方式2.到店支付.2.到店支付
	private double shippingFee;//运费
	private String shopName;//店铺名字

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	/**
	 * Lists and the store-pickup entity are stored and returned by reference without copying, so
	 * changes through a getter show up in this object.
	 */
	private List<GiveEntity> give;
	private List<DeductEntity> deduct;
	private List<ReturnEntity> returnEntityList;
	private OrderToStoreEntity orderToStoreEntity;
	private String fromTime;
	private String toTime;
	private String restToTime;
	private String restFromTime;
	private String invoiceLabel;
	/**
	 * A double defaulting to 0.0, reached through getLeastMoney and setLeastMoney, whose names
	 * differ from the matching accessors in the single-product payment entity.
	 */
	private double leastMoney;
	public List<GiveEntity> getGive() {
		return give;
	}

	public void setGive(List<GiveEntity> give) {
		this.give = give;
	}

	public List<DeductEntity> getDeduct() {
		return deduct;
	}

	public void setDeduct(List<DeductEntity> deduct) {
		this.deduct = deduct;
	}

	public List<ReturnEntity> getReturnEntityList() {
		return returnEntityList;
	}

	public void setReturnEntityList(List<ReturnEntity> returnEntityList) {
		this.returnEntityList = returnEntityList;
	}

	public int getInvoice() {
		return invoice;
	}

	public void setInvoice(int invoice) {
		this.invoice = invoice;
	}

	//支付方式 -- CASH(现金)（0） ;ONLINE(支付宝,微信)（1）；
	private int cashFlag;

	public int getCashFlag() {
		return cashFlag;
	}

	public void setCashFlag(int cashFlag) {
		this.cashFlag = cashFlag;
	}

	public List<CartOrderDetailBean> getCartOrderDetailBeanList() {
		return CartOrderDetailBeanList;
	}

	public void setCartOrderDetailBeanList(List<CartOrderDetailBean> cartOrderDetailBeanList) {
		CartOrderDetailBeanList = cartOrderDetailBeanList;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public double getOrderPayMoney() {
		return orderPayMoney;
	}

	public void setOrderPayMoney(double orderPayMoney) {
		this.orderPayMoney = orderPayMoney;
	}
	
	public AddressBean getmAddressBean() {
		return mAddressBean;
	}

	public void setmAddressBean(AddressBean addressBean) {
		this.mAddressBean = addressBean;
	}

	public OrderToStoreEntity getOrderToStoreEntity() {
		return orderToStoreEntity;
	}

	public void setOrderToStoreEntity(OrderToStoreEntity orderToStoreEntity) {
		this.orderToStoreEntity = orderToStoreEntity;
	}

	public String getFromTime() {
		return fromTime;
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}

	public String getRestFromTime() {
		return restFromTime;
	}

	public void setRestFromTime(String restFromTime) {
		this.restFromTime = restFromTime;
	}

	public String getRestToTime() {
		return restToTime;
	}

	public void setRestToTime(String restToTime) {
		this.restToTime = restToTime;
	}

	public String getToTime() {
		return toTime;
	}

	public void setToTime(String toTime) {
		this.toTime = toTime;
	}

	public String getInvoiceLabel() {
		return invoiceLabel;
	}

	public void setInvoiceLabel(String invoiceLabel) {
		this.invoiceLabel = invoiceLabel;
	}

	public double getLeastMoney() {
		return leastMoney;
	}

	public void setLeastMoney(double leastMoney) {
		this.leastMoney = leastMoney;
	}
}
