/*
 * Mutable state of one upload: the PublishSetBean being sent, user, task and sub-task ids, an
 * integer type and status, and two counters, process and leftcount, that callers update through
 * setters.
 */
package com.melritra.zailuliang.data.entity;

import com.melritra.zailuliang.data.PublishSetBean;
import java.io.Serializable;

public class UploadItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * setBean keeps the reference, so this item and its caller share the same PublishSetBean
     * object.
     */
    private PublishSetBean bean;
    /**
     * process and leftcount are set independently; neither setter derives or adjusts the other.
     */
    private int leftcount;
    private int process;
    private int status;
    private String taskId;
    private String tasksubId;
    private int type;
    private String userId;

    public PublishSetBean getBean() {
        return bean;
    }

    public void setBean(PublishSetBean bean) {
        this.bean = bean;
    }

    public int getLeftcount() {
        return leftcount;
    }

    public void setLeftcount(int leftcount) {
        this.leftcount = leftcount;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTasksubId() {
        return tasksubId;
    }

    public void setTasksubId(String tasksubId) {
        this.tasksubId = tasksubId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
