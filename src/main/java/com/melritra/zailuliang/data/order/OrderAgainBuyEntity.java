/*
 * One item to put back in the cart when an order is bought again, with its attribute ids and
 * values, quantity, flags, and extra attribute and label lists.
 */
package com.melritra.zailuliang.data.order;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.takeaway.TakeAwayAdditionalAttributes;
import com.melritra.zailuliang.data.takeaway.TakeAwayLabelShop;

import java.io.Serializable;
import java.util.List;

/**
 * 订单复购实体
 *
 */
public class OrderAgainBuyEntity implements Serializable {

    public String a1; //附加属性id
    public String a2; //附加属性分组id
    public String ap1; //附加属性值
    public String ap2; //附加属性值
    public String id;//商品id
    public String lid; //购物车id
    public int typeid; //商品分类id
    public String pid; //商品子属性id
    public int cnt; //购买数量
    public int give; //是否拼团商品
    public int cmt;  //是否团购商品

    /**
     * Only extend_attr and extend_label use different JSON keys; every other field is read by its
     * exact name.
     */
    @SerializedName("extend_attr")
    public List<TakeAwayAdditionalAttributes> extendAttr;    //附加属性集合
    @SerializedName("extend_label")
    public List<TakeAwayLabelShop> extendLabel;    //商品标签
    
}
