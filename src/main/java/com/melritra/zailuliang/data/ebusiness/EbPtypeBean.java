package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

public class EbPtypeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
