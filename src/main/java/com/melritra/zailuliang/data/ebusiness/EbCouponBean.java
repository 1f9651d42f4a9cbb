/*
 * Represents a coupon and parses it from JSON, either one object or an array of objects. No field
 * has @SerializedName, so each JSON key must equal a field name, such as "group_crowd" or
 * "shop_name". Except for the int type code, every value is kept as a string, including amounts
 * and times. The bean is Serializable so it can be passed as a whole, and toString lists every
 * field for logging.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 类描述：优惠卷
 */
public class EbCouponBean extends BaseBean implements Serializable {
	private String id;//优惠劵ID
	private int type;//优惠券类型 0现金券，1.满减券，2.折扣券
	/**
	 * Kept as a string, so any arithmetic on it requires parsing by the caller.
	 */
	private String money;//面值
	private String fullmoney;//最低可用金额
	private String stime;//有效领取开始时间
	private String etime;//有效领取截止时间
	private String validday;//有效天数
	private String discount;//折扣
	private String limitnum;//领取数
	private String usenum;//已用数量
	private String group_crowd;//适用菜品分类
	private String shop_name;//适用商家
	private String addtime;//添加时间  已领取  已使用
	private String usetime;//已领取/使用时间

	/**
	 * Has no comment or annotation. Its JSON key is "shopid".
	 */
	private String shopid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getFullmoney() {
		return fullmoney;
	}

	public void setFullmoney(String fullmoney) {
		this.fullmoney = fullmoney;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getValidday() {
		return validday;
	}

	public void setValidday(String validday) {
		this.validday = validday;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getLimitnum() {
		return limitnum;
	}

	public void setLimitnum(String limitnum) {
		this.limitnum = limitnum;
	}

	public String getUsenum() {
		return usenum;
	}

	public void setUsenum(String usenum) {
		this.usenum = usenum;
	}

	public String getGroup_crowd() {
		return group_crowd;
	}

	public void setGroup_crowd(String group_crowd) {
		this.group_crowd = group_crowd;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getUsetime() {
		return usetime;
	}

	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	@Override
	public String toString() {
		// Quotes each string field, so a null value shows as 'null' inside the quotes.
		return "EbCouponBean{" +
				"id='" + id + '\'' +
				", type=" + type +
				", money='" + money + '\'' +
				", fullmoney='" + fullmoney + '\'' +
				", stime='" + stime + '\'' +
				", etime='" + etime + '\'' +
				", validday='" + validday + '\'' +
				", discount='" + discount + '\'' +
				", limitnum='" + limitnum + '\'' +
				", usenum='" + usenum + '\'' +
				", group_crowd='" + group_crowd + '\'' +
				", shop_name='" + shop_name + '\'' +
				", addtime='" + addtime + '\'' +
				", usetime='" + usetime + '\'' +
				", shopid='" + shopid + '\'' +
				'}';
	}

	@Override
	public <T> T parser(T data) {
		// Null, "[]" and "" all return null. The first two are checked before toString is called,
		// so a null input never reaches toString.
		if(data != null && !data.equals("[]") && !data.equals("")){

			String json = data.toString();
			// Picks the shape by the first characters. "[{\"id\":\"5\"}]" yields a List holding
			// one EbCouponBean whose id is "5". "{\"id\":\"5\"}" yields a single EbCouponBean.
			// Input with leading spaces or "[ {" matches neither branch and falls through to null.
			// The caller's T must therefore match whichever shape the server sends.
			if (json.startsWith("[{")){
				Gson gson = new Gson();
				// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
				// EbCouponBean elements instead of maps.
				List<EbCouponBean> list = gson.fromJson(json, new TypeToken<List<EbCouponBean>>() {}.getType());
				return (T) list;
			}else if (json.startsWith("{")) {
				Gson gson = new Gson();
				EbCouponBean stu = gson.fromJson(json, EbCouponBean.class);
				return (T) stu;
			}
		}else{
			return null;
		}
		return null;
	}
}
