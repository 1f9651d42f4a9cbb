package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * Single values sit next to option arrays such as salarylist and educationlist, and both come from
 * the same JSON.
 */
public class RecruitFullTimeBean extends BaseBean {
    public String title;
    @SerializedName(value = "company_id")
    public String companyId;
    @SerializedName(value = "company_name")
    public String companyName; //公司名称
    public String scale; //公司规模
    public String address; //公司地址
    public String contactname; //联系人姓名
    public String mobile; //联系电话
    public String content; //介绍
    public String education; //最低学历要求  学历要求从0开始。0 无要求. 1初中 2 高中 3中专 4大专 5本科 6双学位 7 硕士 8博士 9.博士后
    /**
     * salary sits beside salary_min and salary_max. All three are strings, so numeric checks need
     * parsing first.
     */
    public String salary;
    public String salary_min; //薪资
    public String salary_max; //薪资
    public String experience; //最低要求   0 无要求 1一年 2二年 3三年~ 5五年 10十年 11十年以上
    public int numberpople; //最大招聘人数 0 不限. int
    public int isreadonly; //1.只读  通过 保存到本地的才返回的数据   如果为1的话
    public int usepublish; //可发布职位数
    public String[] salarylist;
    public String[] educationlist;
    public String[] experiencelist;
    public String[] scalelist;
    public String jobid;
    public List<RecruitJobLabelBean> industrylist;
    public List<RecruitPublicBean> position; //期望职位
    public List<RecruitJobLabelBean> positionlist;
    public List<RecruitPublicBean> workarea; //工作地点
    public List<RecruitAreaBean> workarealist;
    public List<RecruitFullTimeWelfareBean> labellist;



    /**
     * Returns null for null, empty or [] input.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), RecruitFullTimeBean.class);
        }
        return null;
    }
}
