/*
 * Holds the used-goods main page data: share texts mapped from snake_case JSON keys by
 * @SerializedName, plus category, district, listing and advert lists. parser returns null for a
 * missing or empty payload. Otherwise it builds a new bean from the argument's toString() through
 * GsonUtil.toBean, without touching the instance it is called on.
 */
package com.melritra.zailuliang.data.used;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class UsedMainDataBean extends BaseBean {

    @Override
    public <T> T parser(T t) {
        // null is tested first so the equals calls never run on null; the equals checks match only
        // exact String text, so " [] " with spaces or "{}" still reaches GsonUtil, and a
        // StringBuilder holding [] passes them because its equals does not compare content with a
        // String.
        if(t==null||t.equals("[]")||t.equals("")){
            return null;
        }
        return (T) GsonUtil.toBean(t.toString(), UsedMainDataBean.class);
    }

    @SerializedName("share_title")
    private String shareTitle;   //分享标题
    @SerializedName("share_desc")
    private String shareDesc;//分享描述
    @SerializedName("share_img")
    private String shareImg;//分享图标
    @SerializedName("share_url")
    private String shareUrl;//分享链接

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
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

    private List<AppUsedSortEntity> type;
    private List<AppUsedDistrictEntity> area;
    private List<UsedListItemBean> usedlist;
    private List<AppAdvEntity> adlist;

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

    public List<UsedListItemBean> getUsedlist() {
        return usedlist;
    }

    public void setUsedlist(List<UsedListItemBean> usedlist) {
        this.usedlist = usedlist;
    }

    public List<AppAdvEntity> getAdlist() {
        return adlist;
    }

    public void setAdlist(List<AppAdvEntity> adlist) {
        this.adlist = adlist;
    }
}
