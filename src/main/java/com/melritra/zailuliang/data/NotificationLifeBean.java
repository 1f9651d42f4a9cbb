package com.melritra.zailuliang.data;

import java.io.Serializable;

public class NotificationLifeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String image;
    private String mapping;
    private String msgid;
    private String title;

    public String getImage() {
        return image;
    }

    public String getMapping() {
        return mapping;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getTitle() {
        return title;
    }
}
