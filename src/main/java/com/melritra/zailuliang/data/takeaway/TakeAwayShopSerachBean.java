/*
 * Serializable record of a keyword, a shop id and a numeric id; keyword can be set and read,
 * shopId can only be set, and id has no accessor.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeAwayShopSerachBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String keyword;
    private String shopId;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
