/*
 * Describes one platform coupon package with its name, count, prices, validity window, status and
 * type, and parses JSON into one package or a list. The status can be changed in place after
 * parsing.
 */
package com.melritra.zailuliang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class PlatformPackagesBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Gson maps coupon_name, coupon_num, from_time and to_time onto these camel-case fields.
     * Renaming a field keeps parsing intact, but editing an annotation value breaks the match.
     */
    @SerializedName("coupon_name")
    private String couponName;
    @SerializedName("coupon_num")
    private String couponNum;
    private String description;
    @SerializedName("from_time")
    private String fromTime;
    private String id;
    private String image;
    /**
     * Public and unannotated, so old_price and price are read from JSON keys with those exact
     * names and are accessed directly, with no getters.
     */
    public String old_price;
    public String price;
    private int status;
    @SerializedName("to_time")
    private String toTime;
    private int type;

    /**
     * Empty inputs give null; otherwise the first character picks the list or the single-bean
     * branch. The cast to T is unchecked, so a wrong expectation fails only where the caller uses
     * the result.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<PlatformPackagesBean> list = GsonUtil.toBean(json, new TypeToken<List<PlatformPackagesBean>>() {
            }.getType());
            return (T) list;
        }
        PlatformPackagesBean bean = GsonUtil.toBean(json, PlatformPackagesBean.class);
        return (T) bean;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNum() {
        return couponNum;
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

    public String getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToTime() {
        return toTime;
    }

    public int getType() {
        return type;
    }
}
