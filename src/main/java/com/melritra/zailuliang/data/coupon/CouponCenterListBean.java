/*
 * Maps one response holding a share title, description, url and image, plus three lists read from
 * slist, plist and clist into ShopPackagesBean, PlatformPackagesBean and CouponBean items.
 */
package com.melritra.zailuliang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class CouponCenterListBean extends BaseBean {
	@SerializedName("share_title")
	public String shareTitle;
	@SerializedName("share_desc")
	public String shareDesc;
	@SerializedName("share_url")
	public String shareUrl;
	@SerializedName("share_img")
	public String shareImg;
	@SerializedName("slist")
	private List<ShopPackagesBean> sList;
	@SerializedName("plist")
	private List<PlatformPackagesBean> pList;
	@SerializedName("clist")
	private List<CouponBean> cList;

	/**
	 * Skips null, "[]" and ""; any other text, object or not, goes to GsonUtil.toBean with this
	 * class, with no check of its first character.
	 */
	@Override
	public <T> T parser(T json) {
		if (json == null || json.equals("[]") || json.equals(""))
			return null;
		String jsonStr = json.toString();
		return (T) GsonUtil.toBean(jsonStr, CouponCenterListBean.class);
	}

	/**
	 * The accessor names keep the lowercase prefix letter: getpList, getsList, getcList and their
	 * matching setters.
	 */
	public List<PlatformPackagesBean> getpList() {
		return pList;
	}

	public void setpList(List<PlatformPackagesBean> pList) {
		this.pList = pList;
	}

	public List<ShopPackagesBean> getsList() {
		return sList;
	}

	public void setsList(List<ShopPackagesBean> sList) {
		this.sList = sList;
	}

	public List<CouponBean> getcList() {
		return cList;
	}

	public void setcList(List<CouponBean> cList) {
		this.cList = cList;
	}

}
