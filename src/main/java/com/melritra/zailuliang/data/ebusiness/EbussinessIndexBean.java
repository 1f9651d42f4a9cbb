/*
 * Gathers everything the shop home screen shows into one serializable object: header visuals and
 * colours, menus, banners, floor and product sections, a recommended shop, the cart count,
 * activity time slots and share text. It does no work of its own. Values go in through the setters
 * and come out unchanged through the getters, and lists and nested beans are handed over by
 * reference. Apart from timeList, every reference field starts as null, so a screen must check
 * each section before reading it.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.find.FindMerchantBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppBottomMenuEntity;
import com.melritra.zailuliang.data.home.AppShortcutEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @功能: 在路上首页实体类
 */
public class EbussinessIndexBean extends BaseBean implements Serializable {
	/**
	 * Fixed version id for Java serialization; changing it makes objects serialized under the old
	 * id fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -3361334700183356745L;
	private String title;
	private String logos;
	private String bgimg;// 头部图片
	private String bgcolor_1;// 底部menu颜色
	private String bgcolor_2;// 底部menu颜色
	/**
	 * Kept as text, not a number, so a caller that needs "2" or "3" as an int must parse it and
	 * handle a null value.
	 */
	private String bgimg_size;// 通常为2或3
	private List<AppAdvEntity> ads;// 广告banner
	private List<EbussinessFloorDataEntity> floor_data;// 楼层
	private List<AppShortcutEntity> menu;// 头部菜单
	private List<AppBottomMenuEntity> bot_menu;// 底部菜单
	/**
	 * A single nested bean rather than a list, unlike most other sections here.
	 */
	private FindMerchantBean shop;// 推荐的商家，抵用券数量
	private List<EbussinessAnnouncementEntity> announcement;// 公告标题区静态数据
	private List<EbussinessShopPicEntity> shop_pic;// 商家照片
	private EbussinessFloorModuleDataEntity prod_data;// 商品分类的商品和商家数据
	/**
	 * Primitive, so it reads 0 when never set rather than null.
	 */
	private int cart_num;
	/**
	 * Starts as an empty list so getTimeList gives something to iterate even when nothing was set;
	 * only setTimeList(null) can make it null.
	 */
	private List<EbActivityTimeListBean> timeList = new ArrayList<>();
	private EbActivityIndexBean expansion;
	private  String share_title;
	private  String share_desc;
	private  String share_img;
	private  String share_url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLogos() {
		return logos;
	}

	public void setLogos(String logos) {
		this.logos = logos;
	}

	public String getBgimg() {
		return bgimg;
	}

	public void setBgimg(String bgimg) {
		this.bgimg = bgimg;
	}

	public String getBgcolor_1() {
		return bgcolor_1;
	}

	public void setBgcolor_1(String bgcolor_1) {
		this.bgcolor_1 = bgcolor_1;
	}

	public String getBgcolor_2() {
		return bgcolor_2;
	}

	public void setBgcolor_2(String bgcolor_2) {
		this.bgcolor_2 = bgcolor_2;
	}

	public String getBgimg_size() {
		return bgimg_size;
	}

	public void setBgimg_size(String bgimg_size) {
		this.bgimg_size = bgimg_size;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from it changes this
	 * bean; the same holds for every list getter here.
	 */
	public List<AppAdvEntity> getAds() {
		return ads;
	}

	public void setAds(List<AppAdvEntity> ads) {
		this.ads = ads;
	}

	public List<EbussinessFloorDataEntity> getFloor_data() {
		return floor_data;
	}

	public void setFloor_data(List<EbussinessFloorDataEntity> floor_data) {
		this.floor_data = floor_data;
	}

	public List<AppShortcutEntity> getMenu() {
		return menu;
	}

	public void setMenu(List<AppShortcutEntity> menu) {
		this.menu = menu;
	}

	public List<AppBottomMenuEntity> getBot_menu() {
		return bot_menu;
	}

	public void setBot_menu(List<AppBottomMenuEntity> bot_menu) {
		this.bot_menu = bot_menu;
	}

	public FindMerchantBean getShop() {
		return shop;
	}

	public void setShop(FindMerchantBean shop) {
		this.shop = shop;
	}

	public List<EbussinessAnnouncementEntity> getAnnouncement() {
		return announcement;
	}

	public void setAnnouncement(List<EbussinessAnnouncementEntity> announcement) {
		this.announcement = announcement;
	}

	public List<EbussinessShopPicEntity> getShop_pic() {
		return shop_pic;
	}

	public void setShop_pic(List<EbussinessShopPicEntity> shop_pic) {
		this.shop_pic = shop_pic;
	}

	public EbussinessFloorModuleDataEntity getProd_data() {
		return prod_data;
	}

	public void setProd_data(EbussinessFloorModuleDataEntity prod_data) {
		this.prod_data = prod_data;
	}

	public int getCart_num() {
		return cart_num;
	}

	public void setCart_num(int cart_num) {
		this.cart_num = cart_num;
	}

	public List<EbActivityTimeListBean> getTimeList() {
		return timeList;
	}

	/**
	 * Replaces the default empty list; passing null here brings back the null case that the
	 * initializer avoids.
	 */
	public void setTimeList(List<EbActivityTimeListBean> timeList) {
		this.timeList = timeList;
	}

	public EbActivityIndexBean getExpansion() {
		return expansion;
	}

	public void setExpansion(EbActivityIndexBean expansion) {
		this.expansion = expansion;
	}

	public String getShare_title() {
		return share_title;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public String getShare_desc() {
		return share_desc;
	}

	public void setShare_desc(String share_desc) {
		this.share_desc = share_desc;
	}

	public String getShare_img() {
		return share_img;
	}

	public void setShare_img(String share_img) {
		this.share_img = share_img;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	@Override
	public <T> T parser(T result) {
		return null;
	}
}
