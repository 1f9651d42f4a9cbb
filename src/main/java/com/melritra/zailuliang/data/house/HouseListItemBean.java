/*
 * A house listing item built from JSON text by parser as either a List or a single item. Values
 * shown as text, such as rent, room, hall, bathroom, area and transfer fee, are Strings, while the
 * status flags are ints. id, bstatus, sstatus, status and recommend have setters so they can be
 * updated after parsing. islightning, latitude, longitude and modified_time are public fields with
 * no accessors.
 */
package com.melritra.zailuliang.data.house;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class HouseListItemBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String address;
    private String bathroom;
    private int bstatus;
    private String created;
    private String district;
    private String hall;
    private String housing_area;
    private String id;
    private String image;
    /**
     * These public fields are read directly; they are 0 when the source data leaves them out.
     */
    public int islightning;
    private int isoutlet;
    public double latitude;
    public double longitude;
    public long modified_time;
    private int recommend;
    /**
     * rent is kept as a String, as are room, hall, bathroom and transferfee, so they must be
     * converted before any arithmetic.
     */
    private String rent;
    private String room;
    private int sstatus;
    private int status;
    private String title;
    private String transferfee;
    private String video;

    /**
     * Returns null for null, "" or "[]" input, a List when the text starts with "[", and otherwise
     * one item; the cast to T is unchecked.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<HouseListItemBean> list = GsonUtil.toBean(json, new TypeToken<List<HouseListItemBean>>() {
            }.getType());
            return (T) list;
        }
        HouseListItemBean bean = GsonUtil.toBean(json, HouseListItemBean.class);
        return (T) bean;
    }

    public String getAddress() {
        return address;
    }

    public String getBathroom() {
        return bathroom;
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

    public String getHall() {
        return hall;
    }

    public String getHousing_area() {
        return housing_area;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public int getIsoutlet() {
        return isoutlet;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getRent() {
        return rent;
    }

    public String getRoom() {
        return room;
    }

    public int getSstatus() {
        return sstatus;
    }

    public void setSstatus(int sstatus) {
        this.sstatus = sstatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getTransferfee() {
        return transferfee;
    }

    public String getVideo() {
        return video;
    }
}
