package com.melritra.zailuliang.data.coupon;

import java.io.Serializable;

public class CouponsListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String clist;

    public String getClist() {
        return clist;
    }
}
