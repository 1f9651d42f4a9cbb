/*
 * Models the information home page response: ads, menu entries, two lists of top-placement
 * templates, a sort-order code and share texts, with snake_case JSON keys mapped by
 * @SerializedName. parser() maps a JSON object string onto a new instance through GsonUtil.toBean.
 * For null, "" or "[]" input it returns a blank instance whose lists and strings are null and
 * whose orderType is 0. toString() prints every field for logging.
 */
package com.melritra.zailuliang.data.information;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.PublicTplsEntity;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class InformationMainBean extends BaseBean{

    // 广告列表
    private List<AppAdvEntity> adlist;
    // 菜单列表
    private List<InformationMainMenuBean> model;
    // 高价置顶模板
    private List<PublicTplsEntity> ptpls;
    // 普通置顶模板
    private List<InformationTplsEntity> ttpls;
    //排序方式
    @SerializedName("order_type")
    private int orderType;

    /**
     * 分享标题
     */
    @SerializedName("share_title")
    private String shareTitle;

    /**
     * 分享描述
     */
    @SerializedName("share_desc")
    private String shareDesc;

    /**
     * 分享图片
     */
    @SerializedName("share_img")
    private String shareImg;

    /**
     * 分享链接
     */
    @SerializedName("share_url")
    private String shareUrl;

    /**
     * Lists print through their elements' toString(); InformationMainMenuBean overrides it, so
     * menu entries show their fields rather than object hashes.
     */
    @Override
    public String toString() {
        return "InformationMainBean{" +
                "adlist=" + adlist +
                ", model=" + model +
                ", ptpls=" + ptpls +
                ", ttpls=" + ttpls +
                ", orderType=" + orderType +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }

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

    public List<AppAdvEntity> getAdlist() {
        return adlist;
    }

    public void setAdlist(List<AppAdvEntity> adlist) {
        this.adlist = adlist;
    }

    public List<InformationMainMenuBean> getModel() {
        return model;
    }

    public void setModel(List<InformationMainMenuBean> model) {
        this.model = model;
    }

    public List<PublicTplsEntity> getPtpls() {
        return ptpls;
    }

    public void setPtpls(List<PublicTplsEntity> ptpls) {
        this.ptpls = ptpls;
    }

    public List<InformationTplsEntity> getTtpls() {
        return ttpls;
    }

    public void setTtpls(List<InformationTplsEntity> ttpls) {
        this.ttpls = ttpls;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * 重写parser()方法
     *
     * @param data
     * @return
     */
    @Override
    public <T> T parser(T data) {
        //返回此对象
        InformationMainBean items=new InformationMainBean();

        // Empty input keeps the blank instance rather than null, so getters can be called without
        // a null check, but each list must still be checked.
        if (data == null || data.equals("[]") || data.equals("")) {
        } else {
            // The blank default is discarded and replaced by whatever GsonUtil.toBean returns for
            // the full text.
            items = GsonUtil.toBean(data.toString(), InformationMainBean.class);
        }
        return (T) items;
    }
}
