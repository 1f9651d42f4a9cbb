/*
 * Friend-invite payload with the invite QR url, invite code, share title, description and image,
 * and the list of invited users. parser decodes it as one object through GsonUtil.toBean.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 好友邀请
 */

public class SecondaryInviteBean extends BaseBean {
    // 邀请二维码url
    @SerializedName("url")
    public String url;
    @SerializedName("invite_code")
    public String inviteCode;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_img")
    public String shareImg;
    @SerializedName("list")
    public List<SecondaryInviteList> list;

    @Override
    public <T> T parser(T obj) {
        // Only null, "[]" and "" are rejected. There is no prefix check, so any other text goes
        // straight to GsonUtil.toBean and its result is returned.
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        }
        SecondaryInviteBean bean = GsonUtil.toBean(obj.toString(), SecondaryInviteBean.class);
        return (T) bean;
    }

    /**
     * Element type of list. create_time is a long, so the registration time arrives as a number
     * rather than a formatted string.
     */
    public class SecondaryInviteList{
        public String photo;
        public String nickname;
        public String phone;
        public long create_time;//注册时间
    }
}
