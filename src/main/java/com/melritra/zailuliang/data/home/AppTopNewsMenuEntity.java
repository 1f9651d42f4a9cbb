/*
 * A top menu entry with a name, type, mtype, an ischeck selection flag, p0, p1 and a plain
 * PublicMappingEntity. ischeck, mtype, name and type have setters so the client can change them.
 * p0, p1 and mapping stay as deserialized.
 */
package com.melritra.zailuliang.data.home;

import com.melritra.zailuliang.data.PublicMappingEntity;
import java.io.Serializable;

public class AppTopNewsMenuEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to false; isIscheck is its getter under the boolean is-prefix convention.
     */
    private boolean ischeck;
    private PublicMappingEntity mapping;
    private int mtype;
    private String name;
    private String p0;
    private String p1;
    private int type;

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public PublicMappingEntity getMapping() {
        return mapping;
    }

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getP0() {
        return p0;
    }

    public String getP1() {
        return p1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
