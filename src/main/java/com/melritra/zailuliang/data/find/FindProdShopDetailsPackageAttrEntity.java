/*
 * Serializable holder for one package attribute with its count, name, price and title, all kept as
 * strings.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class FindProdShopDetailsPackageAttrEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String count;
    private String name;
    private String price;
    private String title;

    public String getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    /**
     * title is the only field with a setter, so it is the one value callers can replace after the
     * object is filled.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
