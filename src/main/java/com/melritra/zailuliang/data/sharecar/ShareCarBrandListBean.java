/*
 * Holds one brand name and turns raw response data into either a single instance or a list of
 * them, depending on whether its text is a JSON array.
 */
package com.melritra.zailuliang.data.sharecar;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class ShareCarBrandListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brandName;

    @Override
    public <T> T parser(T data) {
        // Null, empty text and an empty JSON array all yield null rather than an empty list, so
        // callers must check for null.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<ShareCarBrandListBean> list = GsonUtil.toBean(json, new TypeToken<List<ShareCarBrandListBean>>() {
            }.getType());
            return (T) list;
        }
        ShareCarBrandListBean bean = GsonUtil.toBean(json, ShareCarBrandListBean.class);
        return (T) bean;
    }

    public String getBrandName() {
        return brandName;
    }
}
