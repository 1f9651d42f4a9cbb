/*
 * Holds a shop window's title and product list, with a fixed serialVersionUID for Java
 * serialization and no parser of its own.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;
import java.util.List;

/**
 * 商家窗口
 */
public class TakeawayShopWindowBean implements Serializable{

    private static final long serialVersionUID = -5138602666532948358L;
    public String title;
    public List<TakeawayShopProdBean> prodlist;
}
