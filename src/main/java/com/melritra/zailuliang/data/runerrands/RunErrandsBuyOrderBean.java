/*
 * Order details for an errand purchase: from and to addresses with coordinates held as strings,
 * recipient contact, goods name, type, price, tip, voice, distance and picture list. parser reads
 * these as one object through GsonUtil.toBean when the text starts with "{", and returns null
 * otherwise.
 */
package com.melritra.zailuliang.data.runerrands;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class RunErrandsBuyOrderBean extends BaseBean implements Serializable {


    private static final long serialVersionUID = 1833717195362497788L;

    public String faddress;
    @SerializedName("fdaddress")
    public String fdaddress;
    public String flatitude;
    public String flongitude;

    public String taddress;
    public String tlatitude;
    public String tlongitude;

    public String special;
    public String tcontact;
    public String tmobile;
    public String goods_name;
    /**
     * These three values are ints, so Gson cannot place a fractional JSON value such as 12.5 into
     * them.
     */
    public int type, goods_price, tip;
    public String voice;
    public String distance;
    public List<String> pics;

    @Override
    public <T> T parser(T data) {
        if(data == null || !data.toString().startsWith("{"))
            return null;
        return (T) GsonUtil.toBean(data.toString(), RunErrandsBuyOrderBean.class);
    }
}
