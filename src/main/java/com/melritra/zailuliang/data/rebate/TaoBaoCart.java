/*
 * Holds one Taobao listing response: share texts, a result list and a top list of TaobaoGoodsBean,
 * and a category list read into FavoritesBean. parser accepts only a JSON object and builds the
 * instance through GsonUtil.toBean.
 */
package com.melritra.zailuliang.data.rebate;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaoBaoCart extends BaseBean implements Serializable {


    private static final long serialVersionUID = 7837619158837403873L;


    //    推荐分享链接
    @SerializedName("share_url")
    public String shareUrl;

    @SerializedName("share_img")
    public String  shareImg;


    @SerializedName("share_title")
    public String  shareTitle;


    @SerializedName("share_desc")
    public String  shareDesc;




    @SerializedName("result_list")
    public ArrayList<TaobaoGoodsBean> resultList;




    /**
     * Read from the cat_list key even though the field and its element type are named for
     * favorites.
     */
    @SerializedName("cat_list")
    public List<FavoritesBean> favorites;


    @SerializedName("top_list")
    public ArrayList<TaobaoGoodsBean> topList;




    /**
     * One entry of cat_list; its cat_id and cat_name keys land in favoritesId and favoritesTitle,
     * and parentCatId holds the parent category's id.
     */
    public static class FavoritesBean implements Serializable{

        private static final long serialVersionUID = -708234771994352407L;


        @SerializedName("cat_id")
        public String favoritesId;

        @SerializedName("cat_name")
        public String favoritesTitle;

        @SerializedName("parent_cat_id")
        public String parentCatId;

        @SerializedName("cat_img")
        public String catImg;

        @SerializedName("type")
        public String type;

        @SerializedName("display_order")
        public String displayOrder;

    }





    /**
     * Null, "[]" and "" return null before the prefix check; a string such as "[{...}]" passes
     * that check but fails the "{" test and also returns null.
     */
    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            String jsonString = json.toString();
            // only a JSON object is parsed
            if(jsonString.startsWith("{")) {
                return (T) GsonUtil.toBean(jsonString, TaoBaoCart.class);
            }

        }
        return null;
    }
}
