/*
 * Holds the values for confirming payment on one order: shop, delivery type and fee, a single
 * product, an address or store-pickup entity, four time strings, invoice and payment flags, the
 * pay total and three lists of give, deduct and return entries. Each accessor reads or writes
 * exactly one field, with no checks or derived values, so the object keeps whatever a caller sets.
 * Fields never set keep Java defaults (0, 0.0 or null), so callers reading lists or nested
 * entities must handle null. Java serialization writes every non-transient field, so each non-null
 * referenced object must itself be serializable.
 */
package com.melritra.zailuliang.data.order;

import com.melritra.zailuliang.data.AddressBean;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 简单订单的父列表实体类
 *
 */
public class OrderPaymentEntity implements Serializable {
	/**
	 * Its accessors are getBattery and setBattery, so JavaBeans-style property lookup sees the
	 * name battery, not isBattery.
	 */
	private BatteryGoodsEntity isBattery;//电池购买转蓄电池类表用（拼装）
	private int sendType;//配送方式-1.无配送方式2.到店支付.2.到店支付
	private double shippingFee;//运费
	private String shopName;//店铺名字
	private int buyCount;//购买数量
	/**
	 * Stored as float while the other money values here are double; in mixed arithmetic it widens
	 * to double, so 0.1f becomes 0.10000000149011612.
	 */
	private float buy_price;//商品的售价

	public BatteryGoodsEntity getBattery() {
		return isBattery;
	}

	public void setBattery(BatteryGoodsEntity isBattery) {
		this.isBattery = isBattery;
	}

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

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	/**
	 * The three lists are stored and returned as the same references the caller passed, with no
	 * copy, so edits made through a getter change this object; each is null until set.
	 */
	private List<GiveEntity> give;
	private List<DeductEntity> deduct;
	private List<ReturnEntity> returnEntityList;

	
	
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



	//是否开发票
	private int invoice;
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


	//订单商品实体类
	private OrderProductEntity orderProductEntity;


	//店铺id
	private String shopId;

	//订单支付价格
	private double orderPayMoney;
	//商品地址
	private AddressBean addressbean;
	//到店自提实体类
	private OrderToStoreEntity orderToStoreEntity;
	
	/**
	 * All four time values stay raw strings; nothing here parses or checks their format.
	 */
	private String fromTime;
	private String restFromTime;
	private String restToTime;
	private String toTime;
	private String invoiceLabel;
	/**
	 * A double that defaults to 0.0; nothing in this class compares it with orderPayMoney or any
	 * price.
	 */
	private double leastMoeny;


	/**
	 * Defaults to 0 when never set, and the setter accepts any int.
	 */
	private int orderType;


    /**
     * Only one product entity is held here, whereas the cart payment entity keeps a list of detail
     * beans.
     */
    public OrderProductEntity getOrderProductEntity() {
        return orderProductEntity;
    }

    public void setOrderProductEntity(OrderProductEntity orderProductEntity) {
        this.orderProductEntity = orderProductEntity;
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

    public AddressBean getAddressbean() {
        return addressbean;
    }

    public void setAddressbean(AddressBean addressbean) {
        this.addressbean = addressbean;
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

    public double getLeastMoeny() {
        return leastMoeny;
    }

    public void setLeastMoeny(double leastMoeny) {
        this.leastMoeny = leastMoeny;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public float getBuy_price() {
        return buy_price;
    }

    public void setBuy_price(float buy_price) {
        this.buy_price = buy_price;
    }
}
