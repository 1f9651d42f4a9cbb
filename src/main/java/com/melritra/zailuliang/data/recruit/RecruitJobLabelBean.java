/*
 * Position category label whose sub-positions sit in subs. selected is the int flag carried in the
 * data, and tmpselected is a separate boolean kept beside it.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 招聘 我要招人职位标签
 */
public class RecruitJobLabelBean implements Serializable {
    public String id; //职位id
    @SerializedName("position_name")
    public String positionName;
    public List<RecruitJobLabelSubBean> subs;//类型数据
    public int selected; //0 未被选中 1 选中
    public boolean tmpselected;


}
