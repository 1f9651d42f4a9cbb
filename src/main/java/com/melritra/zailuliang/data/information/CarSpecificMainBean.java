/*
 * Models the car page response: ads, car types, areas, car listings and share texts, with the
 * share fields mapped from snake_case JSON keys through @SerializedName. parser() hands the whole
 * JSON text to GsonUtil.toBean to build one instance, and returns null for null, "" or "[]" input.
 * The listings reuse CarSpecificListBean, the same type whose own parser reads a bare listing
 * array.
 */
package com.melritra.zailuliang.data.information;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class CarSpecificMainBean extends BaseBean {

	// 广告列表
	private List<AppAdvEntity> adlist;
	// 汽车类型列表
	private List<AppUsedSortEntity> type;
	// 地区列表
	private List<AppUsedDistrictEntity> area;
	// 汽车商品列表 CarSpecificListBean
	private List<CarSpecificListBean> carsalelist;
	// 分享文字描述
	@SerializedName("share_desc")
	private String shareDesc;
	// 分享图片
	@SerializedName("share_img")
	private String shareImg;
	// 分享跳转链接
	@SerializedName("share_url")
	private String shareUrl;
	// 分享标题
	@SerializedName("share_title")
	private String shareTitle;

	/**
	 * 重写parser()方法
	 * 
	 * @param data
	 * @return
	 */
	@Override
	public <T> T parser(T data) {
		// Starts as null, so unlike CarSpecificListBean.parser the caller must handle a null
		// result for empty input.
		CarSpecificMainBean items = null;
		// equals is called on data with String literals, so only a String argument can match "[]"
		// or ""; any other non-null object goes straight to toString().
		if (data == null || data.equals("[]") || data.equals("")) {
		} else {
			// The full text, not just its list parts, is mapped onto a fresh CarSpecificMainBean.
			items = GsonUtil.toBean(data.toString(), CarSpecificMainBean.class);
		}
		// The cast is unchecked; callers must expect a CarSpecificMainBean as T.
		return (T) items;
	}

	public String getShareDesc() {
		return shareDesc;
	}

	public void setShareDesc(String shareDesc) {
		this.shareDesc = shareDesc;
	}

	public String getShareImg() {
		return shareImg;
	}

	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public List<AppUsedSortEntity> getType() {
		return type;
	}

	public void setType(List<AppUsedSortEntity> type) {
		this.type = type;
	}

	public List<AppUsedDistrictEntity> getArea() {
		return area;
	}

	public void setArea(List<AppUsedDistrictEntity> area) {
		this.area = area;
	}

	public List<CarSpecificListBean> getCarsalelist() {
		return carsalelist;
	}

	public void setCarsalelist(List<CarSpecificListBean> carsalelist) {
		this.carsalelist = carsalelist;
	}

	public List<AppAdvEntity> getAdlist() {
		return adlist;
	}

	public void setAdlist(List<AppAdvEntity> adlist) {
		this.adlist = adlist;
	}

}
