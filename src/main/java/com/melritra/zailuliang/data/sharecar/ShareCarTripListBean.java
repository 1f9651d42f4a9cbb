/*
 * Describes one trip entry with its user, driver, car, addresses, times, sharing fields and status
 * flags, mostly read from two-letter JSON keys. parser accepts either a JSON array or a single
 * JSON object and returns a List or one bean to match, so callers must know which shape they
 * passed in. The same keys apply when Gson fills the trip lists inside ShareCarIndexBean and
 * ShareCarTripMainBean.
 */
package com.melritra.zailuliang.data.sharecar;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Description：行程提示
 */
public class ShareCarTripListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -4000364001872987624L;
	
	private String id;
	private int bstatus;//1:已预约订单
	@SerializedName("ui")
	private String tripUserId;
	@SerializedName("tt")
	private int tripStatu;
	@SerializedName("tp")
	private int tripType;
	@SerializedName("hi")
	private String tripUserHead;
	@SerializedName("dt")
	private int driverType;
	@SerializedName("na")
	private String driverConacter;
	@SerializedName("mo")
	private String mobile;
	@SerializedName("se")
	private int sex;
	@SerializedName("st")
	private String startTime;
	@SerializedName("af")
	private String startAddress;
	@SerializedName("at")
	private String endAddress;
	@SerializedName("mm")
	private int leftcount;
	@SerializedName("ct")
	private String ptime;
	@SerializedName("br")
	private String brand;
	@SerializedName("co")
	private String license;
	@SerializedName("cd")
	private String desc;
	@SerializedName("mt")
	private int addtripflag;//1:标识已经拼过此行程
	@SerializedName("ut")
	private String refreshTime;//允许刷新此信息
	@SerializedName("su")
	private String shareUrl;//分享出去的路径
	private int refreshstatu;//1:允许刷新
	private String share_txt;
	private String share_title;

	public int getBstatus() {
		return bstatus;
	}

	public void setBstatus(int bstatus) {
		this.bstatus = bstatus;
	}
	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t) {
		// Null, "" or "[]" return null, so an empty array gives null here, not an empty list.
		if (t == null || t.equals("[]") || t.equals("")) {
			return null;
		}
		String str = t.toString();
		// The shape is chosen from the first characters of the text. For example, "[{...}]" gives
		// a List and "{...}" gives a single bean, while anything else, such as "[ {" with a space
		// or a bare number, falls through to null.
		if (str.startsWith("[{")) {
			// Gson's result is copied into a fresh ArrayList with addAll, so the returned list is
			// an ArrayList whatever List type GsonUtil.toBean returns.
			List<ShareCarTripListBean> list = new ArrayList<ShareCarTripListBean>();
			list.addAll((Collection<? extends ShareCarTripListBean>) GsonUtil
					.toBean(str, new TypeToken<List<ShareCarTripListBean>>() {}.getType()));
			return (T) list;
		}  else if (str.startsWith("{")) {
			// A single object is parsed against the class directly, so the caller must cast the
			// returned T to ShareCarTripListBean, not to a List.
			return (T) GsonUtil.toBean(t.toString(), ShareCarTripListBean.class);
		}
		return null;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTripUserId() {
		return tripUserId;
	}

	public void setTripUserId(String tripUserId) {
		this.tripUserId = tripUserId;
	}

	public int getTripType() {
		return tripType;
	}

	public void setTripType(int tripType) {
		this.tripType = tripType;
	}

	public int getDriverType() {
		return driverType;
	}

	public void setDriverType(int driverType) {
		this.driverType = driverType;
	}

	public String getTripUserHead() {
		return tripUserHead;
	}

	public void setTripUserHead(String tripUserHead) {
		this.tripUserHead = tripUserHead;
	}

	public String getDriverConacter() {
		return driverConacter;
	}

	public void setDriverConacter(String driverConacter) {
		this.driverConacter = driverConacter;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartAddress() {
		return startAddress;
	}

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public int getLeftcount() {
		return leftcount;
	}

	public void setLeftcount(int leftcount) {
		this.leftcount = leftcount;
	}

	public String getPtime() {
		return ptime;
	}

	public void setPtime(String ptime) {
		this.ptime = ptime;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getTripStatu() {
		return tripStatu;
	}

	public void setTripStatu(int tripStatu) {
		this.tripStatu = tripStatu;
	}

	public int getAddtripflag() {
		return addtripflag;
	}

	public void setAddtripflag(int addtripflag) {
		this.addtripflag = addtripflag;
	}

	public String getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public int getRefreshstatu() {
		return refreshstatu;
	}

	public void setRefreshstatu(int refreshstatu) {
		this.refreshstatu = refreshstatu;
	}

	public String getShare_txt() {
		return share_txt;
	}

	public void setShare_txt(String share_txt) {
		this.share_txt = share_txt;
	}

	public String getShare_title() {
		return share_title;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

}
