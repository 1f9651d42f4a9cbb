/*
 * Holds the delivery options of one shop: a shop id plus EbShippingBean entries from the shopid
 * and shipping keys. It neither extends BaseBean nor is Serializable.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**电商 店铺配送信息
 */
public class EbProdShippingListBean{

    @SerializedName(value = "shopid")
    public String shopId;//店铺id
    @SerializedName(value = "shipping")
    public List<EbShippingBean> shipping;//店铺配送类型



    /**
     * The nested shipping list is printed through that list's own toString.
     */
    @Override
    public String toString() {
        return "EbProdShippingListBean{" +
                "shopId='" + shopId + '\'' +
                ", shipping=" + shipping +
                '}';
    }
}
