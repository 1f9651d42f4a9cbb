package com.melritra.zailuliang.data.ebusiness;

import com.melritra.zailuliang.data.home.AppAdvEntity;
import java.io.Serializable;
import java.util.List;

public class EbussinessAllActivitysBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AppAdvEntity> ads;
    private boolean prods;
    private String share_desc;
    private String share_img;
    private String share_title;
    private String share_url;

    public List<AppAdvEntity> getAds() {
        return ads;
    }

    public boolean getProds() {
        return prods;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }
}
