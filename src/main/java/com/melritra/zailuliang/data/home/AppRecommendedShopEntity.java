/*
 * Describes one shop as the server sends it in JSON: identity, contact and location, opening and
 * rest hours, delivery pricing and reach, ratings and sales, promotion lists, pictures and product
 * lists. Gson fills each field by its own name, or by the key in @SerializedName where the JSON
 * key differs from the Java name. The parser override takes a whole JSON array string and builds a
 * new list of these entities; it does not fill the instance it is called on. Many fields are
 * public and also have getters and setters, and both routes read and write the same value.
 */
package com.melritra.zailuliang.data.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.ebusiness.EbCouponLabelBean;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.takeaway.SendTimeAndMoneyEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so an instance can be written with Java serialization, which succeeds
 * only if every nested element type is serializable too.
 */
public class AppRecommendedShopEntity extends BaseBean implements Serializable {

    private static final long serialVersionUID = 6110476125828577370L;
    /**
     * shopid, levelid and shopcat_id are ints, so each stays 0 when its key is missing. A
     * non-numeric JSON value for any int field makes Gson throw, and parser then returns null for
     * the whole list.
     */
    private int shopid;                //店铺id
    private int levelid;            //店铺等级id
    private String levelname;        //店铺等级名
    public String levelpic;        //店铺等级图标
    private String username;        //用户名
    private String description;        //描述
    /**
     * Kept as a String, unlike the int prod_count further down. Gson stores a JSON number here as
     * text, so callers must parse it before doing arithmetic.
     */
    private String collect_count;    //被收藏的数量
    private String product_count;    //产品的数量
    private String phone;            //电话
    private String logoImage;       //logo
    private String nickname;        //昵称
    private String userid;   //用户ID
    private String shopcat_name;    //店铺分类名字
    private int shopcat_id;     //店铺分类名字id
    private String shopname;    //店铺的名字
    /**
     * Stays 0 when the key is absent.
     */
    private int recommended;    //是否推荐 1为推荐
    private String site_url;
    private String from_time;
    private String to_time;
    private String headimage;        //店铺logo
    private String email;
    private String address;
    /**
     * Coordinates are strings, so any distance or map work must parse them first; a missing key
     * leaves them null.
     */
    private String longitude;
    private String latitude;
    private String share_url;
    public double least_money;
    public double shipping_fee;
    public double shipping_scope;
    public int coupon;
    public int invoice;
    public int isClose;
    /**
     * Has no accessor and no annotation. It is false unless code sets it or the JSON carries a key
     * named isExpand.
     */
    public boolean isExpand;//是否展开
    public int collect_flag; //是否收藏 0 否  1 是
    public int activity_flag; //是否有活动 0 没有  1 有
    public int like_count;//是否收藏数量
    /**
     * nextday_flag, perkmfee, perkmtime and maxkm (declared further down) only hold next-day
     * delivery settings; no arithmetic on them happens in this class.
     */
    public int nextday_flag;//0没有次日达服务  否则支持次日达
    private double perkmfee;//超出次日达距离的服务费
    private int perkmtime;//超出maxkm，每一公里需要增加的输入xxmin
    public String created;
    private double percost;

    public int getNextday_flag() {
        return nextday_flag;
    }

    public void setNextday_flag(int nextday_flag) {
        this.nextday_flag = nextday_flag;
    }

    public double getPerkmfee() {
        return perkmfee;
    }

    public void setPerkmfee(double perkmfee) {
        this.perkmfee = perkmfee;
    }

    public int getPerkmtime() {
        return perkmtime;
    }

    public void setPerkmtime(int perkmtime) {
        this.perkmtime = perkmtime;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this entity's
     * list. The same holds for the other list and array getters.
     */
    public List<SendTimeAndMoneyEntity> getSend_fee() {
        return send_fee;
    }

    public void setSend_fee(List<SendTimeAndMoneyEntity> send_fee) {
        this.send_fee = send_fee;
    }

    public int getSend_flag() {
        return send_flag;
    }

    public void setSend_flag(int send_flag) {
        this.send_flag = send_flag;
    }

    public String getLevelpic() {
        return levelpic;
    }

    public void setLevelpic(String levelpic) {
        this.levelpic = levelpic;
    }

    public double getPercost() {
        return percost;
    }

    public void setPercost(double percost) {
        this.percost = percost;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getRest_from() {
        return rest_from;
    }

    public void setRest_from(String rest_from) {
        this.rest_from = rest_from;
    }

    public String getRest_to() {
        return rest_to;
    }

    public void setRest_to(String rest_to) {
        this.rest_to = rest_to;
    }

    /**
     * getFrom_time and getForm_time (further down) both read from_time, and both setters write it,
     * so either pair reaches the same value.
     */
    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public int getWifi() {
        return wifi;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

    public List<String> getWifilist() {
        return wifilist;
    }

    public void setWifilist(List<String> wifilist) {
        this.wifilist = wifilist;
    }

    public int getClerk_cnt() {
        return clerk_cnt;
    }

    public void setClerk_cnt(int clerk_cnt) {
        this.clerk_cnt = clerk_cnt;
    }

    /**
     * Has no initializer, so it is null rather than empty when the JSON lacks the key, and
     * getWifilist passes that null on.
     */
    private List<String> wifilist;

    public List<EbCouponLabelBean> getCoupon_label() {
        return coupon_label;
    }

    public void setCoupon_label(List<EbCouponLabelBean> coupon_label) {
        this.coupon_label = coupon_label;
    }

    private List<EbCouponLabelBean> coupon_label;
    /**
     * The scores are floats, so a JSON decimal is narrowed: 4.75 is stored exactly, but 4.7
     * becomes the nearest float.
     */
    public float score;//综合分数

    public float quality_score;//质量分数
    public float transit_score;//配送分数
    public int sale_count;//月销售量
    public int transit_time;//多长时间内送达
    /**
     * Kept as text, while transit_time above is an int. The two come from separate keys, and
     * nothing here keeps them in step.
     */
    public String avg_transit_time;//平均配送时长 传给后台的
    public String notice;


    public List<SendTimeAndMoneyEntity> send_fee;//配送费列表
    public String certpicture;//营业执照
    public int send_flag;//1提示今天距离送达 0不提示
    public String review;//评价
    /**
     * Starts as an empty array when the constructor runs. getImageUrls therefore gives a non-null
     * array until setImageUrls or a JSON imageUrls key replaces it, possibly with null.
     */
    private String[] imageUrls = {};
    /**
     * proDuctList and product (further down) are separate lists with different element types,
     * filled from the keys proDuctList and product.
     */
    public List<AppRecommendProductEntity> proDuctList;
    private int clerk_cnt;//员工数
    private double discount; //超值特惠 0 没有超值特惠 否则有超值特惠
    private int wifi;//1的时候展示wifi
    /**
     * Stays 0 when absent, which lies outside the listed values 1 to 4.
     */
    private int type_id; //1 系统 2今日开业 3分类 4全城

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }


    /**
     * When a key is missing entirely, these three promotion lists stay null, so callers must check
     * for null as well as empty.
     */
    public List<DeductEntity> deduct;//0的时候返回空列表， 否则不为null  外卖满减的一个bean
    public List<GiveEntity> give;//0的时候返回空列表，否则不为null，外卖满赠
    /**
     * return is a Java keyword, so this annotation binds the JSON key return to retrunArr.
     */
    @SerializedName("return")
    public List<ReturnEntity> retrunArr;//0的时候返回空列表，否则不为null，外卖随机立返

    private String rest_from;
    private String rest_to;

    public List<String> shop_pic;//展示的图片集合  最多三张
    public List<String> label;//标签组 最多2个
    public List<FindProdListBean> product;//产品列表
    /**
     * The key equals the field name, so this annotation only fixes the key in place if the field
     * is renamed.
     */
    @SerializedName("map")
    public List<TakeAwayOutShopBean.MapEntity> map;//地图信息
    public List<TakeAwaySpecialEntity> activities;//特惠活动


    /**
     * These annotations map the snake_case keys prepare_time, shipping_cut, sendarea_flag and
     * send_type to camelCase fields. Without them Gson would look for keys matching the Java names
     * and leave the fields at 0.
     */
    @SerializedName("prepare_time")
    public int prepareTime;//订餐时间


    /**
     * Under the field comment's formula, a minimum order of 20 and a delivery fee of 5 give 15.
     * The value arrives ready-made and is not computed in this class.
     */
    @SerializedName("shipping_cut")
    public double shippingCut;//节省的配送费  即：起送费 - 配送费

    @SerializedName("sendarea_flag")
    public int sendArea;//用户是否在送达范围

    /**
     * Private, unlike the three annotated fields above it, so code outside the class reaches it
     * only through getSendType and setSendType.
     */
    @SerializedName("send_type")
    private int sendType;//配送方式 1、商家配送 2、第三方配送 3、自营配送

    private int cash_flag;


    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public double getMaxkm() {
        return maxkm;
    }

    public void setMaxkm(double maxkm) {
        this.maxkm = maxkm;
    }

    public int getCash_flag() {
        return cash_flag;
    }

    public void setCash_flag(int cash_flag) {
        this.cash_flag = cash_flag;
    }

    public int getProd_count() {
        return prod_count;
    }

    public void setProd_count(int prod_count) {
        this.prod_count = prod_count;
    }

    /**
     * Read from the key prod_count as an int, separate from the String product_count near the top.
     */
    private int prod_count;//产品数量
    private double maxkm;//支持次日达的最大距离

    public String[] getImageUrls() {
        return imageUrls;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getProduct_count() {
        return product_count;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getShopcat_name() {
        return shopcat_name;
    }

    public void setShopcat_name(String shopcat_name) {
        this.shopcat_name = shopcat_name;
    }

    public int getRecommended() {
        return recommended;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public int getShopcat_id() {
        return shopcat_id;
    }

    public void setShopcat_id(int shopcat_id) {
        this.shopcat_id = shopcat_id;
    }

    public int getLevelid() {
        return levelid;
    }

    public void setLevelid(int levelid) {
        this.levelid = levelid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getShopid() {
        return shopid;
    }

    /**
     * Its JSON key is officialWebsite in camelCase, unlike the snake_case site_url.
     */
    private String officialWebsite;


    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getOfficialWebsite() {
        return officialWebsite;
    }

    public void setOfficialWebsite(String officialWebsite) {
        this.officialWebsite = officialWebsite;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getSite_url() {
        return site_url;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    public String getForm_time() {
        return from_time;
    }

    public void setForm_time(String from_time) {
        this.from_time = from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getQuality_score() {
        return quality_score;
    }

    public void setQuality_score(float quality_score) {
        this.quality_score = quality_score;
    }

    public float getTransit_score() {
        return transit_score;
    }

    public void setTransit_score(float transit_score) {
        this.transit_score = transit_score;
    }

    public int getSale_count() {
        return sale_count;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public int getTransit_time() {
        return transit_time;
    }

    public void setTransit_time(int transit_time) {
        this.transit_time = transit_time;
    }

    public String getAvg_transit_time() {
        return avg_transit_time;
    }

    public void setAvg_transit_time(String avg_transit_time) {
        this.avg_transit_time = avg_transit_time;
    }

    public double getLeast_money() {
        return least_money;
    }

    public void setLeast_money(double least_money) {
        this.least_money = least_money;
    }

    public double getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(double shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public double getShipping_scope() {
        return shipping_scope;
    }

    public void setShipping_scope(double shipping_scope) {
        this.shipping_scope = shipping_scope;
    }

    /**
     * The accessor names are singular, but they read and write the array field sanitarypics, whose
     * JSON key is sanitarypics.
     */
    public String[] getSanitarypic() {
        return sanitarypics;
    }

    public void setSanitarypic(String[] sanitarypics) {
        this.sanitarypics = sanitarypics;
    }

    public String getCertpicture() {
        return certpicture;
    }

    public void setCertpicture(String certpicture) {
        this.certpicture = certpicture;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }


    public int getCollect_flag() {
        return collect_flag;
    }

    public void setCollect_flag(int collect_flag) {
        this.collect_flag = collect_flag;
    }

    public List<DeductEntity> getDeduct() {
        return deduct;
    }

    public void setDeduct(List<DeductEntity> deduct) {
        this.deduct = deduct;
    }

    public List<GiveEntity> getGive() {
        return give;
    }

    public void setGive(List<GiveEntity> give) {
        this.give = give;
    }

    public List<ReturnEntity> getRetrunArr() {
        return retrunArr;
    }

    public void setRetrunArr(List<ReturnEntity> retrunArr) {
        this.retrunArr = retrunArr;
    }

    public String[] sanitarypics;


    public List<AppRecommendProductEntity> getProDuctList() {
        return proDuctList;
    }

    public void setProDuctList(List<AppRecommendProductEntity> proDuctList) {
        this.proDuctList = proDuctList;
    }


    /**
     * Returns a new List<AppRecommendedShopEntity> cast to T, so the caller must request a List
     * type. Otherwise the unchecked cast fails where the result is first used as something else.
     */
    @Override
    public <T> T parser(T data) {

        // The comparisons with [] and the empty string only match when data is a String; for any
        // other type they pass, and toString decides.
        if (data != null && !data.equals("[]") && !data.equals("")) {

            String shopList = data.toString();
            // Only text beginning exactly with [{ is parsed. A single object such as {"shopid":5},
            // or an array with leading whitespace, falls through to null, while [{"shopid":5}]
            // yields a list of one entity with shopid 5.
            if (shopList.startsWith("[{")) {
                Gson gson = new Gson();
                try {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds AppRecommendedShopEntity elements rather than maps.
                    return (T) gson.fromJson(shopList,
                            new TypeToken<List<AppRecommendedShopEntity>>() {
                            }.getType());
                } catch (Exception e) {
                    // One malformed element fails the whole array. The trace is printed and null
                    // is returned, the same result as empty input.
                    e.printStackTrace();

                    return null;
                }
            }

        }
        return null;
    }
}
