/*
 * Splits coupons into three lists of EbCouponBean, and Gson fills each list from the matching key,
 * whether the bean is parsed on its own or inside EbCouponDetailBean. The invalid list here is
 * separate from the int invalid field on each EbCouponBean.
 */
package com.melritra.zailuliang.data.ebusiness.coupon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EbCouponListBean extends BaseBean implements Serializable {

    //最优抵用券
    private List<EbCouponBean> valid_best;
    //可用的抵用券
    private List<EbCouponBean> valid;
    //不可用的抵用券
    private List<EbCouponBean> invalid;

    /**
     * Returns the stored list, not a copy; a missing key leaves it null rather than empty.
     */
    public List<EbCouponBean> getValid_best() {
        return valid_best;
    }

    public void setValid_best(List<EbCouponBean> valid_best) {
        this.valid_best = valid_best;
    }

    public List<EbCouponBean> getValid() {
        return valid;
    }

    public void setValid(List<EbCouponBean> valid) {
        this.valid = valid;
    }

    public List<EbCouponBean> getInvalid() {
        return invalid;
    }

    public void setInvalid(List<EbCouponBean> invalid) {
        this.invalid = invalid;
    }

    @Override
    public String toString() {
        return "EbCouponListBean{" +
                "valid_best=" + valid_best +
                ", valid=" + valid +
                ", invalid=" + invalid +
                '}';
    }

    @Override
    public <T> T parser(T obj) {
        // Same input rule as the other coupon beans: the empty markers give null, a leading "[{"
        // gives a list and a leading "{" gives one bean.
        if(obj != null && !obj.equals("[]") && !obj.equals("")) {
            String json = obj.toString();
            if(json.startsWith("[{")){
                return 	(T)new Gson().fromJson(json, new TypeToken<List<EbCouponListBean>>() {}.getType());
            }
            else if(json.startsWith("{")){
                return 	(T)new Gson().fromJson(json, EbCouponListBean.class);
            }
        }
        return null;
    }
}
