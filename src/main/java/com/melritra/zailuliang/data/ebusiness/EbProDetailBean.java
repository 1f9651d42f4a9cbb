/*
 * Holds the full detail of one product as decoded from JSON. Gson fills the public fields, using
 * the @SerializedName key wherever one is given, and builds the nested lists of attribute,
 * comment, question, group, ladder and package entities. The parser override turns a raw response
 * into an instance and returns null for null, "[]" or "" input. Java serialization of an instance
 * also walks every nested list and object, so their types must be Serializable as well.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**电商 商品详情数据
 */
public class EbProDetailBean extends BaseBean implements Serializable{
    /**
     * Keeps earlier serialized instances readable after compatible field changes. Changing this
     * value makes Java deserialization of older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5267633663241093812L;
    
    public  String id;//商品id 
    public  String picture;//主图地址 
    public  String name;//商品名称 
    /**
     * These int codes are copied straight from the JSON. Gson leaves an int at 0 when its key is
     * missing, so a missing buy_type reads the same as code 0.
     */
    @SerializedName(value = "buy_type")
    public  int	buyType;//0-实物商品,1-虚拟商品,2-电子面单,3-附言填写 
    @SerializedName(value = "ptype")
    public  int pType;//0-正常商品，1-拼团商品 2-砍价商品 3-领取商品
    public  int	pto;//商品类型，0-普通商品，2-服务商品 
    @SerializedName(value = "parent_id")
    public  String parentId;//应用id 
    @SerializedName(value = "industry_id")
    public  String industryId;//行业id 
    @SerializedName(value = "shipping_way")
    public  int	shippingWay;//配送方法，包位邮件，快速配送，自行配送 (0-不包邮，1-包邮，2-自行配送)
    @SerializedName(value = "shipping_local")
    public  int	shippingLocal;//配送范围，本地商品，跨城市商品	(0-本地商品,1-非本地商品)
    /**
     * price arrives as a double while oldPrice stays a String, so comparing the two means parsing
     * oldPrice first.
     */
    public  double price;//价格 	
    @SerializedName(value = "old_price")
    public  String oldPrice;//原价 	
    public  String vpic;//视频封面地址	string	
    public  String video;//视频地址	string	
    /**
     * onhand is stock for the product as a whole. Stock for each attribute entry is carried
     * separately by the EbProdAttrEntity items in attrList, under their "o" key.
     */
    public  int	onhand;//可用库存 
    public int code_count;//可用券码总数
    /**
     * consumeStart and consumeEnd are stored as the raw longs from consume_start and consume_end;
     * no unit conversion happens here.
     */
    @SerializedName(value = "consume_start")
    public long consumeStart;//消费券开始时间
    @SerializedName(value = "consume_end")
    public long consumeEnd;//消费券结束时间
    @SerializedName(value = "virtual_flag")
    public  int	virtualFlag;//1-需要获取卡密,0-无需获取
    public  String longitude;//经度，附近商品时使用 
    public  String latitude;//纬度 ，附近商品时使用
    @SerializedName(value = "collect_flag")
    public  int collectFlag;//收藏标识，1-已收藏，0-未收藏 
    @SerializedName(value = "sale_count")
    public  int saleCount;//销售数量 
    @SerializedName(value = "collect_count")
    public  int collectCount;//商品收藏数 
    public  int istop;//置顶/推荐 (1-是，0-否)
    public  String remark;//商品描述 
    public  int attr_flag;//是否有商品属性，1-有，0-没有
    public  String h5url;
    public  int svr_cnt;//服务评分总数 
    public  int tip_cnt;//服务热度总数 
    public  int tag_cnt;//服务标签总数
    /**
     * This group is read from short JSON keys: aid, ap, an, ao, ssa and sao. activityPrice and
     * activitySale are Strings while the counts are ints, so a price such as "9.90" keeps its text
     * form.
     */
    @SerializedName(value = "aid")
    public String aid;//sku id 
    @SerializedName(value = "ap")
    public	String activityPrice;//活动价格 
    @SerializedName(value = "an")
    public	int	activityNum;//活动数量 
    @SerializedName(value = "ao")
    public	int	activityOnhand;//活动库存 
    @SerializedName(value = "ssa")
    public	String activitySale;//活动销量	string	
    @SerializedName(value = "sao")
    public	int	activityAllSale;//总销量 
    @SerializedName(value = "company_id")
    public  String companyId;//商家id 
    @SerializedName(value = "shopname")
    public  String shopName;//商家名称 
    public  String logos;//商家logo 
    public  int invoice;//是否支持开发票，1-是，0-否
    @SerializedName(value = "scollect_flag")
    public  int scollectFlag;//店铺收藏标识，1-已收藏，0-未收藏 
    @SerializedName(value = "member_id")
    public	String memberId;//环信用户id 
    public	String hxuname;//环信用户名 
    public  int clerk_cnt;//运营人员数 

    public	String nickname;//客服名称 
    public  String headimage;//头像 
    @SerializedName(value = "like_count")
    public  int likeCount;//商品点赞总数 
    @SerializedName(value = "slike_flag")
    public  int slikeFlag;//点赞标识，1-已赞，0-未赞 
    @SerializedName(value = "share_title")
    public  String shareTitle;//分享标题 
    @SerializedName(value = "share_desc")
    public  String shareDesc;//分享描述 
    @SerializedName(value = "share_img")
    public  String shareImg;//分享图片地址 
    @SerializedName(value = "share_url")
    public  String shareUrl;//分享地址 
    /**
     * The JSON key invite_url fills shareGroupUrl, not share_url, so the plain share link and the
     * group-buy share link arrive as separate values.
     */
    @SerializedName(value = "invite_url")
    public String shareGroupUrl;//限时拼团分享地址
    public  String aminprice;//属性商品最低价格	string	
    public  String amaxprice;//属性商品最高价格	string
    /**
     * lefetime_type selects the activity phase and lefetime holds the remaining time. For example,
     * a lefetime of 90000 means 90 seconds are left.
     */
    public  int	lefetime_type;//0表示还未开始活动，1表示已经开始活动，但未结束，2标识已结束
    public long lefetime;//活动剩余时间,单位毫秒
    /**
     * attrList is filled from the attrs key. Each entry carries its own stock, price, sales and
     * activity values, while attr_flag, aminprice and amaxprice summarise them at product level.
     */
    @SerializedName(value = "attrs")
    public List<EbProdAttrEntity> attrList;//商品孙属性
    @SerializedName(value = "ptag")
    public List<String> ptagList;// 商品标签
    
    public List<EbProdShopDetailsNotifyEntity> stag;//店铺标签 
    /**
     * The shop address reuses the TakeAwayAddressBean type from the takeaway package.
     */
    public TakeAwayAddressBean address;// 店铺地址

    /**
     * Every list field stays null, not empty, when its key is absent from the response. Check for
     * null before iterating.
     */
    @SerializedName(value = "piclist")
    public List<String> picList;//详情图片
    @SerializedName(value = "newbuylist")
    public List<String> newbuyList;//新品推荐
    @SerializedName(value = "interlocution")
    public List<EbQuestionAnswerEntity> interlocutionList;//问答
    @SerializedName(value = "comments")
    public List<EbProdDetailsCommentEntity> commentsList;//评论列表
    @SerializedName(value = "comment_count")
    public String commentsNum;//评论数
    /**
     * cpics and likeList share the element type EbProdDetailsLikeEntity. Its alternate keys let
     * both pid/url and id/picture shapes decode into the same class.
     */
    public List<EbProdDetailsLikeEntity> cpics;//其他信息
    @SerializedName(value = "like")
    public List<EbProdDetailsLikeEntity> likeList;//猜你喜欢
    /**
     * groupsNum is a plain count. groupsList and panicsList hold the individual group rows, both
     * typed as the inner GroupsPanicsEntity.
     */
    @SerializedName(value = "groups_num")
    public int groupsNum;//拼团已购
    @SerializedName(value = "groups")
    public List<GroupsPanicsEntity> groupsList;//拼团拼主
    @SerializedName(value = "panics")
    public List<GroupsPanicsEntity> panicsList;//限时拼团拼主
    @SerializedName(value = "tips_flag")
    public int tipsFlag;//限时拼团抢购中 结束时间
    @SerializedName(value = "group_type")
    public int groupType;//拼团类型 0未开始,1进行中,2结束
    public int lo;//是否限制发货地区(0-不限制，1-限制）
    public int la;//是否限制到货地区(0-不限制，1-限制）
    public int bn;//到货自定义地址个数
    public int bo;//是否限制发货地区(0-不限制，1-限制）
    public int ba;//是否限制发货地区(0-不限制，1-限制）
    public String rm;//发货需购买金额
    /**
     * The lp key fills ladder at product level. EbProdAttrEntity reads the same lp key for its own
     * per-attribute ladder.
     */
    @SerializedName(value = "lp")
    public List<EbLadderEntity> ladder;//阶梯价格
    public String dp;//阶梯价格显示
    @SerializedName(value = "package")
    public List<EbProdPackageEntity> packageList;//礼包内容

    /**
     * 赠送优惠券或使用的优惠券-展示的信息(是赠送,是可使用什么类型的)
     */
    private List<EbCouponLabelBean> coupon_label;

    /**
     * coupon_label is private, so it is reached only through this accessor pair. Gson still fills
     * it reflectively from the coupon_label key and leaves it null when the key is absent.
     */
    public List<EbCouponLabelBean> getCoupon_label() {
        return coupon_label;
    }

    public void setCoupon_label(List<EbCouponLabelBean> coupon_label) {
        this.coupon_label = coupon_label;
    }

    @SerializedName(value = "package_gift")
    public String packageGift;//礼包 赠品
    public double brokerage;//商品信息中分佣的金额
    public int level;//是否上下架审核拒绝
    public String etime;//活动结束时间
    public boolean isShowArr;//是否显示砍价流程图
    public boolean isSecondary;//是否已参加过转发抽奖
    public String notesId;
    public boolean mIsPin;// 是否为美拼

    /**
     * Private and reached only through isBattery() and setBattery(). It stays null unless set or
     * supplied by the response.
     */
    private BatteryGoodsEntity isBattery;  //如果是电池需要这个

    public int dId;//中间属性id
    public int	isclose;//店铺是否关闭


    /**
     * Returns the BatteryGoodsEntity object itself rather than a boolean. A null result means no
     * battery entity is attached.
     */
    public BatteryGoodsEntity isBattery() {
        return isBattery;
    }

    public void setBattery(BatteryGoodsEntity battery) {
        isBattery = battery;
    }

    /**
     * Row type shared by groupsList and panicsList. dnum is the number of people still needed and
     * jnum the number already joined; time and noteid identify the group.
     */
    public class GroupsPanicsEntity implements Serializable{
        private static final long serialVersionUID = -8025888814190467254L;
        public String username;
        public int dnum;//还差x人成团
        public long time;//拼团开团时间
        public String noteid;//拼团id
        public String photo;
        public String id;//用户id
        public int jnum;//参团人数

    }

    /**
     * Builds a one-line dump of the fields in declaration order. String values are quoted, nested
     * lists print through their own toString, and null prints as null. coupon_label does not
     * appear in the output.
     */
    @Override
    public String toString() {
        return "EbProDetailBean{" +
                "id='" + id + '\'' +
                ", picture='" + picture + '\'' +
                ", name='" + name + '\'' +
                ", buyType=" + buyType +
                ", pType=" + pType +
                ", pto=" + pto +
                ", parentId='" + parentId + '\'' +
                ", industryId='" + industryId + '\'' +
                ", shippingWay=" + shippingWay +
                ", shippingLocal=" + shippingLocal +
                ", price=" + price +
                ", oldPrice='" + oldPrice + '\'' +
                ", vpic='" + vpic + '\'' +
                ", video='" + video + '\'' +
                ", onhand=" + onhand +
                ", code_count=" + code_count +
                ", consumeStart=" + consumeStart +
                ", consumeEnd=" + consumeEnd +
                ", virtualFlag=" + virtualFlag +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", collectFlag=" + collectFlag +
                ", saleCount=" + saleCount +
                ", collectCount=" + collectCount +
                ", istop=" + istop +
                ", remark='" + remark + '\'' +
                ", attr_flag=" + attr_flag +
                ", h5url='" + h5url + '\'' +
                ", svr_cnt=" + svr_cnt +
                ", tip_cnt=" + tip_cnt +
                ", tag_cnt=" + tag_cnt +
                ", aid='" + aid + '\'' +
                ", activityPrice='" + activityPrice + '\'' +
                ", activityNum=" + activityNum +
                ", activityOnhand=" + activityOnhand +
                ", activitySale='" + activitySale + '\'' +
                ", activityAllSale=" + activityAllSale +
                ", companyId='" + companyId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", logos='" + logos + '\'' +
                ", invoice=" + invoice +
                ", scollectFlag=" + scollectFlag +
                ", memberId='" + memberId + '\'' +
                ", hxuname='" + hxuname + '\'' +
                ", clerk_cnt=" + clerk_cnt +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", likeCount=" + likeCount +
                ", slikeFlag=" + slikeFlag +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareGroupUrl='" + shareGroupUrl + '\'' +
                ", aminprice='" + aminprice + '\'' +
                ", amaxprice='" + amaxprice + '\'' +
                ", lefetime_type=" + lefetime_type +
                ", lefetime=" + lefetime +
                ", attrList=" + attrList +
                ", ptagList=" + ptagList +
                ", stag=" + stag +
                ", address=" + address +
                ", picList=" + picList +
                ", newbuyList=" + newbuyList +
                ", interlocutionList=" + interlocutionList +
                ", commentsList=" + commentsList +
                ", commentsNum='" + commentsNum + '\'' +
                ", cpics=" + cpics +
                ", likeList=" + likeList +
                ", groupsNum=" + groupsNum +
                ", groupsList=" + groupsList +
                ", panicsList=" + panicsList +
                ", tipsFlag=" + tipsFlag +
                ", groupType=" + groupType +
                ", lo=" + lo +
                ", la=" + la +
                ", bn=" + bn +
                ", bo=" + bo +
                ", ba=" + ba +
                ", rm='" + rm + '\'' +
                ", ladder=" + ladder +
                ", dp='" + dp + '\'' +
                ", packageList=" + packageList +
                ", packageGift='" + packageGift + '\'' +
                ", brokerage=" + brokerage +
                ", level=" + level +
                ", etime='" + etime + '\'' +
                ", isShowArr=" + isShowArr +
                ", isSecondary=" + isSecondary +
                ", notesId='" + notesId + '\'' +
                ", mIsPin=" + mIsPin +
                ", dId=" + dId +
                ", isclose=" + isclose +
                ", isBattery=" + isBattery +
                '}';
    }

    /**
     * Returns null when data is null or matches the literal "[]" or "". Otherwise it hands
     * data.toString() to GsonUtil.toBean and casts the result to T unchecked, so the caller must
     * expect an EbProDetailBean. For example, "[]" (an empty array where an object was expected)
     * yields null without any parse attempt.
     */
    @Override
    public <T> T parser(T data) {
        return data==null||data.equals("[]")||data.equals("") ?
                null : (T) GsonUtil.toBean(data.toString(),EbProDetailBean.class);

    }

}
