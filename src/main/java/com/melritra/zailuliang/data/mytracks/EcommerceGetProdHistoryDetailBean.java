/*
 * Holds one product entry of a history list together with two booleans, edit and select, which
 * start false and can be toggled by callers. Product data such as id, title, picture, price and
 * buy_type has only getters, while collection and dates can also be changed.
 */
package com.melritra.zailuliang.data.mytracks;

import java.io.Serializable;

public class EcommerceGetProdHistoryDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String buy_type;
    /**
     * collection is an int that reads 0 when unset; its setter stores any value.
     */
    private int collection;
    private String dates;
    private boolean edit;
    private String id;
    private String picture;
    private String price;
    private boolean select;
    private String title;

    public String getBuy_type() {
        return buy_type;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTitle() {
        return title;
    }
}
