package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class GiveEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String cost;
    public int count;
    public String id;
    public String name;
    private String pic;
    private String prc;
    private String scnt;

    public String getCost() {
        return cost;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPrc() {
        return prc;
    }

    public String getScnt() {
        return scnt;
    }
}
