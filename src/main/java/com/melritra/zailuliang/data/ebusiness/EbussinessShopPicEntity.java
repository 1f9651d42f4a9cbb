/*
 * Wraps a single picture string read from JSON, with no setter.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

public class EbussinessShopPicEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String picture;

    public String getPicture() {
        return picture;
    }
}
