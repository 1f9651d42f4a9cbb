/*
 * Holds a full detail payload filled from JSON by field name. It has no parser of its own, so the
 * code that deserializes it must supply the type. Nested lists reuse types from the find package
 * for attributes, comments and image descriptions, and services, specs and tips share one entry
 * type. Only cart, collect_flag and onhand have setters, so those three can change after parsing
 * while the rest stay as parsed.
 */
package com.melritra.zailuliang.data.optimization;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;
import com.melritra.zailuliang.data.find.FindProdAttrEntity;
import com.melritra.zailuliang.data.find.FindProdShopDetailsNotifyEntity;
import com.melritra.zailuliang.data.find.ProdDetailsCommentEntity;
import java.io.Serializable;
import java.util.List;

public class OptProdShopDetailsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<FindProdAttrEntity> attrList;
    private int cart;
    private int clerk_cnt;
    private String collect_flag;
    private String comment_count;
    private List<ProdDetailsCommentEntity> comments;
    private String deliverad;
    private String description;
    private String discount_price;
    private String endtime;
    private String expid;
    private int gi;
    private String headimage;
    private String hxuname;
    private String id;
    private List<FindProdShopDetailsEntity.ImageDesc> image_desc;
    /**
     * images is an array rather than a List. The getter hands out the same array the bean holds,
     * so writes into it change the bean.
     */
    private String[] images;
    private int invoice;
    private int max_num;
    private String name;
    private String nickname;
    private String oacid;
    private int onhand;
    private String perid;
    private String pid;
    private String price;
    private int sale_count;
    private List<FindProdShopDetailsNotifyEntity> services;
    /**
     * The JSON key share_url is mapped onto the camel-case shareUrl field; every other field uses
     * its JSON key name as written.
     */
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * shipping_fee is a double, so a fee such as 0.1 may not be exact. price and discount_price
     * are Strings and keep the text as parsed.
     */
    private double shipping_fee;
    private String shopid;
    private String small_image;
    private List<FindProdShopDetailsNotifyEntity> specs;
    private String time;
    private List<FindProdShopDetailsNotifyEntity> tips;
    private int typeid;
    private String userid;

    /**
     * Returns the stored list itself, so callers that modify it modify the list this bean holds.
     */
    public List<FindProdAttrEntity> getAttrList() {
        return attrList;
    }

    public int getCart() {
        return cart;
    }

    /**
     * This is one of the three setters; it lets cart be updated in place after the payload has
     * been parsed.
     */
    public void setCart(int cart) {
        this.cart = cart;
    }

    public int getClerk_cnt() {
        return clerk_cnt;
    }

    public String getCollect_flag() {
        return collect_flag;
    }

    /**
     * collect_flag is held as a String, so setting it takes the same text form the JSON supplied.
     */
    public void setCollect_flag(String collect_flag) {
        this.collect_flag = collect_flag;
    }

    public String getComment_count() {
        return comment_count;
    }

    public List<ProdDetailsCommentEntity> getComments() {
        return comments;
    }

    public String getDeliverad() {
        return deliverad;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getExpid() {
        return expid;
    }

    public int getGi() {
        return gi;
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

    public int getInvoice() {
        return invoice;
    }

    public int getMax_num() {
        return max_num;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOacid() {
        return oacid;
    }

    public int getOnhand() {
        return onhand;
    }

    /**
     * onhand is writable, so its value can be adjusted locally without reparsing the whole
     * payload.
     */
    public void setOnhand(int onhand) {
        this.onhand = onhand;
    }

    public String getPerid() {
        return perid;
    }

    public String getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }

    public int getSale_count() {
        return sale_count;
    }

    public List<FindProdShopDetailsNotifyEntity> getServices() {
        return services;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public double getShipping_fee() {
        return shipping_fee;
    }

    public String getShopid() {
        return shopid;
    }

    public String getSmall_image() {
        return small_image;
    }

    public List<FindProdShopDetailsNotifyEntity> getSpecs() {
        return specs;
    }

    public String getTime() {
        return time;
    }

    public List<FindProdShopDetailsNotifyEntity> getTips() {
        return tips;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getUserid() {
        return userid;
    }
}
