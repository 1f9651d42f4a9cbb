/*
 * Holds the yellow-page home payload: share text for phone listings, a search keyword, category
 * and shop lists, and ads. parser builds it from a raw response through GsonUtil. Unlike
 * YellowPageDetailBean, it returns null for null, "" or "[]", so callers must null-check the
 * result.
 */
package com.melritra.zailuliang.data.yellowpage;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppYellowPageCategoryEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class YellowPageMainBean extends BaseBean {
	@SerializedName("telshare_img")
	private String telshareImg;         //电话分享图片链接
	private String telshare_title;      //电话分享标题
	private String telshare_txt;        //电话分享内容
	private String telshare_url;        //电话分享链接
    private String keyword;
    private List<AppYellowPageCategoryEntity> type;
    private List<YellowPageBean540> yellowlist;//新版商家列表信息
	private List<AppAdvEntity> adlist;
	public String getTelshareImg() {
		return telshareImg;
	}

	public void setTelshareImg(String telshareImg) {
		this.telshareImg = telshareImg;
	}

	public String getTelshare_title() {
		return telshare_title;
	}

	public void setTelshare_title(String telshare_title) {
		this.telshare_title = telshare_title;
	}

	public String getTelshare_txt() {
		return telshare_txt;
	}

	public void setTelshare_txt(String telshare_txt) {
		this.telshare_txt = telshare_txt;
	}

	public String getTelshare_url() {
		return telshare_url;
	}

	public void setTelshare_url(String telshare_url) {
		this.telshare_url = telshare_url;
	}

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<AppYellowPageCategoryEntity> getType() {
        return type;
    }

    public void setType(List<AppYellowPageCategoryEntity> type) {
        this.type = type;
    }

    public List<YellowPageBean540> getYellowlist() {
        return yellowlist;
    }

    public void setYellowlist(List<YellowPageBean540> yellowlist) {
        this.yellowlist = yellowlist;
    }

	public List<AppAdvEntity> getAdlist() {
		return adlist;
	}

	public void setAdlist(List<AppAdvEntity> adlist) {
		this.adlist = adlist;
	}

    @Override
	@SuppressWarnings("unchecked")
	public <T> T parser(T o) {
		// An input of "[]" or "" yields null here, so code that calls getYellowlist or getAdlist
		// on the result without checking it first throws NullPointerException.
		if (o != null && !o.equals("[]") && !o.equals("")) {
			return (T) GsonUtil.toBean(o.toString(),
					YellowPageMainBean.class);
		} else
			return null;
	}
}
