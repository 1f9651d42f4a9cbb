package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 招聘 我的简历列表
 */
public class RecruitJobResumeItemEntity implements Serializable {
    /**
     * isDown and downFlag both describe download state. isDown matches its own field name, while
     * downFlag is read from "down_flag".
     */
    public boolean isDown; //是否已下载
    public int id; //简历id   我要招人选择简历时 id参数
    public String avatar;
    public String realname;
    public int sex;
    public String age;
    public String mobile; //如果未下载 显示 温馨提示
    public String reftime; //刷新时间
    @SerializedName("down_flag")
    public int downFlag; //下载标识 0 未下载 1 已下载
    public boolean ischeck; //列表 选中状态
    public int userid;
    public String salary;
    public String [] position;  //期望职位  一个
    public List<RecruitAreaBean> jobarea;  //工作地点

}
