/*
 * Read-only pair of doubles, cost and money, which are also public fields and so can be written
 * directly.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class DeductEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public double cost;
    public double money;

    public double getCost() {
        return cost;
    }

    public double getMoney() {
        return money;
    }
}
