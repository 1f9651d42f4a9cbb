/*
 * Serializable set of three amounts, cost, max_money and money, held as public doubles that also
 * have getters.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class ReturnEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public double cost;
    public double max_money;
    public double money;

    public double getCost() {
        return cost;
    }

    public double getMax_money() {
        return max_money;
    }

    public double getMoney() {
        return money;
    }
}
