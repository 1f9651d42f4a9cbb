package com.melritra.zailuliang.data.red;

import java.io.Serializable;

public class RedpacketDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String actual_count;
    private String company_id;
    private int company_type;
    private String description;
    private String getlist;
    private String id;
    private String logo;
    private String luckymoney_hide;
    private String my_money;
    private String picture;
    private String prod_count;
    private String share_pic;
    private String share_title;
    private String share_txt;
    private String share_url;
    private String title;
    private String total_count;
    private String total_money;
    private String url;

    public String getActual_count() {
        return actual_count;
    }

    public String getCompany_id() {
        return company_id;
    }

    public int getCompany_type() {
        return company_type;
    }

    public String getDescription() {
        return description;
    }

    public String getGetlist() {
        return getlist;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getLuckymoney_hide() {
        return luckymoney_hide;
    }

    public String getMy_money() {
        return my_money;
    }

    public String getPicture() {
        return picture;
    }

    public String getProd_count() {
        return prod_count;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_txt() {
        return share_txt;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getUrl() {
        return url;
    }
}
