/*
 * Carries a single received red-packet amount as a double, fixed at construction.
 */
package com.melritra.zailuliang.eventbus;

/**
 * 领到红包,red为领到的金额
 */
public class RedEvent {

    private double red;

    public RedEvent(double red) {
        this.red = red;
    }

    public double getRed() {
        return red;
    }
}
