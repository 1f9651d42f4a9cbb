/*
 * Serializable category nav entry (id, num, title, pic) that Gson decodes as an element of
 * SecondaryEbussBean.firstCat.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 首页类型nav
 */

public class SecondaryFirstCatBean implements Serializable {

    /**
     * Pins the stream version, so serialized copies stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 7751048627951639339L;
    @SerializedName("id")
    public String id;
    @SerializedName("num")
    public int num;
    @SerializedName("title")
    public String title;//标题
    @SerializedName("pic")
    public String pic;//图片


}
