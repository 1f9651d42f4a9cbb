/*
 * Holds the resume editing data: dropdown sources for work area, positions and salary, the current
 * selections, and the user's profile. It is parsed through GsonUtil and returns null on null, []
 * or empty input.
 */
package com.melritra.zailuliang.data.recruit;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 获取简历信息
 */
public class RecruitWorkObtainResuBean extends BaseBean {
    public List<RecruitAreaBean> workarealist; //工作地点数据
    public List<RecruitPublicBean> workarea; //工作地点
    public List<RecruitJobLabelBean> positionlist; //期望职位下拉
    public List<RecruitJobLabelBean> positionpart; //期望职位下拉
    public List<RecruitPublicBean> position; //期望职位
    public String[] salarylist;//期望薪酬
    public String salary;//薪酬
    public String id; //简历id
    public int auto_delivery; //        投递数量       0：无投递； 1：有投递；
    public int refstate;//        健康证状态    0：未审核； 1：审核中； 2：审核成功； 3：审核失败；
    /**
     * Starts at -1. Gson builds objects through the no-argument constructor when one exists, so an
     * instance whose JSON lacks jobstate keeps -1, which is neither 0 nor 1.
     */
    public int jobstate = -1;  //        职位状态        0：在招； 1：暂停；
    public int sex;//用户性别
    public int age;
    public String avatar;
    public String realname;
    public String userid;
    public String present; //自我介绍
    public String birthday;
    public String mobile;

    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            return (T) GsonUtil.toBean(t.toString(), RecruitWorkObtainResuBean.class);
        }
        return null;
    }
}
