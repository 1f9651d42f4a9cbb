package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;

/**
 * 招聘 已发布的职位列表
 */
public class RecruitPublishJobItemBean  {
    public int jobid;//职位id
    public String title;//工种名称
    public String salary;   //工资
    @SerializedName("ref_free")
    public int refFree; //免费刷新次数
    @SerializedName("job_status")
    public int jobStatus; //0 招聘中 1 暂停 ，显示状态  2 待审核
    @SerializedName("ref_num")
    public int refNum; //刷新数量
    /**
     * These jobType codes follow the 0/1/2 order noted here, which differs from the 1/2/3 codes in
     * RecruitJobSearchKeywordBean; use the matching mapping.
     */
    @SerializedName("job_type")
    public int jobType; //创业0   ；全职-1；兼职 - 2 ;
    @SerializedName("view_count")
    public int viewCount;  //查看次数
    @SerializedName("top_flag")
    public int topFlag;  //置顶标签 0 不置顶 1置顶
    @SerializedName("fast_flag")
    public int fastFlag;  //急聘标签 0 待定 1 急聘
    public String reftime;  //刷新时间
    public int bstatus;  //职位 权限控制 0:全部 1: 免费权限内 ; 前端显示是否灰色

}
