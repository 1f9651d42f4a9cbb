/*
 * Mutable filter-condition entry. Every field has both a getter and a setter, so code can build,
 * rename, link and check or uncheck options freely.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class ProductConditionScreenEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fullName;
    private String id;
    /**
     * ischeck starts false, so a new entry stays unchecked until setIscheck(true) is called.
     */
    private boolean ischeck;
    private String name;
    /**
     * id and pid are both strings, so any comparison between them must use equals rather than ==.
     */
    private String pid;
    private int type;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
