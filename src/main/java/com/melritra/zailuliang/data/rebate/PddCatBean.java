/*
 * Holds one category's id, name and image, read by Gson from snake_case keys; PddProdListBean uses
 * it for both its first- and second-level category lists.
 */
package com.melritra.zailuliang.data.rebate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PddCatBean implements Serializable {


    private static final long serialVersionUID = 6573054058762025170L;

    @SerializedName("cat_id")
    public String  catId;

    @SerializedName("cat_name")
    public String  catName;

    @SerializedName("cat_img")
    public String  catImg;


}
