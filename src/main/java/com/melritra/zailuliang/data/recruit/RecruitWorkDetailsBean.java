/*
 * Carries the full job details page: job facts, company info and welfare labels, contact data,
 * share data, other jobs from the same company, and messaging identity fields. parser turns JSON
 * into an instance through GsonUtil and returns null for null, [] or empty input, and toString
 * prints every field.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 工作详情实体
 */

public class RecruitWorkDetailsBean extends BaseBean implements Serializable {

    public String jobid;// 职位ID
    public String title; //职位标题
    public int effectday;  //发布第几天
    @SerializedName("job_type")
    public int jobType; //职位类型 0创业 1全职 2兼职 3实习 4集团内部
    public String salary; //工资
    /**
     * Held as an int here, while RecruitPartTimeBean holds numberpople as a String.
     */
    public int numberpople; //招聘人数
    @SerializedName("company_name")
    public String companyName;
    public List<RecruitWelfareBean> label; //职位福利标签
    /**
     * Unlike companyLabel in RecruitJobBean, this field keeps the raw key name company_label and
     * has no annotation.
     */
    public List<RecruitWelfareBean> company_label; //公司福利标签
    public int attest; //公司认证状态  1已认证 0未认证
    public String contactname;  //公司联系人
    public String mobile; //公司联系人手机号
    public String address; //地址
    public String content; //简介要求,
    public String reftime; //刷新时间
    public String education; //学历要求
    public String experience; //工作要求
    public int collection; //是否收藏 0：未收藏；1：已收藏
    @SerializedName("position_name")
    public String positionName;  //职位要求
    public int applyfor;//是否投简历  0：未投递；1：已投递
    @SerializedName("company_scale")
    public String companyScale; //公司规模  10-20
    @SerializedName("com_content")
    public String comContent;  //公司简介
    @SerializedName("share_title")
    public String shareTitle;  //分享标题
    @SerializedName("share_url")
    public String shareUrl;  //分享url

    @SerializedName("share_txt")
    public String shareTxt;  //分享内容

    @SerializedName("share_pic")
    public String sharePic;  //分享图片链接
    /**
     * Each entry is a full RecruitJobBean, so Gson applies that class's own fields and annotations
     * when it fills the list.
     */
    public List<RecruitJobBean> jobs;  //同公司 其它3个职位列表
    /**
     * Kept as a plain String array, which is why toString uses Arrays.toString to print its
     * contents rather than the array identity.
     */
    public String[] industry; //各行业   -分割 学校、科研..../其他
    @SerializedName("buy_vip")
    public int buyVip; //是否vip 用户  0否  1是的
    @SerializedName("member_id")
    public String memberId; //用户id
    public String hxuname; //环信id
    public String nickname; //昵称
    public String headimage; //头像
    public String url; //商务合作 url
    @SerializedName("job_status")
    public int jobStatus; //职位状态 3:招聘中，2:已暂停，1:审核中，0:未认证/未通过
    /**
     * salaryType and partstatus are Strings, so comparisons need string values such as "2" rather
     * than the int 2.
     */
    @SerializedName("salary_type")
    public String  salaryType;        //0：时； 1：天； 2：月；
    public String partstatus;        //兼职审核状态  0：未审核； 1：审核中； 2：审核失败；
    /**
     * Uses the raw key company_id with no annotation, unlike companyId in RecruitPartTimeBean.
     */
    public String company_id;   //公司id

    @SerializedName("view_count")
    public int viewCount;//查看数字

    @Override
    public String toString() {
        // Lists every declared field, but not in declaration order: salaryType, jobStatus and
        // viewCount are moved up. String fields are wrapped in quotes, so a null title appears as
        // title='null'. Lists print through each element's toString, so label entries show
        // RecruitWelfareBean{...} text.
        return "RecruitWorkDetailsBean{" +
                "jobid='" + jobid + '\'' +
                ", title='" + title + '\'' +
                ", effectday=" + effectday +
                ", jobType=" + jobType +
                ", salaryType='" + salaryType + '\'' +
                ", jobStatus=" + jobStatus +
                ", salary='" + salary + '\'' +
                ", numberpople=" + numberpople +
                ", viewCount=" + viewCount +
                ", companyName='" + companyName + '\'' +
                ", label=" + label +
                ", company_label=" + company_label +
                ", attest=" + attest +
                ", contactname='" + contactname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", content='" + content + '\'' +
                ", reftime='" + reftime + '\'' +
                ", education='" + education + '\'' +
                ", experience='" + experience + '\'' +
                ", collection=" + collection +
                ", positionName='" + positionName + '\'' +
                ", applyfor=" + applyfor +
                ", companyScale='" + companyScale + '\'' +
                ", comContent='" + comContent + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareTxt='" + shareTxt + '\'' +
                ", sharePic='" + sharePic + '\'' +
                ", jobs=" + jobs +
                ", industry=" + Arrays.toString(industry) +
                ", buyVip=" + buyVip +
                ", memberId='" + memberId + '\'' +
                ", hxuname='" + hxuname + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", url='" + url + '\'' +
                ", company_id='" + company_id + '\'' +
                ", partstatus='" + partstatus + '\'' +
                '}';
    }

    @Override
    public <T> T parser(T t) {
        // Follows the same input rule as the other beans: null, [] or empty text gives null here,
        // not an empty object.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            return (T) GsonUtil.toBean(t.toString(), RecruitWorkDetailsBean.class);
        }
        return null;
    }


}
