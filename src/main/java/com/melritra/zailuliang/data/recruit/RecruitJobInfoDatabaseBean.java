/*
 * Carries the base data for job information: work areas, position categories, age options and the
 * user's resume list. parser decodes it from JSON through GsonUtil and returns an empty instance
 * when the input is null, [] or empty.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 获取职位信息 基础数据
 */
public class RecruitJobInfoDatabaseBean extends BaseBean {

    public List<RecruitAreaBean> workarealist; //工作地点数据

    public List<RecruitJobLabelBean> positionlist; //职位区分大类

    public String[] agelist;//年龄要求

    public List<RecruitJobResumeItemEntity> resumelist;  //我的简历列表

    public int usedown;     //0:未下载  1:下载
    @SerializedName("com_server")
    public int comServer;  //是否为后台设置真实数据 如果是0不走支付，如果是1 走支付

    @Override
    public <T> T parser(T t) {
        // Null, [] and empty text skip GsonUtil and fall through to a fresh default instance.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            return (T) GsonUtil.toBean(t.toString(), RecruitJobInfoDatabaseBean.class);
        }
        return (T) new RecruitJobInfoDatabaseBean();
    }
}
