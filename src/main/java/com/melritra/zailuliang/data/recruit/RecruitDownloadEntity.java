/*
 * Describes one downloaded resume row with person, salary, position and area data as parsed from
 * JSON.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecruitDownloadEntity implements Serializable {
    public int id;
    public String did; //简历id
    public int userid; //用户id
    public String realname; //真实名称
    public int sex; //0女 1男
    public String salary; //期望薪资
    public String[] position; //期望职位
    public String age;
    /**
     * The elements are RecruitAreaBean, which is itself Serializable, as Java serialization of
     * this entity requires of its nested objects.
     */
    public List<RecruitAreaBean> jobarea; //期望工作地
    public String avatar;
    @SerializedName("down_flag")
    public int downFlag;
    public String downtime;
    public String mobile;
    //自定义参数
    public boolean ischeck;
}
