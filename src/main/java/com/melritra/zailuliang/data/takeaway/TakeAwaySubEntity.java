/*
 * Holds one product line of a takeaway order being submitted: names, quantities and prices as Gson
 * maps them, chosen attributes, labels and extra attributes. It is Serializable, and clone relies
 * on that to produce a deep copy by writing the object to a byte array and reading it back.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * 外卖提交订单商品列表
 */

public class TakeAwaySubEntity implements Serializable {
    public String goods_name;
    /**
     * Quantity and price are strings while the discount and fee figures are doubles, so callers
     * convert the strings before doing arithmetic.
     */
    public String goods_number;
    public String lineid;
    @SerializedName("goods_price")
    public String goods_price;
    public String prodClass; // 0：新品，非0：不是新品
    public int goods_id;
    public int tmust; //附加属性参数
    public List<TakeawayCheckAttrNodeEntity> goods_attr;
    public TakeawayCheckAttrParamsEntity checkAttr;
    public int is_give;
    public int k;

    /**
     * Fixed so serialized forms stay readable across compatible changes to the class.
     */
    private static final long serialVersionUID = 3386294139119246646L;
    public String prodPic;
    public double discount;
    @SerializedName("goods_discount_price")
    public double dicountPrice;
    public int is_cmt;

    @SerializedName("goods_discount_num")
    public int discountNum;

    @SerializedName("goods_original_num")
    public int originalNum;

    @SerializedName("more_flag")
    public int moreFlag;
    @SerializedName("more_count")
    public int moreCount;

    @SerializedName("pre_price")
    public double prePrice; //预估

    @SerializedName("extend_label")
    public List<TakeAwayLabelShop> extendLabel;//标签信息

    @SerializedName("extend_attr")
    public List<TakeAwayAdditionalAttributes> additionalAttr;//附加属性

    public double mealfee; //餐盒费
    public int platformid;//商品的类型的ID
    public int dicountGetNum;//获取团购可购买数量

    // 通过序列化实现深拷贝
    @Override
    public Object clone() throws CloneNotSupportedException {
        Object object = null;

        // Every object reachable from the fields, including list elements and checkAttr, is
        // written out and rebuilt. The copy therefore shares no mutable state with the source, but
        // this only works if each of those objects is Serializable. Because super.clone is never
        // called, the class need not implement Cloneable.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(TakeAwaySubEntity.this);

            ByteArrayInputStream ii = new ByteArrayInputStream(out.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(ii);

            object = oi.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

}
