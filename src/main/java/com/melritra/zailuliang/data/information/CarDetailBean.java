/*
 * Serializable car listing detail in which most fields are public and accessed directly, while
 * district and islightning are private and exposed only through getters, so they are filled
 * through deserialization or reflection.
 */
package com.melritra.zailuliang.data.information;

import java.io.Serializable;
import java.util.List;

public class CarDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String collect_flag;
    private String district;
    public String headimage;
    public String hxuname;
    public String id;
    /**
     * A public List reference, so any holder of the bean can replace it or change its contents.
     */
    public List<String> images;
    /**
     * An int defaulting to 0 when no value was filled in.
     */
    private int islightning;
    public String mileage;
    public String mobile;
    public String nickname;
    public String price;
    public String share_url;
    public String small_image;
    public String title;
    public String userid;
    public String video;
    public String vpic;

    public String getDistrict() {
        return district;
    }

    public int getIslightning() {
        return islightning;
    }
}
