/*
 * Serializable entry with an id, a title and the parent_id of the entry it sits under; more is the
 * only field with a setter, so it is the one value changed locally.
 */
package com.melritra.zailuliang.data.used;

import java.io.Serializable;

public class UsedSecondSortEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private boolean more;
    private String parent_id;
    private String title;

    public String getId() {
        return id;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getTitle() {
        return title;
    }
}
