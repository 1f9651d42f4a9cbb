/*
 * Gson-mapped merchant record holding identity, scores, delivery fee and range, opening and rest
 * times, promotion lists, hot products and delivery options. parser turns JSON array text into a
 * list of these records. Most fields are private behind getter/setter pairs, while several
 * delivery fields are public and read directly. Gson takes each JSON key from the field name, or
 * from the @SerializedName value where one is given. Renaming an unannotated field therefore
 * changes which key fills it.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.takeaway.SendTimeAndMoneyEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding
 * or removing a field makes earlier serialized forms unreadable.
 */
public class FindGZMerchantBean extends BaseBean implements Serializable {

	private String certpicture;
	private String shopid; // 店铺id
	private int type_id; // 商铺的归类 0表示普通用户 1 表示商家
	private String userid;
	private String username;
	private String nickname;
	private String shopname;
	private String headimage;
	private String description;
	private String logoImage;
	private float score;// 详情 总评分
	private float quality_score; // 卫生评分
	private float transit_score; // 运输评分
	private int sale_count;
	private int transit_time; // 运输时间
	private int avg_transit_time; // 平均运输时间
	/**
	 * JSON key least_money lands here. The getter and both setLeastMoney overloads use the
	 * camelCase name.
	 */
	@SerializedName("least_money")
	private double leastMoney;
	private double shipping_fee; // 配送费
	private double shipping_scope; // 配送范围
	private String from_time;
	private String to_time;
	private String rest_from; // 休息时间开始时间
	private String rest_to; // 休息时间结束时间
	private String notice;
	private int invoice;
	private int recommended;
	private String address;
	private String phone;
	private String latitude;
	private String longitude;
	private int isClose; // 是否开业
	private String email;
	private String levelname;
	private int levelid;
	@SerializedName("collect_count")
	private String collectCount;
	private String product_count;
	private int clerk_cnt; // 送货人数量
	private int cash_flag; // 是否支持货到付款
	private int collect_flag; // 是否已收藏该商户（0否1是）
	private int coupon; // 是否有优惠券
	private int lucky; // 是否有大转盘
	private int actMsgCount;
	private int proMsgCount;
	private int wifi; // 是否提供wifi
	private List<DeductEntity> deduct; // 满减
	/**
	 * "return" is a Java keyword, so the list is stored under retrunArr and reached through
	 * getRetrunArr and setRetrunArr.
	 */
	@SerializedName("return")
	private List<ReturnEntity> retrunArr;
	private List<GiveEntity> give;
	/**
	 * Filled from JSON key msg_cnt. It is separate from actMsgCount and proMsgCount, which are
	 * filled from keys of their own names.
	 */
	@SerializedName("msg_cnt")
	private int msgCount; // 消息数量
	private List<FindProdListBean> prodlist; // 热销数据
	private List<String> wifilist;
	/**
	 * Public and also given a getter and setter, so direct access and the accessors reach the same
	 * list.
	 */
	public List<SendTimeAndMoneyEntity> send_fee;
	@SerializedName("send_type")
	public int sendType; // 不为空，取值：1，立即送
	public int send_flag; // 不为空0:可送达,1:超出配送范围
	/**
	 * Filled from JSON key prepare_time. It is public with no accessor, so callers read the field
	 * itself.
	 */
	@SerializedName("prepare_time")
	public int prepareTime;    //平均配送时间 （分钟）
    public int nextday_flag;    //次日达:0关闭,1开启
	/**
	 * The annotation value equals the field name, so it leaves the JSON key unchanged.
	 */
	@SerializedName("map")
	public List<TakeAwayOutShopBean.MapEntity> map;

	/**
	 * Returns the sanitarypics array declared further down, not a copy. Writing into the returned
	 * array changes this bean.
	 */
	public String[] getSanitarypic() {
		return sanitarypics;
	}

	/**
	 * Stores the caller's array itself, so later changes the caller makes show through
	 * getSanitarypic.
	 */
	public void setSanitarypic(String[] sanitarypic) {
		this.sanitarypics = sanitarypic;
	}

	@SerializedName("shopcat_id")
	private String shopcatId;
	@SerializedName("shopcat_name")
	private String shopcatName;

	@SerializedName("site_url")
	private String siteUrl;
	/**
	 * Gson fills this from key sanitarypics, the field name, even though the accessors drop the
	 * trailing s.
	 */
	private String[] sanitarypics; // 卫生公示图片
	/**
	 * maxkm, perkmfee and perkmtime are filled only when the response carries keys of those names.
	 * Otherwise they stay 0 from field initialization.
	 */
	private double maxkm; // 最远配送距离

	private double perkmfee; // 每公里平均费用
	private int perkmtime; // 每公里需要时间

    /**
     * nextday_flag is also public, so this pair and direct field access are two routes to one
     * value.
     */
    public int getNextday_flag() {
        return nextday_flag;
    }

    public void setNextday_flag(int nextday_flag) {
        this.nextday_flag = nextday_flag;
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

	public int getClerk_cnt() {
		return clerk_cnt;
	}

	public void setClerk_cnt(int clerk_cnt) {
		this.clerk_cnt = clerk_cnt;
	}

	public int getCash_flag() {
		return cash_flag;
	}

	public void setCash_flag(int cash_flag) {
		this.cash_flag = cash_flag;
	}

	public int getCollect_flag() {
		return collect_flag;
	}

	public void setCollect_flag(int collect_flag) {
		this.collect_flag = collect_flag;
	}

	public int getCoupon() {
		return coupon;
	}

	public void setCoupon(int coupon) {
		this.coupon = coupon;
	}

	public int getLucky() {
		return lucky;
	}

	public void setLucky(int lucky) {
		this.lucky = lucky;
	}

	public int getActMsgCount() {
		return actMsgCount;
	}

	public void setActMsgCount(int actMsgCount) {
		this.actMsgCount = actMsgCount;
	}

	public int getProMsgCount() {
		return proMsgCount;
	}

	public void setProMsgCount(int proMsgCount) {
		this.proMsgCount = proMsgCount;
	}

	public int getWifi() {
		return wifi;
	}

	public void setWifi(int wifi) {
		this.wifi = wifi;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	/**
	 * The accessor uses a camelCase name while the field and its JSON key stay type_id.
	 */
	public int getTypeId() {
		return type_id;
	}

	public void setTypeId(int type_id) {
		this.type_id = type_id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLogoImage() {
		return logoImage;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	/**
	 * Like the sale-count and time accessors below, these camelCase names read and write
	 * snake_case fields that Gson fills from keys of the same snake_case names.
	 */
	public float getQualityScore() {
		return quality_score;
	}

	public void setQualityScore(float quality_score) {
		this.quality_score = quality_score;
	}

	public float getTransitScore() {
		return transit_score;
	}

	public void setTransitScore(float transit_score) {
		this.transit_score = transit_score;
	}

	public int getSaleCount() {
		return sale_count;
	}

	public void setSaleCount(int sale_count) {
		this.sale_count = sale_count;
	}

	public int getTransitTime() {
		return transit_time;
	}

	public void setTransitTime(int transit_time) {
		this.transit_time = transit_time;
	}

	public int getAvgTransitTime() {
		return avg_transit_time;
	}

	public void setAvgTransitTime(int avg_transit_time) {
		this.avg_transit_time = avg_transit_time;
	}

	/**
	 * Float overload: an int or float argument picks this one over the double version, then gets
	 * widened to double. For example, 0.1f is stored as 0.10000000149011612. An int such as
	 * 16777217 is first rounded to 16777216.0 by the float conversion.
	 */
	public void setLeastMoney(float f) {
		this.leastMoney = f;
	}

	public double getLeastMoney() {
		return leastMoney;
	}

	public void setLeastMoney(double leastMoney) {
		this.leastMoney = leastMoney;
	}

	public double getShippingFee() {
		return shipping_fee;
	}

	public void setShippingFee(double shipping_fee) {
		this.shipping_fee = shipping_fee;
	}
	/**
	 * Same float overload as setLeastMoney. Int and float arguments land here and keep the float
	 * rounding when widened to double.
	 */
	public void setShippingFee(float shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public double getShippingScope() {
		return shipping_scope;
	}

	public void setShippingScope(double shipping_scope) {
		this.shipping_scope = shipping_scope;
	}

	public String getFromTime() {
		return from_time;
	}

	public void setFromTime(String from_time) {
		this.from_time = from_time;
	}

	public String getToTime() {
		return to_time;
	}

	public void setToTime(String to_time) {
		this.to_time = to_time;
	}

	public String getCertpicture() {
		return certpicture;
	}

	public void setCertpicture(String certpicture) {
		this.certpicture = certpicture;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public int getInvoice() {
		return invoice;
	}

	public void setInvoice(int invoice) {
		this.invoice = invoice;
	}

	public int getIsClose() {
		return isClose;
	}

	public void setIsClose(int isClose) {
		this.isClose = isClose;
	}

	public int getLevelid() {
		return levelid;
	}

	public void setLevelid(int levelid) {
		this.levelid = levelid;
	}

	public String getLevelname() {
		return levelname;
	}

	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSiteUrl() {
		return siteUrl;
	}

	/**
	 * Writes the field that Gson fills from key site_url.
	 */
	public void setSiteUrl(String site_url) {
		this.siteUrl = site_url;
	}

	public int getRecommended() {
		return recommended;
	}

	public void setRecommended(int recommended) {
		this.recommended = recommended;
	}

	public String getShopcatId() {
		return shopcatId;
	}

	public void setShopcatId(String shopcat_id) {
		this.shopcatId = shopcat_id;
	}

	public String getShopcatName() {
		return shopcatName;
	}

	public void setShopcatName(String shopcat_name) {
		this.shopcatName = shopcat_name;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(String collectCount) {
		this.collectCount = collectCount;
	}

	public String getProductCount() {
		return product_count;
	}

	public void setProductCount(String product_count) {
		this.product_count = product_count;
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

	public List<ReturnEntity> getRetrunArr() {
		return retrunArr;
	}

	public void setRetrunArr(List<ReturnEntity> retrunArr) {
		this.retrunArr = retrunArr;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public List<FindProdListBean> getProdlist() {
		return prodlist;
	}

	public void setProdlist(List<FindProdListBean> prodlist) {
		this.prodlist = prodlist;
	}

	public List<String> getWifilist() {
		return wifilist;
	}

	public void setWifilist(List<String> wifilist) {
		this.wifilist = wifilist;
	}

	public double getMaxkm() {
		return maxkm;
	}

	public void setMaxkm(double maxkm) {
		this.maxkm = maxkm;
	}

	public double getPerkmfee() {
		return perkmfee;
	}

	public void setPerkmfee(double perkmfee) {
		this.perkmfee = perkmfee;
	}

	public int getPerkmtime() {
		return perkmtime;
	}

	public void setPerkmtime(int perkmtime) {
		this.perkmtime = perkmtime;
	}

	/**
	 * send_fee is public, so this getter and direct field access return the same list.
	 */
	public List<SendTimeAndMoneyEntity> getSend_fee() {
		return send_fee;
	}

	public void setSend_fee(List<SendTimeAndMoneyEntity> send_fee) {
		this.send_fee = send_fee;
	}

	public int getSend_flag() {
		return send_flag;
	}

	public void setSend_flag(int send_flag) {
		this.send_flag = send_flag;
	}

	/**
	 * Expects t to hold a JSON array of merchants. The TypeToken gives Gson the element type, so
	 * each item becomes a FindGZMerchantBean. A null t throws NullPointerException at
	 * t.toString().
	 */
	@Override
	public <T> T parser(T t) {
		List<FindGZMerchantBean> picList = new ArrayList<FindGZMerchantBean>();
		picList.addAll((List<FindGZMerchantBean>) GsonUtil.toBean(t.toString(),
				new TypeToken<List<FindGZMerchantBean>>() {
				}.getType()));
		// Unchecked cast: the call site must take T as a List of this class.
		return (T) picList;
	}
}
