/*
 * Carries one sub-order of an order submission: service and booking times, shipping type and
 * place, remark, order type, price, the commodity list, delivery details, invoice data and
 * shipping way. Setters store values without any checks, so callers can fill fields in any order.
 * toString dumps every field for logging. clone makes an independent deep copy through a Java
 * serialization round trip and returns null if that round trip fails.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * Each instance is one entry of the orderList array in the sample below. Fields that are never set
 * keep Java defaults (null, 0, false); invoice starts at 0 and unlimitedTime at false explicitly.
 */
public class EbSubmitOrderBean implements Serializable{
	/*"orderList":[{
    "serviceTime":"尽快送货",
    "serviceTimeStamp":"through",
    "shippingType":1,
    "shippingLocal":1,
    "remark":"",
    "expectDate":"",
    "expectTime":"23:00",
    "orderType":0,
    "commodity":[{"gid":5109749,"quantity":5}],
    "orderPrice":8
}],
*/
	private static final long serialVersionUID = -4683865787121924866L;
	
	private int orderSource;
	
	private int isClose;//没有关店

	/**份餐[一次性筷子：0 需要 尽快送货：undefined 不用餐具]学校*/
	private String serviceTime;
	/**
	 * Kept as a raw string. The sample above shows a non-numeric value here, so this class does no
	 * time parsing.
	 */
	private String serviceTimeStamp;
	/**配送类型（1 速达|0 自己送货）就近学校*/
	private int shippingType;
	/** 配送地点（1 学校|0 其他）学校 */
	private int shippingLocal;
	/** 备注信息 */
	private String remark;
	/**String 	预约日期 */
	private String expectDate;
	/**String 	预约时间 */
	private String expectTime;
	/**订单类型（0 普通 1 品牌 2抢购）*/
	private int orderType;
	/**
	 * Held as a double, so a price of 8 prints as orderPrice=8.0 in toString, and sums across
	 * orders can carry binary rounding error.
	 */
	private double orderPrice;
	/**private aid:邮费模板*/
	private String aid;
	/**private orderId:父订单ID标识唯一*/
	private String orderId;
	private String marketId;
	/**商品列表*/
	private List<EbSubmitCommodityEntity> commodity;
	/** 配送信息 */
	private EbShippingBean shippingBean;

	/**1欲开通发票，0为未开通发票*/
	private int invoice = 0;
	/**String 	发票抬头 */
	private String invoiceTitle;
	/**公司税号 */
	private String invoiceNo;
	/**配送方式 0上门自取 1送货上门*/
	private int shippingWay;

	/**1规格 2铺货*/
	private int tabNum;

	public String getAid() {
		return aid;
	}


	
	public int getIsClose() {
		return isClose;
	}



	public void setIsClose(int isClose) {
		this.isClose = isClose;
	}



	public int getShippingLocal() {
		return shippingLocal;
	}


	public void setShippingLocal(int shippingLocal) {
		this.shippingLocal = shippingLocal;
	}



	public int getOrderSource() {
		return orderSource;
	}



	public void setOrderSource(int orderSource) {
		this.orderSource = orderSource;
	}


	public String getOrderId() {
		return orderId;
	}


	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}


	public void setAid(String aid) {
		this.aid = aid;
	}


	public double getOrderPrice() {
		return orderPrice;
	}
	public void setOrderPrice(double orderPrice) {
		this.orderPrice = orderPrice;
	}
	public String getServiceTime() {
		return serviceTime;
	}
	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}
	public int getShippingType() {
		return shippingType;
	}
	public void setShippingType(int shippingType) {
		this.shippingType = shippingType;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getExpectDate() {
		return expectDate;
	}
	public void setExpectDate(String expectDate) {
		this.expectDate = expectDate;
	}
	public String getExpectTime() {
		return expectTime;
	}
	public void setExpectTime(String expectTime) {
		this.expectTime = expectTime;
	}
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	
	/**
	 * Returns the stored list itself, so edits made through it change this bean and anything else
	 * holding the same list.
	 */
	public List<EbSubmitCommodityEntity> getCommodity() {
		return commodity;
	}
	public void setCommodity(List<EbSubmitCommodityEntity> commodity) {
		this.commodity = commodity;
	}

	public String getServiceTimeStamp() {
		return serviceTimeStamp;
	}

	public void setServiceTimeStamp(String serviceTimeStamp) {
		this.serviceTimeStamp = serviceTimeStamp;
	}

	/**
	 * Declared here among the accessors but serialized and printed like every other field; null
	 * until set.
	 */
	private String timeSlot;

	public String getTimeSlot() {
		return timeSlot;
	}

	public void setTimeSlot(String timeSlot) {
		this.timeSlot = timeSlot;
	}

	private boolean unlimitedTime = false;

	public boolean isUnlimitedTime() {
		return unlimitedTime;
	}

	public void setUnlimitedTime(boolean unlimitedTime) {
		this.unlimitedTime = unlimitedTime;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public String getMarketId() {
		return marketId;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public EbShippingBean getShippingBean() {
		return shippingBean;
	}

	public void setShippingBean(EbShippingBean shippingBean) {
		this.shippingBean = shippingBean;
	}

	public int getInvoice() {
		return invoice;
	}

	public void setInvoice(int invoice) {
		this.invoice = invoice;
	}

	public int getShippingWay() {
		return shippingWay;
	}

	public void setShippingWay(int shippingWay) {
		this.shippingWay = shippingWay;
	}

	public int getTabNum() {
		return tabNum;
	}

	public void setTabNum(int tabNum) {
		this.tabNum = tabNum;
	}

	/**
	 * Builds a one-line dump of every field. shippingWay is printed under the label deliveryNote
	 * and wrapped in quotes, so search logs by that label.
	 */
	@Override
	public String toString() {
		return "EbSubmitOrderBean{" +
				"serviceTime='" + serviceTime + '\'' +
				", serviceTimeStamp='" + serviceTimeStamp + '\'' +
				", shippingType=" + shippingType +
				", shippingLocal=" + shippingLocal +
				", remark='" + remark + '\'' +
				", expectDate='" + expectDate + '\'' +
				", expectTime='" + expectTime + '\'' +
				", timeSlot='" + timeSlot + '\'' +
				", unlimitedTime=" + unlimitedTime +
				", orderType=" + orderType +
				", orderPrice=" + orderPrice +
				", aid='" + aid + '\'' +
				", marketId='" + marketId + '\'' +
				", commodity=" + commodity +
				", shippingBean=" + shippingBean +
				", isClose=" + isClose +
				", invoice=" + invoice +
				", invoiceTitle='" + invoiceTitle + '\'' +
				", invoiceNo='" + invoiceNo + '\'' +
				", orderId='" + orderId + '\'' +
				", orderSource=" + orderSource +
				", deliveryNote='" + shippingWay + '\'' +
				", tabNum=" + tabNum +
				'}';
	}

	/**
	 * Makes a deep copy by writing this bean to an in-memory byte stream with Java serialization
	 * and reading it back, so the commodity list and shipping bean are duplicated rather than
	 * shared.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		try {
			// 写入字节流
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			// Writes the whole reachable object graph; any referenced object that is not
			// Serializable throws here and the copy fails.
			oos.writeObject(this);

			// 分配内存,写入原始对象,生成新对象
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			// Reading from a fresh stream over the written bytes builds new instances of every
			// object in the graph.
			ObjectInputStream ois = new ObjectInputStream(bais);
			// 返回生成的新对象
			return ois.readObject();
		} catch (Exception e) {
			// Any failure, including a non-serializable nested object, is printed and swallowed,
			// so callers get null instead of an exception and must check for it.
			e.printStackTrace();
		}
		return null;
	}
}
