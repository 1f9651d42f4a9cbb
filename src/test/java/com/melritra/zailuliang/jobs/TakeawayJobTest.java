package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.order.OrderListActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayInTypeActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayMainActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayMode1Activity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayNewCommitOrderActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayOrderDetailsActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayPayActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayPaySuccessActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

/**
 * J8, takeaway: 外卖 opens the takeaway home; a type shows its shops; a shop's page lists its products; two are
 * picked into the cart; the order is committed to the member's address with a note and paid from the balance;
 * a received 满30减5 coupon (J10) is chosen on the commit screen and lowers the total; it shows in the order list
 * with its state and total, and its detail opens.
 */
public class TakeawayJobTest extends AppJob {

    static final String MOBILE = "13800000021";

    @BeforeClass
    public static void nearTheShops() {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
    }

    @AfterClass
    public static void anywhere() {
        System.clearProperty("zailuliang.location");
    }

    @Test
    public void orderTwoDishesAndPayFromBalance() throws Exception {
        host.logIn(MOBILE, "abc123");
        JsonObject member = store().memberByName(MOBILE);
        addressOf(host, member);
        double money = Double.parseDouble(Store.str(member, "money"));
        // a received 满30减5 coupon (J10) is chosen on the commit screen
        host.tapText("首页");
        host.tapText("优惠券");
        host.tapText("平台优惠券");
        swipeUp(host.top().getWindow().getDecorView());
        host.tapText("立即领取");
        host.tapText("立即领取");
        for (int i = 0; i < 3 && !(host.top() instanceof MainActivity); i++) {
            host.back();
        }
        host.tapText("首页");
        host.tapText("外卖");
        assertTrue(host.top() instanceof TakeAwayMainActivity);
        assertTrue(host.texts().toString(), host.shows("国贸大厦") && host.shows("老王家常菜"));
        host.picture("takeaway-main");
        assertTrue(host.shows("起送¥20  配送¥3") && host.shows("搜索商家、商品") && host.shows("综合排序"));

        host.tapText("美食");
        assertTrue(host.top() instanceof TakeAwayInTypeActivity);
        host.picture("takeaway-type");
        assertTrue(host.shows("老王家常菜") && !host.shows("小李奶茶铺"));
        // sorted by sales: 老王家常菜 (128) before 张记面馆 (64)
        host.tapText("销量最高");
        String shown = host.texts().toString();
        assertTrue(shown, shown.indexOf("老王家常菜") < shown.indexOf("张记面馆"));
        host.back();

        host.tapText("老王家常菜");
        assertTrue(host.top() instanceof TakeAwayMode1Activity);
        host.picture("takeaway-shop");
        assertTrue(host.texts().toString(), host.shows("红烧肉") && host.shows("番茄炒蛋") && host.shows("主食"));
        // the shop's poster opens its own goods (posterprodlist)
        host.click(posterPage(host.top().getWindow().getDecorView()));
        assertTrue(host.texts().toString(), host.shows("本周招牌菜") && host.shows("双人套餐"));
        host.back();
        add(host, "红烧肉");
        add(host, "番茄炒蛋");
        host.picture("takeaway-cart");
        host.tapText("去结算");

        assertTrue(host.top() instanceof TakeAwayNewCommitOrderActivity);
        host.picture("takeaway-commit");
        assertTrue(host.texts().toString(), host.shows("国贸大厦A座1001") && host.shows("餐盒费"));
        host.tap(R.id.takeaway_remarks_layout);
        host.type(R.id.takeaway_remarks_edit, "少放辣");
        host.tap(R.id.submit_remarks_btn);
        assertTrue(host.shows("少放辣"));
        assertTrue(host.texts().toString(), host.shows("有1张可用"));
        host.tap(R.id.takeaway_coupon_layout);
        host.picture("takeaway-coupon-choose");
        host.tapText("满30减5元券");
        host.picture("takeaway-commit-coupon");
        assertTrue(host.texts().toString(), host.shows("-¥5") && host.shows("已优惠:¥5") && host.shows("29"));
        host.tap(R.id.takeaway_order_commit_tv);

        assertTrue(host.top() instanceof TakeAwayPayActivity);
        host.picture("takeaway-pay");
        List<JsonObject> orders = store().items("takeaway_order");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        // 18 + 12 for the dishes, 1 for the packing of 番茄炒蛋, 3 for the delivery, less the coupon's 5
        assertEquals("34", Store.str(order, "total_fee"));
        assertEquals("29", Store.str(order, "actual_fee"));
        assertEquals("1", Store.str(store().items("mycoupon").stream()
                .filter(c -> "301".equals(Store.str(c, "coupon_id"))).findFirst().get(), "use_state"));
        assertEquals("少放辣", Store.str(order, "remarks"));
        assertEquals("1", Store.str(order, "order_status"));
        host.tapText("确认支付");
        assertEquals("2", Store.str(order, "order_status"));
        assertEquals(money - 29, Double.parseDouble(Store.str(member, "money")), 0.001);
        // the pay result speaks of this order: delivered at the time chosen (its day too when not today), the shop open
        assertTrue(host.top() instanceof TakeAwayPaySuccessActivity);
        host.picture("takeaway-paid");
        String planned = Store.str(order, "planned_time");
        assertTrue(host.texts().toString(), host.shows("支付结果") && host.shows("查看订单") && host.shows("返回首页")
                && host.shows("您的美食点好了，预计" + (planned.startsWith(Store.now().substring(0, 10)) ? planned.substring(11) : planned) + "送达。"));

        for (int i = 0; i < 6 && !(host.top() instanceof MainActivity); i++) {
            host.back();
        }
        host.tapText("我的");
        host.tap(R.id.tv_loadsend_item);
        assertTrue(host.top() instanceof OrderListActivity);
        host.picture("takeaway-orders");
        assertTrue(host.texts().toString(), host.shows("老王家常菜") && host.shows("待发货") && host.shows("合计:¥29.00"));
        host.tapText("老王家常菜");
        assertTrue(host.top() instanceof TakeAwayOrderDetailsActivity);
        host.picture("takeaway-order-detail");
        assertTrue(host.texts().toString(), host.shows("红烧肉") && host.shows("少放辣") && host.shows("余额支付")
                && host.shows("餐盒费") && host.shows("优惠\t¥5") && host.shows("王先生\t" + MOBILE + "\n国贸大厦  A座1001"));
        // paid, not yet sent: cancelling asks the shop, with a reason
        host.tapText("取消订单");
        host.tapText("申请取消");
        assertEquals("您是否已阅读并同意以上内容", host.toast());
        host.tap(R.id.cancel_result_cb);
        host.tapText("申请取消");
        host.tapText("临时有事，不想要了");
        host.tapText("确定取消");
        assertEquals("7", Store.str(order, "order_status"));
        assertTrue(host.texts().toString(), host.shows("取消/退款状态:  申请中"));
        host.assertNoCrash();
    }

    /** A shop the platform's riders deliver for (小李奶茶铺): the paid order's detail is the map with its sheet (state, goods, address); a cancel asked shows the detail without the map. */
    @Test
    public void platformDeliveredOrderDetail() throws Exception {
        host.logIn("13800000072", "abc123");
        addressOf(host, store().memberByName("13800000072"));
        host.tapText("首页");
        host.tapText("外卖");
        host.tapText("小李奶茶铺");
        add(host, "珍珠奶茶");
        add(host, "柠檬茶");
        host.tapText("去结算");
        host.tap(R.id.takeaway_order_commit_tv);
        host.tapText("确认支付");
        host.tap(R.id.order_details_tv);
        host.picture("takeaway-platform-detail");
        assertTrue(host.texts().toString(), host.shows("待商家确认") && host.shows("下单成功，等待商家确认中")
                && host.shows("珍珠奶茶") && host.shows("柠檬茶") && host.shows("王先生\t13800000072\n国贸大厦  A座1001"));
        // a cancel asked: the detail without the map, its state in the header
        host.tap(R.id.cancel_order_btn);
        host.tap(R.id.cancel_result_cb);
        host.tapText("申请取消");
        host.tapText("临时有事，不想要了");
        host.tapText("确定取消");
        host.picture("takeaway-platform-cancel-asked");
        assertTrue(host.texts().toString(), host.shows("取消订单审核中") && host.shows("柠檬茶") && host.shows("余额支付"));
        host.assertNoCrash();
    }

    /** 微信支付 picked with the balance off stays picked when the balance is turned on and off again. */
    @Test
    public void payWayPickedKeptAcrossBalanceSwitch() throws Exception {
        host.logIn("13800000074", "abc123");
        addressOf(host, store().memberByName("13800000074"));
        host.tapText("首页");
        host.tapText("外卖");
        host.tapText("老王家常菜");
        add(host, "红烧肉");
        add(host, "番茄炒蛋");
        host.tapText("去结算");
        host.tap(R.id.takeaway_order_commit_tv);
        host.tap(R.id.balance_stv);
        host.tapText("微信支付");
        host.tap(R.id.balance_stv);
        host.tap(R.id.balance_stv);
        host.tap(R.id.sure_commit_pay_tv);
        assertEquals("您还未安装微信客户端，请先下载安装!", host.toast());
        assertEquals("1", Store.str(store().items("takeaway_order").get(0), "order_status"));
        host.assertNoCrash();
    }

    /** A quick label tapped on the note typed before is added to it once: the commit screen shows 不要香菜 少放辣. */
    @Test
    public void remarkLabelAfterTypedNote() throws Exception {
        host.logIn("13800000073", "abc123");
        addressOf(host, store().memberByName("13800000073"));
        host.tapText("首页");
        host.tapText("外卖");
        host.tapText("老王家常菜");
        add(host, "红烧肉");
        add(host, "番茄炒蛋");
        host.tapText("去结算");
        host.tap(R.id.takeaway_remarks_layout);
        host.type(R.id.takeaway_remarks_edit, "不要香菜");
        host.tap(R.id.submit_remarks_btn);
        host.tap(R.id.takeaway_remarks_layout);
        host.tapText("少放辣");
        host.tap(R.id.submit_remarks_btn);
        assertTrue(host.texts().toString(), host.texts().contains("不要香菜 少放辣"));
        // the order is committed with that note (which also empties the shop's cart)
        host.tap(R.id.takeaway_order_commit_tv);
        assertEquals("不要香菜 少放辣", Store.str(store().items("takeaway_order").get(0), "remarks"));
        host.assertNoCrash();
    }

    /** A shop not yet placed on the map (no coordinates) is listed, located, with its delivery time alone. */
    @Test
    public void shopWithoutCoordinatesListed() throws Exception {
        JsonObject shop = store().items("outshop").stream()
                .filter(s -> "张记面馆".equals(Store.str(s, "name"))).findFirst().get().deepCopy();
        shop.remove("id");
        shop.addProperty("name", "新开小馆");
        shop.addProperty("transit_time", 45);
        shop.addProperty("longitude", "");
        shop.addProperty("latitude", "");
        store().add("outshop", shop);
        host.tapText("首页");
        host.tapText("外卖");
        host.tapText("美食");
        assertTrue(host.top() instanceof TakeAwayInTypeActivity);
        swipeUp(host.top().getWindow().getDecorView());
        assertTrue(host.texts().toString(), host.shows("新开小馆") && host.texts().contains("45分钟"));
        host.back();
        swipeUp(host.top().getWindow().getDecorView());
        assertTrue(host.texts().toString(), host.shows("新开小馆") && host.texts().contains("45分钟"));
        host.assertNoCrash();
    }

    /** The member's delivery address, as one already kept in the member's address book. */
    static void addressOf(AppHost host, JsonObject member) {
        JsonObject address = new JsonObject();
        address.addProperty("userid", Store.str(member, "id"));
        address.addProperty("contact", "王先生");
        address.addProperty("mobile", Store.str(member, "username"));
        address.addProperty("address", "国贸大厦");
        address.addProperty("detailaddr", "A座1001");
        address.addProperty("latitude", "39.9093");
        address.addProperty("longitude", "116.4608");
        address.addProperty("default_flag", "1");
        host.server.store().add("express_address", address);
        address.addProperty("address_id", Store.str(address, "id"));
    }

    /** Taps the ＋ of the product row that shows this name. */
    static void add(AppHost host, String name) throws Exception {
        View row = find(host.top().getWindow().getDecorView(), name);
        assertNotNull(name + ": " + host.texts(), row);
        while (row.getId() != R.id.takeaway_shopmenu_listcontent_item_main) {
            row = (View) row.getParent();
        }
        host.click(row.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon));
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown page of the shop's poster banner (it carries its poster). */
    static View posterPage(View view) {
        if (view.getTag(R.id.selected_view) instanceof com.melritra.zailuliang.data.takeaway.TakeawayShopPosterBean && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = posterPage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user's swipe up on the list shown. */
    private void swipeUp(View view) throws Exception {
        if (view instanceof RecyclerView && view.isShown()) {
            ((RecyclerView) view).scrollBy(0, 4000);
            host.runUntilRest();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                swipeUp(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
