package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AppVersionEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String description;
    private String downloadurl;
    private int force;
    private String size;
    private String version;

    public String getDescription() {
        return description;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public int getForce() {
        return force;
    }

    public String getSize() {
        return size;
    }

    public String getVersion() {
        return version;
    }
}
