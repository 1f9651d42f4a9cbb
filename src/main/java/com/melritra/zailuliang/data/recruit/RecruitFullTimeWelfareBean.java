package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;

public class RecruitFullTimeWelfareBean {
    public String id;
    @SerializedName(value = "label_name")
    public String labelName;
    /**
     * bcolor and fcolor are kept as strings, exactly as the JSON sends them.
     */
    public String bcolor;
    public String fcolor;
    public int selected; //1选中  0未选中
}
