/*
 * Describes one shop coupon package: its coupons as CouponPackageBean items, their ids as one
 * string, and its money, count, shop, status and validity window. parser turns JSON text into one
 * package or a list of packages.
 */
package com.melritra.zailuliang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class ShopPackagesBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("coupon_name")
    private String couponName;
    /**
     * couponids and coupons are filled independently, so nothing here keeps the id string in step
     * with the coupons list.
     */
    private String couponids;
    /**
     * The nested CouponPackageBean objects are built from the same JSON in one pass, and
     * getCoupons hands back this same list.
     */
    private List<CouponPackageBean> coupons;
    private String description;
    @SerializedName("from_time")
    private String fromTime;
    private String id;
    private String money;
    private int num;
    private String shopid;
    private String shopname;
    private int status;
    @SerializedName("to_time")
    private String toTime;

    /**
     * Follows the same rules as the other list beans: null for null, "" or "[]"; a List for text
     * opening with "["; otherwise a single ShopPackagesBean.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<ShopPackagesBean> list = GsonUtil.toBean(json, new TypeToken<List<ShopPackagesBean>>() {
            }.getType());
            return (T) list;
        }
        ShopPackagesBean bean = GsonUtil.toBean(json, ShopPackagesBean.class);
        return (T) bean;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponids() {
        return couponids;
    }

    public List<CouponPackageBean> getCoupons() {
        return coupons;
    }

    public String getDescription() {
        return description;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Updates only the local status field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getToTime() {
        return toTime;
    }
}
