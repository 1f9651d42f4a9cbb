/*
 * Holds one tier of a shop's market_reduction list. Key f is read into full and key v into cut,
 * while p, having no annotation, comes from the key p.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeAwayReductionEntity implements Serializable {
    @SerializedName("f")
    private double full;//满
    @SerializedName("v")
    private double cut;//减
    private double p;

    public double getFull() {
        return full;
    }

    public void setFull(double full) {
        this.full = full;
    }

    public double getCut() {
        return cut;
    }

    public void setCut(double cut) {
        this.cut = cut;
    }

    public double getP() {
        return p;
    }

    public void setP(double p) {
        this.p = p;
    }
}
