/*
 * Holds two groups of EbSubmitOrderBean entries side by side. Each group has its own count, string
 * and list: num12, str12 and list12, or num0, str0 and list0. The lists start empty rather than
 * null, so entries can be added at once. The counts start at 0 and the strings at null until set,
 * and nothing ties a count to the size of its list.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.util.ArrayList;
import java.util.List;

public class EbSubmitOrder {

    private int num12;
    private int num0;
    private String str12;
    private String str0;
    /**
     * The getter returns this same list object and the setter stores the list it is given without
     * copying it, so changes made through either reference show up in both places.
     */
    private List<EbSubmitOrderBean> list12 = new ArrayList<>();
    private List<EbSubmitOrderBean> list0 = new ArrayList<>();

    public int getNum12() {
        return num12;
    }

    public void setNum12(int num12) {
        this.num12 = num12;
    }

    public int getNum0() {
        return num0;
    }

    public void setNum0(int num0) {
        this.num0 = num0;
    }

    public String getStr12() {
        return str12;
    }

    public void setStr12(String str12) {
        this.str12 = str12;
    }

    public String getStr0() {
        return str0;
    }

    public void setStr0(String str0) {
        this.str0 = str0;
    }

    public List<EbSubmitOrderBean> getList12() {
        return list12;
    }

    public void setList12(List<EbSubmitOrderBean> list12) {
        this.list12 = list12;
    }

    public List<EbSubmitOrderBean> getList0() {
        return list0;
    }

    public void setList0(List<EbSubmitOrderBean> list0) {
        this.list0 = list0;
    }

    @Override
    public String toString() {
        return "EbSubmitOrder{" +
                "num12=" + num12 +
                ", num0=" + num0 +
                ", str12='" + str12 + '\'' +
                ", str0='" + str0 + '\'' +
                ", list12=" + list12 +
                ", list0=" + list0 +
                '}';
    }
}
