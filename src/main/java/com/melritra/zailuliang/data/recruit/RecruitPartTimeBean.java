package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 我要招人 获取职位信息
 */
public class RecruitPartTimeBean extends BaseBean {

    public String jobid; //职位id   编辑状态显示
    public String title; //内容  标题
    public String salary; //工资
    /**
     * workarea holds RecruitPublicBean entries while workarealist carries RecruitAreaBean data;
     * the two lists use different types.
     */
    public List<RecruitPublicBean> workarea; //工作地点
    @SerializedName("salary_type")
    public String salaryType; //工资类型 0：时
    // 1：天
    // 2：月
    public List<RecruitJobLabelBean> industrylist; //行业数据
    public List<RecruitJobLabelSubBean> positionlist;//职位下拉
    public List<RecruitPublicBean> position; //职位
    public List<RecruitAreaBean> workarealist; //工作地点数据
    public String address;  //地址
    public String contactname;//联系人   初始状态显示
    public String mobile; //手机号
    public int partstatus; // 0：未审核
    // 1：审核中
    // 2：审核失败

    public int isreadonly;
    public String[] scalelist; //企业规模
    public String content;//描述
    public String numberpople; //招聘人数
    public String scale; //企业规模
    public String[] settlelist;  //结算方式 数据
    public int usepublish; //1可用 0 不可用
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("company_id")
    public String companyId; //公司id


    /**
     * Returns null for null, "[]" or empty input; otherwise the whole JSON text is mapped onto a
     * new instance.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            return (T) GsonUtil.toBean(t.toString(), RecruitPartTimeBean.class);
        }
        return null;
    }
}
