/*
 * Models one job posting in detail as Gson reads it: company and salary data, view and call
 * counts, refresh and top quotas, share texts and status codes. The parser override turns a reply
 * into this bean and never returns null.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class RecruitComJobDetailBean extends BaseBean{

    public int jobid;
    @SerializedName("company_name")
    public String companyName;
    public String title;
    public String salary;
    @SerializedName("top_date")
    public String topDate;
    @SerializedName("position_name")
    public String positionName;
    public String experience;
    public String education;
    public int bstatus;
    @SerializedName("view_count")
    public int viewCount;
    @SerializedName("call_count")
    public int callCount;
    public String mobile;
    public List<RecruitWelfareBean> label;
    /**
     * company_label has no annotation, so the field name itself must equal the JSON key. The same
     * holds for every unannotated field here, such as jobid, bstatus and refmaxnum.
     */
    public List<RecruitWelfareBean> company_label;
    public String numberpople;
    public String address;
    public String reftime;
    public String content;
    public String company_id;
    public int delivery; //	0 没有投递简历 1投递简历成功
    public int attest; //1是 企业认证 0否
    @SerializedName("salary_type")
    public String salaryType; //	月薪
    public String effectday; //	招聘有效期
    @SerializedName("ref_use")
    public int refUse; //账号是否免费刷新	0否 1是
    @SerializedName("ref_num")
    public int refNum; //刷新次数
    @SerializedName("ref_free")
    public int refFree; //免费刷新次数
    @SerializedName("company_scale")
    public String companyScale;

    public String partstatus; //兼职时间
    @SerializedName("com_content")
    public String comContent; //	企业介绍
    public String contactname; //	联系人姓名
    public int refmaxnum; //	刷新最大次数

    @SerializedName("top_num")
    public int topNum; //	置顶次数
    public String url; //分享地址
    @SerializedName("buy_vip")
    public int buyVip; //1.是 0否  购买企业vip跳官网登录

    /**
     * Splitting the modifier and type over lines is only layout; Gson still sees a public String
     * field under key "share_title", and likewise for the three share fields below.
     */
    @SerializedName("share_title")
    public
    String shareTitle;
    @SerializedName("share_txt")
    public
    String shareTxt;
    @SerializedName("share_url")
    public
    String shareUrl;
    @SerializedName("share_pic")
    public
    String sharePic;
    @SerializedName("top_flag")
    public int topFlag;
    @SerializedName("job_status")
    public int jobStatus; //  职位状态  0空闲中 1招聘中 2已面试 3 已录用 4 已结束 默认招聘中
    @SerializedName("job_type")
    public int jobType;     //  0 全职 1兼职 2蓝领 3急招
    /**
     * industry is read from a plain JSON array of strings.
     */
    public String[] industry;
    public String reviewmsg;

    /**
     * Null, "[]" or empty input yields a new bean with ints at 0 and references null, so a caller
     * always gets an object but must still check its strings and lists.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), RecruitComJobDetailBean.class);
        }
        return (T) new RecruitComJobDetailBean();
    }
}
