package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeAwayHotSerachBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String keyword;

    public String getKeyword() {
        return keyword;
    }
}
