/*
 * Holds one Pdd listing response: ad themes, two levels of categories, share texts and a page of
 * goods; parser builds it from a JSON string through GsonUtil.toBean.
 */
package com.melritra.zailuliang.data.rebate;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class PddProdListBean extends BaseBean implements Serializable {


    private static final long serialVersionUID = -2305528243216037068L;
    @SerializedName("ad_theme")
    public ArrayList<PddAdThemeBean> adTheme;

    //一级类别
    @SerializedName("cat")
    public ArrayList<PddCatBean> cat;

    //二级类别
    @SerializedName("cat_second")
    public ArrayList<PddCatBean> catSecond;

//    推荐分享链接
    @SerializedName("share_url")
    public String shareUrl;

    @SerializedName("share_img")
    public String  shareImg;


    @SerializedName("share_title")
    public String  shareTitle;


    @SerializedName("share_desc")
    public String  shareDesc;


    @SerializedName("goods")
    public ArrayList<PddGoodsBean> goods;




    /**
     * Null, "[]" and "" yield null instead of a bean, so callers must check for null; the
     * unchecked cast means the result must be used as PddProdListBean.
     */
    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            return (T) GsonUtil.toBean(json.toString(), PddProdListBean.class);
        }
        return null;
    }
}
