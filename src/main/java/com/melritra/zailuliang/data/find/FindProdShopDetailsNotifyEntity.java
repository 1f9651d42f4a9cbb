/*
 * Serializable holder for a notice entry with a name and a description, both read only through
 * getters once the object is filled.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class FindProdShopDetailsNotifyEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String descripe;
    private String name;

    public String getDescripe() {
        return descripe;
    }

    public String getName() {
        return name;
    }
}
