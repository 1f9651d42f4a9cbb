package com.melritra.zailuliang.data;

import java.io.Serializable;
import java.util.List;

public class PublicMappingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ad_id;
    private String ad_type;
    public String atype;
    private String id;
    public String list_type;
    private List<Integer> parent_id;
    private String prod_count;
    private String type;
    public String wx_appage;
    public String wx_applets;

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

    public String getProd_count() {
        return prod_count;
    }

    public String getType() {
        return type;
    }
}
