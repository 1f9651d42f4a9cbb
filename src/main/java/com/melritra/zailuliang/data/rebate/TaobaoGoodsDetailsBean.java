/*
 * Holds the details of one Taobao item: title, seller, images, original and final price, share
 * texts and item link; parser builds it from a JSON string through GsonUtil.toBean.
 */
package com.melritra.zailuliang.data.rebate;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class TaobaoGoodsDetailsBean extends BaseBean implements Serializable {


    /**
     * Same value as in TaobaoGoodsBean; each class is checked only against its own serialized
     * copies.
     */
    private static final long serialVersionUID = -1939411181947778492L;


    @SerializedName("num_iid")
    public String numIid;
    /**
     * 宝贝标题
     */

    @SerializedName("title")
    public String title;
    @SerializedName("user_type")
    public int userType;

    @SerializedName("seller_id")
    public String sellerId;


    @SerializedName("volume")
    public String volume;


    /**
     * Extra gallery images from small_images; null when the key is absent.
     */
    @SerializedName("small_images")
    public List<String> smallImages;

//    宝贝原价
    @SerializedName("reserve_price")
    public double reservePrice;

    @SerializedName("zk_final_price")
    public double zkFinalPrice;


    @SerializedName("share_url")
    public String shareUrl;


    @SerializedName("share_img")
    public String shareImg;


    @SerializedName("share_title")
    public String shareTitle;

    @SerializedName("share_desc")
    public String shareDesc;

    @SerializedName("provcity")
    public String provcity;

    @SerializedName("item_url")
    public String itemUrl;

    @SerializedName("nick")
    public String nick;

    @SerializedName("pict_url")
    public String pictUrl;


    /**
     * Returns null for null, "[]" or "", with no prefix check, so any other text goes straight to
     * GsonUtil.toBean and the result is cast to T unchecked.
     */
    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            return (T) GsonUtil.toBean(json.toString(), TaobaoGoodsDetailsBean.class);
        }
        return null;
    }
}
