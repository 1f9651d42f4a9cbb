package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Before;
import org.junit.Test;

/** J10: the coupon center, receiving and buying coupons, my coupons; red packets, grabbing one. */
public class CouponsAndRedPacketsJobTest extends AppJob {

    private static final String MOBILE = "13800001010";
    @Before
    public void logIn() throws Exception {
        host.logIn(MOBILE, "abc12345");
    }

    @Test
    public void receiveCouponsSeeThemInMyCouponsAndGrabARedPacket() throws Exception {
        Store store = store();
        JsonObject member = store.memberByName(MOBILE);
        double money = member.get("money").getAsDouble();
        host.tapText("首页");
        host.tapText("优惠券");
        host.tapText("平台优惠券");
        assertTrue(host.shows("超值外卖券包"));
        host.picture("j10-coupon-center");
        // The user swipes down to the shop packages and the coupon zone and receives the first three.
        swipeUp(host.top().getWindow().getDecorView());
        host.tapText("立即领取");
        host.tapText("立即领取");
        host.tapText("立即领取");
        assertTrue("received ones read 已领取: " + host.texts(), host.shows("已领取"));
        // the two shop packages (2 and 1 coupons) and one coupon of the zone
        assertEquals(4, mine(store, member, "mycoupon"));
        // a second receive past the coupon's limit (1 each): the received one reads 已领取 and gives no more
        host.tapText("已领取");
        assertEquals(4, mine(store, member, "mycoupon"));

        host.back();
        host.tapText("我的");
        host.tapText("优惠券");
        host.picture("j10-my-coupons");
        assertTrue(host.shows("面包房8元券"));
        assertTrue(host.shows("满30减5元券"));
        assertTrue(host.shows("去使用"));

        host.back();
        host.tapText("首页");
        host.tapText("红包");
        host.tapText("街角面包房开业红包");
        host.tap(R.id.time_count_iv);
        host.picture("j10-red-packet-grabbed");
        assertTrue("the grabbed amount shows: " + host.texts(), host.shows("¥2"));
        assertEquals(1, mine(store, member, "redpacketget"));
        assertEquals(money + 2.0, member.get("money").getAsDouble(), 0.001);
        assertTrue(host.shows("已领取"));
        // the grabbed row now opens the packet's detail: what the member got, who grabbed it
        host.tap(R.id.redpacket_colse);
        host.picture("j10-red-packet-list");
        host.tapText("街角面包房开业红包");
        host.picture("j10-red-packet-detail");
        assertTrue("the packet's detail: " + host.texts(), host.top().getClass().getSimpleName().equals("RedPacketGetDetailActivity"));
        assertTrue("the packet's detail: " + host.texts(), host.shows("街角面包房开业红包"));
        // the packet already grabbed gives no second grab
        assertEquals(1, mine(store, member, "redpacketget"));

        // my red packets: the forum's 我的主页, its 资料 tab, the 红包 row
        host.back();
        host.back();
        host.tapText("论坛");
        host.tap(R.id.forum_index_top_head_layout);
        host.tapText("我的主页");
        host.tapText("资料");
        host.picture("j10-forum-data");
        assertEquals("the 红包 row counts the grab", "1",
                ((android.widget.TextView) host.view(R.id.redpacket_number_tv)).getText().toString());
        host.tap(R.id.redpacket_tv);
        host.picture("j10-my-red-packets");
        assertEquals("MyRedPacketActivity", host.top().getClass().getSimpleName());
        assertTrue("the grabbed packet with its amount: " + host.texts(), host.shows("街角面包房开业红包"));
        assertTrue(host.shows("2.00元"));
        assertTrue(host.shows("1个"));
        host.tapText("街角面包房开业红包");
        assertEquals("RedPacketGetDetailActivity", host.top().getClass().getSimpleName());
        host.back();
        host.back();
        host.back();
        host.back();
        host.tapText("我的");
        host.tapText("我的钱包");
        host.picture("j10-wallet");
        assertTrue("the balance with the packet: " + host.texts(), host.shows(new java.math.BigDecimal(money + 2.0).stripTrailingZeros().toPlainString()));
    }

    @Test
    public void buyACouponPackageOnlineUnpaidThenFromTheBalance() throws Exception {
        Store store = store();
        JsonObject member = store.memberByName(MOBILE);
        member.addProperty("money", 5.0);
        host.tapText("首页");
        host.tapText("优惠券");
        // 商城优惠券: a mall shop's coupon received (it goes to my coupons' 商城优惠券)
        host.tapText("商城优惠券");
        host.tapText("立即领取");
        host.picture("j10-mall-coupons");
        assertTrue("the received mall coupon: " + host.texts(), host.shows("满30减5") && host.shows("已领取1张"));
        assertEquals(1, mine(store, member, "ebmycoupon"));
        host.tapText("平台优惠券");
        host.tapText("立即购买");
        assertTrue(host.shows("满50减10元券"));
        host.tap(R.id.button_tv);
        assertTrue(host.shows("确认支付"));
        // 5 in the balance does not cover 9.9: the rest goes online (Alipay), which stays unpaid.
        host.tap(R.id.sure_pay_rl);
        assertTrue(host.shows("支付已取消"));
        assertEquals(1, mine(store, member, "otherorder"));
        assertEquals(0, mine(store, member, "mycoupon"));
        host.tapText("确定");
        host.back();
        member.addProperty("money", 20.0);
        host.tap(R.id.button_tv);
        host.tap(R.id.rlayout_balance);
        host.tap(R.id.sure_pay_rl);
        host.picture("j10-coupon-bought");
        assertTrue("the paid notice: " + host.texts(), host.shows("支付成功") && host.shows("查看我的优惠券"));
        assertEquals(10.1, member.get("money").getAsDouble(), 0.001);
        assertEquals(2, mine(store, member, "mycoupon"));
    }

    /** My coupons' 商城优惠券 with none received: each tab's empty view names its own tab. */
    @Test
    public void emptyMallCouponTabsEachSayWhatIsMissing() throws Exception {
        // A member with no mall coupons opens 我的 → 优惠券 → 商城优惠券 and its 已使用 and 已过期 tabs.
        host.tapText("我的");
        host.tapText("优惠券");
        host.tapText("商城优惠券");
        assertTrue(host.texts().toString(), host.shows("没有未使用优惠券"));
        host.tapText("已使用");
        assertTrue("the 已使用 tab's empty view: " + host.texts(), host.shows("没有已使用优惠券"));
        host.tapText("已过期");
        host.picture("j10-mall-coupons-expired-empty");
        assertTrue("the 已过期 tab's empty view: " + host.texts(), host.shows("没有已过期优惠券"));
    }

    /** 商家优惠券: the shops near the member that give coupons; a shop's coupons received at once; where one is used. */
    @Test
    public void receiveAShopsCouponsOnTheMapAndSeeWhereTheyAreUsed() throws Exception {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
        Store store = store();
        JsonObject member = store.memberByName(MOBILE);
        host.tapText("首页");
        host.tapText("优惠券");
        host.tapText("商家优惠券");
        host.picture("j10-shop-coupons");
        assertTrue("the shops giving coupons: " + host.texts(), host.shows("老王家常菜") && host.shows("小李奶茶铺") && host.shows("地图附近上2家商户可领优惠券"));
        // the page opens a shop as a takeaway shop: a mall shop (街角面包房, its coupons in the zone) is none of them
        assertTrue(host.texts().toString(), !host.shows("街角面包房"));
        // 老王家常菜's 领券: its two coupons, received at once, open the shop
        host.click(inRowOf(host.top().getWindow().getDecorView(), "老王家常菜", R.id.receive_ll));
        host.picture("j10-shop-coupons-dialog");
        assertTrue(host.texts().toString(), host.shows("老王家常菜满40减8元券") && host.shows("2张优惠券"));
        host.tapText("一键领取");
        assertEquals("TakeAwayMode1Activity", host.top().getClass().getSimpleName());
        assertEquals(2, mine(store, member, "mycoupon"));
        // 小李奶茶铺's 8.5折 coupon too
        host.back();
        host.click(inRowOf(host.top().getWindow().getDecorView(), "小李奶茶铺", R.id.receive_ll));
        host.tapText("一键领取");
        for (int i = 0; i < 5 && !(host.top() instanceof com.melritra.zailuliang.activity.MainActivity); i++) {
            host.back();
        }
        host.tapText("我的");
        host.tapText("优惠券");
        assertTrue(host.texts().toString(), host.shows("老王家常菜3元立减券"));
        assertTrue("the discount coupon reads 8.5折: " + host.texts(), host.texts().contains("8.5") && host.texts().contains("折"));
        host.tapText("去使用");
        host.picture("j10-coupon-shops");
        assertTrue("where the coupon is used: " + host.texts(), host.shows("适用商家") && host.shows("老王家常菜"));
    }

    private static int mine(Store store, JsonObject member, String kind) {
        int count = 0;
        for (JsonObject item : store.items(kind)) {
            if (Store.str(item, "userid").equals(Store.str(member, "id"))) {
                count++;
            }
        }
        return count;
    }

    /** The view with this id in the list row that shows this text. */
    private static View inRowOf(View view, String text, int id) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            for (View row = view; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
                if (row.findViewById(id) != null) {
                    return row.findViewById(id);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = inRowOf(((ViewGroup) view).getChildAt(i), text, id);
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
