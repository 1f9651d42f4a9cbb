/*
 * Getter-only serializable product description. The numeric id, type and shop id are held as ints,
 * while name, picture, price, discount price and sale count are strings, so any parsing or
 * formatting of the price text is left to whoever reads these values.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

/**
 * 帖子关联的产品. type 1 为外卖产品 (shopid 为所属外卖店铺), 其它为商城产品
 */
public class ForumProductBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private int type;
    private int shopid;
    private String name;
    private String pic;
    private String price;
    private String discount_price;
    private String sale_count;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getShopid() {
        return shopid;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getSale_count() {
        return sale_count;
    }
}
