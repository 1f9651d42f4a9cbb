/*
 * Holds the title and share details of one promotion (link, image, description and type), read
 * from snake_case JSON keys.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeAwayMarketingEntity implements Serializable {
    //    Title	String	标题
//    share_title	String	分享标题
//    share_link	String	分享链接
//    share_imgurl	String	分享图片
//    share_desc	String	分享描述
//    share_type	int	分享类型1:券2:分享红包
    public String title;

    /**
     * Each SerializedName maps a snake_case key, such as share_imgurl, onto its camelCase field;
     * the Java name can change freely, but the key cannot.
     */
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_link")
    public String shareLink;

    @SerializedName("share_imgurl")
    public String shareImgUrl;

    @SerializedName("share_desc")
    public String shareDesc;


    @SerializedName("share_type")
    public int shareType;//1分享券  2分享红包

    @Override
    public String toString() {
        // Prints every field, with the strings quoted, for logs.
        final StringBuilder sb = new StringBuilder("TakeAwayMarketingEntity{");
        sb.append("title='").append(title).append('\'');
        sb.append(", shareTitle='").append(shareTitle).append('\'');
        sb.append(", shareLink='").append(shareLink).append('\'');
        sb.append(", shareImgUrl='").append(shareImgUrl).append('\'');
        sb.append(", shareDesc='").append(shareDesc).append('\'');
        sb.append(", shareType=").append(shareType);
        sb.append('}');
        return sb.toString();
    }
}
