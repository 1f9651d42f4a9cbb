package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeAwayQuickBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String logo;
    private String orderid;
    private String tips;
    private String userid;

    public String getLogo() {
        return logo;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getTips() {
        return tips;
    }

    public String getUserid() {
        return userid;
    }
}
