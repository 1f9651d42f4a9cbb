package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melritra.standin.Store;
import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessOrderDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * J9, the mall's orders as their user runs them: an order paid online (Alipay, whose stand-in answers cancelled)
 * opens its detail unpaid and shows under 我的 → 待付款, where the user cancels it; an order paid from the balance
 * shows under 待发货.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MallOrdersJobTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
        host = AppHost.start();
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

    @After
    public void tearDown() {
        System.clearProperty("zailuliang.location");
        if (host != null) {
            host.stop();
        }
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
        host.tap(R.id.currency_stv);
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
        assertEquals("8", Store.str(host.server.store().items("order").get(0), "order_status"));
        assertEquals("2", Store.str(host.server.store().items("order").get(1), "order_status"));
        host.back();
        host.tapText("已取消");
        assertTrue(host.texts().toString(), host.shows("奶油蛋糕卷") && !host.shows("全麦吐司"));
        host.assertNoCrash();
    }

    /** A delivered order is received and evaluated; the comment shows in the product's comments. */
    @Test
    public void receiveAndEvaluate() throws Exception {
        order("全麦吐司");
        host.tap(R.id.paymoney_btn_tv);
        home();
        // the shop ships it (the stand-in has no shop side)
        host.server.store().items("order").get(0).addProperty("order_status", 5);
        host.tapText("我的");
        host.tapText("待收货");
        host.tapText("确认收货");
        host.tapText("确认");
        assertEquals("6", Store.str(host.server.store().items("order").get(0), "order_status"));
        host.report("received");
        host.tapText("评价");
        host.report("evaluate");
        host.tapText("评价");
        host.report("evaluate submit");
        host.picture("mall-evaluate-submit");
        host.type(R.id.comment_edit, "太短了");
        host.tap(R.id.submit_btn_tv);
        assertEquals("评论最少10字", host.toast());
        host.type(R.id.comment_edit, "吐司很松软，配送也很快，下次还买");
        host.tap(R.id.submit_btn_tv);
        host.report("evaluated");
        home();
        host.tapText("电商");
        host.tap(R.id.iv_right_more);
        host.tapText("面包糕点");
        host.tapText("全麦吐司");
        host.tap(R.id.product_review_ll);
        host.report("product comments");
        host.picture("mall-product-comments");
        host.assertNoCrash();
    }
}
