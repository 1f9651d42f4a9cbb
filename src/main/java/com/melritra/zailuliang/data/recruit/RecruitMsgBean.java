/*
 * Holds one entry's id, title, salary text and an int jobtype, plus two label lists. label holds
 * RecruitMsgLabelItem objects, each with a name, while plabel holds plain strings.
 */
package com.melritra.zailuliang.data.recruit;

import java.io.Serializable;
import java.util.List;

public class RecruitMsgBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private int jobtype;
    private List<RecruitMsgLabelItem> label;
    private List<String> plabel;
    private String salary;
    private String title;

    public String getId() {
        return id;
    }

    public int getJobtype() {
        return jobtype;
    }

    public List<RecruitMsgLabelItem> getLabel() {
        return label;
    }

    public List<String> getPlabel() {
        return plabel;
    }

    public String getSalary() {
        return salary;
    }

    public String getTitle() {
        return title;
    }
}
