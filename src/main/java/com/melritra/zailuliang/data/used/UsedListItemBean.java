/*
 * Carries one list entry (title, price, image, video, district, times and several status numbers),
 * parsed from raw data text into one instance or a list by parser. Only bstatus and recommend have
 * setters; four position and time fields are public instead.
 */
package com.melritra.zailuliang.data.used;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class UsedListItemBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int bstatus;
    private String created;
    private String district;
    private String id;
    private int identity;
    private String image;
    /**
     * These four fields are public and have no accessors, so callers read and write them directly.
     */
    public int islightning;
    public double latitude;
    public double longitude;
    /**
     * modified_time is a long while created is a string, so the two times are held in different
     * forms.
     */
    public long modified_time;
    private String old;
    private String price;
    private int recommend;
    private int sstatus;
    private int status;
    private String title;
    private String video;

    @Override
    public <T> T parser(T data) {
        // Null, an empty string and an empty JSON array all give null, never an empty list.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            // The anonymous TypeToken subclass keeps the element type for Gson, which List.class
            // alone would lose.
            List<UsedListItemBean> list = GsonUtil.toBean(json, new TypeToken<List<UsedListItemBean>>() {
            }.getType());
            return (T) list;
        }
        UsedListItemBean bean = GsonUtil.toBean(json, UsedListItemBean.class);
        return (T) bean;
    }

    public int getBstatus() {
        return bstatus;
    }

    public void setBstatus(int bstatus) {
        this.bstatus = bstatus;
    }

    public String getCreated() {
        return created;
    }

    public String getDistrict() {
        return district;
    }

    public String getId() {
        return id;
    }

    public int getIdentity() {
        return identity;
    }

    public String getImage() {
        return image;
    }

    public String getOld() {
        return old;
    }

    public String getPrice() {
        return price;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getSstatus() {
        return sstatus;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }
}
