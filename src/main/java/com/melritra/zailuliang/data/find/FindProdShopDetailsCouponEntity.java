/*
 * Read-only coupon entry with discount and money kept as strings and an integer type code, all
 * filled from JSON.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class FindProdShopDetailsCouponEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String discount;
    private String money;
    private int type;

    public String getDiscount() {
        return discount;
    }

    public String getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }
}
