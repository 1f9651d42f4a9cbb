/*
 * A minimal product reference used by EbProDetailBean's cpics and likeList. Alternate keys let id
 * come from "pid" or "id" and picture from "url" or "picture", so differently shaped responses
 * decode into it.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**电商 商品详情
 */
public class EbProdDetailsLikeEntity implements Serializable{

    private static final long serialVersionUID = -3093084893974225884L;
    @SerializedName(alternate = {"id"},value = "pid")
    public String id;//商品id 
    public  String name;//商品名称
    @SerializedName(alternate = {"picture"},value = "url")
    public  String picture;//主图地址 


}
