/*
 * Models one recommended product parsed from server JSON: prices, stock, counts, shop data,
 * location and promotion flags for group buying, flash sales, ladder pricing and points. No field
 * is annotated, so Gson matches keys by the snake_case field names. parser overrides BaseBean's
 * version and turns a JSON array of product objects into a List of new instances, leaving this
 * instance untouched, so any instance can serve to call it. toString lists every field.
 */
package com.melritra.zailuliang.data.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.find.FindShopTypeFlagEntity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class AppRecommendProductEntity extends BaseBean implements Serializable{
	
	private static final long serialVersionUID = -1798005735824891387L;
	
	/**
	 * Prices are Strings except time_price and shipping_fee, which are doubles. Arithmetic on
	 * discount_price, price or panic_buy_price needs the caller to parse them first.
	 */
	private String discount_price;
	private String price;
	private String name;
	private String description;
	private String image;
	private String longitude;
	private String latitude;
	private int comment_count; // 评论数
	private int collect_count; // 收藏数
	private int onhand;
	private String middle_image;
	private double time_price; //秒杀价格
	private String time_date; // 秒杀日期 
	/**
	 * A snapshot in seconds: 3600 means the sale has one more hour. The field does not count down
	 * by itself, so the remaining time has to be reduced by the time elapsed since parsing.
	 */
	private int time_count;    // 以当前开始的有效时长 秒
	
	private String phone; // 申请会员需要  客户电话
	private int jfcount;  // 申请会员需要  积分数
	/**
	 * Only 0, 1 and 2 are defined; a missing key gives 0, the plain-product case.
	 */
	private int jfbuy_type; //判断是否是积分商城的申请会员   2=申请会员 1=积分兑换 0=普通商品
	private String panic_buy_price; //秒杀价格原价
	private int share_count; //分享数
	private int userid; // 签到用 店铺id 发布者id
	private String[] images;
	private int sale_count; //销量
	private int id;
	private int new_buy;  // 是否新品(0=普通/1=新品)
	private int shopid;
	private int ladder_buy; // 是否开启阶梯价(会员价)  0=不开启 1=开启
	private int group_buy; // 是否开启拼团 1=开启 0=不开启
	/**
	 * Check this flag before using time_date or time_price. When a product is not in a flash sale,
	 * time_date is empty and time_price is left at 0.0 if absent.
	 */
	private int time_buy; // 是否开启秒杀  1=开启 0=不开启(因为是没有参加秒杀时时间为空，需要这个字段来判断，不开启时不显示)
	private int panic_buy;
	private int recommended; // 推荐字段  0=普通品 1=推荐品
	private String shopname;
	private int send_type; // 是否配送  0=不配送，1=配送
	private double shipping_fee; // 配送费
	/**
	 * null, not an empty list, when the JSON has no tag key.
	 */
	private List<FindShopTypeFlagEntity> tag;

	public int getLadder_buy() {
		return ladder_buy;
	}

	public void setLadder_buy(int ladder_buy) {
		this.ladder_buy = ladder_buy;
	}

	public double getShipping_fee() {
		return shipping_fee;
	}

	public void setShipping_fee(double shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public int getGroup_buy() {
		return group_buy;
	}

	public void setGroup_buy(int group_buy) {
		this.group_buy = group_buy;
	}

	public int getTime_buy() {
		return time_buy;
	}

	public void setTime_buy(int time_buy) {
		this.time_buy = time_buy;
	}

	public double getTime_price() {
		return time_price;
	}

	public void setTime_price(double time_price) {
		this.time_price = time_price;
	}

	public String getTime_date() {
		return time_date;
	}

	public void setTime_date(String time_date) {
		this.time_date = time_date;
	}

	public int getTime_count() {
		return time_count;
	}

	public void setTime_count(int time_count) {
		this.time_count = time_count;
	}

	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getImage() {
		return image;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public int getComment_count() {
		return comment_count;
	}
	
	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}
	
	public int getJfbuy_type() {
		return jfbuy_type;
	}
	
	public void setJfbuy_type(int jfbuy_type) {
		this.jfbuy_type = jfbuy_type;
	}
	
	public String getPanic_buy_price() {
		return panic_buy_price;
	}
	
	public void setPanic_buy_price(String panic_buy_price) {
		this.panic_buy_price = panic_buy_price;
	}
	
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getJfcount() {
		return jfcount;
	}
	
	public void setJfcount(int jfcount) {
		this.jfcount = jfcount;
	}
	
	public int getShare_count() {
		return share_count;
	}
	
	public void setShare_count(int share_count) {
		this.share_count = share_count;
	}
	
	public int getUserid() {
		return userid;
	}
	
	public void setUserid(int userid) {
		this.userid = userid;
	}
	
	/**
	 * Returns the stored array itself, not a copy, so changing an element through it changes this
	 * product.
	 */
	public String[] getImages() {
		return images;
	}
	
	public void setImages(String[] images) {
		this.images = images;
	}
	
	public int getSale_count() {
		return sale_count;
	}

	public void setSale_count(int sale_count) {
		this.sale_count = sale_count;
	}

	public int getRecommended() {
		return recommended;
	}

	public void setRecommended(int recommended) {
		this.recommended = recommended;
	}

	public String getShopname() {
		return shopname;
	}
	
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	
	public int getSend_type() {
		return send_type;
	}
	
	public void setSend_type(int send_type) {
		this.send_type = send_type;
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getPanic_buy() {
		return panic_buy;
	}

	public void setPanic_buy(int panic_buy) {
		this.panic_buy = panic_buy;
	}

	public int getShopid() {
		return shopid;
	}

	public void setShopid(int shopid) {
		this.shopid = shopid;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDiscount_price() {
		return discount_price;
	}

	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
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

	public int getCollect_count() {
		return collect_count;
	}

	public void setCollect_count(int collect_count) {
		this.collect_count = collect_count;
	}

	public int getOnhand() {
		return onhand;
	}

	public void setOnhand(int onhand) {
		this.onhand = onhand;
	}

	public String getMiddle_image() {
		return middle_image;
	}

	public void setMiddle_image(String middle_image) {
		this.middle_image = middle_image;
	}

	public int getNew_buy() {
		return new_buy;
	}

	public void setNew_buy(int new_buy) {
		this.new_buy = new_buy;
	}

	public List<FindShopTypeFlagEntity> getTag() {
		return tag;
	}

	public void setTag(List<FindShopTypeFlagEntity> tag) {
		this.tag = tag;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the elements of images rather than the array's identity hash, and
		// a null array prints as null. tag is printed through the List's and
		// FindShopTypeFlagEntity's own toString.
		return "AppRecommendProductEntity{" +
				"comment_count=" + comment_count +
				", jfbuy_type=" + jfbuy_type +
				", panic_buy_price='" + panic_buy_price + '\'' +
				", phone='" + phone + '\'' +
				", jfcount=" + jfcount +
				", share_count=" + share_count +
				", userid=" + userid +
				", images=" + Arrays.toString(images) +
				", sale_count=" + sale_count +
				", recommended=" + recommended +
				", shopname='" + shopname + '\'' +
				", send_type=" + send_type +
				", id=" + id +
				", panic_buy=" + panic_buy +
				", image='" + image + '\'' +
				", middle_image='" + middle_image + '\'' +
				", shopid=" + shopid +
				", price='" + price + '\'' +
				", name='" + name + '\'' +
				", discount_price='" + discount_price + '\'' +
				", longitude='" + longitude + '\'' +
				", latitude='" + latitude + '\'' +
				", collect_count=" + collect_count +
				", onhand=" + onhand +
				", description='" + description + '\'' +
				", time_buy=" + time_buy +
				", time_price=" + time_price +
				", time_date='" + time_date + '\'' +
				", time_count=" + time_count +
				", group_buy=" + group_buy +
				", shipping_fee=" + shipping_fee +
				", new_buy=" + new_buy +
				", ladder_buy=" + ladder_buy +
				", tag=" + tag +
				'}';
	}

	// 仅解析 JSON 数组形式的商品列表
	@Override
	public <T> T parser(T obj) {
		// obj is compared with String literals, so these checks catch only a String input equal to
		// "[]" or "". Any other value goes on to toString. Null, "[]" and "" all end at the final
		// return null.
		if(obj!=null && !obj.equals("[]") && !obj.equals("")){
			String json = obj.toString();
			// Only text that begins exactly with [{ is parsed. A JSON object, an array of scalars,
			// or text with leading whitespace falls through to null. For example,
			// [{"id":5,"price":"9.9"}] yields a one-item list whose getId() is 5 and getPrice() is
			// "9.9".
			if(json.startsWith("[{")){
				// A fresh Gson per call. The anonymous TypeToken subclass keeps the generic type
				// List<AppRecommendProductEntity> at run time, so Gson builds product objects
				// instead of maps.
				Gson gson = new Gson();
				// Text that passes the prefix check but is malformed makes fromJson throw
				// JsonSyntaxException, which propagates out of parser.
				List<AppRecommendProductEntity> list = gson.fromJson(json, new TypeToken<List<AppRecommendProductEntity>>() {}.getType());
				// Unchecked cast, so the caller must assign the result to a List of products.
				// Because of erasure, a mismatched target type fails with ClassCastException at
				// the caller's line, not here.
				return (T) list;
			}
		}
		// Every rejected input returns null, never an empty list, so callers must null-check the
		// result.
		return null;
	}
}
