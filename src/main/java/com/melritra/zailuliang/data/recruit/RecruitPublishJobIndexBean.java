/*
 * Carries the recruitment service home summary: company attestation and audit state, remaining
 * publish, refresh and top quotas, the list of published jobs, and share data. It is parsed from
 * JSON through GsonUtil.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 招聘 招聘服务首页简介
 */
public class RecruitPublishJobIndexBean extends BaseBean {

    /**
     * attest reads the key attest, while comAttest reads com_attest. They are separate fields and
     * are filled independently.
     */
    public int attest;
    @SerializedName("com_server")
    public int comServer; //是否为假数据 后台是否设置
    @SerializedName("com_attest")
    public int comAttest;// 0未认证 1已认证

    @SerializedName("audit_state")
    public int auditState;//  0：未认证，
    // 1：审核中，
    // 2：成功；
    // 3：失败；
    public String reviewmsg;   //认证时返回的提升语句msg
    @SerializedName("top_date")
    public String topDate;  //上次刷新时间
    @SerializedName("publish_num")
    public int publishNum; //剩余发布次数
    @SerializedName("ref_num")
    public int refNum; //剩余刷新数量
    @SerializedName("top_num")
    public int topNum; //剩余置顶数量
    @SerializedName("publish_last")
    public int publishLast;  //是否过期标志


    public List<RecruitPublishJobItemBean> job;  //已发布职位

    @SerializedName("share_title")
    public String shareTitle;  //分享标题

    @SerializedName("share_url")
    public String shareUrl;  //分享url

    @SerializedName("share_txt")
    public String shareTxt;  //分享内容

    @SerializedName("share_pic")
    public String sharePic;  //分享图片链接

    @SerializedName("buy_vip")
    public int buyVip; //是否可以查看应聘数量 0否  1 可以

    /**
     * Read directly from the key refmaxnum, since it has no annotation. It sits beside refNum,
     * which holds the remaining refresh count.
     */
    public int refmaxnum;  //最大刷新数量



    @Override
    public <T> T parser(T t) {
        // Null, [] or empty input yields null rather than a default instance.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            return (T) GsonUtil.toBean(t.toString(), RecruitPublishJobIndexBean.class);
        }
        return null;
    }
}
