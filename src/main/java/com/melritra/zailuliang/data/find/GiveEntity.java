/*
 * Serializable gift item. cost, count, id and name are public fields with matching getters, while
 * pic, prc and scnt are private and have getters only.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class GiveEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public double cost;
    public int count;
    public int id;
    public String name;
    private String pic;
    /**
     * prc is a double while scnt is a string, unlike the int count, so any arithmetic on scnt
     * needs parsing first.
     */
    private double prc;
    private String scnt;

    public double getCost() {
        return cost;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public double getPrc() {
        return prc;
    }

    public String getScnt() {
        return scnt;
    }
}
