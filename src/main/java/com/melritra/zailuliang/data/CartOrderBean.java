/*
 * Describes one shop's group in the shopping cart: its item list, shipping fee, minimum order
 * amount, delivery and rest times, open state, invoice and cash flags, plus the return, deduct and
 * give lists. parser fills it with Gson but accepts only a JSON array of such groups, while
 * isCheck tracks whether the shop is selected in the cart. clone makes a deep copy by serializing
 * and deserializing the whole object.
 */
package com.melritra.zailuliang.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class CartOrderBean extends BaseBean implements Serializable, Cloneable {

	private List<CartOrderDetailBean> cartlist;
	private String shipping_fee;// 运费

	private boolean isCheck;// 在购物车选中

	/**
	 * The JSON keys shopid and shop_name are mapped onto shopId and shopName by these annotations.
	 */
	@SerializedName("shopid")
	private String shopId;

	@SerializedName("shop_name")
	private String shopName;

	private double least_money;// 商家起送价

	private String from_time;// 送货时间
	private String to_time;// 送货时间
	private String rest_from;// 休息开始时间
	private String rest_to;// 休息结束时间
	private int isClose;//0:营业，1：快打烊，2：休息中

	/**
	 * "cash_flag": 0,//是否可叫现金定单,0表示不可以，1表示可以
	 */
	private int cash_flag;

	public int getIsClose() {
		return isClose;
	}

	public void setIsClose(int isClose) {
		this.isClose = isClose;
	}

	public List<CartOrderDetailBean> getCartlist() {
		return cartlist;
	}

	public void setCartlist(List<CartOrderDetailBean> cartlist) {
		this.cartlist = cartlist;
	}

	public String getShipping_fee() {
		return shipping_fee;
	}

	public void setShipping_fee(String shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public double getLeast_money() {
		return least_money;
	}

	public void setLeast_money(double least_money) {
		this.least_money = least_money;
	}

	public int getInvoice() {
		return invoice;
	}

	public void setInvoice(int invoice) {
		this.invoice = invoice;
	}

	private int invoice;//是否开发票 0:不开，1：开

	/**
	 * 发货时间
	 */
	public String getFrom_time() {
		return from_time;
	}

	public void setFrom_time(String from_time) {
		this.from_time = from_time;
	}

	public String getRest_from() {
		return rest_from;
	}

	public void setRest_from(String rest_from) {
		this.rest_from = rest_from;
	}

	public String getRest_to() {
		return rest_to;
	}

	public void setRest_to(String rest_to) {
		this.rest_to = rest_to;
	}

	/**
	 * 到货时间
	 */
	public String getTo_time() {
		return to_time;
	}

	public void setTo_time(String to_time) {
		this.to_time = to_time;
	}

	/**
	 * Backed by the field read from the JSON key "return". That key is a Java keyword and cannot
	 * be a field name, so the annotation maps it onto renturEntity.
	 */
	public List<ReturnEntity> getRenturEntity() {
		return renturEntity;
	}

	public void setRenturEntity(List<ReturnEntity> renturEntity) {
		this.renturEntity = renturEntity;
	}

	public List<DeductEntity> getDeduct() {
		return deduct;
	}

	public void setDeduct(List<DeductEntity> deduct) {
		this.deduct = deduct;
	}

	public List<GiveEntity> getGive() {
		return give;
	}

	public void setGive(List<GiveEntity> give) {
		this.give = give;
	}

	/**
	 * 是否可叫现金定单,0表示不可以，1表示可以
	 */
	public int getCash_flag() {
		return cash_flag;
	}

	public void setCash_flag(int cash_flag) {
		this.cash_flag = cash_flag;
	}

	/**
	 * 返佣
	 */
	@SerializedName("return")
	private List<ReturnEntity> renturEntity;

	/**
	 * 扣款
	 */
	private List<DeductEntity> deduct;

	/**
	 * 优惠
	 */
	private List<GiveEntity> give;

	/**
	 * Deep copy through Java serialization: the object is written to an in-memory byte stream and
	 * read back, so nested lists and their elements are copied rather than shared.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// This works only when every object reachable from the fields is Serializable. Any failure
		// while writing or reading is caught, its stack trace printed, and null returned, so
		// callers must check for null.
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(this);
			// 生成对象的副本
			ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bis);
			return ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Only text starting with "[{" is parsed, as a List<CartOrderBean>; a single object "{...}",
	 * null, "" and "[]" all give null. For example, [{"shopid":"7"}] yields a list of one group
	 * whose shopId is "7".
	 */
	@Override
	public <T> T parser(T data) {
		if (data != null && !data.equals("[]") && !data.equals("")) {
			String s = data.toString();
			// The prefix check is exact, so leading whitespace before the bracket also leads to
			// null.
			if (s.startsWith("[{")) {
				return new Gson().fromJson(s, new TypeToken<List<CartOrderBean>>() {}.getType());
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
}
