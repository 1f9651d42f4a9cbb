/*
 * Job-seeking intention entry whose Java names differ from its JSON keys: pid reads position_id,
 * parentid reads parent_id and pname reads title.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 招聘 员工简历  求职意向实体类
 */
public class RecruitPositionBean implements Serializable {
    @SerializedName("position_id")
    public String pid;
    @SerializedName("parent_id")
    public String parentid;
    @SerializedName("title")
    public String pname;
    @SerializedName("job_type")
    public int jobType;

}
