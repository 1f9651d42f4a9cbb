/*
 * Built once with the order id, the new payable amount and the payment way, then only read through
 * getters.
 */
package com.melritra.zailuliang.eventbus;

/**
 * 订单支付前金额或支付方式改变了
 */
public class OrderUpdatePriceEvent {

    private String orderId;
    private double orderPayMoney;
    private String orderPayWay;

    public OrderUpdatePriceEvent(String orderId, double orderPayMoney, String orderPayWay) {
        this.orderId = orderId;
        this.orderPayMoney = orderPayMoney;
        this.orderPayWay = orderPayWay;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getOrderPayMoney() {
        return orderPayMoney;
    }

    public String getOrderPayWay() {
        return orderPayWay;
    }
}
