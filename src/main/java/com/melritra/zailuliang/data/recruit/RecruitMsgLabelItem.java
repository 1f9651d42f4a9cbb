/*
 * Wraps a single name string, so each label entry in the JSON maps to one object.
 */
package com.melritra.zailuliang.data.recruit;

import java.io.Serializable;

public class RecruitMsgLabelItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }
}
