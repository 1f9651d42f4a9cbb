package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Before;
import org.junit.Test;

/** J12: the ladder group list, a product's ladder prices, joining with a count and committing the order. */
public class GroupBuyingJobTest extends AppJob {

    @Before
    public void logIn() throws Exception {
        host.logIn("13800001012", "abc12345");
    }

    @Test
    public void joinALadderGroupAtTheLadderPriceAndCommitTheOrder() throws Exception {
        Store store = store();
        host.tapText("首页");
        host.tapText("阶梯团");
        assertTrue(host.shows("有机大米5kg阶梯团"));
        host.picture("j12-ladder-list");
        host.tapText("有机大米5kg阶梯团");
        assertTrue("the ladder prices show: " + host.texts(), host.shows("10人参团"));
        host.picture("j12-ladder-detail");
        assertTrue("the detail's labels and its buy button: " + host.texts(), host.shows("定金时间：") && host.shows("付定金参团"));
        host.tap(R.id.product_details_buy_tv);
        host.tap(R.id.addImageView);
        host.tap(R.id.submit_tv);
        // 5 joined, the member makes 6: the 5-people price 59, less the deposit 10, for each of 2.
        assertTrue("the code's ladder price: " + host.texts(), host.shows("定金¥10，尾款¥49.0"));
        assertTrue(host.shows("尾款¥98.0"));
        host.picture("j12-ladder-commit");
        host.tapText("支付宝");
        host.tapText("提交订单");
        // Online pay stays unpaid: the Alipay stand-in cancels.
        assertTrue(host.shows("支付已取消"));
        JsonObject order = store.items("ladderorder").get(0);
        assertEquals("20.0", Store.str(order, "actual_fee"));
        assertEquals("0", Store.str(order, "order_status"));
        assertEquals("7", Store.str(store.find("ladderproduct", "601"), "deposit_count"));
        // the order's detail: the mine tab's orders, the ladder order's row
        host.tapText("确定");
        host.back();
        assertTrue(host.shows("订单还未支付，确定要离开吗？"));
        host.tapText("离开");
        host.back();
        host.back();
        // the deposit's online pay done by the test's own call (online stays unpaid): the order waits for its group
        order.addProperty("order_status", 1);
        order.addProperty("ladder_status", 1);
        host.tapText("我的");
        host.tap(R.id.tv_payment_item);
        host.picture("j12-ladder-orders");
        assertTrue("the ladder order in 待付款, its tail not started: " + host.texts(), host.shows("尾款未开始支付")
                && host.shows("共2件商品，应付尾款：未生成") && host.shows("支付尾款"));
        host.tapText("有机大米5kg阶梯团");
        host.picture("j12-ladder-order-detail");
        assertEquals("LadderGroupOrderDetailsActivity", host.top().getClass().getSimpleName());
        // the ladder price 59 each, the deposit 20 paid, the tail not yet made
        assertTrue("the order's detail: " + host.texts(), host.shows("¥59.0") && host.shows("定金：¥20.0") && host.shows("等待成团"));
        // the tail: its start done by the test's own call; online stays unpaid
        host.back();
        order.addProperty("ladder_status", 2);
        host.tapText("有机大米5kg阶梯团");
        host.picture("j12-ladder-tail");
        assertTrue("the tail to pay: " + host.texts(), host.shows("支付尾款") && host.shows("尾款：¥98.0") && host.shows("2027.01.31 23:59开始"));
        scrollDown("j12-ladder-tail-pay-ways");
        assertTrue("the ways to pay the tail: " + host.texts(), host.shows("余额支付(账户余额:100") && host.shows("支付宝"));
        host.tap(R.id.submit_tv);
        assertTrue(host.shows("支付已取消"));
        host.tapText("确定");
        assertEquals("2", Store.str(order, "ladder_status"));
        // from the balance: the register bonus 100 less the tail 98; the order moves on to be sent
        host.tap(R.id.balance_pay_cb);
        host.tap(R.id.submit_tv);
        assertTrue(host.shows("订单支付成功!"));
        host.tapText("确定");
        host.picture("j12-ladder-tail-paid");
        scrollDown("j12-ladder-tail-paid-facts");
        assertEquals("3", Store.str(order, "ladder_status"));
        assertEquals(2.0, store.memberByName("13800001012").get("money").getAsDouble(), 0.001);
        assertTrue("paid from the balance: " + host.texts(), host.shows("余额支付") && host.shows("已付款"));
        host.assertNoCrash();
    }

    /** Scrolls the order's detail to its end, as the user swipes up, and takes its picture. */
    private void scrollDown(String picture) throws Exception {
        ((PullToRefreshScrollView) host.view(R.id.order_refreshlayout)).getRefreshableView().fullScroll(View.FOCUS_DOWN);
        host.runUntilRest();
        host.picture(picture);
    }
}
