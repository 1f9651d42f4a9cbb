/*
 * Gathers the values an order confirmation step works with behind getters and setters: product and
 * to-store entities, invoice choice and label, the selected goods total, shop, delivery address,
 * send type, time windows and shipping fee. It extends no base class and has no parser method of
 * its own. Its @SerializedName fields would still let Gson map the express_company, express_type,
 * express_no, finish_time, add_time, sender and pay_time keys.
 */
package com.melritra.zailuliang.data.laddergroup;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.AddressBean;
import com.melritra.zailuliang.data.order.OrderProductEntity;
import com.melritra.zailuliang.data.order.OrderToStoreEntity;
import com.melritra.zailuliang.data.takeaway.TakeawaySenderEntity;

import java.io.Serializable;

/**
 * 梯购订单确认界面
 *
 */
public class LadderGroupOrderPaymentEntity implements Serializable {

    /**
     * Serializing this object also writes orderProductEntity, orderToStoreEntity, addressbean and
     * sender when they are non-null. Their types must then implement Serializable, or writeObject
     * throws NotSerializableException.
     */
    private OrderProductEntity orderProductEntity;
    private OrderToStoreEntity orderToStoreEntity;
    // 发票信息
    private int invoice;
    private String invoiceLabel;
    //选择的商品的总的价格
    private double orderPayMoney;

    private String shopId;
    private String shopName;
    // 快递配送
    private AddressBean addressbean;

    /**
     * Starts at 0 until setSendType is called, so here 0 cannot be told apart from an unset
     * choice.
     */
    private int sendType;
    private String fromTime;
    private String toTime;

    /**
     * Defaults to 0.0 until setShippingFee stores a fee.
     */
    private double shippingFee;

    /**
     * restFromTime and restToTime are a separate pair from fromTime and toTime, each with its own
     * accessors.
     */
    private String restFromTime;
    private String restToTime;

    @SerializedName("express_company")
    private String expressCompany;

    @SerializedName("express_type")
    private String expressType;

    @SerializedName("express_no")
    private String expressNo;


    @SerializedName("finish_time")
    private String finishTime;

    @SerializedName("add_time")
    private String addTime;

    // 配送员信息
    @SerializedName("sender")
    private TakeawaySenderEntity sender;

    @SerializedName("pay_time")
    private String payTime;

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public OrderProductEntity getOrderProductEntity() {
        return orderProductEntity;
    }

    public void setOrderProductEntity(OrderProductEntity orderProductEntity) {
        this.orderProductEntity = orderProductEntity;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public double getOrderPayMoney() {
        return orderPayMoney;
    }

    public void setOrderPayMoney(double orderPayMoney) {
        this.orderPayMoney = orderPayMoney;
    }

    /**
     * The accessor names use lowercase addressbean, matching the field rather than the AddressBean
     * type name.
     */
    public AddressBean getAddressbean() {
        return addressbean;
    }

    public void setAddressbean(AddressBean addressbean) {
        this.addressbean = addressbean;
    }

    public OrderToStoreEntity getOrderToStoreEntity() {
        return orderToStoreEntity;
    }

    public void setOrderToStoreEntity(OrderToStoreEntity orderToStoreEntity) {
        this.orderToStoreEntity = orderToStoreEntity;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getRestFromTime() {
        return restFromTime;
    }

    public void setRestFromTime(String restFromTime) {
        this.restFromTime = restFromTime;
    }

    public String getRestToTime() {
        return restToTime;
    }

    public void setRestToTime(String restToTime) {
        this.restToTime = restToTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    /**
     * The text paired with the int invoice field. The two are set independently, so they can
     * disagree.
     */
    public String getInvoiceLabel() {
        return invoiceLabel;
    }

    public void setInvoiceLabel(String invoiceLabel) {
        this.invoiceLabel = invoiceLabel;
    }
}
