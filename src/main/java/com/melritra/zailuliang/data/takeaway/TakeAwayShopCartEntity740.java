/*
 * Carries the same cart-line data as TakeAwayShopCartEntity730 plus platformid, each as a plain
 * field with a get/set pair. Nothing is derived or validated: setters store their argument and
 * getters return it, so ids, names, prices, counts and JSON strings stay exactly as callers
 * supplied them. Unset fields read back as 0, 0.0 or null, which matters most for the int codes,
 * since 0 is also a meaningful value for several of them.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeAwayShopCartEntity740  implements Serializable{
	/**
	 * A fixed id lets objects stored before a field was added still load, with the new field at
	 * its default; platformid in such objects reads 0. Renaming or removing a field drops its
	 * stored value.
	 */
	private static final long serialVersionUID = 8438874111524828245L;
	private int discountNumProd;//最大优惠数量
	private int pbshow; //是否展示
	private String prodClass;
	private int id;//商品的数据库id
	private String prodId;//商品id
	private String prodName;//商品名字
	
	private String prodCategoryId;//商品分类的id
	private String prodCategoryName;//商品分类的名字
	
	private String prodPic;//商品的图片
	/**
	 * Text price, unlike the double fee and discount fields, so any arithmetic first needs
	 * conversion and no format is enforced here.
	 */
	private String prodPrice;//商品的价格
	
	/**
	 * Stored as given; it is never checked against stockNum, discountNum or discountNumProd.
	 */
	private int shopCarCount;//加入购物车中的数量
	private String shopId;//商品所属的商户
	
	private String aoneId;//加料第一大类的id
	private String aoneName;//加料第一大类的名称
	private String atwoId;//加料第二大类的id
	private String atwoName;//加料第二大类的名称
	
	private String poneId;//规格的第一大类id
	private String poneName;//规格类的第一个名称
	private String ptwoId;//规格的第二大类id
	private String ptwoName;//规格类的第二个名称
	
	/**
	 * Double arithmetic is inexact, for example 0.1 + 0.2 yields 0.30000000000000004, so round
	 * totals built from this.
	 */
	private double mealfee;//盒饭费
	
	private double discount;//折扣
	/**
	 * Held separately from discount and discountNum and never derived from them or from prodPrice;
	 * updating one leaves the others unchanged.
	 */
	private double dicountPrice;//折扣价
	private int discountNum;//折扣个数
	
	private String spareName;//集合用于存放多个规格ID和多个修饰ID
	private int stockNum;//库存数量
	
	private int tmust;//是否必选
	
	/**
	 * Opaque strings: neither setter parses the JSON or checks that it matches the key.
	 */
	private String additionalAttrKey;//添加属性字段
	private String additionalJson;//属性
	private int o ;   //商品排序
	/**
	 * Paired with takeAwayLabelJson only by convention; each setter changes just its own field.
	 */
	private String takeAwayLabelKey; //外卖属性key
    private String takeAwayLabelJson;//外卖属性
    /**
     * A fresh object reads 0, the first of the codes listed, so an unset platform can't be told
     * from an explicit 0.
     */
    private int platformid; //多平台对接   0表示公司平台    1表示外部平台     2表示多平台
	public int getPlatformid() {
		return platformid;
	}
	/**
	 * Any int is stored, so 3 or -1 is kept as is; limiting values to the listed codes must happen
	 * before this call.
	 */
	public void setPlatformid(int platformid) {
		this.platformid = platformid;
	}
	public String getTakeAwayLabelKey() {
		return takeAwayLabelKey;
	}
	public void setTakeAwayLabelKey(String takeAwayLabelKey) {
		this.takeAwayLabelKey = takeAwayLabelKey;
	}
	public String getTakeAwayLabelJson() {
		return takeAwayLabelJson;
	}
	public void setTakeAwayLabelJson(String takeAwayLabelJson) {
		this.takeAwayLabelJson = takeAwayLabelJson;
	}
	public int getO() {
		return o;
	}
	public void setO(int o) {
		this.o = o;
	}
	public int getDiscountNumProd() {
		return discountNumProd;
	}
	public void setDiscountNumProd(int discountNumProd) {
		this.discountNumProd = discountNumProd;
	}
	public int getPbshow() {
		return pbshow;
	}
	public void setPbshow(int pbshow) {
		this.pbshow = pbshow;
	}
	public String getProdClass() {
		return prodClass;
	}
	public void setProdClass(String prodClass) {
		this.prodClass = prodClass;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getProdId() {
		return prodId;
	}
	public void setProdId(String prodId) {
		this.prodId = prodId;
	}
	public String getProdName() {
		return prodName;
	}
	public void setProdName(String prodName) {
		this.prodName = prodName;
	}
	public String getProdCategoryId() {
		return prodCategoryId;
	}
	public void setProdCategoryId(String prodCategoryId) {
		this.prodCategoryId = prodCategoryId;
	}
	public String getProdCategoryName() {
		return prodCategoryName;
	}
	public void setProdCategoryName(String prodCategoryName) {
		this.prodCategoryName = prodCategoryName;
	}
	public String getProdPic() {
		return prodPic;
	}
	public void setProdPic(String prodPic) {
		this.prodPic = prodPic;
	}
	public String getProdPrice() {
		return prodPrice;
	}
	public void setProdPrice(String prodPrice) {
		this.prodPrice = prodPrice;
	}
	public int getShopCarCount() {
		return shopCarCount;
	}
	public void setShopCarCount(int shopCarCount) {
		this.shopCarCount = shopCarCount;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getAoneId() {
		return aoneId;
	}
	public void setAoneId(String aoneId) {
		this.aoneId = aoneId;
	}
	public String getAoneName() {
		return aoneName;
	}
	public void setAoneName(String aoneName) {
		this.aoneName = aoneName;
	}
	public String getAtwoId() {
		return atwoId;
	}
	public void setAtwoId(String atwoId) {
		this.atwoId = atwoId;
	}
	public String getAtwoName() {
		return atwoName;
	}
	public void setAtwoName(String atwoName) {
		this.atwoName = atwoName;
	}
	public String getPoneId() {
		return poneId;
	}
	public void setPoneId(String poneId) {
		this.poneId = poneId;
	}
	public String getPoneName() {
		return poneName;
	}
	public void setPoneName(String poneName) {
		this.poneName = poneName;
	}
	public String getPtwoId() {
		return ptwoId;
	}
	public void setPtwoId(String ptwoId) {
		this.ptwoId = ptwoId;
	}
	public String getPtwoName() {
		return ptwoName;
	}
	public void setPtwoName(String ptwoName) {
		this.ptwoName = ptwoName;
	}
	public double getMealfee() {
		return mealfee;
	}
	public void setMealfee(double mealfee) {
		this.mealfee = mealfee;
	}
	public double getDiscount() {
		return discount;
	}
	public void setDiscount(double discount) {
		this.discount = discount;
	}
	public double getDicountPrice() {
		return dicountPrice;
	}
	/**
	 * The accessor spelling sets the JavaBeans property name to dicountPrice for name-based
	 * mapping; renaming it changes that key.
	 */
	public void setDicountPrice(double dicountPrice) {
		this.dicountPrice = dicountPrice;
	}
	public int getDiscountNum() {
		return discountNum;
	}
	public void setDiscountNum(int discountNum) {
		this.discountNum = discountNum;
	}
	public String getSpareName() {
		return spareName;
	}
	public void setSpareName(String spareName) {
		this.spareName = spareName;
	}
	public int getStockNum() {
		return stockNum;
	}
	public void setStockNum(int stockNum) {
		this.stockNum = stockNum;
	}
	public int getTmust() {
		return tmust;
	}
	public void setTmust(int tmust) {
		this.tmust = tmust;
	}
	public String getAdditionalAttrKey() {
		return additionalAttrKey;
	}
	public void setAdditionalAttrKey(String additionalAttrKey) {
		this.additionalAttrKey = additionalAttrKey;
	}
	public String getAdditionalJson() {
		return additionalJson;
	}
	public void setAdditionalJson(String additionalJson) {
		// Replaces the whole JSON string; null is accepted and stored like any other value.
		this.additionalJson = additionalJson;
	}
	
}
