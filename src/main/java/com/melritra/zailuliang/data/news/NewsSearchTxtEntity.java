/*
 * Holds one search text string beside an int id. Only searchName has a getter and setter, so id
 * has no accessor in this class.
 */
package com.melritra.zailuliang.data.news;

import java.io.Serializable;

public class NewsSearchTxtEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String searchName;

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
