/*
 * Serializable summary of product comment statistics. bad, good, pic and total arrive as strings,
 * while per, qty, spd and svr are ints, and no field has a setter.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class ProdDetailsCommentCountEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bad;
    private String good;
    /**
     * The int fields default to 0 when nothing fills them.
     */
    private int per;
    private String pic;
    private int qty;
    private int spd;
    private int svr;
    private String total;

    public String getBad() {
        return bad;
    }

    public String getGood() {
        return good;
    }

    public int getPer() {
        return per;
    }

    public String getPic() {
        return pic;
    }

    public int getQty() {
        return qty;
    }

    public int getSpd() {
        return spd;
    }

    public int getSvr() {
        return svr;
    }

    public String getTotal() {
        return total;
    }
}
