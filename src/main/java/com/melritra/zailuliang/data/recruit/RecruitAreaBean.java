/*
 * Holds one work area as read from JSON, with key "area_name" filling areaName and selected kept
 * as an int flag.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecruitAreaBean implements Serializable {
    public int id;
    @SerializedName("area_name")
    public String areaName;
    public int selected;
}
