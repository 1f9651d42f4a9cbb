/*
 * Models a response that holds a list of AppAdvEntity read from the JSON key "ad", a list of
 * LadderGroupProdListBean items, and a share URL, text and title. parser hands any input other
 * than null, "" or "[]" to GsonUtil.toBean as a single LadderGroupIndexBean and returns whatever
 * that produces.
 */
package com.melritra.zailuliang.data.laddergroup;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class LadderGroupIndexBean extends BaseBean implements Serializable {

	/**
	 * Gson matches the JSON key "ad", so the Java name advList can change without affecting
	 * parsing, but the annotation value must match the key the server sends.
	 */
	@SerializedName("ad")
	private List<AppAdvEntity> advList;
	private List<LadderGroupProdListBean> prodlist;
	private String share_url;
	private String share_txt;
	@SerializedName("share_title")
	private String shareTitle;

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getShare_txt() {
		return share_txt;
	}

	public void setShare_txt(String share_txt) {
		this.share_txt = share_txt;
	}

	public List<AppAdvEntity> getAdvList() {
		return advList;
	}

	public void setAdvList(List<AppAdvEntity> advList) {
		this.advList = advList;
	}

	public List<LadderGroupProdListBean> getProdlist() {
		return prodlist;
	}

	public void setProdlist(List<LadderGroupProdListBean> prodlist) {
		this.prodlist = prodlist;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	@Override
	public <T> T parser(T t) {
		if (t != null && !t.equals("[]") && !t.equals("")) {
			return (T) GsonUtil.toBean(t.toString(), LadderGroupIndexBean.class);
		}
		return null;
	}
}
