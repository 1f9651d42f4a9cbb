/*
 * Holds one surcharge entry: id, long start and end times, send type and fee.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class SurchargeTimeEntity implements Serializable {
    public String id;
    public long starttime;
    public long endtime;
    public String send_type;
    public double fee;
}
