/*
 * Holds a read-only cart goods line: name, string price, int quantity, picture, invoice flag,
 * attribute nodes and two ids, reached only through getters.
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.data.find.FindProdShopCarAttrNodeEntity;
import java.io.Serializable;
import java.util.List;

public class CartOrderDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cartid;
    private String expid;
    /**
     * Has no setter or initializer, so it stays null, not empty, until parsing or deserialization
     * fills it.
     */
    private List<FindProdShopCarAttrNodeEntity> goods_attr;
    private int goods_invoice;
    private String goods_name;
    /**
     * goods_number is an int but goods_price is a string, so a line total needs the price parsed
     * first.
     */
    private int goods_number;
    private String goods_price;
    private String picture;

    public String getCartid() {
        return cartid;
    }

    public String getExpid() {
        return expid;
    }

    public List<FindProdShopCarAttrNodeEntity> getGoods_attr() {
        return goods_attr;
    }

    public int getGoods_invoice() {
        return goods_invoice;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getPicture() {
        return picture;
    }
}
