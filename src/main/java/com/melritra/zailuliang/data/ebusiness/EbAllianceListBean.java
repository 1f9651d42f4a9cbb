/*
 * Describes one alliance list entry using one-letter JSON keys. Each field is tied to its key by
 * @SerializedName, so the Java names can change freely but the key strings must not.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述：联盟详情用到的bean
 */
public class EbAllianceListBean {
    @SerializedName("n")
    public String name;
    @SerializedName("m")
    public String money;
    @SerializedName("c")
    public String c;
    @SerializedName("i")
    public String id;
    @SerializedName("r")
    public String r;
    /**
     * The only numeric field in this class. A non-numeric "p" value would make Gson fail for the
     * whole entry.
     */
    @SerializedName("p")
    public long payTime;//支付时间
    /**
     * Field h is filled from the "old_price" key, not from a key named "h".
     */
    @SerializedName("old_price")
    public String h;//原价金额
}
