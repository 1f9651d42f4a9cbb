/*
 * An id and name pair of Strings. Unlike most of these entities, both fields have setters, so
 * instances can be built in code as well as deserialized.
 */
package com.melritra.zailuliang.data.house;

import java.io.Serializable;

public class HouseSortEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
