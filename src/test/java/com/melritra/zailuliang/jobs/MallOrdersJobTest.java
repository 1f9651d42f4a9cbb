package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessOrderDetailsActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J9, the mall's orders as their user runs them: an order paid online (Alipay, whose stand-in answers cancelled)
 * opens its detail unpaid and shows under 我的 → 待付款, where the user cancels it; an order paid from the balance
 * shows under 待发货.
 */
public class MallOrdersJobTest extends AppJob {

    /** The device is at 国贸大厦 (a place the map stand-in knows), set before the app starts. */
    @BeforeClass
    public static void locate() {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
    }

    @AfterClass
    public static void unlocate() {
        System.clearProperty("zailuliang.location");
    }

    @Before
    public void setUp() throws Exception {
        host.logIn("13900000003", "abc12345");
        host.tapText("我的");
        host.tapText("收货地址");
        host.tap(R.id.add_address);
        host.type(R.id.consignee_edit, "王五");
        host.type(R.id.phone_edit, "13900000003");
        host.tap(R.id.address_area_layout);
        host.type(R.id.sel_poi_detailaddress_et, "7号楼");
        host.tap(R.id.put_ordder_tv);
        host.tapText("保存");
        host.back();
    }

    /** From the 电商 tab: a product of 面包糕点 into the cart, the cart checked out, the order submitted. */
    private void order(String product) throws Exception {
        host.tapText("电商");
        host.tap(R.id.iv_right_more);
        host.tapText("面包糕点");
        host.tapText(product);
        host.tapText("加入购物车");
        host.tap(R.id.submit_tv);
        host.tap(R.id.cart_iv);
        host.tapText("全选");
        host.tapText("确定");
        host.tapText("提交订单");
    }

    private void home() throws Exception {
        while (!(host.top() instanceof MainActivity)) {
            host.back();
        }
    }

    @Test
    public void ordersByStateAndCancel() throws Exception {
        order("奶油蛋糕卷");
        host.tap(R.id.balance_stv);
        host.tapText("支付宝");
        host.tap(R.id.paymoney_btn_tv);
        assertTrue(host.shows("支付已取消"));
        host.tapText("确定");
        assertTrue(host.top() instanceof EbussinessOrderDetailsActivity);
        host.picture("mall-order-detail");
        assertTrue(host.texts().toString(), host.shows("待付款") && host.shows("奶油蛋糕卷") && host.shows("¥30"));
        home();

        order("全麦吐司");
        host.tap(R.id.paymoney_btn_tv);
        assertTrue(host.shows("支付成功"));
        home();

        host.tapText("我的");
        host.tapText("待发货");
        host.picture("mall-orders-tosend");
        assertTrue(host.texts().toString(), host.shows("全麦吐司") && !host.shows("奶油蛋糕卷"));
        host.back();
        host.tapText("待付款");
        host.picture("mall-orders-topay");
        assertTrue(host.texts().toString(), host.shows("奶油蛋糕卷") && !host.shows("全麦吐司"));
        host.tapText("取消订单");
        host.tapText("确认");
        host.report("cancelled");
        host.picture("mall-orders-cancelled");
        assertEquals("8", Store.str(store().items("order").get(0), "order_status"));
        assertEquals("2", Store.str(store().items("order").get(1), "order_status"));
        host.back();
        host.tapText("已取消");
        assertTrue(host.texts().toString(), host.shows("奶油蛋糕卷") && !host.shows("全麦吐司"));
        host.assertNoCrash();
    }

    /** 微信支付 with no WeChat on the device (the served SDK sends nothing): the app says so and opens the order, unpaid. */
    @Test
    public void weChatPayLeavesTheOrderUnpaid() throws Exception {
        order("全麦吐司");
        host.tap(R.id.balance_stv);
        host.tapText("微信支付");
        host.tap(R.id.paymoney_btn_tv);
        assertEquals("您还未安装微信客户端", host.toast());
        assertTrue(host.top() instanceof EbussinessOrderDetailsActivity);
        host.picture("mall-order-wechat");
        assertTrue(host.texts().toString(), host.shows("待付款") && host.shows("全麦吐司"));
        assertEquals("1", Store.str(store().items("order").get(0), "order_status"));
        host.assertNoCrash();
    }

    /** A paid order's address changed before it ships (修改地址); once finished, 再次购买 orders it again and pays it. */
    @Test
    public void changeAddressThenBuyAgain() throws Exception {
        order("全麦吐司");
        host.tap(R.id.paymoney_btn_tv);
        home();
        host.tapText("我的");
        host.tapText("待发货");
        host.tapText("修改地址");
        host.tapText("确认");
        host.type(R.id.consignee_edit, "王小五");
        host.tapText("保存");
        JsonObject order = store().items("order").get(0);
        assertEquals("王小五", Store.str(order, "consignee"));
        home();

        // the shop ships it and it is received (the stand-in has no shop side)
        order.addProperty("order_status", 6);
        host.tapText("已完成");
        host.tapText("再次购买");
        host.picture("mall-buy-again");
        assertTrue(host.texts().toString(), host.shows("全麦吐司") && host.shows("¥11.90"));
        host.tapText("提交订单");
        host.tap(R.id.paymoney_btn_tv);
        assertTrue(host.shows("支付成功"));
        assertEquals(2, store().items("order").size());
        assertEquals("2", Store.str(store().items("order").get(1), "order_status"));
        host.assertNoCrash();
    }
}
