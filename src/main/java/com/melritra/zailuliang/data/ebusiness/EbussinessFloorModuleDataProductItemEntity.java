/*
 * Read-only product sub-item of a floor module item: name, nickname, photo and picture, current
 * and old price, an end time and an integer num, all filled from JSON.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

public class EbussinessFloorModuleDataProductItemEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String endtime;
    private String id;
    private String name;
    private String nickname;
    private int num;
    /**
     * Both prices are strings, so comparing old_price with price, for example to show a reduction,
     * needs numeric parsing first.
     */
    private String old_price;
    private String photo;
    private String picture;
    private String price;

    public String getEndtime() {
        return endtime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNum() {
        return num;
    }

    public String getOld_price() {
        return old_price;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }
}
