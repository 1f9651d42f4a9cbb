/*
 * Holds a keyword with an id and parses raw data text into one instance or a list of them, chosen
 * by whether the text starts with '['.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class TakeAwayHotSerachBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * keyword is public as well as returned by getKeyword, so it can be changed directly even
     * though there is no setter.
     */
    public String keyword;

    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<TakeAwayHotSerachBean> list = GsonUtil.toBean(json, new TypeToken<List<TakeAwayHotSerachBean>>() {
            }.getType());
            return (T) list;
        }
        TakeAwayHotSerachBean bean = GsonUtil.toBean(json, TakeAwayHotSerachBean.class);
        return (T) bean;
    }

    public String getKeyword() {
        return keyword;
    }
}
