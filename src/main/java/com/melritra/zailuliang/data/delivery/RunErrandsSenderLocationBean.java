/*
 * Carries a sender's latitude and longitude and parses JSON text into one position or a list of
 * positions.
 */
package com.melritra.zailuliang.data.delivery;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class RunErrandsSenderLocationBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Unset coordinates stay 0.0, which is the same as a real point at 0,0.
     */
    private double latitude;
    private double longitude;

    /**
     * For example, {"latitude":30.5,"longitude":114.3} yields one bean with those values, while
     * "[]" yields null rather than an empty list.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<RunErrandsSenderLocationBean> list = GsonUtil.toBean(json, new TypeToken<List<RunErrandsSenderLocationBean>>() {
            }.getType());
            return (T) list;
        }
        RunErrandsSenderLocationBean bean = GsonUtil.toBean(json, RunErrandsSenderLocationBean.class);
        return (T) bean;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
