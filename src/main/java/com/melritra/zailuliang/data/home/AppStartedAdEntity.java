package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AppStartedAdEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String mapping;
    private boolean picture;

    public String getId() {
        return id;
    }

    public String getMapping() {
        return mapping;
    }

    public boolean getPicture() {
        return picture;
    }
}
