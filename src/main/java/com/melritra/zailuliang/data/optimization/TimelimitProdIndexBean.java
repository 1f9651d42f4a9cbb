/*
 * Holds a time value, an open flag and a product list for the panic-buy section, each mapped from
 * a one-letter JSON key by SerializedName.
 */
package com.melritra.zailuliang.data.optimization;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimelimitProdIndexBean implements Serializable {

    /**
     * t : 56565354
     * o : 1
     * l : [{"id":"1","name":"呵呵呵呵"},{"id":"12","name":"哦哦哦"}]
     */

    @SerializedName("t")
    public long time;
    @SerializedName("o")
    public int open;
    @SerializedName("l")
    public List<OptimizationProdListBean> prodList;
}
