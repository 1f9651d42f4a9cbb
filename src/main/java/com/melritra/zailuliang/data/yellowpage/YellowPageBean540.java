/*
 * Carries a listing's shop name, address, description, phone numbers, logo, position and counts,
 * and parses raw data text into one instance or a list through parser. Five fields are write-only
 * here: the collect, comment and share counts, creation_time and description have setters but no
 * getters.
 */
package com.melritra.zailuliang.data.yellowpage;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class YellowPageBean540 extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String address;
    /**
     * These counts are strings, while scount is an int, so they cannot be compared without
     * parsing.
     */
    private String collect_count;
    private String comment_count;
    private String creation_time;
    private String description;
    /**
     * id has no accessor; shopid is the number that is exposed and settable.
     */
    private int id;
    /**
     * The coordinates are strings with setters, so any conversion to numbers falls to the caller.
     */
    private String latitude;
    private String logo_pic;
    private String longitude;
    private int scount;
    private String share_count;
    private String shop_name;
    private int shopid;
    private String telephone;
    private String telephone1;

    @Override
    public <T> T parser(T data) {
        // A text of null, empty or "[]" returns null, so an empty result is never an empty list.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        // Only the first character is checked; any other text goes to the single-object branch
        // below.
        if (json.startsWith("[")) {
            List<YellowPageBean540> list = GsonUtil.toBean(json, new TypeToken<List<YellowPageBean540>>() {
            }.getType());
            return (T) list;
        }
        YellowPageBean540 bean = GsonUtil.toBean(json, YellowPageBean540.class);
        // The unchecked cast leaves it to the caller's T to match; a mismatch shows up as a
        // ClassCastException where the result is used.
        return (T) bean;
    }

    public String getAddress() {
        return address;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLogo_pic() {
        return logo_pic;
    }

    public void setLogo_pic(String logo_pic) {
        this.logo_pic = logo_pic;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getScount() {
        return scount;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTelephone1() {
        return telephone1;
    }

    public void setTelephone1(String telephone1) {
        this.telephone1 = telephone1;
    }
}
