/*
 * Holds one search keyword next to an int id. keyword can be read and replaced, and the setter
 * stores any value, null included.
 */
package com.melritra.zailuliang.data.secondarysales;

import java.io.Serializable;

public class SecondarySearchHistoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
