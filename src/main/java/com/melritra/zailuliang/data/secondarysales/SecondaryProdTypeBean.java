/*
 * Product type nav entry (id, title, pic) used as an element of SecondaryProdBean.type, with
 * toString for logging and parser for a single JSON object.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

/**
 * 产品类型
 */

public class SecondaryProdTypeBean extends BaseBean {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;//标题
    @SerializedName("pic")
    public String pic;//图片

    @Override
    public String toString() {
        return "SecondaryProdTypeBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }

    /**
     * Gson fills nested entries directly. This parser handles standalone text only and returns a
     * new bean from GsonUtil.toBean.
     */
    @Override
    public <T> T parser(T obj) {
        // Returns null unless the text starts with "{", so null, arrays and leading whitespace are
        // all rejected.
        if (obj == null || !obj.toString().startsWith("{")) {
            return null;
        }
        SecondaryProdTypeBean headBean = GsonUtil.toBean(obj.toString(), SecondaryProdTypeBean.class);
        return (T) headBean;
    }
}
