/*
 * One ladder step with an int num and a text price. Having only getters, it gets its values when
 * LadderGroupProdDetailsBean parses its ladder list.
 */
package com.melritra.zailuliang.data.laddergroup;

import java.io.Serializable;

public class LadderGroupNotifyBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int num;
    private String price;

    public int getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }
}
