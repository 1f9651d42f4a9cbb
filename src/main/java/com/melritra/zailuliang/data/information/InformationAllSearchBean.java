/*
 * Read-only group within a search result: a type, a type id, a type name, a classify value, a
 * default image and the InformationAllSearchItemBean entries under it.
 */
package com.melritra.zailuliang.data.information;

import java.io.Serializable;
import java.util.List;

public class InformationAllSearchBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String classify;
    private String default_img;
    /**
     * Null when the payload has no entries, and the getter returns the stored list itself, so
     * changes through it alter the group.
     */
    private List<InformationAllSearchItemBean> list;
    private String type;
    private String type_id;
    private String type_name;

    public String getClassify() {
        return classify;
    }

    public String getDefault_img() {
        return default_img;
    }

    public List<InformationAllSearchItemBean> getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }
}
