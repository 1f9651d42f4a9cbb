/*
 * Holds the recruit home page data: resume and work counts, urgent and ordinary job lists,
 * positions, ads and share fields. All fields are private and reached through accessors, while
 * Gson bypasses them and writes the fields directly. The parser override never returns null, and
 * toString renders every field.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class RecruitIndexBean extends BaseBean {
    /**
     * The unannotated fields resumecount, workcount, urgjob, ordjob, position and ad take their
     * JSON keys from their names, so renaming one breaks its mapping.
     */
    private int resumecount;//简历总数
    private int workcount;
    private List<RecruitJobBean> urgjob;
    private List<RecruitJobBean> ordjob;
    private List<RecruitPositionBean> position;
    private List<AppAdvEntity> ad;

    @SerializedName("share_title")
    private
    String shareTitle;
    @SerializedName("share_txt")
    private
    String shareTxt;
    @SerializedName("share_url")
    private
    String shareUrl;

    /**
     * isBattery is a String, so Gson keeps a number or boolean JSON value as text; comparisons
     * must use its string form.
     */
    @SerializedName("is_battery")
    private String  isBattery;
    @SerializedName("share_desc")
    private String  shareDesc; //	分享描述
    @SerializedName("share_img")
    private String  shareImg;

    public String getIsBattery() {
        return isBattery;
    }

    public void setIsBattery(String isBattery) {
        this.isBattery = isBattery;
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

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public int getWorkcount() {
        return workcount;
    }

    public void setWorkcount(int workcount) {
        this.workcount = workcount;
    }

    public int getResumecount() {
        return resumecount;
    }

    public void setResumecount(int resumecount) {
        this.resumecount = resumecount;
    }

    public List<RecruitJobBean> getOrdjob() {
        return ordjob;
    }

    public void setOrdjob(List<RecruitJobBean> ordjob) {
        this.ordjob = ordjob;
    }

    public List<RecruitJobBean> getUrgjob() {
        return urgjob;
    }

    public void setUrgjob(List<RecruitJobBean> urgjob) {
        this.urgjob = urgjob;
    }

    public String getShareTxt() {
        return shareTxt;
    }

    public void setShareTxt(String shareTxt) {
        this.shareTxt = shareTxt;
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

    public List<RecruitPositionBean> getPosition() {
        return position;
    }

    public void setPosition(List<RecruitPositionBean> position) {
        this.position = position;
    }

    /**
     * Empty, null or "[]" input yields a new bean with both counts at 0 and every list and string
     * null.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), RecruitIndexBean.class);
        }
        return (T) new RecruitIndexBean();
    }

    /**
     * Lists print through their elements' own toString, so that output depends on those classes;
     * null fields print as "null", and strings are wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "RecruitIndexBean{" +
                "resumecount=" + resumecount +
                ", workcount=" + workcount +
                ", urgjob=" + urgjob +
                ", ordjob=" + ordjob +
                ", position=" + position +
                ", ad=" + ad +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareTxt='" + shareTxt + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", isBattery='" + isBattery + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", shareImg='" + shareImg + '\'' +
                '}';
    }
}
