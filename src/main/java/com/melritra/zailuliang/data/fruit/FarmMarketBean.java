/*
 * BaseBean subclass with no data fields of its own. Its parser returns null for null, empty or
 * "[]" text, a List of FarmMarketBean for text starting with "[", and a single FarmMarketBean
 * otherwise, so the caller's T must match the shape of the text.
 */
package com.melritra.zailuliang.data.fruit;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class FarmMarketBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<FarmMarketBean> list = GsonUtil.toBean(json, new TypeToken<List<FarmMarketBean>>() {
            }.getType());
            return (T) list;
        }
        FarmMarketBean bean = GsonUtil.toBean(json, FarmMarketBean.class);
        return (T) bean;
    }
}
