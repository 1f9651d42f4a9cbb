package com.melritra.zailuliang.data.battery;

import java.io.Serializable;

public class MyTaskListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String actual_num;
    private String creationTime;
    private String id;
    private String name;
    private String order_money;
    private String readcount;
    private String remark;
    private int status;
    private int type;
    private String url;

    public String getActual_num() {
        return actual_num;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrder_money() {
        return order_money;
    }

    public String getReadcount() {
        return readcount;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
