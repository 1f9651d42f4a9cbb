/*
 * Holds the full detail of one product term: text and images, term counters and status, shop
 * fields, the my_list entries, the buyer list and the winner in selcted. parser converts a single
 * JSON object through GsonUtil into this class rather than into a list. The nested types have
 * fixed shapes: each my_list entry carries one buy_no, selcted is a OneShoppingWinnerInfoEntity,
 * and image_desc reuses FindProdShopDetailsEntity.ImageDesc. Every other member only reads or
 * writes one private field.
 */
package com.melritra.zailuliang.data.oneshopping;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class OneShoppingDetailBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -7102111749482836746L;
	private String id;
	private String shopid;
	private String productid;
	private String name;
	private String description;
	/**
	 * Read as a JSON array of strings. getImage returns this same array, so changes made through
	 * it alter the bean.
	 */
	private String[] image;
	private List<OneShoppingDetailMyListEntity> my_list;
	private List<FindProdShopDetailsEntity.ImageDesc> image_desc;
	/**
	 * 1:正在夺宝中,2:等待付款(选择好收货地址),3:已揭晓,4:超时未付款.
	 */
	private int status;
	/**
	 * term_id and term_no are text here, while OneShopMyAddRecordBean reads the same keys as ints.
	 */
	private String term_id;
	private String term_no;
	/**
	 * These counters are ints, but progress below is text and must be parsed before any
	 * arithmetic.
	 */
	private int total_count;
	private int actual_count;
	private String left_time;
	private String progress;
	// 商品详情上新加内容 ：


	private String cur_term_id;
	private String cur_term_no;
	private String small_image; // 商品小图
	private int shoptype;//商家类型


	private String shop_ad; // 广告图
	private int prod_count;

	private List<OneShoppingDetailBuyerEntity> buy_list; // 参与购买者
	/**
	 * The field name follows the JSON key spelling selcted; renaming it would stop a name-matching
	 * converter from filling it.
	 */
	private OneShoppingWinnerInfoEntity selcted;

	private int max_buy; // 限制每个用户的购买数量
	private String shopname;//店铺名称
	private int shopfans;//店铺粉丝
	private String shoppic;//店铺头像
	private String share_url;

	public String getSmall_image() {
		return small_image;
	}

	public void setSmall_image(String small_image) {
		this.small_image = small_image;
	}

	public String getShop_ad() {
		return shop_ad;
	}

	public void setShop_ad(String shop_ad) {
		this.shop_ad = shop_ad;
	}

	public int getMax_buy() {
		return max_buy;
	}

	public void setMax_buy(int max_buy) {
		this.max_buy = max_buy;
	}
	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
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

	public int getShopfans() {
		return shopfans;
	}

	public void setShopfans(int shopfans) {
		this.shopfans = shopfans;
	}
	public int getProd_count() {
		return prod_count;
	}

	public void setProd_count(int prod_count) {
		this.prod_count = prod_count;
	}

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String[] getImage() {
		return image;
	}

	public void setImage(String[] image) {
		this.image = image;
	}

	/**
	 * Returns the stored list itself, or null if nothing set it.
	 */
	public List<OneShoppingDetailMyListEntity> getMy_list() {
		return my_list;
	}

	public void setMy_list(List<OneShoppingDetailMyListEntity> my_list) {
		this.my_list = my_list;
	}

	public List<FindProdShopDetailsEntity.ImageDesc> getImage_desc() {
		return image_desc;
	}

	public void setImage_desc(List<FindProdShopDetailsEntity.ImageDesc> image_desc) {
		this.image_desc = image_desc;
	}

	public String getTerm_id() {
		return term_id;
	}

	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}

	public String getTerm_no() {
		return term_no;
	}

	public void setTerm_no(String term_no) {
		this.term_no = term_no;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public int getActual_count() {
		return actual_count;
	}

	public void setActual_count(int actual_count) {
		this.actual_count = actual_count;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getLeft_time() {
		return left_time;
	}

	public void setLeft_time(String left_time) {
		this.left_time = left_time;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public List<OneShoppingDetailBuyerEntity> getBuy_list() {
		return buy_list;
	}

	public void setBuy_list(List<OneShoppingDetailBuyerEntity> buy_list) {
		this.buy_list = buy_list;
	}

	public OneShoppingWinnerInfoEntity getSelcted() {
		return selcted;
	}

	public void setSelcted(OneShoppingWinnerInfoEntity selcted) {
		this.selcted = selcted;
	}

	public String getCur_term_id() {
		return cur_term_id;
	}

	public void setCur_term_id(String cur_term_id) {
		this.cur_term_id = cur_term_id;
	}

	public String getCur_term_no() {
		return cur_term_no;
	}

	public void setCur_term_no(String cur_term_no) {
		this.cur_term_no = cur_term_no;
	}

	/**
	 * Converts one JSON object, not an array, and null, "" and "[]" give null. When
	 * GsonUtil.toBean yields null, the original argument comes back unchanged, so callers can get
	 * either a OneShoppingDetailBean or the raw input and should check the type before casting.
	 */
	@Override
	public <T> T parser(T json) {
		String value = null;
		if (json == null || json.equals("") || json.equals("[]")) {
			return null;
		}
		value = json.toString();
		// Always asks for OneShoppingDetailBean whatever T is, so the cast on return is unchecked.
		// A mismatched T only fails where the caller uses the value.
		OneShoppingDetailBean bean = GsonUtil.toBean(value,
				OneShoppingDetailBean.class);
		if (bean == null) {
			return json;
		} else {
			return (T) bean;
		}
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
}
