/*
 * Holds one run-errands order as parsed from a server JSON response. Gson fills each field from
 * the JSON key named in its @SerializedName annotation; balance has no annotation, so it is read
 * from a key spelled the same as the field. The parser method picks the result shape from the
 * text: a JSON array gives a List of these beans, a single object gives one bean, and any other
 * input gives null. The accessors only read and write the fields.
 */
package com.melritra.zailuliang.data.runerrands;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.DateUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * 
 * @Description: 跑腿服务订单
 */
public class RunErrandsOrderListBean extends BaseBean implements Serializable {
	
	@SerializedName("order_status")
	private int orderStatus; // 订单状态 状态  1、新订单  2、获取配送员  3、配送员到店 4、订单取货 5、完成 6、订单取消 7、订单撤销 9、未对应的状态
	@SerializedName("remarks")
	private String remarks;
	@SerializedName("faddress")
	private String faddress;
	@SerializedName("fcontact")
	private String fcontact; // 发货方联系人
	@SerializedName("fmobile")
	private String fmobile; // 发货方联系手机
	@SerializedName("taddress")
	private String taddress;
	@SerializedName("tcontact")
	private String tcontact; // 收货方联系人
	@SerializedName("tmobile")
	private String tmobile; // 收货方联系手机
	/**
	 * Kept exactly as the server sends it; nothing here parses or reformats it, unlike getTime
	 * below.
	 */
	@SerializedName("add_time")
	private String addTime; // 创建时间
	/**
	 * Set to the moment the instance is built, using the pattern yyyy-MM-dd HH:mm:ss, so it
	 * records when the object was created or parsed rather than any server time. Gson overwrites
	 * it only if the JSON contains a key named getTime.
	 */
	public String getTime = DateUtils.DateToString(new Date(),"yyyy-MM-dd HH:mm:ss");
	@SerializedName("order_type")
	private int orderType; // 订单类型  1为空，2即刻送，3定时送
	/**
	 * Filled from actual_fee, which is a separate JSON key from order_total, so this value and
	 * orderTotal can differ.
	 */
	@SerializedName("actual_fee")
	private double orderMoeny; // 订单实付金额
	@SerializedName("sender_status")
	private int senderStatus; // 配送状态 0无配送员  1有配送员
	private double balance; // 余额
	@SerializedName("torder_status")
	private int torderStatus; //跑腿订单状态detail菜单项状态显示 2配送员确认 3配送员到店 4取货 5完成确认
	/**
	 * A long, because the value is a millisecond count and would overflow an int.
	 */
	@SerializedName("tover_time")
	private long toverTime; //订单状态为完成时的毫秒级的显示时间
	@SerializedName("from_type")
	private int orderFrom;//订单来源 0:默认Android 1:默认Iphone 2:白单后台 3:白单商家端 7:冲单提交的信息 6:微信小程序
	@SerializedName("is_cmt")
	private int isCmt; // 是否评价标识 0 未评价 1 已评价
	@SerializedName("countdown")
	private int countdown; // 开始倒计时的标识 0 不开始 1 开始
	/**
	 * Gson calls this no-arg constructor, so the getTime initializer runs once for every object it
	 * parses.
	 */
	public RunErrandsOrderListBean(){
		
	}

	/**
	 * The caller must assign the result to the matching type: a List of RunErrandsOrderListBean
	 * for array input, or a single bean for object input. The unchecked cast fails only when that
	 * value is used as the wrong type.
	 */
	@Override
	public <T> T parser(T t) {
		// The checks for an empty array and an empty string compare t itself, so they match only
		// when t is a String. For example, "[]" returns null here before any parsing is done.
		if(t == null || t.equals("[]") || t.equals(""))return null;
		String res = t.toString();
		// The prefix test is exact, so leading whitespace such as " [{" falls through every branch
		// and returns null. A bare "[1]" does too.
		if (res.startsWith("[{")) {//json数组
			Gson gson = new Gson();
			// The anonymous TypeToken subclass keeps the List element type, which would otherwise
			// be lost to erasure, so Gson builds RunErrandsOrderListBean elements instead of maps.
			Type typel = new TypeToken<List<RunErrandsOrderListBean>>() {}.getType();
			return (T) gson.fromJson(res, typel);
		}else if(res.startsWith("{")){//解析单个对象
			return (T )new Gson().fromJson(res, RunErrandsOrderListBean.class);
		}
		// Any text that is neither an array of objects nor an object ends here with null.
		return null;
	}

	@SerializedName("order_no")
	private String orderNo;
	@SerializedName("orderid")
	private String orderId;
	@SerializedName("order_name")
	private String orderName; // 商品名称
	@SerializedName("goods_count")
	private int goodsCount; // 商品数量
	@SerializedName("runvip")
	private int runvip;
	@SerializedName("weight")
	private int weight; // 重量 单位g


	@SerializedName("sender_id")
	private String senderId; //配送员ID

	@SerializedName("voice_path")
	private String voicePath; //语音路径

	@SerializedName("order_total")
	private double orderTotal; //订单总金额

	public int getTorderStatus() {
		return torderStatus;
	}

	public void setTorderStatus(int torderStatus) {
		this.torderStatus = torderStatus;
	}

	public long getToverTime() {
		return toverTime;
	}

	public void setToverTime(long toverTime) {
		this.toverTime = toverTime;
	}

	public int getOrderFrom() {
		return orderFrom;
	}

	public void setOrderFrom(int orderFrom) {
		this.orderFrom = orderFrom;
	}

	public int getIsCmt() {
		return isCmt;
	}

	public void setIsCmt(int isCmt) {
		this.isCmt = isCmt;
	}

	public int getCountdown() {
		return countdown;
	}

	public void setCountdown(int countdown) {
		this.countdown = countdown;
	}

	public double getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(double orderTotal) {
		this.orderTotal = orderTotal;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	/**
	 * Returns the actual_fee amount, not the order_total amount.
	 */
	public double getOrderMoeny() {
		return orderMoeny;
	}

	public void setOrderMoeny(double orderMoeny) {
		this.orderMoeny = orderMoeny;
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


	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public int getSenderStatus() {
		return senderStatus;
	}

	public void setSenderStatus(int senderStatus) {
		this.senderStatus = senderStatus;
	}
	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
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

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public int getRunvip() {
		return runvip;
	}

	public void setRunvip(int runvip) {
		this.runvip = runvip;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

	public String getVoicePath() {
		return voicePath;
	}

	public void setVoicePath(String voicePath) {
		this.voicePath = voicePath;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

}
