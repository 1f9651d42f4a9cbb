package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 收到简历 简历详情
 */
public class RecruitResumeInfoBean extends BaseBean {

    @SerializedName("real_name")
    public String realName;//简历详情姓名
    public String avatar; //头像
    public int id;  //简历id
    public int usedown; //是否下载 0 未下载  1已下载
    public int jdid;   //投递id
    @SerializedName("jd_status")
    public int jdStatus; //时间轴状态
    /**
     * salarylist is an array of strings, while salary is the single expected-pay value.
     */
    public String[] salarylist;  //薪酬
    public List<RecruitPublicBean> workarea;  //工作地点
    public List<RecruitPublicBean> position;  //期望职位
    public String present; //自我介绍
    public int age;
    public String mobile;
    public int sex;
    /**
     * userid is a String here but an int in RecruitJobResumeItemEntity.
     */
    public String userid;
    @SerializedName("com_server")
    public int comServer;  //是否为假数据 后台是否设置
    @SerializedName("send_flag")
    public int sendFlag;  //发送标识 0 未发送
    public int jobstate;        //职位状态        0：在招； 1：暂停；

    public int status; //简历状态  0不显示 1显示
    public String salary;  //期望薪酬

    /**
     * Returns null on null, "[]" or empty input.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            return (T) GsonUtil.toBean(t.toString(), RecruitResumeInfoBean.class);
        }
        return null;
    }
}
