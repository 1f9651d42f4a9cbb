/*
 * Holds one takeaway order's full detail as decoded from a JSON response. Most keys match field
 * names directly, and @SerializedName links the snake_case keys that differ. Nested lists carry
 * the items, coupons, refund items and status timeline. parser() returns null for a null, "[]" or
 * empty response. Otherwise it looks at the body's first characters and decodes either a list of
 * orders or a single order, so the caller must cast the result to whichever shape the body had.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 外卖订单详情
 */
public class TakeawayOrderBean extends BaseBean implements Serializable {

    public double flat;
    public double flng;
    /**
     * Money amounts come in mixed types. actual_fee, shipping_fee, coupon_fee and total_fee are
     * Strings; redmoney, balance and superMoney are double; ordertotal and the deduct/return
     * figures are float. Convert them to one type before adding or comparing.
     */
    public String actual_fee;
    public String order_no;
    public String mobile;
    public String shop_name;
    public String shipping_fee;
    public String consignee;
    public String address;
    @SerializedName("countdown")
    public int countdown;
    public int clerk_cnt;
    public double tlat;
    public double tlng;
    public String invoice_title;
    public double less_shippingfee;
    public int gomaporder;
    public String orderid;
    /**
     * Any key missing from the JSON leaves the Java default, so an absent order_status or
     * refund_status reads as 0 and an absent String field as null.
     */
    public int order_status;
    public int refund_status;
    public String remarks;
    public double redmoney;
    public int add_jifen_cmt;
    /**
     * The JSON key add_jifen fills the camel-case field addJifen; without the annotation Gson
     * would look for a key named addJifen and leave the value 0.
     */
    @SerializedName("add_jifen")
    public int addJifen;
    public String add_time;
    public String accept_time;
    public String planned_time;
    public String finish_time;
    public String pay_way;
    /**
     * Gson fills these List fields with typed elements because the generic type is kept in the
     * field signature. An absent key leaves the list null rather than empty.
     */
    public List<TakeawayOrderStatusBean> order_process;
    public List<TakeAwaySubEntity> sub;
    public List<CouponPackageBean> coupons;
    public String comtel;
    public String getTime;
    public String picture1;
    public String goods_name;
    public BatteryGoodsEntity goodsEntity;
    public String coupon_id;
    public String coupon_name;
    public String coupon_type;
    public String goodscount;
    public String coupon_discount;

    public String order_name;
    public String order_url;

    public List<TakeAwaySubEntity> refund_sub;
    public String comuserid;
    public String comnickname;
    public String comheadimage;
    public String comhxuname;

    public String coupon_fee;
    public double balance;
    public double bliss_money;
    public String user_id;
    public String company_id;

    public int is_cmt;
    public int prod_count;
    public TakeawaySenderEntity sender;
    public int sender_status;

    public String al_partner_id;
    public String st_key;
    public String total_fee;
    public float ordertotal;

    public String wx_apikey;
    public String wx_appid;
    public String wx_noncestr;
    public String wx_package;
    public String wx_partnerid;
    public String wx_prepayid;
    public String wx_sign;
    public String wx_timestamp;
    public String al_private_key;
    public String al_public_key;
    public String al_account;
    public String sent_time;
    public TakeAwayRefundEntity refund;

    public float deduct_cost;
    public float return_cost;
    public float return_money;
    public float return_money_max;
    public float deduct_money;

    @SerializedName("accept_code")
    public String acceptCode;

    @SerializedName("pickup_code")
    public String pickUpCode;

    @SerializedName("discount_falg")
    public int discountFalg;

    @SerializedName("order_type")
    public int orderType;//1:即时达，2:预约达 ,3:自取
    @SerializedName("send_type")
    public int sendType;//1:跑男配送,2:商家配送
    @SerializedName("send_flag")
    public int sendFlag;//1:送餐中，2:已送达
    @SerializedName("verify_code")
    public String verifyCode;//安心核验码
    @SerializedName("al_orderinfo")
    public String orderInfo;
    @SerializedName("buy_type")
    public int buyType;//5是外卖
    @SerializedName("shop_from")
    public String shopFrom;
    @SerializedName("shop_to")
    public String shopTo;
    @SerializedName("shop_rto")
    public String shopRTo;
    @SerializedName("shop_rfrom")
    public String shopRFrom;
    @SerializedName("stips")
    public String stips;
    @SerializedName("market_all")
    public List<TakeAwayOrderSpecialEntity> marketAll;

    @SerializedName("shop_address")
    public String shopAddress;

    @SerializedName("super_money")
    public double superMoney;//赖皮币抵扣

    /**
     * These share fields are private, but Gson writes them by reflection from the ashare_* keys.
     * Other code reaches them only through the getters and setters below.
     */
    @SerializedName("ashare_url")
    private String ashareUrl;
    @SerializedName("ashare_img")
    private String ashareImg;
    @SerializedName("ashare_title")
    private String ashareTitle;
    @SerializedName("ashare_desc")
    private String ashareDesc;

    @Override
    public <T> T parser(T response) {
        if (response == null) {
            return null;
        }
        // These equality checks succeed only when response is a String equal to the literal. Any
        // other object type skips them and is judged by its toString() alone.
        if (response.equals("[]") || response.equals("")) {
            return null;
        }

        // The shape is chosen by exact leading characters. "[{\"orderid\":\"1\"}]" gives a List
        // with one bean, "{\"orderid\":\"1\"}" gives one bean, and "[1]" or a body with leading
        // whitespace gives null.
        String body = response.toString();
        if (body.startsWith("[{")) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps List<TakeawayOrderBean> at runtime, so Gson
            // builds TakeawayOrderBean elements instead of generic maps.
            return (T) gson.fromJson(body, new TypeToken<List<TakeawayOrderBean>>() {
            }.getType());
        } else if (body.startsWith("{")) {
            return (T) GsonUtil.toBean(body, TakeawayOrderBean.class);
        }
        return null;
    }

    //分享链接
    public String getAshareUrl() {
        return ashareUrl;
    }

    public void setAshareUrl(String ashareUrl) {
        this.ashareUrl = ashareUrl;
    }

    //分享图片
    public String getAshareImg() {
        return ashareImg;
    }

    public void setAshareImg(String ashareImg) {
        this.ashareImg = ashareImg;
    }

    //分享标题
    public String getAshareTitle() {
        return ashareTitle;
    }

    public void setAshareTitle(String ashareTitle) {
        this.ashareTitle = ashareTitle;
    }

    //分享简介
    public String getAshareDesc() {
        return ashareDesc;
    }

    public void setAshareDesc(String ashareDesc) {
        this.ashareDesc = ashareDesc;
    }

}
