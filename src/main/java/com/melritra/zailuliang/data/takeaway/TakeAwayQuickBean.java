/*
 * Carries a logo, an order id, tips text and a user id, all strings without setters, and builds
 * one instance or a list from raw data text through parser.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class TakeAwayQuickBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String logo;
    private String orderid;
    private String tips;
    private String userid;

    @Override
    public <T> T parser(T data) {
        // Empty input in any of three forms (null, "" or "[]") gives null, so callers must check
        // for null rather than for an empty list.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<TakeAwayQuickBean> list = GsonUtil.toBean(json, new TypeToken<List<TakeAwayQuickBean>>() {
            }.getType());
            return (T) list;
        }
        // Any text that does not start with '[' is parsed as one object.
        TakeAwayQuickBean bean = GsonUtil.toBean(json, TakeAwayQuickBean.class);
        return (T) bean;
    }

    public String getLogo() {
        return logo;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getTips() {
        return tips;
    }

    public String getUserid() {
        return userid;
    }
}
