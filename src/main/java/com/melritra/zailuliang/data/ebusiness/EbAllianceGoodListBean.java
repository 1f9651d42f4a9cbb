/*
 * Describes one goods entry inside the alliance detail goods list. Only id carries an annotation.
 * Every other JSON key must match its field name exactly, such as "shop_name" and "consume_end".
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述：联盟详情用到的bean
 */
public class EbAllianceGoodListBean {
    public String shop_name;
    public String logos;
    @SerializedName("id")
    public String id;
    public double price;
    public String picture;
    public String name;
    public String sid;
    /**
     * Held as a string here, although other beans read consume_end as a long.
     */
    public String consume_end;
    public String consume_start;
}
