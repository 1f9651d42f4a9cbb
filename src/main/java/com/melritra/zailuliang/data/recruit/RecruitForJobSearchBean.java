/*
 * Holds search results plus every filter option a job search screen needs: areas, salary ranges,
 * part-time pay and hours, welfare labels, education and experience. Most server keys differ from
 * the field names, so each of those lists carries a SerializedName. The parser override returns an
 * empty bean rather than null on an empty reply.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class RecruitForJobSearchBean extends BaseBean {
    private List<RecruitJobBean> job;
    /**
     * Area options come from "area_list" as objects whose id and name arrive under keys "i" and
     * "n".
     */
    @SerializedName(value = "area_list")
    private List<RecruitFilterAreaBean> workarealist;

    /**
     * Full-time salary options reuse RecruitFilterAreaBean, not RecruitFilterSalaryBean; both read
     * the same "i" and "n" keys, so the data fits either type.
     */
    @SerializedName(value = "salary_list")
    private List<RecruitFilterAreaBean> allSalarylist; //薪资
    /**
     * Part-time salary and hours arrive as plain strings, unlike the id/name objects above, so
     * they carry no separate id.
     */
    @SerializedName(value = "part_salary")
    private List<String> partSalarylist; //兼职薪资
    @SerializedName(value = "part_status")
    private List<String> partWorktimelist; //兼职时间

    @SerializedName(value = "label_list")
    private List<RecruitFullTimeWelfareBean> labelist;
    @SerializedName(value = "education_list")
    private List<String> educationlist;
    @SerializedName(value = "experience_list")
    private List<String> experiencelist;
    /**
     * source has no annotation and is read from key "source"; a reply without it leaves 0.
     */
    private int source; //1.更多


    /**
     * Null, "[]" or empty input yields a new bean with every list null and source at 0.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), RecruitForJobSearchBean.class);
        }
        return (T) new RecruitForJobSearchBean();
    }

    public List<RecruitJobBean> getJob() {
        return job;
    }

    public void setJob(List<RecruitJobBean> job) {
        this.job = job;
    }

    public List<RecruitFilterAreaBean> getWorkarealist() {
        return workarealist;
    }

    public void setWorkarealist(List<RecruitFilterAreaBean> workarealist) {
        this.workarealist = workarealist;
    }

    public List<String> getPartSalarylist() {
        return partSalarylist;
    }

    public void setPartSalarylist(List<String> partSalarylist) {
        this.partSalarylist = partSalarylist;
    }

    public List<String> getPartWorktimelist() {
        return partWorktimelist;
    }

    public void setPartWorktimelist(List<String> partWorktimelist) {
        this.partWorktimelist = partWorktimelist;
    }

    public List<RecruitFilterAreaBean> getAllSalarylist() {
        return allSalarylist;
    }

    public void setAllSalarylist(List<RecruitFilterAreaBean> allSalarylist) {
        this.allSalarylist = allSalarylist;
    }

    public List<RecruitFullTimeWelfareBean> getLabelist() {
        return labelist;
    }

    public void setLabelist(List<RecruitFullTimeWelfareBean> labelist) {
        this.labelist = labelist;
    }

    public List<String> getEducationlist() {
        return educationlist;
    }

    public void setEducationlist(List<String> educationlist) {
        this.educationlist = educationlist;
    }

    public List<String> getExperiencelist() {
        return experiencelist;
    }

    public void setExperiencelist(List<String> experiencelist) {
        this.experiencelist = experiencelist;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
