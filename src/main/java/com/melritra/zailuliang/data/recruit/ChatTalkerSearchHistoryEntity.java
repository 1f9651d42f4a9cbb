/*
 * Stores one name string beside an int id. Only name can be read or set from outside, and setName
 * accepts null.
 */
package com.melritra.zailuliang.data.recruit;

import java.io.Serializable;

public class ChatTalkerSearchHistoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
