/*
 * Mutable search history entry whose keyword and int type are both settable. It also keeps a
 * private int id that has no accessor.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class SearchHistoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String keyword;
    private int type;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
