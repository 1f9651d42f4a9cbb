/*
 * Models one coupon as Gson reads it from JSON: shop details, amounts, time strings, type codes,
 * nested CouponPackageBean entries and per-section amounts, plus a public isExpand flag that Gson
 * fills only from a matching key. Fields without @SerializedName match JSON keys by their exact
 * field name. The parser override handles only a JSON array of coupons and returns a
 * List<CouponBean> cast to the caller's T, so a single JSON object is never parsed into one bean
 * here.
 */
package com.melritra.zailuliang.data.coupon;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 优惠券
 */

public class CouponBean extends BaseBean implements Serializable {
	/**
	 * Gson matches this and the other snake_case fields against keys spelled the same way, so
	 * renaming such a field breaks its mapping unless an annotation is added.
	 */
	private String used_time;

	/**
	 * Amounts come in mixed Java types: discount is a float, while required_money and money are
	 * Strings, so the Strings need parsing before any arithmetic.
	 */
	private float discount;// 优惠券折扣
	private String required_money;// 优惠券满减
	private String coupon_no;// 优惠券订单号
	private int prod_count;// 商铺商品数
	private String shopname;// 商店名称
	private String shoppic;// 商店头像
	private String money;// 满减
	private String adwords;// 活动说明
	private int shoptype;
	private String get_time;
	private String id;
	private int status;
	private int is_group;
	private String coupon_name;// 优惠券名称
	private String description;// 描述

	private int shopid;
	private String creation_time;
	private String from_time;
	private String to_time;

	private int type;
	/**
	 * Filled from the key type_id, separately from type on the line above, which Gson reads from a
	 * key named type.
	 */
	@SerializedName("type_id")
	private int typeId;
	private int markid;
	private int utype;
	private int ctype;// 优惠券类型
	private int num;
	private String company_cnt;
	/**
	 * Nested packages are read into CouponPackageBean objects in the same Gson pass.
	 */
	private List<CouponPackageBean> coupons;
	@SerializedName("valid_day")
	private int validDay;// 领取后有效时间
	@SerializedName("company_type")
	private String companyType; // 商家类型
	@SerializedName("time_interval")
	private List<String> timeInterval; // 优惠券可领取的时间段
	@SerializedName("use_channel")
	private int useChannel;// 优惠券使用渠道
	/**
	 * Here, as for ptypeids, the annotation repeats the field name; the annotation rather than the
	 * field name now fixes the key, so renaming the field keeps the mapping.
	 */
	@SerializedName("actype")
	private int actype;
	@SerializedName("use_self")
	private int useSelf;
	private int jumpType;// 优惠跳转到哪个界面
	@SerializedName("pro_id")
	private String proId;// 商品优惠券可使用 商品ID
	@SerializedName("scoupon_flag")
	private int scouponFlag;
	@SerializedName("super_id")
	private int superId;
	@SerializedName("ptypeids")
	private List<String> ptypeids;

	/** 活动优惠券 */
	@SerializedName("tuse_count")
	private int tuseCount;
	@SerializedName("section_use")
	private int sectionUse;
	@SerializedName("section_order")
	private int sectionOrder; // 分段优惠券的顺序
	@SerializedName("section_moneys")
	private List<Double> sectionMoneys; // 分段优惠券的每一段金额

	/**
	 * Public and unannotated, so both Gson and Java serialization include it; with no matching key
	 * it stays false. isExpand() and setExpand() read and write it.
	 */
	public boolean isExpand;

	/**
	 * 优惠券组别ID
	 */
	@SerializedName("cfg_id")
	private String cfgId;

	/**
	 * marketId and groupId are ints, whereas cfgId above is a String, so the three cannot be
	 * compared directly.
	 */
	@SerializedName("market_id")
	private int marketId;
	/**
	 * 优惠券配置组
	 */
	@SerializedName("group_id")
	private int groupId;

	/**
	 * Returns the stored list itself rather than a copy, so changes made through it alter this
	 * bean; the same holds for the other list getters.
	 */
	public List<Double> getSectionMoneys() {
		return sectionMoneys;
	}

	public void setSectionMoneys(List<Double> sectionMoneys) {
		this.sectionMoneys = sectionMoneys;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAdwords() {
		return adwords;
	}

	public void setAdwords(String adwords) {
		this.adwords = adwords;
	}

	public String getFrom_time() {
		return from_time;
	}

	public void setFrom_time(String from_time) {
		this.from_time = from_time;
	}

	public String getTo_time() {
		return to_time;
	}

	public void setTo_time(String to_time) {
		this.to_time = to_time;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCreation_time() {
		return creation_time;
	}

	public void setCreation_time(String creation_time) {
		this.creation_time = creation_time;
	}

	public String getGet_time() {
		return get_time;
	}

	public void setGet_time(String get_time) {
		this.get_time = get_time;
	}

	public String getCoupon_no() {
		return coupon_no;
	}

	public void setCoupon_no(String coupon_no) {
		this.coupon_no = coupon_no;
	}

	public String getUsed_time() {
		return used_time;
	}

	public void setUsed_time(String used_time) {
		this.used_time = used_time;
	}

	public String getRequired_money() {
		return required_money;
	}

	public void setRequired_money(String required_money) {
		this.required_money = required_money;
	}

	public int getProd_count() {
		return prod_count;
	}

	public void setProd_count(int prod_count) {
		this.prod_count = prod_count;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public int getShopid() {
		return shopid;
	}

	public void setShopid(int shopid) {
		this.shopid = shopid;
	}

	public String getShoppic() {
		return shoppic;
	}

	public void setShoppic(String shoppic) {
		this.shoppic = shoppic;
	}

	public int getShoptype() {
		return shoptype;
	}

	public void setShoptype(int shoptype) {
		this.shoptype = shoptype;
	}

	public float getDiscount() {
		return discount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getCtype() {
		return ctype;
	}

	public void setCtype(int ctype) {
		this.ctype = ctype;
	}

	public int getMarkid() {
		return markid;
	}

	public void setMarkid(int markid) {
		this.markid = markid;
	}

	public String getCompany_cnt() {
		return company_cnt;
	}

	public void setCompany_cnt(String company_cnt) {
		this.company_cnt = company_cnt;
	}

	public int getJumpType() {
		return jumpType;
	}

	public void setJumpType(int jumpType) {
		this.jumpType = jumpType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getIs_group() {
		return is_group;
	}

	public void setIs_group(int is_group) {
		this.is_group = is_group;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public List<CouponPackageBean> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<CouponPackageBean> coupons) {
		this.coupons = coupons;
	}

	public int getValidDay() {
		return validDay;
	}

	public void setValidDay(int validDay) {
		this.validDay = validDay;
	}

	public String getCompanyType() {
		return companyType;
	}

	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}

	public List<String> getTimeInterval() {
		return timeInterval;
	}

	public void setTimeInterval(List<String> timeInterval) {
		this.timeInterval = timeInterval;
	}

	public int getUseChannel() {
		return useChannel;
	}

	public void setUseChannel(int useChannel) {
		this.useChannel = useChannel;
	}

	public int getActype() {
		return actype;
	}

	public void setActype(int actype) {
		this.actype = actype;
	}

	public int getUseSelf() {
		return useSelf;
	}

	public void setUseSelf(int useSelf) {
		this.useSelf = useSelf;
	}

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public int getTuseCount() {
		return tuseCount;
	}

	public void setTuseCount(int tuseCount) {
		this.tuseCount = tuseCount;
	}

	public int getSectionUse() {
		return sectionUse;
	}

	public void setSectionUse(int sectionUse) {
		this.sectionUse = sectionUse;
	}

	public int getSuperId() {
		return superId;
	}

	public void setSuperId(int superId) {
		this.superId = superId;
	}

	public List<String> getPtypeids() {
		return ptypeids;
	}

	public void setPtypeids(List<String> ptypeids) {
		this.ptypeids = ptypeids;
	}

	public int getScouponFlag() {
		return scouponFlag;
	}

	public void setScouponFlag(int scouponFlag) {
		this.scouponFlag = scouponFlag;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public String getCfgId() {
		return cfgId;
	}

	public void setCfgId(String cfgId) {
		this.cfgId = cfgId;
	}

	public int getMarketId() {
		return marketId;
	}

	public void setMarketId(int marketId) {
		this.marketId = marketId;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getSectionOrder() {
		return sectionOrder;
	}

	public void setSectionOrder(int sectionOrder) {
		this.sectionOrder = sectionOrder;
	}

	/**
	 * Declared after the accessors but mapped like any other field; Gson reads max_limit_money
	 * into a float.
	 */
	@SerializedName("max_limit_money")
	private float maxLimitMoney;

	public float getMaxLimitMoney() {
		return maxLimitMoney;
	}

	public void setMaxLimitMoney(float maxLimitMoney) {
		this.maxLimitMoney = maxLimitMoney;
	}

	public int getUtype() {
		return utype;
	}

	public void setUtype(int utype) {
		this.utype = utype;
	}

	/**
	 * Returns null for null, "[]" or "", and for any text not starting with "[{", which includes a
	 * lone object and an array with leading blanks. Example: [{"id":"5","num":2}] yields a
	 * one-element list whose getId() is "5" and getNum() is 2.
	 */
	@Override
	public <T> T parser(T json) {
		// equals is tested against String literals, so these checks fire only when json is a
		// String; other inputs go straight to toString.
		if (json == null || json.equals("[]") || json.equals(""))
			return null;
		String jsonStr = json.toString();
		if (jsonStr.startsWith("[{")) {
			// The anonymous TypeToken subclass keeps the element type List<CouponBean>, which a
			// class literal cannot carry, so Gson builds CouponBean items rather than maps.
			Type listType = new TypeToken<List<CouponBean>>() {
			}.getType();
			Gson gson = new Gson();
			// The cast is unchecked: the caller's T must be a List of CouponBean, or a
			// ClassCastException surfaces where the result is used. Malformed text after the
			// prefix makes fromJson throw JsonSyntaxException instead of returning null.
			return (T) gson.fromJson(jsonStr, listType);
		}
		return null;
	}
}
