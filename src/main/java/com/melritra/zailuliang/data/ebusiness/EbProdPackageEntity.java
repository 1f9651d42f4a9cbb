/*
 * Groups gift-pack contents under a type title, read from EbProDetailBean's package key. Each
 * inner EbProdPackage row gives an item name, price and quantity, all as Strings.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 礼包 通过类型分类
 */
public class EbProdPackageEntity implements Serializable {
    private static final long serialVersionUID = -7869483518365082507L;

    @SerializedName(value = "type_title")
    public String typeTitle;//通过类型分类的礼包名
    public List<EbProdPackage> prodlist;

    public class EbProdPackage implements Serializable{
        private static final long serialVersionUID = 1489499400154172115L;
        @SerializedName(value = "pro_name")
        public String proName;//商品名
        public String price;
        public String number;//数量
    }
}
