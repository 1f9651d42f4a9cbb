/*
 * Carries a company's certification record: name, logo, contact, license data and review state. It
 * also carries the industry, area and scale option lists a form can offer. Gson fills it through
 * the parser override, mapping keys such as "license_pic" and "com_attest" onto camelCase fields.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class RecruitCertificationBean extends BaseBean implements Serializable {
    public String id;
    public String userid;
    public String content;
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("logo")
    public String companyLogo;
    public String address;
    public String contactname;
    public String mobile;
    public String website;
    public String scale;
    @SerializedName("company_exist")
    public int companyExist; //0已填写信息未提交审核  1审核成功（存在）  -1( 审核已拒绝(不存在) )
    public String[] scalelist;
    @SerializedName("license_number")
    public String licenseNumber; //营业执照号码
    @SerializedName("license_pic")
    public String licensePic;    // 营业执照图片
    @SerializedName("com_attest")
    public int comAttestState; //- 1 企业信息审核不成功，请重新编辑提交
    public String reviewmsg;
    public List<RecruitPublicBean> industry;
    public List<RecruitPublicBean> industrychild;
    public List<RecruitPublicBean> workarea;
    public List<RecruitJobLabelBean> industrylist;
    public List<RecruitAreaBean> workarealist;
    @SerializedName("company_pic")
    public List<String> companypic;

    /**
     * Null, "[]" or empty input yields null rather than an empty bean. Any other input is parsed
     * from its string form.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), RecruitCertificationBean.class);
        }
        return null;
    }
}
