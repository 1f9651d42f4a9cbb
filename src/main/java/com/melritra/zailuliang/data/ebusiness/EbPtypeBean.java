/*
 * Holds an id and a title, and its overridden parser turns a JSON string into either one
 * EbPtypeBean or a List of them, depending on the first character of the text.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class EbPtypeBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String title;

    @Override
    public <T> T parser(T data) {
        // Null, an empty string and the literal [] all return null, so callers must check for null
        // rather than expect an empty list.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<EbPtypeBean> list = GsonUtil.toBean(json, new TypeToken<List<EbPtypeBean>>() {
            }.getType());
            return (T) list;
        }
        EbPtypeBean bean = GsonUtil.toBean(json, EbPtypeBean.class);
        return (T) bean;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
