/*
 * Read-only name and value string pair, filled from JSON because it has no setters or constructor
 * arguments.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class FindProdShopCarAttrNodeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
