/*
 * Serializable record of an item carried in a chat message: a numeric data type, an id, a name, an
 * image, a link and two price strings, each with a plain getter and setter.
 */
package com.melritra.zailuliang.data.im;

import java.io.Serializable;

public class ChatProMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An int defaulting to 0 when never set; which value means what is decided by the code that
     * reads it.
     */
    private int dataType;
    /**
     * Both dprice and price are held as strings, so formatting and any arithmetic happen where
     * they are read, and either can be null until set.
     */
    private String dprice;
    private String id;
    private String img;
    private String name;
    private String price;
    private String url;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getDprice() {
        return dprice;
    }

    public void setDprice(String dprice) {
        this.dprice = dprice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
