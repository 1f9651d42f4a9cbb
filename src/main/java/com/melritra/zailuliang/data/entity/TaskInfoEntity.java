/*
 * Mutable record of one task: user id, task id and sub-id, an info string, integer type and status
 * codes, a long start time and a list of UploadImgEntity images.
 */
package com.melritra.zailuliang.data.entity;

import java.io.Serializable;
import java.util.List;

public class TaskInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id has no getter or setter, so code outside the class cannot read or change it.
     */
    private int id;
    /**
     * setImgs keeps the given list reference, so later changes to that list are visible through
     * getImgs.
     */
    private List<UploadImgEntity> imgs;
    /**
     * starttime is a long, unlike the int time fields in the other classes here, so it holds
     * values beyond the 32-bit range.
     */
    private long starttime;
    private String taskId;
    private String taskInfo;
    private int taskStatus;
    private String taskSubId;
    private int tasktype;
    private String userId;

    public List<UploadImgEntity> getImgs() {
        return imgs;
    }

    public void setImgs(List<UploadImgEntity> imgs) {
        this.imgs = imgs;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(String taskInfo) {
        this.taskInfo = taskInfo;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskSubId() {
        return taskSubId;
    }

    public void setTaskSubId(String taskSubId) {
        this.taskSubId = taskSubId;
    }

    public int getTasktype() {
        return tasktype;
    }

    public void setTasktype(int tasktype) {
        this.tasktype = tasktype;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
