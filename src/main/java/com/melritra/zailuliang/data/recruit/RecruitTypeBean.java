package com.melritra.zailuliang.data.recruit;

/**
 * 工作类型
 */
public class RecruitTypeBean {
    /**
     * These codes differ from RecruitSearchJobNameItemBean, where 0 is full-time.
     */
    public int type; // 0:创业 1:全职 2:兼职
    public String name;//创业  全职 兼职
}
