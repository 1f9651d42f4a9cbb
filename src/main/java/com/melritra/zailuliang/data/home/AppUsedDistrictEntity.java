/*
 * A district id and name, both Strings with getters only; they are null unless deserialization
 * fills them.
 */
package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AppUsedDistrictEntity implements Serializable {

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
