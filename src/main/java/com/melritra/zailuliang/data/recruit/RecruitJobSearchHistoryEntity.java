/*
 * Stores one name in a public field that getName also returns, with an int id kept alongside.
 */
package com.melritra.zailuliang.data.recruit;

import java.io.Serializable;

public class RecruitJobSearchHistoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    public String name;

    public String getName() {
        return name;
    }
}
