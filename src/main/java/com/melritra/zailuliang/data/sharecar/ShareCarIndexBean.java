/*
 * Gathers the data of one index screen in a single JSON object: notice text, share link, text and
 * title, top ads, hot routes, drivers, the user's own driver status and trips. Gson builds the
 * nested lists and objects from the declared field types, so hot routes use
 * ShareCarHotLineEntity's short keys and trips use ShareCarTripListBean's keys.
 */
package com.melritra.zailuliang.data.sharecar;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Description： 易拼首页数据
 */
public class ShareCarIndexBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 518080175781181906L;
	private String notice;
	@SerializedName("share_url")
	private String sharurl;
	@SerializedName("share_txt")
	private String sharcontent;
	@SerializedName("top_ad")
	private List<AppAdvEntity> ad;
	@SerializedName("hotaddr")
	private List<ShareCarHotLineEntity> hotlines;
	private List<ShareCarvdriverListBean> driver;
	@SerializedName("mydriver")
	private ShareCarvdriverstatusEntity mydrive;
	private List<ShareCarTripListBean> trip;
	@SerializedName("share_title")
	private String shareTitle;
	
	
	@Override
	public <T> T parser(T t) {
		// Null, "" or "[]" return null, so even an empty array gives null rather than an empty
		// bean; any other input is parsed as one ShareCarIndexBean object.
		if (t == null || t.equals("[]") || t.equals("")) {
			return null;
		}
		return (T) GsonUtil.toBean(t.toString(), ShareCarIndexBean.class);
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getSharurl() {
		return sharurl;
	}

	public void setSharurl(String sharurl) {
		this.sharurl = sharurl;
	}

	public String getSharcontent() {
		return sharcontent;
	}

	public void setSharcontent(String sharcontent) {
		this.sharcontent = sharcontent;
	}

	public List<AppAdvEntity> getAd() {
		return ad;
	}

	public void setAd(List<AppAdvEntity> ad) {
		this.ad = ad;
	}

	public List<ShareCarHotLineEntity> getHotlines() {
		return hotlines;
	}

	public void setHotlines(List<ShareCarHotLineEntity> hotlines) {
		this.hotlines = hotlines;
	}

	public List<ShareCarvdriverListBean> getDriver() {
		return driver;
	}

	public void setDriver(List<ShareCarvdriverListBean> driver) {
		this.driver = driver;
	}

	public ShareCarvdriverstatusEntity getMydrive() {
		return mydrive;
	}

	public void setMydrive(ShareCarvdriverstatusEntity mydrive) {
		this.mydrive = mydrive;
	}

	public List<ShareCarTripListBean> getTrip() {
		return trip;
	}

	public void setTrip(List<ShareCarTripListBean> trip) {
		this.trip = trip;
	}
	
	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
}
