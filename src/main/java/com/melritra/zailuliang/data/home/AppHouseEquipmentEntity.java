package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AppHouseEquipmentEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String flag;
    private String id;
    private String picture0;
    private String picture1;
    private String title;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public String getPicture0() {
        return picture0;
    }

    public String getPicture1() {
        return picture1;
    }

    public String getTitle() {
        return title;
    }
}
