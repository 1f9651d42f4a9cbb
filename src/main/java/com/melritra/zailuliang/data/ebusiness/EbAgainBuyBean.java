/*
 * Holds the order data needed to buy again. This includes the group type, invoice title, suggested
 * delivery date and time, notes, source, order id, shipping fee and address. It also has shop
 * details, the goods list, order type, invoice id, status flags and coupon amount and label.
 * parser maps the whole response text to one instance through GsonUtil.toBean. @SerializedName
 * links snake_case keys such as expect_date and order_id to camelCase fields; unannotated fields
 * use keys matching their names. Selfaddress holds the shop phone, address and business hours read
 * from the selfaddress key.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 再次购买实体类
 */

public class EbAgainBuyBean extends BaseBean implements Serializable {
    /**
     * Gson reads this from group_type. It defaults to 0 when the key is absent, which is neither
     * of the two documented values.
     */
    @SerializedName("group_type")
    private int groupType;//1-实物团商品,2-免费团商品(免费的东东);
    /**
     * 开具发票的名字（收货地址那个）
     */
    @SerializedName("invoice_title")
    private String invoiceTitle;

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    /**
     * This is an inner class rather than a static nested one, so creating one with new requires an
     * enclosing EbAgainBuyBean instance.
     */
    public class Selfaddress implements Serializable {
        private String mobile;//商家电话,
        private String address;//商家地址,
        private String bussinesstime;//营业时间,

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBussinesstime() {
            return bussinesstime;
        }

        public void setBussinesstime(String bussinesstime) {
            this.bussinesstime = bussinesstime;
        }
    }

    @SerializedName("expect_date")
    private String expectDate;//建议送货日期;0000年00月00日格式
    /**
     * The period codes arrive as text, so compare against the strings "0" to "3" rather than ints.
     */
    @SerializedName("expect_time")
    private String expectTime;//建议送货时间; 如 0 ：不限时间 1：上午;2中午；3晚上
    @SerializedName("marks")
    private String marks;//客户备注留言; 缩略内容
    /**
     * Defaults to 0 when order_source is missing, outside the documented values 1 and 2.
     */
    @SerializedName("order_source")
    private int orderSource;//订单来源;1、网页 2、微商城
    @SerializedName("order_id")
    private String orderId;//订单编号
    /**
     * Stored as a double here, unlike the text fee in EbAddressShippingBean. It is 0.0 when
     * shipping_fee is absent.
     */
    @SerializedName("shipping_fee")
    private double shippingFee;//配送费（配送站）
    private TakeAwayAddressBean address;//收货地址(当地址为空的时候，将返回一个空的对象，显示新建地址行).address：地址;detailaddr：详细地址;定位地址和小区描述为空;mobile：手机号码;conaddress:寄送地址，显示这个字段;consignee：联系人;weight:权重;lat:纬度;lng：经度;title：售货单名称;taxpayer：纳税人识别号;tel:手机号码/座机号码;district:区ID

    /**
     * These shop fields have no annotation, so they map from the keys shopid, shopname, shopimg
     * and goods as written.
     */
    private String shopid;                 //店铺id
    private String shopname;                //店铺名称
    private String shopimg;                 //店铺图片
    /**
     * Gson leaves this null when the response has no goods key, so check for null before
     * iterating.
     */
    private List<EbAgainBuyProdEntity> goods;   //商品数组

    @SerializedName("order_type")
    private int orderType;  //订单类型;1、实物;2、微店铺
    /**
     * Filled from the key notes_id, matching the field name exactly.
     */
    private String notes_id;    //发票id


    private int invoice;    //维权标识1：正常 2：维权中,4,发票
    /**
     * The int defaults to 0 when isclose is missing, and 0 is the value documented as hiding the
     * station details.
     */
    private int isclose;  //0:隐藏,1：展示出配送站信息，配送站，标识;
    /**
     * Null when the response has no selfaddress object.
     */
    @SerializedName("selfaddress")
    private Selfaddress selfAddress;
    /**
     * The coupon discount is a double that is 0.0 when the key is absent. coupon_label is read
     * from the same-named key.
     */
    private double coupon_money;//优惠金额
    private EbCouponLabelBean coupon_label;

    @Override
    public <T> T parser(T obj) {
        // Null, [] or empty text returns null before parsing. Any other text is given to
        // GsonUtil.toBean as the whole bean.
        if (obj != null && !obj.equals("[]") && !obj.equals("")) {
            return (T) GsonUtil.toBean(obj.toString(), EbAgainBuyBean.class);
        }
        return null;
    }

    public String getExpectDate() {
        return expectDate;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the parsed shipping fee, or 0.0 if the response did not include one.
     */
    public double getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public TakeAwayAddressBean getAddress() {
        return address;
    }

    public void setAddress(TakeAwayAddressBean address) {
        this.address = address;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopimg() {
        return shopimg;
    }

    public void setShopimg(String shopimg) {
        this.shopimg = shopimg;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public List<EbAgainBuyProdEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<EbAgainBuyProdEntity> goods) {
        this.goods = goods;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public int getIsclose() {
        return isclose;
    }

    public void setIsclose(int isclose) {
        this.isclose = isclose;
    }

    /**
     * Returns null when the response carried no selfaddress block, so callers check before reading
     * the phone or hours.
     */
    public Selfaddress getSelfAddress() {
        return selfAddress;
    }

    public void setSelfAddress(Selfaddress selfAddress) {
        this.selfAddress = selfAddress;
    }

    /**
     * Returns 0.0 when no coupon_money was sent, so adding it to a total leaves the total
     * unchanged.
     */
    public double getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(double coupon_money) {
        this.coupon_money = coupon_money;
    }

    public EbCouponLabelBean getCoupon_label() {
        return coupon_label;
    }

    public void setCoupon_label(EbCouponLabelBean coupon_label) {
        this.coupon_label = coupon_label;
    }

    public String getNotes_id() {
        return notes_id;
    }

    public void setNotes_id(String notes_id) {
        this.notes_id = notes_id;
    }
}
