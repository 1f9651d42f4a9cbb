/*
 * Maps the short JSON keys "i" and "n" onto an id and name pair for one filter option.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;

public class RecruitFilterAreaBean {
    @SerializedName("i")
    public String id;
    @SerializedName("n")
    public String name;
}
