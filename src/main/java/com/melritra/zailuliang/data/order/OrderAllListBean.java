/*
 * Models one order in the order list: shop, addresses, amounts, payment, refund, courier status,
 * presale balance, group-buy members and the goods to buy again. parser turns a JSON array of
 * orders into a List of OrderAllListBean with Gson and returns null for anything else. Most fields
 * use SerializedName to map snake-case keys to camel-case names. The unannotated fields are
 * matched by their exact names.
 */
package com.melritra.zailuliang.data.order;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderListChildBean;
import com.melritra.zailuliang.data.find.FindProdShopCarAttrNodeEntity;
import com.melritra.zailuliang.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 订单
 *
 */
public class OrderAllListBean extends BaseBean implements Serializable{

    /**
     * buytype fills ebbuyType while is_urgent fills buyType, so these two similarly named fields
     * come from different keys.
     */
    @SerializedName("buytype")
    public int ebbuyType;
    @SerializedName("order_source")
    public int ebOrderSource; //eb商品来源标识 0正常 -1定时送
    /**
     * Set to the current time, in the pattern yyyy-MM-dd HH:mm:ss, whenever an instance is
     * constructed. This includes every element Gson creates through the implicit no-argument
     * constructor, and a getTime key in the JSON would overwrite it.
     */
    public String getTime = DateUtils.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss"); //获取时间
    @SerializedName("delayed_day")
    public int ebDelayedDay;
    @SerializedName("shop_pic")
    public String ebShopPic;
    @SerializedName("orderno")
    public String orderNo;
    public List<EbOrderListChildBean> cm_goods; //商城数据
    @SerializedName("is_urgent")
    public int buyType;
    @SerializedName("shipping_way")
    public int shippingWay;
    @SerializedName("is_cmt")
    public int isCmt;
    @SerializedName("deduct_money")
    public double deductMoney; //抵扣金额
    @SerializedName("shop_name")
    public String shopName; //商铺名称
    @SerializedName("add_time")
    public String addTime;
    @SerializedName("fcontact")
    public String fcontact;
    @SerializedName("fmobile")
    public String fmobile;
    @SerializedName("faddress")
    public String faddress;
    @SerializedName("tcontact")
    public String tcontact;
    @SerializedName("tmobile")
    public String tmobile;
    @SerializedName("taddress")
    public String taddress;
    @SerializedName("run_balance")
    public double runBalance; //跑腿余额
    @SerializedName("order_status")
    public int orderStatus;
    @SerializedName("actual_fee")
    public double actualFee; //实付金额
    @SerializedName("return_money")
    public double returnMoney; //退款金额
    @SerializedName("pay_way")
    public String payWay; // 支付类型
    @SerializedName("pay_way_num")
    public int payWayNum; //支付标识
    @SerializedName("refund_status")
    public int refundStatus;
    @SerializedName("torder_status")
    public int torderStatus; //跑腿账号的订单状态
    @SerializedName("sender_status")
    public int senderStatus;
    @SerializedName("deposit_price")
    public double depositPrice;
    @SerializedName("tail_state")
    public int tailState; //预售商品是否有尾款
    @SerializedName("tail_price")
    public double tailPrice; //尾款金额
    /**
     * tail_startime is read as a long and downtime and countdown as ints, exactly as given; no
     * time conversion happens in this class.
     */
    @SerializedName("tail_startime")
    public long tailStartime; //尾款支付倒计时
    @SerializedName("shop_id")
    public String shopId;
    @SerializedName("order_name")
    public String orderName;
    @SerializedName("prod_count")
    public int prodCount;

    @SerializedName("group_buy")
    public int groupBuy;
    @SerializedName("time_buy")
    public int timeBuy;
    @SerializedName("new_buy")
    public int newBuy;
    @SerializedName("pin_buy")
    public int pinBuy;
    @SerializedName("free_buy")
    public int freeBuy;
    @SerializedName("lad_buy")
    public int ladBuy;
    @SerializedName("panic_buy")
    public int panicBuy;
    @SerializedName("write_off")
    public int writeOff;
    @SerializedName("total_fee")
    public double totalFee; //总金额
    @SerializedName("earnest")
    public double earnest;
    public String jfcount;
    public String orderid;
    @SerializedName("run_order_type")
    public int runOrderType; //跑腿订单类型
    @SerializedName("goods_give")
    public int goodsGive; 
    @SerializedName("out_goods")
    public List<OrderAgainBuyEntity> goods;
    @SerializedName("goods_attr")
    public List<FindProdShopCarAttrNodeEntity> goodsAttr;
    @SerializedName("downtime")
    public int downtime; //订单失效时间
    public int ordertype;
    public int add_jifen_cmt;
    public int isclose;
    @SerializedName("coupon_fee")
    public double couponFee; //红包金额
    @SerializedName("isup_adress")
    public int isupAddress;
    public double balance;
    public double redmoney;
    @SerializedName("group_status")
    public int groupStatus; //拼单人数
    /**
     * group_member and goods_pics arrive as JSON arrays of strings and are kept as String arrays,
     * which stay null when the key is absent.
     */
    @SerializedName("group_member")
    public String[] groupMember; //拼单成员
    @SerializedName("from_type")
    public int orderfrom; //1为快柚
    @SerializedName("runvip")
    public int runVip; //是否跑腿会员
    @SerializedName("pin_status")
    public int pinStatus; //是否拼团商品
    @SerializedName("order_picture")
    public String orderPicture;//商品图片
    @SerializedName("goods_names")
    public String goodsNames;

    @SerializedName("goods_pics")
    public String[] goodsPics;
    @SerializedName("pin_period")
    public String pinPeriod;
    @SerializedName("notes_id")
    public String notesId;
    @SerializedName("countdown")
    public int countdown; //倒计时
    @SerializedName("goods_price")
    public double goodsPrice; //商品金额
    @SerializedName("goods_count")
    public int goodsCount; //商品数量

    @Override
    public <T> T parser(T obj) {
        // Returns null for null, "[]" or "", and for text not starting with "[{", such as a single
        // order object. For "[{"orderno":"A1"},{"orderno":"A2"}]" it returns a two-element list
        // whose orderNo values are A1 and A2.
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        }
        String json = obj.toString();
        if (json.startsWith("[{")) {
            return (T) new Gson().fromJson(json, new TypeToken<List<OrderAllListBean>>() {
            }.getType());
        }
        return null;
    }
}
