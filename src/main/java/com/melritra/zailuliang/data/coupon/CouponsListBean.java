/*
 * Wraps a list of CouponBean entries under clist and parses JSON text into one wrapper or a list
 * of wrappers.
 */
package com.melritra.zailuliang.data.coupon;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class CouponsListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<CouponBean> clist;

    /**
     * An object such as {"clist":[...]} gives one bean whose getClist returns the parsed list. An
     * array gives a List<CouponsListBean>, and null, "" or "[]" give null.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<CouponsListBean> list = GsonUtil.toBean(json, new TypeToken<List<CouponsListBean>>() {
            }.getType());
            return (T) list;
        }
        CouponsListBean bean = GsonUtil.toBean(json, CouponsListBean.class);
        return (T) bean;
    }

    public List<CouponBean> getClist() {
        return clist;
    }
}
