/*
 * Holds one rent-range choice: a display title with the minimum and maximum rent kept as strings.
 * A caller filtering by this range must parse both bounds itself and handle a null end.
 */
package com.melritra.zailuliang.data.house;

import java.io.Serializable;

/**
 * 租金意向
 */

public class HouseRentEntity implements Serializable {

    /**
     * 名称
     */

    private String title;

    /**
     * 最大值
     */
    private String maxRent;

    /**
     * 最小值
     */
    private String minRent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Returned as text; compare bounds only after parsing, since "900".compareTo("1500") is
     * positive although 900 is lower.
     */
    public String getMaxRent() {
        return maxRent;
    }

    public void setMaxRent(String maxRent) {
        this.maxRent = maxRent;
    }

    public String getMinRent() {
        return minRent;
    }

    public void setMinRent(String minRent) {
        this.minRent = minRent;
    }
}
