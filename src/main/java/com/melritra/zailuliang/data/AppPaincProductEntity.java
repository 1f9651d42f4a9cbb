/*
 * Holds a read-only product record: each of its nine fields has a getter and none has a setter, so
 * its values come only from parsing or deserialization.
 */
package com.melritra.zailuliang.data;

import java.io.Serializable;

public class AppPaincProductEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String image;
    private int jfbuy_type;
    private String jfcount;
    private String name;
    /**
     * Prices are strings kept as given, so they must be parsed before comparing or computing with
     * them.
     */
    private String panic_buy_price;
    private String price;
    /**
     * sale_count and total_count are ints that read 0 until set.
     */
    private int sale_count;
    private int total_count;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getJfbuy_type() {
        return jfbuy_type;
    }

    public String getJfcount() {
        return jfcount;
    }

    public String getName() {
        return name;
    }

    public String getPanic_buy_price() {
        return panic_buy_price;
    }

    public String getPrice() {
        return price;
    }

    public int getSale_count() {
        return sale_count;
    }

    public int getTotal_count() {
        return total_count;
    }
}
