/*
 * Represents the response to choosing a delivery address. It holds per-shop shipping fees with
 * their rule lists, the chosen address, an overall fee as text, a per-product shipping list for
 * the single-shop case, and the coupons that can apply. parser deserializes the whole text as one
 * object through GsonUtil.toBean. ShippingFeeBean is the element type of shippingFeeList and pairs
 * a shop id with that shop's fee and rules.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponDetailBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbShippingRoleBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * description：根据用户选择的地址获取店铺里不同商品不同配送时间对应的配送费
 */

public class EbAddressShippingBean extends BaseBean {
    @SerializedName("shipping_fee_list")
    public List<ShippingFeeBean> shippingFeeList;//根据网点的不同来设定配送费
    public TakeAwayAddressBean addressdata;//用户选择的地址信息
    /**
     * The overall fee is a String here, while EbAgainBuyBean keeps its shipping fee as a double,
     * so callers parse this one before arithmetic.
     */
    @SerializedName("shipping_fee")
    public String shippingFee;//配送费
    @SerializedName("shippinglist")
    public List<EbProdShippingListBean> shippingList;//单店版

    public List<EbCouponDetailBean> coupon;//优惠券列表;注:优惠券属性;0不用计算;1-抵扣,2-折扣,3折扣满减;


    @Override
    public <T> T parser(T obj) {
        // Null, [] or empty text returns null. Any other text is handed to GsonUtil.toBean as the
        // whole bean.
        if (obj != null && !obj.equals("[]") && !obj.equals("")) {
            return (T) GsonUtil.toBean(obj.toString(), EbAddressShippingBean.class);
        }
        return null;
    }


    /**
     * A static nested class, so an instance can be created without an outer EbAddressShippingBean.
     * Its fields are private and mapped from shopid, shipping_fee and shipping_role.
     */
    public static class ShippingFeeBean implements Serializable {
        @SerializedName("shopid")
        private String shopId;//店铺店铺id,
        @SerializedName("shipping_fee")
        private String shippingFee;//配送费,
        /**
         * Holds the shipping rules for this one shop. It is null when the key is missing from that
         * shop's entry.
         */
        @SerializedName("shipping_role")
        private List<EbShippingRoleBean> shippingRole;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShippingFee() {
            return shippingFee;
        }

        public void setShippingFee(String shippingFee) {
            this.shippingFee = shippingFee;
        }

        public List<EbShippingRoleBean> getShippingRole() {
            return shippingRole;
        }

        public void setShippingRole(List<EbShippingRoleBean> shippingRole) {
            this.shippingRole = shippingRole;
        }
    }
}
