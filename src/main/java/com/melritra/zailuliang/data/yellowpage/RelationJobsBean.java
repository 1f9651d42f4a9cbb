/*
 * Serializable record of a job listing: title, company name, content, salary, reftime, two label
 * lists of RecruitWelfareBean and several numeric flags. Only applyfor, moreflag and title have
 * setters; every other field is read-only here.
 */
package com.melritra.zailuliang.data.yellowpage;

import com.melritra.zailuliang.data.recruit.RecruitWelfareBean;
import java.io.Serializable;
import java.util.List;

public class RelationJobsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int applyfor;
    private int attest;
    /**
     * Both label lists are returned as held, so a caller that edits one edits this record's list
     * too.
     */
    private List<RecruitWelfareBean> companyLabel;
    private String companyName;
    private String content;
    /**
     * ischeck is read through isIscheck, the bean accessor form for a boolean named ischeck.
     */
    private boolean ischeck;
    private int jobType;
    private String jobid;
    private List<RecruitWelfareBean> label;
    /**
     * moreflag has a setter, so it can be changed after the record is filled, unlike most fields.
     */
    private int moreflag;
    private String reftime;
    private String salary;
    private String title;

    public int getApplyfor() {
        return applyfor;
    }

    public void setApplyfor(int applyfor) {
        this.applyfor = applyfor;
    }

    public int getAttest() {
        return attest;
    }

    public List<RecruitWelfareBean> getCompanyLabel() {
        return companyLabel;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContent() {
        return content;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public int getJobType() {
        return jobType;
    }

    public String getJobid() {
        return jobid;
    }

    public List<RecruitWelfareBean> getLabel() {
        return label;
    }

    public int getMoreflag() {
        return moreflag;
    }

    public void setMoreflag(int moreflag) {
        this.moreflag = moreflag;
    }

    public String getReftime() {
        return reftime;
    }

    public String getSalary() {
        return salary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
