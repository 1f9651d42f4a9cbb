/*
 * Holds one takeaway shop as Gson decodes it from the server's JSON. It covers delivery, fee,
 * rating, promotion and display fields, plus a few flags the client sets itself. parser turns a
 * JSON string into either one bean or a list of beans, depending on the string's first characters.
 * clone copies a bean and gives the copy its own send_fee list, and toString prints most fields
 * for logging. The nested classes are plain Serializable rows that Gson fills for the deduct,
 * give, return and map lists; they hold no logic.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.find.FindShopNewsDynamicBean;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IOUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * Cloneable marks the class for the super.clone call in clone; without it the default Object.clone
 * throws, and clone would return null.
 */
public class TakeAwayOutShopBean extends BaseBean implements Serializable ,Cloneable {
    /**
     * Java serialization compares this value with the one in a stored stream, so changing it makes
     * shops serialized earlier fail to read back.
     */
    private static final long serialVersionUID = 6386572875624291505L;

    public String id;
    public String name;
    public String picture;
    public String userid;
    public String nickname;
    public String headimage;
    public String hxuname;
    public float score;
    public int sale_count;
    public String longitude;
    public String latitude;
    public int transit_time;                // 配送时间(分钟)
    public double least_money;              // 起送价
    public double shipping_fee;             // 配送费
    public String telephone;
    public String from_time;
    public String to_time;
    public String certpicture;
    public String[] sanitarypics;           // 卫生认证图片
    public String address;
    public String avg_transit_time;         // 平均配送时间(米/分钟)
    public String notice;                   // 公告
    public int invoice;                     // 发票
    public float quality_score;             // 出品速度评分
    public float transit_score;             // 配送速度评分
    public double shipping_scope;           // 配送范围(公里)
    public int collect_flag;                // 是否收藏(1是,0否)
    public int isClose;                     // 店铺是否关闭(1是,0否)
    public int coupon;                      // 是否有优惠(0没有，1有)
    public String stips;                    // 公告
    public String review;                   // 自己评论
    @SerializedName("market_type")
    public int marketType;                  //外卖平台   1- 饿了么   2-美团
    @SerializedName("shipping_min")
    public double shippingMin;
    @SerializedName("shipping_former")
    public double shippingFormer;
    @SerializedName("repast_flag")
    public int repastFlag;
    @SerializedName("comment_count")
    public int commentCount;
    public String[] imgs;//门头照片

    @SerializedName("required_type")
    public int requiredType; //下单是否需要真实姓名
    @SerializedName("required_name")
    public String requiredName;
    @SerializedName("news")
    public FindShopNewsDynamicBean dynamicBean;//新闻
    public String created;// 城市地点
    public List<DeductEntity> deduct;
    @SerializedName("give")
    public List<GiveEntity> giveEntity;
    /**
     * return is a Java keyword, so the JSON key return can only reach a field through this
     * annotation.
     */
    @SerializedName("return")
    public List<ReturnEntity> returnEntity;
    public List<TakeAwaySpecialEntity> activities;//活动特价
    /**
     * Two lists share one element type: activities reads the key activities, while activitiesn
     * reads the key activities_out.
     */
    @SerializedName("activities_out")
    public List<TakeAwaySpecialEntity> activitiesn;//活动特价饿了么
    public TakeAwayCouponsEntity coupons;

    @SerializedName("prepare_time")
    public int prepareTime;                 // 备货时间(分钟)
    @SerializedName("shipping_cut")
    public double shippingCut;              // 优惠金额
    @SerializedName("sendarea_flag")
    public int sendArea; // 美团独有 是否单独配送

    /**
     * isExpand, prod_count and buyLocation have no annotation and are not transient, so Gson also
     * fills them when the JSON carries keys with these names, and writes them out when
     * serializing.
     */
    public boolean isExpand;//用来判断是否展开图片
    public int prod_count;//用来查询当前分类ID下的产品数量，并自动给调用方赋值

    public List<String> wifilist;
    public int wifi;//是否有wifi
    public int cash_flag; //是否有现金
    public int clerk_cnt;// 服务人数
    public String rest_from;// 中场休息时间
    public String rest_to;
    public int send_flag;//自己的配送时间显示开关
    public int nextday_flag;//自己的配送开关

    /**
     * send_fee is the only list that clone swaps for a separate instance in the copy.
     */
    public List<SendTimeAndMoneyEntity> send_fee;
    public List<TakeawayShopProdBean> poster;
    public List<TakeawayShopProdBean> share_poster;
    public int collect_count;
    public String order_url;// 跳转链接
    public String share_url;// 分享链接

    public double perkmfee;// 每公里价格
    public int perkmtime;// 每公里耗时
    public double maxkm;// 最大公里

    @SerializedName("send_type")
    public int sendType; // 1 内部配送 ,2 平台配送 ,3 商家自配送

    @SerializedName("map")
    public List<MapEntity> map;

    @SerializedName("sign_type")
    public int signType; // 店铺标记的视频还是图片
    @SerializedName("sign_pic")
    public String signPic; // 店铺标记图片
    @SerializedName("sign_video")
    public String signVideo; // 店铺标记的视频

    public int buyLocation;//标志，1-为购物车标签数据

    @SerializedName("market_reduction")
    public List<TakeAwayReductionEntity> marketReductionList; //满减优惠信息

    public String brokerage;//fiotype为5时用于计算提成
    public String did; //getlist接切后跟理发师绑定
    public List<TakeawayShopProdBean> prods;//外卖首页推荐

    /**
     * The nested row types are inner, non-static classes with only public data fields. Gson sets
     * them from the deduct, give, return and map arrays, and each keeps its own serialVersionUID
     * for Java serialization.
     */
    public class DeductEntity implements Serializable {
        public double cost;
        public double money;
        private static final long serialVersionUID = -641662344367563943L;
    }

    public class GiveEntity implements Serializable {
        public int id;
        public String name;
        public int count;
        public double cost;
        private static final long serialVersionUID = -2561288013347856840L;
    }

    public class ReturnEntity implements Serializable {
        public double cost;
        public double max_money;
        public double money;
        private static final long serialVersionUID = -8804915260007326531L;
    }

    public class MapEntity implements Serializable {
        public List<List<Double>> ploygon;
        public double base_fee;
        public double base_scope;
        public String cid;
        public double perkmfee;
        public String mapid;
        public int weight;
        public int run_time;
        private static final long serialVersionUID = 1020557960355781986L;
    }


    /**
     * Builds a one-line dump for logging. String fields are wrapped in single quotes, and arrays
     * go through Arrays.toString so their elements print instead of an identity hash. List fields
     * rely on each element's own toString, and a null list prints as null. poster, share_poster
     * and prods are not part of the text.
     */
    @Override
    public String toString() {
        return "TakeAwayOutShopBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", picture='" + picture + '\'' +
                ", userid='" + userid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", hxuname='" + hxuname + '\'' +
                ", score=" + score +
                ", sale_count=" + sale_count +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", transit_time=" + transit_time +
                ", least_money=" + least_money +
                ", shipping_fee=" + shipping_fee +
                ", telephone='" + telephone + '\'' +
                ", from_time='" + from_time + '\'' +
                ", to_time='" + to_time + '\'' +
                ", certpicture='" + certpicture + '\'' +
                ", sanitarypics=" + Arrays.toString(sanitarypics) +
                ", address='" + address + '\'' +
                ", avg_transit_time='" + avg_transit_time + '\'' +
                ", notice='" + notice + '\'' +
                ", invoice=" + invoice +
                ", quality_score=" + quality_score +
                ", transit_score=" + transit_score +
                ", shipping_scope=" + shipping_scope +
                ", collect_flag=" + collect_flag +
                ", isClose=" + isClose +
                ", coupon=" + coupon +
                ", stips='" + stips + '\'' +
                ", review='" + review + '\'' +
                ", marketType=" + marketType +
                ", shippingMin=" + shippingMin +
                ", shippingFormer=" + shippingFormer +
                ", repastFlag=" + repastFlag +
                ", commentCount=" + commentCount +
                ", imgs=" + Arrays.toString(imgs) +
                ", requiredType=" + requiredType +
                ", requiredName='" + requiredName + '\'' +
                ", dynamicBean=" + dynamicBean +
                ", created='" + created + '\'' +
                ", deduct=" + deduct +
                ", giveEntity=" + giveEntity +
                ", returnEntity=" + returnEntity +
                ", activities=" + activities +
                ", activitiesn=" + activitiesn +
                ", coupons=" + coupons +
                ", isExpand=" + isExpand +
                ", prod_count=" + prod_count +
                ", wifilist=" + wifilist +
                ", wifi=" + wifi +
                ", cash_flag=" + cash_flag +
                ", clerk_cnt=" + clerk_cnt +
                ", rest_from='" + rest_from + '\'' +
                ", rest_to='" + rest_to + '\'' +
                ", send_flag=" + send_flag +
                ", nextday_flag=" + nextday_flag +
                ", send_fee=" + send_fee +
                ", collect_count=" + collect_count +
                ", order_url='" + order_url + '\'' +
                ", share_url='" + share_url + '\'' +
                ", perkmfee=" + perkmfee +
                ", perkmtime=" + perkmtime +
                ", maxkm=" + maxkm +
                ", sendType=" + sendType +
                ", map=" + map +
                ", prepareTime=" + prepareTime +
                ", buyLocation=" + buyLocation +
                ", shippingCut=" + shippingCut +
                ", sendArea=" + sendArea +
                ", marketReductionList=" + marketReductionList +
                ", brokerage='" + brokerage + '\'' +
                ", did='" + did + '\'' +
                ", signType=" + signType +
                ", signPic='" + signPic + '\'' +
                ", signVideo='" + signVideo + '\'' +
                '}';
    }


    /**
     * Gets the copy from super.clone, then reassigns send_fee with the list returned by
     * IOUtil.deepCopyList. That is the only field this method reassigns; every other list, array
     * and nested bean keeps whatever super.clone put there.
     */
    @Override
    public Object clone() {
        TakeAwayOutShopBean outShopBean = null;
        try {
            outShopBean = (TakeAwayOutShopBean)super.clone();
            outShopBean.send_fee= IOUtil.deepCopyList(this.send_fee);
        } catch (CloneNotSupportedException e) {
            // On CloneNotSupportedException the error is only logged and the method returns null,
            // so callers must check the result before using it.
            OLog.e(e.toString());
        }
        return outShopBean;
    }

    /**
     * The text decides the result's shape. A string starting with [{ becomes a
     * List<TakeAwayOutShopBean>, one starting with { becomes a single bean, and anything else
     * gives null. The caller picks T, so it must expect the shape its JSON has: [{"id":"7"}]
     * yields a one-element list, while {"id":"7"} yields one bean.
     */
    @Override
    public <T> T parser(T msg) {
        // Null, the empty string and the empty array [] all return null before any parsing. The
        // two equals checks only match when msg is a String with exactly that text.
        if (msg == null || msg.equals("[]") || msg.equals("")) {
            return null;
        }
        String temp = msg.toString();
        // Leading whitespace, or an array of non-objects such as [1], matches neither prefix and
        // falls through to null.
        if (temp.startsWith("[{")) {
            // The anonymous TypeToken subclass keeps the List element type at run time, which a
            // plain List.class would lose to erasure.
            Type types = new TypeToken<List<TakeAwayOutShopBean>>() {
            }.getType();
            return (T) GsonUtil.toBean(temp, types);
        } else if (temp.startsWith("{")) {
            return (T) GsonUtil.toBean(temp, TakeAwayOutShopBean.class);
        }
        return null;
    }
}
