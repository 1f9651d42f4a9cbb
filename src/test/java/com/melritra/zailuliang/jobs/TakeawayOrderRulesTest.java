/*
 * Each test logs in a member, walks the takeaway screens by taps and typing, and then checks both
 * what the screens show and the records the store keeps (orders, their states, comments,
 * invoices). The location property is set once before the class's tests and cleared after them, so
 * the member is placed near the shops. The shared helpers addressOf and add give the member a
 * default delivery address and tap a product's ＋ on the shop page, and toMine brings the app back
 * to its main screen's 我的 tab before the order lists are opened.
 */
package com.melritra.zailuliang.jobs;

import static com.melritra.zailuliang.jobs.TakeawayJobTest.add;
import static com.melritra.zailuliang.jobs.TakeawayJobTest.addressOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayOrderDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** J8's rules: the shop's minimum, a set meal, online pay stays unpaid, an unpaid order is cancelled, a finished one evaluated. */
public class TakeawayOrderRulesTest extends AppJob {

    /**
     * Set before any test starts the app, so the takeaway home lists the shops near this point.
     */
    @BeforeClass
    public static void nearTheShops() {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
    }

    /**
     * Cleared so that test classes run later start without this location.
     */
    @AfterClass
    public static void anywhere() {
        System.clearProperty("zailuliang.location");
    }

    @Test
    public void minimumOnlinePayAndCancel() throws Exception {
        host.logIn("13800000022", "abc123");
        JsonObject member = store().memberByName("13800000022");
        addressOf(host, member);
        // Kept as the exact string, so the online payment can be checked to leave the balance
        // unchanged.
        String money = Store.str(member, "money");
        host.tapText("首页");
        host.tapText("外卖");
        host.tapText("老王家常菜");
        add(host, "番茄炒蛋");
        host.report("under minimum");
        // One 番茄炒蛋 alone is under the shop's minimum: the cart shows what is missing and offers no
        // checkout.
        assertTrue(host.texts().toString(), host.shows("差") && host.shows("起送") && !host.shows("去结算"));
        // a set meal: its page lists the dishes it holds, and is put into the cart there (its price and packing)
        host.tapText("套餐");
        host.tapText("双人套餐");
        host.picture("takeaway-setmeal");
        assertTrue(host.texts().toString(), host.shows("套餐包含商品(3)") && host.shows("x2") && host.shows("米饭"));
        // 12 for the dish plus 1 packing gives ¥13; against the shop's 20 minimum that leaves
        // 差7元起送.
        assertTrue(host.texts().toString(), host.shows("¥13") && host.shows("差7元起送") && host.shows("另需配送费¥3"));
        host.tapText("加入购物车");
        host.picture("takeaway-setmeal-added");
        // The set meal adds 38 and its 2 packing to the 13 already in the cart: 53, now over the
        // minimum.
        assertTrue(host.texts().toString(), host.shows("¥53") && host.shows("去结算"));
        host.tapText("去结算");
        host.tap(R.id.takeaway_order_commit_tv);
        // Turns the balance off so that an online way can be picked.
        host.tap(R.id.balance_stv);
        host.tapText("支付宝");
        host.report("online");
        host.tapText("确认支付");
        host.report("online paid");
        // The one order this test committed is the first takeaway order in the store.
        JsonObject order = store().items("takeaway_order").get(0);
        // 12 and its packing 1, the set meal 38 and its packing 2, the delivery 3
        assertEquals("56", Store.str(order, "total_fee"));
        assertEquals("1", Store.str(order, "order_status"));
        // The online payment leaves the order at state 1 and the member's money as it was.
        assertEquals(money, Store.str(member, "money"));

        toMine();
        host.tap(R.id.tv_payment_item);
        host.report("unpaid list");
        assertTrue(host.texts().toString(), host.shows("老王家常菜"));
        host.tapText("老王家常菜");
        assertTrue(host.top() instanceof TakeAwayOrderDetailsActivity);
        host.tapText("取消订单");
        host.report("cancel dialog");
        host.tapText("确定");
        host.report("cancelled");
        // An unpaid order is cancelled at once: state 8, with no request to the shop.
        assertEquals("8", Store.str(order, "order_status"));
        host.assertNoCrash();
    }

    @Test
    public void receiveAndEvaluate() throws Exception {
        host.logIn("13800000023", "abc123");
        JsonObject member = store().memberByName("13800000023");
        // the member's order, paid and now delivered by the shop (state 5)
        JsonObject order = new JsonObject();
        order.addProperty("userid", Store.str(member, "id"));
        order.addProperty("company_id", "21");
        order.addProperty("shop_id", "21");
        order.addProperty("shop_name", "老王家常菜");
        order.addProperty("consignee", "王先生");
        order.addProperty("mobile", "13800000023");
        order.addProperty("address", "国贸大厦A座1001");
        order.addProperty("order_status", 5);
        order.addProperty("is_cmt", 0);
        order.addProperty("total_fee", "34");
        order.addProperty("actual_fee", "0");
        order.addProperty("balance", 34);
        order.addProperty("pay_way", "balance");
        order.addProperty("add_time", Store.now());
        order.addProperty("send_type", 2);
        order.addProperty("planned_time", Store.now().substring(0, 16));
        order.addProperty("accept_time", Store.now());
        order.addProperty("sent_time", Store.now());
        order.add("sub", new com.google.gson.JsonArray());
        store().add("takeaway_order", order);
        // The store gives the order its id on add, so orderid can only be copied from it
        // afterwards.
        order.addProperty("orderid", Store.str(order, "id"));

        host.tap(R.id.tv_loadreceive_item);
        host.report("to receive");
        host.tapText("老王家常菜");
        host.tapText("确定收货");
        host.tapText("即刻签收");
        // Signing for the order moves it from state 5 to 6, which makes it open to evaluation.
        assertEquals("6", Store.str(order, "order_status"));
        host.report("received");
        host.tapText("评价订单");
        host.report("evaluate");
        host.picture("takeaway-evaluate");
        // Publishing checks the dish comment first and then the rider's, each blank one refused
        // with its own toast.
        host.tapText("发表");
        assertEquals("请输入您的评论!", host.toast());
        host.type(R.id.takeaway_comment_edit, "味道不错，下次再来");
        host.tapText("发表");
        assertEquals("请输入您对小哥的评价", host.toast());
        host.type(R.id.takeaway_sender_comment_edit, "送得很快");
        host.tapText("发表");
        host.report("evaluated");
        assertEquals("1", Store.str(order, "is_cmt"));
        // The new comment is the third in the store, after the two it already holds.
        JsonObject comment = store().items("takeaway_cmt").get(2);
        assertEquals("味道不错，下次再来", Store.str(comment, "content"));
        host.assertNoCrash();
    }

    /** A company invoice title for a shop that issues them: its tax number is asked for, the title is added and chosen, kept on the order and shown in its detail. */
    @Test
    public void invoiceTitleOnTheOrder() throws Exception {
        host.logIn("13800000025", "abc123");
        addressOf(host, store().memberByName("13800000025"));
        host.tapText("首页");
        host.tapText("外卖");
        host.tapText("张记面馆");
        add(host, "牛肉面");
        host.tapText("去结算");
        host.tap(R.id.takeaway_invoice_layout);
        host.tapText("新增发票抬头");
        host.type(R.id.takeaway_tname_et, "示例科技有限公司");
        host.tap(R.id.invoice_save_btn);
        // A company title is not saved without its tax number.
        assertEquals("请输入纳税人识别号", host.toast());
        host.type(R.id.takeaway_tnum_et, "91110000123456789X");
        host.tap(R.id.invoice_save_btn);
        host.picture("takeaway-invoices");
        assertTrue(host.texts().toString(), host.shows("单位") && host.shows("91110000123456789X"));
        assertEquals("示例科技有限公司", Store.str(store().items("invoice").get(0), "title"));
        host.tapText("示例科技有限公司");
        host.tap(R.id.takeaway_order_commit_tv);
        host.tapText("确认支付");
        JsonObject order = store().items("takeaway_order").get(0);
        // The order keeps the chosen title as type#title#number, with 2 for the 单位 kind shown in
        // the list.
        assertEquals("2#示例科技有限公司#91110000123456789X", Store.str(order, "invoice_title"));
        host.tap(R.id.order_details_tv);
        assertTrue(host.texts().toString(), host.shows("示例科技有限公司") && host.shows("91110000123456789X"));
        host.assertNoCrash();
    }

    /**
     * Goes back at most six screens until the main screen is on top; the cap ends the loop even if
     * it never is.
     */
    private void toMine() throws Exception {
        for (int i = 0; i < 6 && !(host.top() instanceof MainActivity); i++) {
            host.back();
        }
        host.tapText("我的");
    }
}
