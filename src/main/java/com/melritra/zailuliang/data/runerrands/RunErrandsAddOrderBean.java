/*
 * Result of creating an errand order: ids, fees, sender and recipient details, a countdown, and
 * two status codes. @SerializedName ties snake-case JSON keys such as order_no and total_fee to
 * camel-case fields. parser returns null for null, "[]" or empty input, and for any text that does
 * not start with "{". Otherwise it builds a fresh bean with a new default Gson. The receiver's own
 * fields are never filled by parser.
 */
package com.melritra.zailuliang.data.runerrands;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

public class RunErrandsAddOrderBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -5927414565699138796L;
	@SerializedName("orderid")
	private String orderId;//订单id
	@SerializedName("order_no")
	private String orderNo;//订单号
	@SerializedName("total_fee")
	private double totalFee;//费用
	@SerializedName("actual_fee")
	private double actualFee;//实付款
	private String getTime;
	@SerializedName("faddress")
	private String faddress;//发货地址	
	@SerializedName("fcontact")
	private String fcontact;//发货人
	@SerializedName("fmobile")
	private String fmobile;//发货人电话
	@SerializedName("fdaddress")
	private String fdaddress;//用户详细的送货地址
	@SerializedName("taddress")
	private String taddress;//收货地址
	@SerializedName("tcontact")
	private String tcontact;//联系人
	@SerializedName("tmobile")
	private String tmobile;//联系人电话
	@SerializedName("countdown")
	private int countdown;//倒计时，终止时间戳 单位/秒
	@SerializedName("order_type")
	private int orderType;//订单状态，1：待付款2：待接单3：待取货4：派送中5：已完成6：已取消 7:已过期
	@SerializedName("add_time")
	private String addTime;//订单创建时间
	/**
	 * orderType and orderStatus come from separate keys and are stored independently. Nothing in
	 * this class keeps the two codes consistent with each other.
	 */
	@SerializedName("order_status")
	private int orderStatus;//order_status=1,跳转到付款界面； order_status=2,提示用户等待跑男接单 ；order_status=3,提示用户等待跑男送货上门；order_status=4,提示用户跑男正在送货上门	
	@Override
	public <T> T parser(T data) {
		// The "[]" and "" comparisons match only String input.
		if(data==null || data.equals("[]") || data.equals("")) return null;
		String str = data.toString();
		// Only JSON object text is parsed. An array such as "[{...}]" or text with leading
		// whitespace returns null.
		if(str.startsWith("{")){
			// A new bean is returned; the instance parser was called on keeps its existing field
			// values.
			return (T) new Gson().fromJson(str,	RunErrandsAddOrderBean.class);
		}
		return null;
	}
	public String getGetTime() {
		return getTime;
	}
	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getFdaddress() {
		return fdaddress;
	}
	public void setFdaddress(String fdaddress) {
		this.fdaddress = fdaddress;
	}
	public int getCountdown() {
		return countdown;
	}
	public void setCountdown(int countdown) {
		this.countdown = countdown;
	}
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public double getTotalFee() {
		return totalFee;
	}
	public void setTotalFee(double totalFee) {
		this.totalFee = totalFee;
	}
	public double getActualFee() {
		return actualFee;
	}
	public void setActualFee(double actualFee) {
		this.actualFee = actualFee;
	}
	public String getFaddress() {
		return faddress;
	}
	public void setFaddress(String faddress) {
		this.faddress = faddress;
	}
	public String getFcontact() {
		return fcontact;
	}
	public void setFcontact(String fcontact) {
		this.fcontact = fcontact;
	}
	public String getFmobile() {
		return fmobile;
	}
	public void setFmobile(String fmobile) {
		this.fmobile = fmobile;
	}
	public String getTaddress() {
		return taddress;
	}
	public void setTaddress(String taddress) {
		this.taddress = taddress;
	}
	public String getTcontact() {
		return tcontact;
	}
	public void setTcontact(String tcontact) {
		this.tcontact = tcontact;
	}
	public String getTmobile() {
		return tmobile;
	}
	public void setTmobile(String tmobile) {
		this.tmobile = tmobile;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	
	
	
}
