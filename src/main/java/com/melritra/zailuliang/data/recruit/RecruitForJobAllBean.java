/*
 * Collects a job list, work area options, position label lists and share text from one reply. Gson
 * writes the private fields by reflection, so the accessors serve only callers. The parser
 * override never returns null.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class RecruitForJobAllBean extends BaseBean {

    /**
     * These unannotated private lists take their JSON keys from their field names: job,
     * workarealist and positionlist.
     */
    private List<RecruitJobBean> job;
    private List<RecruitAreaBean> workarealist;
    private List<RecruitJobLabelBean> positionlist;

    @SerializedName("share_txt")
    public
    String shareTxt;
    @SerializedName("share_url")
    public
    String shareUrl;

    public List<RecruitJobLabelSubBean> getPositionlistPart() {
        return positionlistPart;
    }

    public void setPositionlistPart(List<RecruitJobLabelSubBean> positionlistPart) {
        this.positionlistPart = positionlistPart;
    }

    /**
     * Filled from key "positionlist_part"; the field sitting below its accessors makes no
     * difference to Gson.
     */
    @SerializedName("positionlist_part")
    private List<RecruitJobLabelSubBean> positionlistPart;
    /**
     * An empty, null or "[]" reply gives a fresh bean whose lists are all null, so callers still
     * check each list before iterating.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), RecruitForJobAllBean.class);
        }
        return (T) new RecruitForJobAllBean();
    }

    public List<RecruitJobBean> getJob() {
        return job;
    }

    public void setJob(List<RecruitJobBean> job) {
        this.job = job;
    }

    public List<RecruitAreaBean> getWorkarealist() {
        return workarealist;
    }

    public void setWorkarealist(List<RecruitAreaBean> workarealist) {
        this.workarealist = workarealist;
    }

    public List<RecruitJobLabelBean> getPositionlist() {
        return positionlist;
    }

    public void setPositionlist(List<RecruitJobLabelBean> positionlist) {
        this.positionlist = positionlist;
    }
}
