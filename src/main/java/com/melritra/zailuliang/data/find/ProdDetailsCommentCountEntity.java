package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class ProdDetailsCommentCountEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bad;
    private String good;
    private String per;
    private String pic;
    private String qty;
    private String spd;
    private String svr;
    private String total;

    public String getBad() {
        return bad;
    }

    public String getGood() {
        return good;
    }

    public String getPer() {
        return per;
    }

    public String getPic() {
        return pic;
    }

    public String getQty() {
        return qty;
    }

    public String getSpd() {
        return spd;
    }

    public String getSvr() {
        return svr;
    }

    public String getTotal() {
        return total;
    }
}
