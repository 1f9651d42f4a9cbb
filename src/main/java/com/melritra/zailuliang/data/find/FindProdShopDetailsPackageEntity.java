/*
 * Pairs a package title read from key "t" with the list of attribute entries shown for that
 * package, read from key "c", behind plain getters and setters.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 赠品组合商品对象
 */
public class FindProdShopDetailsPackageEntity implements Serializable {
    @SerializedName("t")
    private String title;// 套餐组合名称
    /**
     * A payload without "c" leaves packageAttrList null, not empty, so check for null before
     * iterating it.
     */
    @SerializedName("c")
    private List<FindProdShopDetailsPackageAttrEntity> packageAttrList;// 套餐显示的属性

    public List<FindProdShopDetailsPackageAttrEntity> getPackageAttrList() {
        return packageAttrList;
    }

    public void setPackageAttrList(List<FindProdShopDetailsPackageAttrEntity> packageAttrList) {
        this.packageAttrList = packageAttrList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
