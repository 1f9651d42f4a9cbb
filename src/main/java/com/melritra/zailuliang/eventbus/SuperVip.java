/*
 * Holds a shipping fee string and two status ints, old and new. The constructor sets all three,
 * and they are exposed through getters only, with no setters.
 */
package com.melritra.zailuliang.eventbus;

public class SuperVip {

    private String shippingFee;
    private int oldStatus;
    private int nesStatus;

    public SuperVip(String shippingFee, int oldStatus, int nesStatus) {
        this.shippingFee = shippingFee;
        this.oldStatus = oldStatus;
        this.nesStatus = nesStatus;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public int getOldStatus() {
        return oldStatus;
    }

    public int getNesStatus() {
        return nesStatus;
    }
}
