/*
 * Holds one recruitment job row parsed from JSON, plus a checkbox flag for list selection. parser
 * turns a JSON string into an instance through GsonUtil and falls back to an empty instance
 * instead of null.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 招聘职位列表
 */
public class RecruitJobBean extends BaseBean implements Serializable {

    public String jobid; //职位id
    public String title; //职位标题
    public String salary; //工资
    public boolean ischeck;//判断CheckBox是否被选中

    public String content; //内容
    public String reftime;
    public String distance;
    @SerializedName("company_name")
    public String companyName; //公司名称
    @SerializedName("position_name")
    public String positionName; //职位名称
    public int applyfor;
    public int attest;
    //内部存储的类别
    @SerializedName("job_type")
    public int jobType;  //创业0   ；全职-1；兼职 - 2 ;
    @SerializedName("fast_flag")
    public int fastFlag;//急聘  1标识
    @SerializedName("top_flag")
    public int topFlag;//置顶 1标识
    @SerializedName("buy_vip")
    public int buyVip; //是否开通VIP 1开通 0没开
    /**
     * Filled from the JSON key id and kept apart from jobid, so one object can carry both values.
     */
    @SerializedName("id")
    public String njobid;

    @SerializedName("company_label")
    public List<RecruitWelfareBean> companyLabel;  //公司福利标签
    public List<RecruitWelfareBean> label;  //职位福利标签
    public int moreflag;//是否展示显示全部按钮 0显示 1不显示
    /**
     * Has no SerializedName annotation, so it keeps its snake_case name and is read from the key
     * modified_time.
     */
    public long modified_time;


    @Override
    public <T> T parser(T t) {
        // Null, the literal text [] and an empty string all count as no data and return a new
        // RecruitJobBean with default fields, so these inputs give a non-null object.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            return (T) GsonUtil.toBean(t.toString(), RecruitJobBean.class);
        }
        return (T) new RecruitJobBean();
    }
}
