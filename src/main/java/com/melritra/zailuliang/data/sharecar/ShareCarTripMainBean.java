/*
 * Holds hot routes under the JSON key hotaddr and a trip list, parsed together from one JSON
 * object.
 */
package com.melritra.zailuliang.data.sharecar;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Description： 我的易拼
 */
public class ShareCarTripMainBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 5249366307390956788L;
	@SerializedName("hotaddr")
	private List<ShareCarHotLineEntity> hotlines;
	private List<ShareCarTripListBean> trip;
	
	@Override
	public <T> T parser(T t) {
		// Null, "" or "[]" give null; any other text is parsed as a single ShareCarTripMainBean,
		// and Gson fills both lists from their element types.
		if (t == null || t.equals("[]") || t.equals("")) {
			return null;
		}
		return (T) GsonUtil.toBean(t.toString(), ShareCarTripMainBean.class);
	}


	public List<ShareCarHotLineEntity> getHotlines() {
		return hotlines;
	}

	public void setHotlines(List<ShareCarHotLineEntity> hotlines) {
		this.hotlines = hotlines;
	}

	public List<ShareCarTripListBean> getTrip() {
		return trip;
	}

	public void setTrip(List<ShareCarTripListBean> trip) {
		this.trip = trip;
	}


}
