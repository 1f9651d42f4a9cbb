/*
 * Models one order as the server returns it: totals and status codes, payment parameters, delivery
 * and courier data, coupons, group-buy state, rebate figures and a list of ordered goods in Sub.
 * Fields are public and filled by Gson through reflection, with @SerializedName linking snake_case
 * keys to differently named fields such as sentTime and lineid. parser turns a reply into either a
 * List of orders or a single order depending on its first characters, so callers must check which
 * one they got. GoodsAttr and GoodsSub describe specification attributes, and GoodsSub can also be
 * built by hand from an org.json object.
 */
package com.melritra.zailuliang.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.data.find.FindProdShopCarAttrNodeEntity;
import com.melritra.zailuliang.data.takeaway.TakeawaySenderEntity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单实体类
 */
public class OrderBean extends BaseBean implements Serializable {

    /**
     * Fixes the Java serialization form; changing it makes orders serialized with the old value
     * unreadable.
     */
    private static final long serialVersionUID = -6612594224655934569L;

    public int order_source;//	订单来源	1	int	1.商城商品 2.户外团队  3.活动预约	否

    public String orderid;//	订单id	1	string
    public String user_id;
    public String goodscount;//	商品总数	2	string
    public String ordertotal;//	总金额	2	string
    public int typeId;
    public String ordernum, company_id, shop_name, faddress;
    public int order_status;
    public String express_company;//物流公司
    @SerializedName("countdown")
    public int countdown;//订单自动确认收货时间  秒为单位
    public String express_type;//物流类型
    public String express_no;//物流编号
    public String total_fee;//	订单金额	2	string	不	订单需要支付的金额
    public String actual_fee;//实际金额	2	string
    public String order_no, order_name;//	商品订单号	1	string	不	用于唯一订单检索及拼团商品上下架检索
    public String picture1;//	商品主图	1	String(0)
    /**
     * sentTime and finishTime are read from sent_time and finish_time, so the Java fields can be
     * renamed without affecting parsing as long as the annotation values stay equal to the server
     * keys.
     */
    @SerializedName("sent_time")
    public String sentTime;//发货时间	1	String(0)	否
    @SerializedName("finish_time")
    public String finishTime;//	完成时间	1	String(0)	是	交易完成，完结时间，如果交易失败，为付款前时间  签收时间=finish_time
    public String orderstatus;//	订单状态	2	string	不	空代表未支付 1表示支付成功
    public int buy_type;//0优惠结账 1约单收款
    public String jfcount;//积分使用量
    public int paystatus;//	支付状态	2	Int	不	1代表订单已付款,0代表订单未付款，交易成功，为已付款等 ,-1 等待支付 ,3 代表订单取消
    public String wx_prepayid, wx_timestamp, wx_noncestr, wx_sign, wx_appid, wx_apikey,
            wx_partnerid;
    public String add_time;
    public String al_account, al_partner_id, al_public_key, al_private_key, order_url;
    public String pay_way;//	付款方式	2	String(0)	否	1支付宝，2微信支付，3货到付款
    public int shipping_way;//	配送方式	2	Int	不	1快递，2自取(自提)，3专人配送 货到付款：0。  panic_buy 1:是团购订单 group_buy 1:是多人拼团
    public String coupon_id;//	优惠券id	2	String(0)	否
    public String coupon_fee;//	优惠价格	2	String(0)	否
    public String coupon_discount;//	抵用优惠 （折后优惠,  返现的时候可以按100减去这个折扣得到还多少元现金）	2	String(0)	否
    public String coupon_type;//	优惠券类型	2	String(0)	否	1.优惠券 2.打折券 3.代金券 4.红包
    public String coupon_name;//	优惠券名称	2	String(0)	否
    public String shipping_fee;//	运费
    public float order_jifen;
    public String consignee;//	收货人姓名	2	String(0)	不	收货地址信息
    public String mobile, address, zipcode;
    public String planned_date;//	预期到货日期	2	String(0)	不
    public String planned_time;//	到货时间	2	String(0)	不
    public String remarks;//	订单留言	2	String(0)	不
    public int is_cmt;//	是否已评论	2	Int	不	1代表已评论， 0代表未评论
    /**
     * Read from the orderlineid key, whereas Sub.lineid is read from a plain lineid key.
     */
    @SerializedName("orderlineid")
    public String lineid;
    /**
     * The five rebate and deduction amounts are doubles, so a missing key leaves 0.0 rather than
     * null.
     */
    public double return_cost;//累计返利
    public double return_money;//每天返利总量
    public double return_money_max;//封顶金额
    public double deduct_cost;//累计抵扣可用金额
    public double deduct_money;//每天可抵扣额度

    public String invoice_title;//发票抬头
    public String verify_code;//核销码
    /**
     * Goods lines of this order, built from the sub array; it stays null, not empty, when the
     * reply has no sub key.
     */
    public List<Sub> sub;
    public double balance;
    public int group_buy, panic_buy;
    public TakeawaySenderEntity sender;
    public String sender_status;// progress=跑腿员接单或者商家抢单  verified=跑腿员已核销
    public double tlng, tlat;

    public String ftel, ftime;
    @SerializedName("free_buy")
    public int freeBuy;
    @SerializedName("wx_applets")
    public String wxApplets;
    @SerializedName("wx_appage")
    public String wxAppage;
    @SerializedName("al_orderinfo")
    public String orderInfo;
     @SerializedName("add_jifen")
    public  int addJifen;//积分
    /**
     * The only private field, reached through getAl_type and setAl_type; Gson still reads it from
     * the al_type key because it sets fields directly.
     */
    private int al_type;//0 = 原生控件，1 = Html


    public List<CouponPackageBean> coupons;
    public int pin_status;//-1:待支付 0:拼团失败 1.拼团中 2.拼团成功
    public String pin_end;
    public String goods_id;//商品ID
    public String goods_name;//商品标题
    public String goods_pic;//商品主图
    public String goods_price;//商品价格
    public String goods_count;//商品数量
    public String goods_periodid;//商品周期ID
    public String goods_period;//商品周期名称
    public String goods_publishid;//商品发布ID

    /**
     * Despite its getter-like name this is a plain field, filled from a JSON key literally named
     * getTime.
     */
    public String getTime;//提货时间

    public BatteryGoodsEntity battery;

    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    @Override
    public String toString() {
        // Lists nearly every field but leaves out wxApplets, wxAppage and al_type; a new field
        // appears here only if it is appended by hand.
        return "OrderBean{" +
                "orderid='" + orderid + '\'' +
                ", typeId=" + typeId +
                ", order_source=" + order_source +
                ", ordernum='" + ordernum + '\'' +
                ", user_id='" + user_id + '\'' +
                ", company_id='" + company_id + '\'' +
                ", shop_name='" + shop_name + '\'' +
                ", order_status=" + order_status +
                ", express_company='" + express_company + '\'' +
                ", express_type='" + express_type + '\'' +
                ", express_no='" + express_no + '\'' +
                ", total_fee='" + total_fee + '\'' +
                ", actual_fee='" + actual_fee + '\'' +
                ", order_no='" + order_no + '\'' +
                ", order_name='" + order_name + '\'' +
                ", shipping_fee='" + shipping_fee + '\'' +
                ", picture1='" + picture1 + '\'' +
                ", goodscount='" + goodscount + '\'' +
                ", ordertotal='" + ordertotal + '\'' +
                ", add_time='" + add_time + '\'' +
                ", sentTime='" + sentTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", orderstatus='" + orderstatus + '\'' +
                ", paystatus=" + paystatus +
                ", pay_way='" + pay_way + '\'' +
                ", shipping_way=" + shipping_way +
                ", coupon_id='" + coupon_id + '\'' +
                ", coupon_fee='" + coupon_fee + '\'' +
                ", coupon_discount='" + coupon_discount + '\'' +
                ", coupon_type='" + coupon_type + '\'' +
                ", buy_type=" + buy_type +
                ", jfcount='" + jfcount + '\'' +
                ", coupon_name='" + coupon_name + '\'' +
                ", wx_prepayid='" + wx_prepayid + '\'' +
                ", wx_timestamp='" + wx_timestamp + '\'' +
                ", wx_noncestr='" + wx_noncestr + '\'' +
                ", wx_sign='" + wx_sign + '\'' +
                ", wx_appid='" + wx_appid + '\'' +
                ", wx_partnerid='" + wx_partnerid + '\'' +
                ", wx_apikey='" + wx_apikey + '\'' +
                ", consignee='" + consignee + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", planned_date='" + planned_date + '\'' +
                ", planned_time='" + planned_time + '\'' +
                ", remarks='" + remarks + '\'' +
                ", is_cmt=" + is_cmt +
                ", return_cost=" + return_cost +
                ", return_money=" + return_money +
                ", return_money_max=" + return_money_max +
                ", deduct_cost=" + deduct_cost +
                ", deduct_money=" + deduct_money +
                ", invoice_title='" + invoice_title + '\'' +
                ", verify_code='" + verify_code + '\'' +
                ", sub=" + sub +
                ", balance=" + balance +
                ", group_buy=" + group_buy +
                ", panic_buy=" + panic_buy +
                ", al_account='" + al_account + '\'' +
                ", al_partner_id='" + al_partner_id + '\'' +
                ", al_public_key='" + al_public_key + '\'' +
                ", al_private_key='" + al_private_key + '\'' +
                ", order_url='" + order_url + '\'' +
                ", orderInfo='" + orderInfo + '\'' +
                ", addJifen=" + addJifen +
                ", pin_status=" + pin_status +
                ", pin_end='" + pin_end + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_pic='" + goods_pic + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", goods_count='" + goods_count + '\'' +
                ", goods_periodid='" + goods_periodid + '\'' +
                ", goods_period='" + goods_period + '\'' +
                ", goods_publishid='" + goods_publishid + '\'' +
                ", lineid='" + lineid + '\'' +
                ", sender=" + sender +
                ", sender_status='" + sender_status + '\'' +
                ", tlat=" + tlat +
                ", tlng=" + tlng +
                ", faddress='" + faddress + '\'' +
                ", ftel='" + ftel + '\'' +
                ", ftime='" + ftime + '\'' +
                ", freeBuy=" + freeBuy +
                ", countdown=" + countdown +
                ", coupons=" + coupons +
                ", getTime='" + getTime + '\'' +
                ", battery=" + battery +
                ", order_jifen=" + order_jifen +
                '}';
    }

    @Override
    public <T> T parser(T result) {
        // A null result, or a String result of [] or the empty string, returns null without
        // parsing.
        if (result == null || result.equals("[]") || result.equals("")) {
            return null;
        }
        String text = result.toString();
        // The shape of the text decides the return type. Text starting with [{ becomes a
        // List<OrderBean>, and text starting with { becomes one OrderBean. For example,
        // [{"orderid":"7"}] yields a one-element list, while {"orderid":"7"} yields a single order
        // whose orderid is 7.
        if (text.startsWith("[{")) {
            // The TypeToken subclass carries the element type to Gson, so each element is built as
            // an OrderBean with its sub list typed as Sub.
            List<OrderBean> bean = new Gson().fromJson(text,
                    new TypeToken<List<OrderBean>>() {
                    }.getType());
            return (T) bean;

        } else if (text.startsWith("{")) {
            // Malformed JSON in either branch makes Gson throw JsonSyntaxException instead of
            // returning null.
            OrderBean bean = new Gson().fromJson(text,
                    OrderBean.class);
            return (T) bean;
        }
        // Anything else returns null, including text with leading whitespace, an empty array
        // written as [ ], or an array of numbers.
        return null;

    }

    /**
     * 订单附属商品
     */
    public class Sub implements Serializable {

        /**
         * Sub is a non-static inner class whose public fields are filled by name from each element
         * of the sub array; goods_attr elements become FindProdShopCarAttrNodeEntity objects, not
         * the GoodsAttr type below.
         */
        private static final long serialVersionUID = 4034303212429537925L;
        /**
         * goods_id is an int here while OrderBean.goods_id is a String, so this key must carry a
         * value that Gson can convert to an int.
         */
        public int goods_id;//	商品id
        public String goods_name;
        public String picture1;
        public String goods_price;//	商品单价	6	string
        public String goods_number;//	商品总数量	6	string
        public String jfcount;
        public String subtotal;//	小计	6	string
        public int is_cmt;//是否已评论 1代表已评论 0 代表未评论
        public List<FindProdShopCarAttrNodeEntity> goods_attr;
        /**
         * A separate field read from a goodsAttrStr key; no code here derives it from goods_attr.
         */
        public String goodsAttrStr;//	规格属性ID 当商品有多个属性时，属性ID用逗号分隔	6	string
        public String lineid;
        public int is_give;
        public int typeid;
        public String time;
        public String id;
        public String perid;//周期编号
        public String pre_price;

        @Override
        public String toString() {
            // OrderBean.toString embeds this text for each element of sub, because List.toString
            // calls each element's toString.
            return "Sub{" +
                    "goods_id=" + goods_id +
                    ", goods_name='" + goods_name + '\'' +
                    ", picture1='" + picture1 + '\'' +
                    ", goods_attr=" + goods_attr +
                    ", goodsAttrStr='" + goodsAttrStr + '\'' +
                    ", goods_price='" + goods_price + '\'' +
                    ", goods_number='" + goods_number + '\'' +
                    ", jfcount='" + jfcount + '\'' +
                    ", subtotal='" + subtotal + '\'' +
                    ", is_cmt=" + is_cmt +
                    ", lineid='" + lineid + '\'' +
                    ", is_give=" + is_give +
                    ", typeid=" + typeid +
                    ", time='" + time + '\'' +
                    ", id='" + id + '\'' +
                    ", perid='" + perid + '\'' +
                    ", pre_price='" + pre_price + '\'' +
                    '}';
        }
    }

    /**
     * 商品规格属性
     */
    public class GoodsAttr implements Serializable {

        /**
         * 商品规格属性 id	String	属性id 1021
         parent_id	String	父id
         display_order	String	显示顺序 0
         name	String	属性名称 标准尺寸
         sub	Array	子属性	里面存储有子类
         */
        private static final long serialVersionUID = -2586043734446445585L;
        /**
         * All attribute fields are Strings, display_order included, so any numeric ordering needs
         * a conversion first; compared as text, "10" sorts before "9".
         */
        public String id;
        public String parent_id;
        public String display_order;
        public String name;
        public List<GoodsSub> sub;

        @Override
        public String toString() {
            return "GoodsAttr{" +
                    "id='" + id + '\'' +
                    ", parent_id='" + parent_id + '\'' +
                    ", display_order='" + display_order + '\'' +
                    ", name='" + name + '\'' +
                    ", sub=" + sub +
                    '}';
        }
    }

    /**
     * 商品规格子属性
     */
    public class GoodsSub implements Serializable {

        private static final long serialVersionUID = 8671809060594789362L;
        public String id;
        public String display_order;
        public String name;

        /**
         * Declaring the JSONObject constructor removes the implicit default one, so this explicit
         * empty constructor is what allows order.new GoodsSub() with no arguments.
         */
        public GoodsSub() {
        }

        /**
         * jsonObject must not be null. optString returns the empty string for a missing key and
         * turns numbers into their text, so a missing id becomes empty rather than null; as an
         * inner class this constructor is called as order.new GoodsSub(json).
         */
        public GoodsSub(JSONObject jsonObject) {
            id = jsonObject.optString("id");
            display_order = jsonObject.optString("display_order");
            name = jsonObject.optString("name");
        }

        @Override
        public String toString() {
            return "GoodsSub{" +
                    "id='" + id + '\'' +
                    ", display_order='" + display_order + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

}
