/*
 * Holds the reply after a posted job is saved: the job id, its status, and the share title, link,
 * text and picture, parsed through GsonUtil. Null, [] or empty input returns null.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

/**
 * 我要招人 保存数据后返回的数据
 */

public class RecruitPartTimeResultBean extends BaseBean {
    /**
     * Parsed as an int, unlike the String jobid in RecruitJobBean.
     */
    public int jobid;
    @SerializedName("job_status")
    public int jobStatus ;// '职位状态 2=待审核,审核状态=2(可用)时 0=招聘中,1=暂停',
    @SerializedName("share_title")
    public String shareTitle;  //分享标题
    @SerializedName("share_url")
    public String shareUrl;  //分享url

    @SerializedName("share_txt")
    public String shareTxt;  //分享内容

    @SerializedName("share_pic")
    public String sharePic;  //分享图片链接


    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            return (T) GsonUtil.toBean(t.toString(), RecruitPartTimeResultBean.class);
        }
        return null;
    }
}
