/*
 * An equipment entry with flag, name and picture, all Strings. They have getters only, so they are
 * null unless deserialization fills them.
 */
package com.melritra.zailuliang.data.house;

import java.io.Serializable;

public class HouseEquipmentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String flag;
    private String name;
    private String picture;

    public String getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }
}
