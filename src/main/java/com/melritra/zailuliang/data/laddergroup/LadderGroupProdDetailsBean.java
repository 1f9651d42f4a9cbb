/*
 * Holds the detail of a ladder group product and turns server JSON into it. parser takes raw data
 * and drops null, empty and empty-array text. It then uses GsonUtil to build either a list of
 * beans or a single bean, depending on whether the text opens with a square bracket. The bean
 * nests comments, image descriptions, ladder steps and three lists of
 * FindProdShopDetailsNotifyEntity named services, specs and tips. Only cart and last_buy have
 * setters; every other field is read-only here, so its value comes from parsing.
 */
package com.melritra.zailuliang.data.laddergroup;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;
import com.melritra.zailuliang.data.find.FindProdShopDetailsNotifyEntity;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.find.ProdDetailsCommentEntity;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class LadderGroupProdDetailsBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int cart;
    private int clerk_cnt;
    private String com_collect;
    private String comment_count;
    private List<ProdDetailsCommentEntity> comments;
    private String deposit_count;
    private String deposit_endtime;
    private String deposit_price;
    private String deposit_sales;
    private String deposit_startime;
    private int deposit_status;
    private String description;
    /**
     * endtime is a long, while the other time fields, such as deposit_endtime and tail_endtime,
     * are held as text. No conversion between them is done here.
     */
    private long endtime;
    private String from_time;
    private String headimage;
    private String hxuname;
    private String id;
    private List<FindProdShopDetailsEntity.ImageDesc> image_desc;
    /**
     * A plain array that getImages returns directly, so writes through the result change this
     * bean.
     */
    private String[] images;
    /**
     * Each entry is a LadderGroupNotifyBean, kept in the order the JSON gives. ladder_next and
     * select_ladder are separate ints that are not checked against this list's size.
     */
    private List<LadderGroupNotifyBean> ladder;
    private int ladder_next;
    private int last_buy;
    private String logistics_score;
    private int max_buy;
    private int max_people;
    private String name;
    private String nickname;
    private int onhand;
    private String perid;
    private String quality_score;
    private int select_ladder;
    private String service_score;
    private List<FindProdShopDetailsNotifyEntity> services;
    /**
     * The annotation binds the JSON key share_url to the field shareUrl. Renaming the field keeps
     * the mapping, but changing the string changes which key is read.
     */
    @SerializedName("share_url")
    private String shareUrl;
    private String shop_picture;
    private String shopid;
    private String shopname;
    private String small_image;
    private List<FindProdShopDetailsNotifyEntity> specs;
    private String tail_endtime;
    private List<FindProdShopDetailsNotifyEntity> tips;
    private String to_time;
    private String userid;

    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        // Only the toString of data is read, so any object whose string form is the JSON text
        // works, such as a String.
        String json = data.toString();
        if (json.startsWith("[")) {
            // The anonymous TypeToken subclass keeps the List element type at run time; with a raw
            // List type, Gson would produce maps instead of beans.
            List<LadderGroupProdDetailsBean> list = GsonUtil.toBean(json, new TypeToken<List<LadderGroupProdDetailsBean>>() {
            }.getType());
            return (T) list;
        }
        // Built from the class literal, so the result is this class whatever the receiver's
        // runtime type.
        LadderGroupProdDetailsBean bean = GsonUtil.toBean(json, LadderGroupProdDetailsBean.class);
        return (T) bean;
    }

    public int getCart() {
        return cart;
    }

    public void setCart(int cart) {
        this.cart = cart;
    }

    public int getClerk_cnt() {
        return clerk_cnt;
    }

    public String getCom_collect() {
        return com_collect;
    }

    public String getComment_count() {
        return comment_count;
    }

    public List<ProdDetailsCommentEntity> getComments() {
        return comments;
    }

    public String getDeposit_count() {
        return deposit_count;
    }

    public String getDeposit_endtime() {
        return deposit_endtime;
    }

    public String getDeposit_price() {
        return deposit_price;
    }

    public String getDeposit_sales() {
        return deposit_sales;
    }

    public String getDeposit_startime() {
        return deposit_startime;
    }

    public int getDeposit_status() {
        return deposit_status;
    }

    public String getDescription() {
        return description;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getFrom_time() {
        return from_time;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getHxuname() {
        return hxuname;
    }

    public String getId() {
        return id;
    }

    public List<FindProdShopDetailsEntity.ImageDesc> getImage_desc() {
        return image_desc;
    }

    public String[] getImages() {
        return images;
    }

    public List<LadderGroupNotifyBean> getLadder() {
        return ladder;
    }

    public int getLadder_next() {
        return ladder_next;
    }

    public int getLast_buy() {
        return last_buy;
    }

    public void setLast_buy(int last_buy) {
        this.last_buy = last_buy;
    }

    public String getLogistics_score() {
        return logistics_score;
    }

    public int getMax_buy() {
        return max_buy;
    }

    public int getMax_people() {
        return max_people;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnhand() {
        return onhand;
    }

    public String getPerid() {
        return perid;
    }

    public String getQuality_score() {
        return quality_score;
    }

    public int getSelect_ladder() {
        return select_ladder;
    }

    public String getService_score() {
        return service_score;
    }

    public List<FindProdShopDetailsNotifyEntity> getServices() {
        return services;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShop_picture() {
        return shop_picture;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getSmall_image() {
        return small_image;
    }

    public List<FindProdShopDetailsNotifyEntity> getSpecs() {
        return specs;
    }

    public String getTail_endtime() {
        return tail_endtime;
    }

    public List<FindProdShopDetailsNotifyEntity> getTips() {
        return tips;
    }

    public String getTo_time() {
        return to_time;
    }

    public String getUserid() {
        return userid;
    }
}
