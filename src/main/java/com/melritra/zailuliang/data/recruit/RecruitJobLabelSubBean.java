package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 招聘 我要招人职位标签
 */
public class RecruitJobLabelSubBean implements Serializable {
    public String id; //职位id
    @SerializedName("position_name")
    public String positionName;
    @SerializedName("parent_id")
    public String parentId; //父级 职位分类id
    public int jobtype; //内部标记 1,
    public String salary_min;  //最低金额
    public String salary_max;  //最高金额
    public String content; //简介要求
    /**
     * selected holds the server's 0/1 state; tmpselected and selPositionName are separate slots,
     * filled by Gson only if keys of those names arrive.
     */
    public int selected; //0 未被选中 1 选中
    public boolean tmpselected;
    public String selPositionName;  //供选择存储


}
