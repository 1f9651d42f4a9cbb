/*
 * Holds the recruitment service home page: four usage counters for download, refresh, publish and
 * top, the service record list, and VIP state. It is parsed through GsonUtil and returns null on
 * null, [] or empty input.
 */
package com.melritra.zailuliang.data.recruit;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 招聘服务首页
 */
public class RecruitServiceIndexBean extends BaseBean {


    public RecruitPublishServiceEntity down;//下载简历
    public RecruitPublishServiceEntity ref;//刷新
    public RecruitPublishServiceEntity publish;//发布
    public RecruitPublishServiceEntity top;//置顶
    public List<RecruitServiceSetMealRecordEntity> notes; //企业服务记录
    public int vipstate; //vip状态 0:服务中 1:服务过期
    public int vipexists; //0是个人   1是公司

    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            return (T) GsonUtil.toBean(t.toString(), RecruitServiceIndexBean.class);
        }
        return null;
    }


    /**
     * Shared shape for the four counters. As a non-static inner class, each instance is tied to an
     * enclosing RecruitServiceIndexBean.
     */
    public class RecruitPublishServiceEntity{
        public int last;//剩余数量或无限
        public int use;//使用量
        public int inside;//内部总量
        public int usuallylast;//  精简模板使用时用  time
    }
}
