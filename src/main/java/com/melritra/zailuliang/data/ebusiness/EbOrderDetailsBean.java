/*
 * Gathers the details of one order: amounts, addresses, delivery and express data, goods, group
 * and share texts, verification code and timing values, plus a nested Selfaddress. parser turns
 * JSON text into one order or a list of orders. The nested goods, sendInfo, coupon_label and
 * selfaddress objects are built from the same text in the same pass. Only orderStatus has a
 * setter, so the status is the one value a caller can change after parsing.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class EbOrderDetailsBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Money arrives in mixed types. actual_fee, total_fee, blance and userBalance are doubles;
     * coupon_money, currentPrice, realAmount and shipping_fee are strings; redmoney, reduceFee and
     * shopbalance are ints. Sums across them need explicit conversion first.
     */
    @SerializedName("actual_fee")
    private double actualFee;
    @SerializedName("add_time")
    private String addTime;
    private String address;
    private String ashareDesc;
    private String ashareImg;
    private String ashareTitle;
    private String ashareUrl;
    /**
     * Unannotated fields such as blance, clerk_cnt, coupon_label and etimeDate match JSON keys
     * spelled exactly like the field name, so renaming one stops it from being filled.
     */
    private double blance;
    private int clerk_cnt;
    private String consignee;
    private EbCouponLabelBean coupon_label;
    private String coupon_money;
    private String currentPrice;
    private String etimeDate;
    /**
     * expect_date and expect_time are separate strings, so combining them into one moment is left
     * to callers.
     */
    @SerializedName("expect_date")
    private String expectDate;
    @SerializedName("expect_time")
    private String expectTime;
    private int expiretime;
    private String expressCompany;
    private String expressNo;
    private String expressType;
    /**
     * Holds the parsed goods items. getGoods returns this same list, so edits made through it
     * change this order.
     */
    private List<EbOrderListChildBean> goods;
    @SerializedName("goods_count")
    private String goodsCount;
    @SerializedName("group_status")
    private int groupStatus;
    private String headimage;
    private String hxuname;
    @SerializedName("invoice_title")
    private String invoiceTitle;
    private String marks;
    private int memberCount;
    @SerializedName("member_id")
    private String memberId;
    private String mobile;
    @SerializedName("notes_id")
    private String notesId;
    private int num;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("order_source")
    private int orderSource;
    @SerializedName("order_status")
    private int orderStatus;
    @SerializedName("order_type")
    private int orderType;
    private String orderno;
    /**
     * Unlike the int pay_way in HistoryBillListBean, this one is a String, so compare it as text.
     */
    @SerializedName("pay_way")
    private String payWay;
    private String realAmount;
    private int redmoney;
    private int reduceFee;
    /**
     * Null when the JSON has no selfaddress key.
     */
    private Selfaddress selfaddress;
    /**
     * getSendInfo returns this stored list reference, which is null when the key is absent.
     */
    private List<EbSendInfoBean> sendInfo;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("share_img")
    private String shareImg;
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("shipping_fee")
    private String shippingFee;
    @SerializedName("shipping_way")
    private int shippingWay;
    @SerializedName("shop_name")
    private String shopName;
    /**
     * An int, so it cannot hold a fractional balance, unlike the double userBalance.
     */
    private int shopbalance;
    private String shopid;
    /**
     * slatitude and slongitude default to 0.0 when absent, which cannot be told apart from a real
     * point at 0,0.
     */
    private double slatitude;
    private double slongitude;
    private String stel;
    /**
     * tailEndtime is a long read from the key tailEndtime, while tailStartime is an int read from
     * tail_startime, so the two differ in width and in key style.
     */
    private long tailEndtime;
    @SerializedName("tail_startime")
    private int tailStartime;
    @SerializedName("total_fee")
    private double totalFee;
    private double userBalance;
    /**
     * Mapped from verify_code; it is null if the JSON has no such key.
     */
    @SerializedName("verify_code")
    private String verifyCode;
    @SerializedName("write_off")
    private int writeOff;

    /**
     * Null, "" and "[]" give null. A body starting with "[" gives a List<EbOrderDetailsBean>, and
     * any other text gives one EbOrderDetailsBean. For example, {"order_id":"A1","order_status":2}
     * gives a bean whose getOrderId returns "A1" and whose getOrderStatus returns 2.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<EbOrderDetailsBean> list = GsonUtil.toBean(json, new TypeToken<List<EbOrderDetailsBean>>() {
            }.getType());
            return (T) list;
        }
        EbOrderDetailsBean bean = GsonUtil.toBean(json, EbOrderDetailsBean.class);
        return (T) bean;
    }

    public double getActualFee() {
        return actualFee;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public String getAshareDesc() {
        return ashareDesc;
    }

    public String getAshareImg() {
        return ashareImg;
    }

    public String getAshareTitle() {
        return ashareTitle;
    }

    public String getAshareUrl() {
        return ashareUrl;
    }

    public double getBlance() {
        return blance;
    }

    public int getClerk_cnt() {
        return clerk_cnt;
    }

    public String getConsignee() {
        return consignee;
    }

    public EbCouponLabelBean getCoupon_label() {
        return coupon_label;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getEtimeDate() {
        return etimeDate;
    }

    public String getExpectDate() {
        return expectDate;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public int getExpiretime() {
        return expiretime;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExpressType() {
        return expressType;
    }

    public List<EbOrderListChildBean> getGoods() {
        return goods;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getHxuname() {
        return hxuname;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getMarks() {
        return marks;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNotesId() {
        return notesId;
    }

    public int getNum() {
        return num;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Changes only this in-memory value; any other copy of the order keeps the old status.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public int getRedmoney() {
        return redmoney;
    }

    public int getReduceFee() {
        return reduceFee;
    }

    public Selfaddress getSelfaddress() {
        return selfaddress;
    }

    public List<EbSendInfoBean> getSendInfo() {
        return sendInfo;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public int getShippingWay() {
        return shippingWay;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopbalance() {
        return shopbalance;
    }

    public String getShopid() {
        return shopid;
    }

    public double getSlatitude() {
        return slatitude;
    }

    public double getSlongitude() {
        return slongitude;
    }

    public String getStel() {
        return stel;
    }

    public long getTailEndtime() {
        return tailEndtime;
    }

    public int getTailStartime() {
        return tailStartime;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public double getUserBalance() {
        return userBalance;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public int getWriteOff() {
        return writeOff;
    }

    /**
     * Holds the address, bussinesstime and mobile strings, readable only through getters. It is
     * Serializable so that serializing the enclosing order does not fail on this field.
     */
    public static class Selfaddress implements Serializable {

        private static final long serialVersionUID = 1L;

        private String address;
        private String bussinesstime;
        private String mobile;

        public String getAddress() {
            return address;
        }

        public String getBussinesstime() {
            return bussinesstime;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
