/*
 * Holds one ad theme entry that Gson fills from a JSON object, each field taken from the key in
 * its @SerializedName; PddProdListBean carries a list of these.
 */
package com.melritra.zailuliang.data.rebate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PddAdThemeBean implements Serializable {


    private static final long serialVersionUID = 8996589505802366682L;
    @SerializedName("id")
    public String  id;

    //	活动名称
    @SerializedName("name")
    public String  name;

    //	活动图片
    @SerializedName("image_url")
    public String  imageUrl;

    //	商品数量
    @SerializedName("goods_num")
    public String  goodsNum;

    //	类型
    @SerializedName("type")
    public String  type;
}
