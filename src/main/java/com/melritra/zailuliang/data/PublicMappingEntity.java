package com.melritra.zailuliang.data;

import java.io.Serializable;
import java.util.List;

public class PublicMappingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ad_id;
    private String ad_type;
    public String atype;
    private String id;
    public int list_type;
    private List<Integer> parent_id;
    private int prod_count;
    private String type;
    public String wx_appage;
    public String wx_applets;
    private String shopid;

    public String getAd_id() {
        return ad_id;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getId() {
        return id;
    }

    public List<Integer> getParent_id() {
        return parent_id;
    }

    public int getProd_count() {
        return prod_count;
    }

    public String getType() {
        return type;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
