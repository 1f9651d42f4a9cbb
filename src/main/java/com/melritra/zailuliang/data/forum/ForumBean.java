/*
 * Forum model with no fields of its own. Its parser turns JSON text into one ForumBean or a list
 * of them.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class ForumBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @Override
    public <T> T parser(T data) {
        // Null, an empty string or exactly "[]" gives null rather than an empty list.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        // Text starting with '[' is read as List<ForumBean>, and any other text as one object, so
        // the caller's T must match.
        if (json.startsWith("[")) {
            List<ForumBean> list = GsonUtil.toBean(json, new TypeToken<List<ForumBean>>() {
            }.getType());
            return (T) list;
        }
        ForumBean bean = GsonUtil.toBean(json, ForumBean.class);
        return (T) bean;
    }
}
