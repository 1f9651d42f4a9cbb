/*
 * Carries one time slot, with from and to as text and fee, rate and per values, and can be copied
 * with clone.
 */
package com.melritra.zailuliang.data.takeaway;

import com.melritra.zailuliang.core.utils.OLog;

import java.io.Serializable;

public class SendTimeAndMoneyEntity implements Serializable, Cloneable {

    /**
     * from : 12:00
     * to : 12:59
     * fee : 20
     * rate : 0.15
     * per : 1
     */

    public String from;
    public String to;
    public double fee;
    public double rate;
    public double per;

    public Object clone() {
        SendTimeAndMoneyEntity partEntity = null;
        try {
            // Object.clone makes a field-by-field copy; if it throws, the error is logged and null
            // is returned.
            partEntity = (SendTimeAndMoneyEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            OLog.e(e.toString());
        }
        return partEntity;
    }
}
