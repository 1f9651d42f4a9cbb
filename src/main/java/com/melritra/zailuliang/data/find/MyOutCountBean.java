/*
 * Holds five integer counts, order1 to order5, parsed from raw text by parser, with a getter and
 * setter for each.
 */
package com.melritra.zailuliang.data.find;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

public class MyOutCountBean extends BaseBean {
    /**
     * Primitive ints: a key missing from the payload leaves 0, so an absent count and a zero count
     * look the same.
     */
    private int order1;
    private int order2;
    private int order3;
    private int order4;
    private int order5;

    @Override
    public <T> T parser(T o) {
        // A response of "[]" or "" yields null, not a bean of five zeros, so callers must
        // null-check before calling getOrder1() and the others.
        if (o == null || o.equals("[]") || o.equals("")) {
            return null;
        }
        String data = o.toString();
        return (T) GsonUtil.toBean(data, MyOutCountBean.class);
    }

    public int getOrder1() {
        return order1;
    }

    public void setOrder1(int order1) {
        this.order1 = order1;
    }

    public int getOrder2() {
        return order2;
    }

    public void setOrder2(int order2) {
        this.order2 = order2;
    }

    public int getOrder4() {
        return order4;
    }

    public void setOrder4(int order4) {
        this.order4 = order4;
    }

    public int getOrder3() {
        return order3;
    }

    public void setOrder3(int order3) {
        this.order3 = order3;
    }

    public int getOrder5() {
        return order5;
    }

    public void setOrder5(int order5) {
        this.order5 = order5;
    }
}
