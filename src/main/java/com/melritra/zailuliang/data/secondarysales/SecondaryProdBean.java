/*
 * Product page payload made of nav types and a product list, decoded as one object by parser
 * through GsonUtil.toBean. toString prints both lists using the element beans' own toString.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 商品bean
 */

public class SecondaryProdBean extends BaseBean {

    // nav数据
    @SerializedName("type")
    public List<SecondaryProdTypeBean> type;
    @SerializedName("prodlist")
    public List<SecondaryProdInfoBean> prodlist;


    @Override
    public String toString() {
        return "SecondaryProdBean{" +
                "type=" + type +
                ", prodlist=" + prodlist +
                '}';
    }

    @Override
    public <T> T parser(T obj) {
        // Only text beginning with "{" is parsed. Arrays, null or leading whitespace give null.
        if (obj == null || !obj.toString().startsWith("{")) {
            return null;
        }
        SecondaryProdBean headBean = GsonUtil.toBean(obj.toString(), SecondaryProdBean.class);
        return (T) headBean;
    }
}
