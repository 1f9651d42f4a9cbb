package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/**
 * J13: the points mall, its products with the points each costs, a product's detail refusing a member short of
 * points; points earned by an order paid from the balance (the site's points a yuan), then exchanged (the points go
 * down, the exchange's order shows).
 */
public class PointsMallJobTest extends AppJob {

    @Test
    public void tooFewPointsRefusedThenAProductExchangedWithPoints() throws Exception {
        host.logIn("13800001041", "abc12345");
        host.tapText("首页");
        host.tapText("积分商城");
        assertTrue(host.shows("全麦吐司 积分兑换"));
        assertTrue(host.shows("500积分"));
        assertTrue(host.shows("奶油蛋糕卷 积分兑换"));
        assertTrue(host.shows("1200积分"));
        host.picture("j13-points-mall");
        host.tapText("全麦吐司 积分兑换");
        // a new member has no points: 500 points and 2 of delivery short, the code refuses the exchange
        assertTrue(host.shows("500积分"));
        assertTrue(host.shows("还差502积分"));
        assertTrue(host.shows("积分不足"));
        host.picture("j13-points-detail");

        // points come from orders: the site gives 20 points a yuan paid (the home data's bmoney); a 奶油蛋糕卷 ordered
        // in the mall (28 and 2 of delivery) and paid from the balance earns 600
        JsonObject member = withAddress("13800001041");
        while (!(host.top() instanceof com.melritra.zailuliang.activity.MainActivity)) {
            host.back();
        }
        host.tapText("电商");
        host.tap(R.id.iv_right_more);
        host.tapText("面包糕点");
        host.tapText("奶油蛋糕卷");
        host.tapText("加入购物车");
        host.tap(R.id.submit_tv);
        host.tap(R.id.cart_iv);
        host.tapText("全选");
        host.tapText("确定");
        host.tapText("提交订单");
        host.tap(R.id.paymoney_btn_tv);
        assertTrue(host.shows("支付成功"));
        host.picture("j13-points-earned");
        assertEquals("600", Store.str(member, "score"));
        while (!(host.top() instanceof com.melritra.zailuliang.activity.MainActivity)) {
            host.back();
        }
        host.tapText("首页");
        host.tapText("积分商城");
        host.tapText("全麦吐司 积分兑换");
        assertTrue("the shipping in points: " + host.texts(), host.shows("运费2积分"));
        assertTrue("the member's points left: " + host.texts(), host.shows("还剩98积分"));
        host.tapText("立即兑换");
        assertTrue("the exchange's order: " + host.texts(), host.shows("合计502积分") || host.texts().toString().contains("502积分"));
        host.picture("j13-points-order");
        host.tap(R.id.submit_tv);
        host.picture("j13-points-exchanged");
        assertEquals("98", Store.str(member, "score"));
        JsonObject order = store().items("order").get(store().items("order").size() - 1);
        assertEquals("jifen", Store.str(order, "pay_way"));
        assertEquals("502", Store.str(order, "jfcount"));
        assertTrue("the exchange's order shows: " + host.texts(), host.shows("订单编号: " + Store.str(order, "order_no")));
        assertTrue("the address with its house number, a piece's points: " + host.texts(), host.shows("地  址: 国贸大厦 A座1001") && host.shows("500积分"));
        while (!(host.top() instanceof com.melritra.zailuliang.activity.MainActivity)) {
            host.back();
        }
        host.tapText("首页");
        host.tapText("积分商城");
        host.tapText("全麦吐司 积分兑换");
        assertTrue("the exchange counted, its stock down: " + host.texts(), host.shows("9人已兑换") && host.shows("还剩29件"));
    }

    /** Points and money: the pay-way window lists the ways and the sum; the money is paid online (unpaid). */
    @Test
    public void aProductExchangedWithPointsAndMoney() throws Exception {
        host.logIn("13800001042", "abc12345");
        JsonObject member = earnedPointsWithAddress("13800001042");
        host.tapText("首页");
        host.tapText("积分商城");
        host.tapText("奶油蛋糕卷 积分兑换");
        host.picture("j13-points-money-detail");
        host.tapText("立即兑换");
        host.tap(R.id.submit_tv);
        assertTrue("the pay ways: " + host.texts(), host.shows("选择支付方式"));
        assertTrue(host.shows("微信支付"));
        assertTrue(host.shows("支付宝"));
        host.picture("j13-points-money-payway");
        host.tapText("支付宝");
        host.tapText("确定支付");
        host.picture("j13-points-money-ordered");
        assertEquals("798", Store.str(member, "score"));
        JsonObject order = store().items("order").get(store().items("order").size() - 1);
        assertEquals("alipay", Store.str(order, "pay_way"));
        assertEquals("10.00", Store.str(order, "actual_fee"));
        assertEquals("1", Store.str(order, "order_status"));
        assertTrue("the exchange's order shows: " + host.texts(), host.shows("订单编号: " + Store.str(order, "order_no")));
    }

    /** 支付宝 picked, the pay-way window closed: the next window confirms its shown 微信支付, not the old pick. */
    @Test
    public void aClosedPayWindowsPickIsNotKept() throws Exception {
        host.logIn("13800001042", "abc12345");
        earnedPointsWithAddress("13800001042");
        host.tapText("首页");
        host.tapText("积分商城");
        host.tapText("奶油蛋糕卷 积分兑换");
        host.tapText("立即兑换");
        host.tap(R.id.submit_tv);
        host.tapText("支付宝");
        host.tap(R.id.iv_close);
        host.tap(R.id.submit_tv);
        host.tapText("确定支付");
        assertEquals("您还未安装微信客户端", host.toast());
    }

    /** The member has earned 2000 points and has a delivery address. */
    private JsonObject earnedPointsWithAddress(String mobile) {
        JsonObject member = withAddress(mobile);
        member.addProperty("score", "2000");
        return member;
    }

    /** The member has a delivery address. */
    private JsonObject withAddress(String mobile) {
        JsonObject member = store().memberByName(mobile);
        JsonObject address = new JsonObject();
        address.addProperty("userid", Store.str(member, "id"));
        address.addProperty("contact", "王先生");
        address.addProperty("mobile", mobile);
        address.addProperty("province", "北京市");
        address.addProperty("city", "北京市");
        address.addProperty("district", "朝阳区");
        address.addProperty("address", "国贸大厦");
        address.addProperty("detailaddr", "A座1001");
        address.addProperty("default_flag", "1");
        store().add("address", address);
        return member;
    }
}
