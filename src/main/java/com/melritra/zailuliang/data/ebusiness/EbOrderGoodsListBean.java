/*
 * Represents one goods line inside an order, mapped from snake_case JSON keys. parser accepts only
 * a JSON array of such lines and returns them as a List. It is Serializable, with a fixed
 * serialVersionUID, so whole lines can be passed along.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EbOrderGoodsListBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 7333447943512605539L;

    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("goods_pic")
    public String goodsPic;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("goods_number")
    public int goodsNumber;
    @SerializedName("goods_price")
    public String goodsPrice;
    @SerializedName("is_cmt")
    public int isCmt;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("lineid")
    public String lineId;
    @SerializedName("logistics_score")
    public int logisticsScore; //物流评分
    /**
     * A nested attribute object. It is null when the order line has no "goods_attr" key.
     */
    @SerializedName("goods_attr")
    public EbProdAttrEntity goodsAttr;

    @Override
    public <T> T parser(T data) {
        // Null, "[]" and "" all return null before anything is parsed.
        if (data != null && !data.equals("[]") && !data.equals("")) {
            String json = data.toString();
            // Only the array shape is handled: "[{\"goods_id\":\"3\"}]" yields a one-element List
            // whose goodsId is "3". A single object "{...}" does not start with "[{" and returns
            // null, so the caller's T must be a List.
            if (json.startsWith("[{")) {
                Gson gson = new Gson();
                List<EbOrderGoodsListBean> list = gson.fromJson(json, new TypeToken<List<EbOrderGoodsListBean>>() {
                }.getType());
                return (T) list;
            }
        }

        return null;

    }

}
