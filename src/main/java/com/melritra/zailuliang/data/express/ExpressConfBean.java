/*
 * Holds the express-pickup configuration read from JSON: first-order and special pricing, service
 * text and picture, cancel settings, the express options, weight options, pickup time windows,
 * existing orders, an address, special-time data and share fields. parser passes the text to
 * GsonUtil.toBean with this class and returns null for null, "[]" or "". PickWeights defines
 * equality by name and price alone. PickWeights and ExpressListBean are Serializable, so
 * Serializable entities such as ExpressAddOrderEntity and ExpressRuleParamEntity can hold them.
 */
package com.melritra.zailuliang.data.express;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class ExpressConfBean extends BaseBean {

    public String desc;
    //是否是首单
    @SerializedName("first_user")
    public int firstUser;
    //首单价格
    @SerializedName("first_discount")
    public double firstDiscount;
    @SerializedName("service_content")
    public String serviceContent;
    @SerializedName("service_pic")
    public String servicePic;
    @SerializedName("basetime")
    public String basetime;
    @SerializedName("cancelnum")
    public String cancelnum;
    @SerializedName("cancellmit")
    public String cancellmit;
    @SerializedName("express_list")
    public List<ExpressListBean> expressList;
    @SerializedName("pickweights")
    public List<PickWeights> pickweights;
    @SerializedName("address")
    public TakeAwayAddressBean address;
    public List<OrdersBean> orders;
    @SerializedName("picktime")
    public List<PickTime> picktime;

    @SerializedName("specialmoney")
    public double specialmoney ;
    @SerializedName("special_flag")
    public int specialFlag;
    @SerializedName("status")
    public int status;
    @SerializedName("specialtime")
    public SpecialtimeBean specialtime;

    /**
     * 分享信息
     */
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("share_img")
    public String shareImg;

    public static class PickTime{
        @SerializedName("start_time")
        public String startTime;
        @SerializedName("end_time")
        public String endTime;
        @SerializedName("to_time")
        public String toTime;
    }

    public static class SpecialtimeBean{
        @SerializedName("s")
        public String s ;
        @SerializedName("e")
        public String e;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing ExpressConfBean.
     * Several JSON keys map to renamed fields: site_id to expressId, weight to weightsName, fprove
     * to remarksPickup and remarks_img to remarksImgPickup.
     */
    public class OrdersBean {
        public String address;
        public String address_id;
        public String id;
        @SerializedName("site_id")
        public String expressId;
        @SerializedName("weight")
        public String weightsName;
        @SerializedName("fprove")
        public String remarksPickup;
        @SerializedName("remarks_img")
        public String remarksImgPickup;
        public String remarks;
        @SerializedName("special_flag")
        public int specialFlag;
    }

    public static class PickWeights implements Serializable {
        private static final long serialVersionUID = -4561038763583900064L;
        @SerializedName("name")
        public String name;
        @SerializedName("price")
        public double price;
        public int select;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PickWeights)) return false;
            PickWeights entity = (PickWeights) o;
            // Double.compare treats 0.0 and -0.0 as different and NaN as equal to NaN, which
            // matches the bit-based hash below. name must be non-null on this object, because it
            // is dereferenced here and in hashCode.
            if (Double.compare(entity.price, price) != 0) return false;
            return name.equals(entity.name);

        }

        @Override
        public int hashCode() {
            int result;
            long temp;
            result = name.hashCode();
            // Folds the 64 price bits into 32 by XOR-ing the two halves. For example, price 2.0
            // has bits 0x4000000000000000, so temp ^ (temp >>> 32) is 0x4000000040000000. The int
            // cast keeps 0x40000000, and the result is 31 * name.hashCode() + 1073741824.
            temp = Double.doubleToLongBits(price);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            return result;
        }
    }

    public static class ExpressListBean implements Serializable {
        private static final long serialVersionUID = 3779221212148139621L;
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        public String remark;
        public int img_flag;
    }

    @Override
    public <T> T parser(T Json) {
        if (Json != null && !Json.equals("[]") &&
                !Json.equals("")) {
            return (T) GsonUtil.toBean(Json.toString(), ExpressConfBean.class);
        } else {
            return null;
        }
    }
}
