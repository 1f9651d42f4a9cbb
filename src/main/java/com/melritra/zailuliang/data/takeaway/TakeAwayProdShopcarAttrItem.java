/*
 * Read-only Serializable pair of an id and a name, both kept as strings and returned unchanged.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeAwayProdShopcarAttrItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
