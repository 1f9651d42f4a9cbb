/*
 * Full detail record for one product of a shop, read from JSON: price fields, group_buy, panic_buy
 * and time_buy settings, jcom and shop fields, coordinates, score strings, and lists of comments,
 * coupons, deductions, gifts, packages, returns, services, specs, tips and image descriptions.
 * Most fields are read-only; battery, cart, collect_flag, description, image_desc, specs and tips
 * also have setters, so the caller can update them after loading. The nested ImageDesc holds one
 * description image with its width and height as strings.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import java.io.Serializable;
import java.util.List;

public class FindProdShopDetailsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String address;
    /**
     * List fields such as attrList, comments, coupons and deduct are null, not empty, when their
     * key is absent, so check for null before iterating.
     */
    private List<FindProdAttrEntity> attrList;
    /**
     * Read through isBattery, which returns the BatteryGoodsEntity itself rather than a boolean;
     * null means none was parsed or set.
     */
    private BatteryGoodsEntity battery;
    /**
     * buy_price is a float while most other prices here are strings, so mixing them needs parsing
     * and care with rounding: 19.9 stored as a float widens to a double of about
     * 19.899999618530273.
     */
    private float buy_price;
    private int cart;
    private int cash_flag;
    private int clerk_cnt;
    /**
     * collect_flag is a string, so compare its text rather than a number; setCollect_flag lets the
     * caller change it in place.
     */
    private String collect_flag;
    private String com_collect;
    /**
     * The three score values are strings, so averaging or comparing them needs numeric parsing
     * first.
     */
    private String com_logistics_score;
    private String com_quality_score;
    private String com_service_score;
    private String comment_count;
    private List<ProdDetailsCommentEntity> comments;
    private List<FindProdShopDetailsCouponEntity> coupons;
    private List<DeductEntity> deduct;
    private String description;
    private String discount_price;
    private String from_time;
    private int gbuy_count;
    private String gbuy_end_time;
    private String gbuy_use_time;
    private List<GiveEntity> give;
    private List<FindProdShopDetailsPackageEntity> groupPackages;
    private int group_buy;
    private String h5url;
    private String headimage;
    private String hxuname;
    private String id;
    private List<FindProdShopDetailsEntity.ImageDesc> image_desc;
    /**
     * images is a plain array, and getImages returns that same array, so changes a caller makes to
     * it change this entity.
     */
    private String[] images;
    private int invoice;
    private int isClose;
    private String jcom_fans;
    private int jcom_id;
    private String jcom_name;
    private String jcom_pic;
    private int jcom_type;
    private int jfbuy_type;
    /**
     * jfcount and jifen are doubles while buy_price is a float, so values from different fields
     * may round differently.
     */
    private double jfcount;
    private double jifen;
    private int jprod_count;
    private int jprod_id;
    private String jshop_ad;
    /**
     * latitude and longitude are strings here, unlike the double lat and lng of MapPoiEntity, so
     * they must be parsed before use as numbers.
     */
    private String latitude;
    /**
     * The JSON key least_money fills leastMoney; changing either the field name or the annotation
     * value breaks that link, and the same holds for send_type and share_url below.
     */
    @SerializedName("least_money")
    private double leastMoney;
    private String longitude;
    private String name;
    private int newBuyFlag;
    private String nickname;
    private int onhand;
    private int panic_buy;
    private int panic_buy_flag;
    private int panic_buy_max;
    private String panic_buy_price;
    private String panic_end;
    private String phone;
    private String price;
    private int recommended;
    private String rest_from;
    private String rest_to;
    private List<ReturnEntity> returnEntityList;
    private String sale_count;
    @SerializedName("send_type")
    private int sendType;
    private List<FindProdShopDetailsNotifyEntity> services;
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * shipping_fee is an int, so a missing key reads as 0, the same as an explicit zero fee.
     */
    private int shipping_fee;
    private String shopid;
    private String shopname;
    private String small_image;
    private List<FindProdShopDetailsNotifyEntity> specs;
    private int time_buy;
    private int time_count;
    private String time_date;
    private String time_price;
    private List<FindProdShopDetailsNotifyEntity> tips;
    private String to_time;
    private String userid;

    public String getAddress() {
        return address;
    }

    public List<FindProdAttrEntity> getAttrList() {
        return attrList;
    }

    public BatteryGoodsEntity isBattery() {
        return battery;
    }

    public void setBattery(BatteryGoodsEntity battery) {
        this.battery = battery;
    }

    public float getBuy_price() {
        return buy_price;
    }

    public int getCart() {
        return cart;
    }

    public void setCart(int cart) {
        this.cart = cart;
    }

    public int getCash_flag() {
        return cash_flag;
    }

    public int getClerk_cnt() {
        return clerk_cnt;
    }

    public String getCollect_flag() {
        return collect_flag;
    }

    public void setCollect_flag(String collect_flag) {
        this.collect_flag = collect_flag;
    }

    public String getCom_collect() {
        return com_collect;
    }

    public String getCom_logistics_score() {
        return com_logistics_score;
    }

    public String getCom_quality_score() {
        return com_quality_score;
    }

    public String getCom_service_score() {
        return com_service_score;
    }

    public String getComment_count() {
        return comment_count;
    }

    public List<ProdDetailsCommentEntity> getComments() {
        return comments;
    }

    public List<FindProdShopDetailsCouponEntity> getCoupons() {
        return coupons;
    }

    public List<DeductEntity> getDeduct() {
        return deduct;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getFrom_time() {
        return from_time;
    }

    public int getGbuy_count() {
        return gbuy_count;
    }

    public String getGbuy_end_time() {
        return gbuy_end_time;
    }

    public String getGbuy_use_time() {
        return gbuy_use_time;
    }

    public List<GiveEntity> getGive() {
        return give;
    }

    public List<FindProdShopDetailsPackageEntity> getGroupPackages() {
        return groupPackages;
    }

    public int getGroup_buy() {
        return group_buy;
    }

    public String getH5url() {
        return h5url;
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

    public void setImage_desc(List<FindProdShopDetailsEntity.ImageDesc> image_desc) {
        this.image_desc = image_desc;
    }

    public String[] getImages() {
        return images;
    }

    public int getInvoice() {
        return invoice;
    }

    public int getIsClose() {
        return isClose;
    }

    public String getJcom_fans() {
        return jcom_fans;
    }

    public int getJcom_id() {
        return jcom_id;
    }

    public String getJcom_name() {
        return jcom_name;
    }

    public String getJcom_pic() {
        return jcom_pic;
    }

    public int getJcom_type() {
        return jcom_type;
    }

    public int getJfbuy_type() {
        return jfbuy_type;
    }

    public double getJfcount() {
        return jfcount;
    }

    public double getJifen() {
        return jifen;
    }

    public int getJprod_count() {
        return jprod_count;
    }

    public int getJprod_id() {
        return jprod_id;
    }

    public String getJshop_ad() {
        return jshop_ad;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Returns 0.0 when least_money was absent from the JSON, since the field is a primitive
     * double.
     */
    public double getLeastMoney() {
        return leastMoney;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public int getNewBuyFlag() {
        return newBuyFlag;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnhand() {
        return onhand;
    }

    public int getPanic_buy() {
        return panic_buy;
    }

    public int getPanic_buy_flag() {
        return panic_buy_flag;
    }

    public int getPanic_buy_max() {
        return panic_buy_max;
    }

    public String getPanic_buy_price() {
        return panic_buy_price;
    }

    public String getPanic_end() {
        return panic_end;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrice() {
        return price;
    }

    public int getRecommended() {
        return recommended;
    }

    public String getRest_from() {
        return rest_from;
    }

    public String getRest_to() {
        return rest_to;
    }

    public List<ReturnEntity> getReturnEntityList() {
        return returnEntityList;
    }

    public String getSale_count() {
        return sale_count;
    }

    public int getSendType() {
        return sendType;
    }

    public List<FindProdShopDetailsNotifyEntity> getServices() {
        return services;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShipping_fee() {
        return shipping_fee;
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

    public void setSpecs(List<FindProdShopDetailsNotifyEntity> specs) {
        this.specs = specs;
    }

    public int getTime_buy() {
        return time_buy;
    }

    public int getTime_count() {
        return time_count;
    }

    public String getTime_date() {
        return time_date;
    }

    public String getTime_price() {
        return time_price;
    }

    public List<FindProdShopDetailsNotifyEntity> getTips() {
        return tips;
    }

    public void setTips(List<FindProdShopDetailsNotifyEntity> tips) {
        this.tips = tips;
    }

    public String getTo_time() {
        return to_time;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Width and height are strings, so an aspect ratio needs parsing first; for example width 750
     * and height 1000 give 750 / 1000 = 0.75.
     */
    public static class ImageDesc implements Serializable {

        private static final long serialVersionUID = 1L;

        private String height;
        private String image;
        private String width;

        public String getHeight() {
            return height;
        }

        public String getImage() {
            return image;
        }

        public String getWidth() {
            return width;
        }
    }
}
