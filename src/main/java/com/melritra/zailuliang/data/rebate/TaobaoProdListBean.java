/*
 * Holds one page of Taobao goods and the total result count as a string; parser builds it from
 * JSON through GsonUtil.toBean and returns null for null, "[]" or "".
 */
package com.melritra.zailuliang.data.rebate;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class TaobaoProdListBean extends BaseBean{



    @SerializedName("goods")
    public List<TaobaoGoodsBean> goods;

    @SerializedName("total_results")
    public String totalResults;

    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            return (T) GsonUtil.toBean(json.toString(), TaobaoProdListBean.class);
        }
        return null;
    }
}
