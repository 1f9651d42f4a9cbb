/*
 * Holds one errand order as the server returns it: addresses and contacts, fee parts, times,
 * status codes, pickup and receipt codes, the assigned sender, coupons, and the payment data
 * returned with the order. parser() turns text starting with "[{" into a List of these beans and
 * text starting with "{" into a single bean, so the caller's T decides which shape it expects.
 * Fields without @SerializedName bind by their exact Java name under Gson's default policy. The
 * rest of the class is plain accessors.
 */
package com.melritra.zailuliang.data.runerrands;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.data.takeaway.TakeawaySenderEntity;

import java.io.Serializable;
import java.util.List;

public class RunErrandsOrderBean extends BaseBean implements Serializable {
    @SerializedName("orderid")
    private String orderId;//订单ID
    @SerializedName("order_no")
    private String orderNo;
    @SerializedName("order_name")
    private String orderName;//订单内容
    /**
     * Declared int, so a fractional JSON weight such as 1.5 makes Gson throw JsonSyntaxException
     * inside parser().
     */
    @SerializedName("run_weight")
    private int runWeight;//实际重量
    @SerializedName("taddress")
    private String taddress;//送货地址
    @SerializedName("tcontact")
    private String tcontact;//送货联系人
    @SerializedName("tmobile")
    private String tmobile;//送货手机号
    @SerializedName("faddress")
    private String faddress;//取货地址
    @SerializedName("fcontact")
    private String fcontact;//取货联系人
    @SerializedName("fmobile")
    private String fmobile;//取货手机号
    /**
     * The fee parts bfee, wfee, sfee, dfee and tipfee, plus firstfee and diffee declared further
     * down, are each stored as sent. No total is computed here: total_fee and actual_fee also come
     * straight from the JSON.
     */
    @SerializedName("bfee")
    private double baseFee;//基础费用
    @SerializedName("wfee")
    private double wFee;//重量费用
    @SerializedName("sfee")
    private double sFee;//闪送费用
    @SerializedName("dfee")
    private double dFee;//距离费用
    @SerializedName("tipfee")
    private double tipFee;//小费
    @SerializedName("total_fee")
    private double totalFee;//总费用
    @SerializedName("actual_fee")
    private double actualFee;//实付费用
    @SerializedName("balance")
    private double balance;//余额
    /**
     * The time fields stay as the raw strings the server sends, and nothing here parses or
     * validates them. Gson's String handling also accepts a bare JSON number and keeps its text.
     */
    @SerializedName("need_time")
    private String needTime;//需要时间
    @SerializedName("book_time")
    private String bookTime;//预计时间
    @SerializedName("add_time")
    private String addTime;//下单时间
    /**
     * Declared as a String in this bean, so either quoted text or a number from the server is
     * stored as text.
     */
    @SerializedName("bscope")
    private String bscope;//配送范围
    @SerializedName("bdist")
    private double bdist;//配送距离
    /**
     * Both codes are Strings, so leading zeros survive when the server sends them quoted.
     */
    @SerializedName("pickup_code")
    private String pickupCode;//取货码
    @SerializedName("accept_code")
    private String acceptCode;//收货码
    @SerializedName("pay_way")
    private String payWay;//支付方式
    @SerializedName("order_picture")
    private List<String> orderPicture;//备注图片
    @SerializedName("countdown")
    private int countdown;//订单倒计时 秒
    @SerializedName("order_status")
    private int orderStatus;//订单状态
    @SerializedName("remarks")
    private String remarks; // 备注
    @SerializedName("accept_time")
    private String acceptTime; // 接单时间
    @SerializedName("sent_time")
    private String sentTime; // 派单时间
    @SerializedName("finish_time")
    private String finishTime; // 完成时间
    @SerializedName("end_time")
    private String endTime; // 结束时间
    @SerializedName("sender_status")
    private int senderStatus; //是否已派单跑腿配送员
    /**
     * Declared long, unlike the String time fields. A non-numeric value for tover_time makes
     * parsing fail.
     */
    @SerializedName("tover_time")
    private long toverTime;

    /**
     * Public and unannotated, so Gson binds it to the "coupons" key. When the list is non-null,
     * Java serialization of the order also writes each CouponPackageBean, which must then be
     * Serializable.
     */
    public List<CouponPackageBean> coupons;//优惠券

    @SerializedName("order_type")
    private int orderType; //下单类型
    @SerializedName("voice_path")
    private String voicePath;
    @SerializedName("is_cmt")
    private int isCmt;//0:未评价;1:已评论
    @SerializedName("runvip")
    private int runVip;//跑腿VIP
    @SerializedName("vip_fee_type")
    private int vipFeeType;// 跑腿VIP计算设置
    @SerializedName("vip_run_fee")
    private double vipRunFee;// VIP跑腿费

    /**
     * The field is named orderFrom but reads the from_type key, so search the JSON for from_type
     * when tracing it.
     */
    @SerializedName("from_type")
    private int orderFrom;//订单来源

    @SerializedName("ordercnt")
    private int ordercnt;

    /**
     * When non-null, Java serialization of the order also writes this object, so its type must be
     * Serializable for that to succeed.
     */
    @SerializedName("sender")
    private TakeawaySenderEntity sender;//配送员

    /**
     * Read from its own key, independent of order_status; this class never derives one from the
     * other.
     */
    @SerializedName("torder_status")
    private int torderStatus;

    @SerializedName("coupon_fee")
    private double couponFee/*  优惠券金额*/;


    /***********************
     * 支付返回数据
     *************************/
    private String al_account;// app会员的帐号
    /**
     * None of the payment fields carry annotations, so each binds to the JSON key spelled exactly
     * like the field, underscores included, such as "al_partner_id". Renaming a field stops it
     * from being filled, without any error.
     */
    private String al_partner_id;// partnerid
    private String al_public_key;//rsa 公钥
    private String al_private_key;// rsa 私钥
    private String al_appid;

    /**
     * The wx_ group binds by exact field name in the same way. wx_timestamp is kept as a String,
     * so quoted or numeric values are both stored as text.
     */
    private String wx_prepayid;
    private String wx_timestamp;
    private String wx_noncestr;// 随机字符串
    private String wx_sign;// 校验值
    private String wx_appid;// appid
    private String wx_partnerid;//partnerid
    private String wx_apikey;//appkey 密钥
    private String wx_package;

    /**
     * order_url, getTime, st_key and buyNear also bind by field name, so the key read for getTime
     * is literally "getTime".
     */
    private String order_url;
    private String getTime;//取货时间
    private String st_key;
    private int buyNear;//周边是否购卖


    /**************************************************
     * Getter & Setter
     **************************************************/
    public double getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(double couponFee) {
        this.couponFee = couponFee;
    }

    public int getTorderStatus() {
        return torderStatus;
    }

    public void setTorderStatus(int torderStatus) {
        this.torderStatus = torderStatus;
    }

    public long getToverTime() {
        return toverTime;
    }

    public void setToverTime(long toverTime) {
        this.toverTime = toverTime;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public int getIsCmt() {
        return isCmt;
    }

    public void setIsCmt(int isCmt) {
        this.isCmt = isCmt;
    }

    /**
     * The accessor repeats "get" because the field itself is named getTime.
     */
    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getBuyNear() {
        return buyNear;
    }

    public void setBuyNear(int buyNear) {
        this.buyNear = buyNear;
    }

    /**
     * The checks run in order. null, "[]" and "" return null at once, so an empty array gives null
     * rather than an empty list. Text starting with "[{" becomes a List through a TypeToken,
     * because a plain Class cannot carry the element type. Text starting with "{" becomes one
     * bean. For example, [{"orderid":"7"},{"orderid":"8"}] yields a two-element list with orderId
     * "7" and "8"; text with leading whitespace matches neither branch and returns null.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String jsonStr = t.toString();
            if (jsonStr.startsWith("[{")) {
                Gson gson = new Gson();
                // Unchecked cast to T: a caller expecting a single bean gets a ClassCastException
                // at its use site when the input was an array, and the same happens the other way
                // round.
                return (T) gson.fromJson(jsonStr,
                        new TypeToken<List<com.melritra.zailuliang.data.runerrands.RunErrandsOrderBean>>() {
                        }.getType());
            } else if (jsonStr.startsWith("{")) {
                Gson gson = new Gson();
                return (T) gson.fromJson(jsonStr,
                        com.melritra.zailuliang.data.runerrands.RunErrandsOrderBean.class);
            }
        }
        return null;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getRunWeight() {
        return runWeight;
    }

    public void setRunWeight(int runWeight) {
        this.runWeight = runWeight;
    }

    public String getTaddress() {
        return taddress;
    }

    public void setTaddress(String taddress) {
        this.taddress = taddress;
    }

    public String getTcontact() {
        return tcontact;
    }

    public void setTcontact(String tcontact) {
        this.tcontact = tcontact;
    }

    public String getTmobile() {
        return tmobile;
    }

    public void setTmobile(String tmobile) {
        this.tmobile = tmobile;
    }

    public String getFaddress() {
        return faddress;
    }

    public void setFaddress(String faddress) {
        this.faddress = faddress;
    }

    public String getFcontact() {
        return fcontact;
    }

    public void setFcontact(String fcontact) {
        this.fcontact = fcontact;
    }

    public String getFmobile() {
        return fmobile;
    }

    public void setFmobile(String fmobile) {
        this.fmobile = fmobile;
    }

    public double getBaseFee() {
        return baseFee;
    }

    public void setBaseFee(double baseFee) {
        this.baseFee = baseFee;
    }

    /**
     * Accessor names copy the field spelling, giving getwFee, getsFee and getdFee with a
     * lower-case letter after "get". The JSON keys behind them are wfee, sfee and dfee.
     */
    public double getwFee() {
        return wFee;
    }

    public void setwFee(double wFee) {
        this.wFee = wFee;
    }

    public double getsFee() {
        return sFee;
    }

    public void setsFee(double sFee) {
        this.sFee = sFee;
    }

    public double getdFee() {
        return dFee;
    }

    public void setdFee(double dFee) {
        this.dFee = dFee;
    }

    public double getTipFee() {
        return tipFee;
    }

    public void setTipFee(double tipFee) {
        this.tipFee = tipFee;
    }

    public double getFirstFee() {
        return firstFee;
    }

    public void setFirstFee(double firstFee) {
        this.firstFee = firstFee;
    }

    public double getDifFee() {
        return difFee;
    }

    public void setDifFee(double difFee) {
        this.difFee = difFee;
    }

    /**
     * These two fields are declared after their accessors. Gson binds by annotation, not by
     * position, so the order of declarations does not affect parsing.
     */
    @SerializedName("firstfee")
    private double firstFee;
    @SerializedName("diffee")
    private double difFee;


    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public double getActualFee() {
        return actualFee;
    }

    public void setActualFee(double actualFee) {
        this.actualFee = actualFee;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getNeedTime() {
        return needTime;
    }

    public void setNeedTime(String needTime) {
        this.needTime = needTime;
    }

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getBscope() {
        return bscope;
    }

    public void setBscope(String bscope) {
        this.bscope = bscope;
    }

    public double getBdist() {
        return bdist;
    }

    public void setBdist(double bdist) {
        this.bdist = bdist;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public String getAcceptCode() {
        return acceptCode;
    }

    public void setAcceptCode(String acceptCode) {
        this.acceptCode = acceptCode;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    /**
     * Returns the stored list itself, and the setter stores the caller's reference, so changes
     * made through either reference show up in this bean.
     */
    public List<String> getOrderPicture() {
        return orderPicture;
    }

    public void setOrderPicture(List<String> orderPicture) {
        this.orderPicture = orderPicture;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getRunVip() {
        return runVip;
    }

    public void setRunVip(int runVip) {
        this.runVip = runVip;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    /**
     * A bare int code: no constants or range checks exist here, so any value from the server is
     * accepted as is.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Also an int code taken unchecked from sender_status.
     */
    public int getSenderStatus() {
        return senderStatus;
    }

    public void setSenderStatus(int senderStatus) {
        this.senderStatus = senderStatus;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Returns the stored sender object itself, so changes by the caller affect this order.
     */
    public TakeawaySenderEntity getSender() {
        return sender;
    }

    public void setSender(TakeawaySenderEntity sender) {
        this.sender = sender;
    }

    public String getAl_account() {
        return al_account;
    }

    public void setAl_account(String al_account) {
        this.al_account = al_account;
    }

    public String getAl_partner_id() {
        return al_partner_id;
    }

    public void setAl_partner_id(String al_partner_id) {
        this.al_partner_id = al_partner_id;
    }

    public String getAl_public_key() {
        return al_public_key;
    }

    public void setAl_public_key(String al_public_key) {
        this.al_public_key = al_public_key;
    }

    public String getAl_private_key() {
        return al_private_key;
    }

    public void setAl_private_key(String al_private_key) {
        this.al_private_key = al_private_key;
    }

    public String getAl_appid() {
        return al_appid;
    }

    public void setAl_appid(String al_appid) {
        this.al_appid = al_appid;
    }

    public String getOrder_url() {
        return order_url;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    public String getWx_prepayid() {
        return wx_prepayid;
    }

    public void setWx_prepayid(String wx_prepayid) {
        this.wx_prepayid = wx_prepayid;
    }

    public String getWx_timestamp() {
        return wx_timestamp;
    }

    public void setWx_timestamp(String wx_timestamp) {
        this.wx_timestamp = wx_timestamp;
    }

    public String getWx_noncestr() {
        return wx_noncestr;
    }

    public void setWx_noncestr(String wx_noncestr) {
        this.wx_noncestr = wx_noncestr;
    }

    public String getWx_sign() {
        return wx_sign;
    }

    public void setWx_sign(String wx_sign) {
        this.wx_sign = wx_sign;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public void setWx_appid(String wx_appid) {
        this.wx_appid = wx_appid;
    }

    public String getWx_partnerid() {
        return wx_partnerid;
    }

    public void setWx_partnerid(String wx_partnerid) {
        this.wx_partnerid = wx_partnerid;
    }

    public String getWx_apikey() {
        return wx_apikey;
    }

    public void setWx_apikey(String wx_apikey) {
        this.wx_apikey = wx_apikey;
    }

    public String getWx_package() {
        return wx_package;
    }

    public void setWx_package(String wx_package) {
        this.wx_package = wx_package;
    }

    public String getSt_key() {
        return st_key;
    }

    public void setSt_key(String st_key) {
        this.st_key = st_key;
    }

    /**
     * The four event times (accept, sent, finish, end) are independent Strings. No ordering
     * between them is checked or enforced here.
     */
    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getSentTime() {
        return sentTime;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * vip_fee_type is an int code and vip_run_fee a double amount. This class stores them apart
     * and does not combine them with the other fee fields.
     */
    public int getVipFeeType() {
        return vipFeeType;
    }

    public void setVipFeeType(int vipFeeType) {
        this.vipFeeType = vipFeeType;
    }

    public double getVipRunFee() {
        return vipRunFee;
    }

    public void setVipRunFee(double vipRunFee) {
        this.vipRunFee = vipRunFee;
    }

    /**
     * Read from the ordercnt key as an int. A missing key leaves it 0.
     */
    public int getOrdercnt() {
        return ordercnt;
    }

    public void setOrdercnt(int ordercnt) {
        this.ordercnt = ordercnt;
    }
}
