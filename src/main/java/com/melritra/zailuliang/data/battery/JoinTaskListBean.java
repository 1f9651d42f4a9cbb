package com.melritra.zailuliang.data.battery;

import java.io.Serializable;

public class JoinTaskListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bounty;
    private double creationTime;
    private String intro;
    private String name;
    private int status;
    private String type;

    public String getBounty() {
        return bounty;
    }

    public double getCreationTime() {
        return creationTime;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
