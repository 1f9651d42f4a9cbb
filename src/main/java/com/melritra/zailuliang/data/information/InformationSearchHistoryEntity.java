/*
 * Holds one search history entry: an int id, a keyword and an int typeId. The id has only a
 * getter, so it stays 0 unless filled outside these methods.
 */
package com.melritra.zailuliang.data.information;

import java.io.Serializable;

public class InformationSearchHistoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String keyword;
    private int typeId;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
