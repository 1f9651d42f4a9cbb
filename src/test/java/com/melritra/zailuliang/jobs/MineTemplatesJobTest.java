package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.MineTabTypeEntity;

import java.util.List;

import org.junit.Test;

import q.rorbin.badgeview.Badge;

/**
 * J19 under each mine template (the home data's {@code mine_tpl} 1 to 8): the 我的 tab shows the member's name and
 * figures from the store: orders by state (to pay, to deliver, to receive, done, cancelled), the unused coupons
 * (one received in the coupon center), and balance and points where the template shows them as numbers.
 */
public class MineTemplatesJobTest extends AppJob {

    /** The member logs in once; the app is started again under each template and the 我的 tab read. */
    @Test
    public void figuresUnderEachTemplate() throws Exception {
        host.logIn("13800005555", "secret5");
        Store store = host.server.store();
        JsonObject member = store.memberByName("13800005555");
        host.tapText("首页");
        host.tapText("优惠券");
        host.tapText("平台优惠券");
        swipeUp(host.top().getWindow().getDecorView());
        host.tapText("立即领取");
        host.back();
        member.addProperty("money", 66.5);
        member.addProperty("score", "321");
        // the member's mall orders as ordering leaves them: two to pay, one to deliver, one to receive, one cancelled
        order(member, 1, "全麦吐司");
        order(member, 1, "奶油蛋糕卷");
        order(member, 2, "当季水果拼盘");
        order(member, 5, "鲜榨橙汁");
        order(member, 8, "绿茶(罐装)");
        int coupons = 0;
        for (JsonObject coupon : store.items("mycoupon")) {
            coupons += Store.str(coupon, "userid").equals(Store.str(member, "id")) && "3".equals(Store.str(coupon, "use_state")) ? 1 : 0;
        }
        assertTrue("the coupon center gave the member coupons", coupons > 0);
        String nickname = Store.str(member, "nickname");

        for (int tpl = 1; tpl <= 8; tpl++) {
            template(tpl);
            host.finishAll();
            host.launch(host.launcherIntent());
            host.runUntilRest();
            host.tapText("我的");
            host.picture("mine-tpl" + tpl);
            String seen = "template " + tpl + ": " + host.texts();
            assertTrue(seen, host.shows(nickname));
            assertEquals(seen, "2", text(R.id.tv_payment_num));
            assertEquals(seen, "1", text(R.id.tv_loadsend_num));
            assertEquals(seen, "1", text(R.id.tv_loadreceive_num));
            assertEquals(seen, "1", text(R.id.tv_cancel_num));
            if (tpl == 5 || tpl == 7 || tpl == 8) {
                assertEquals(seen, "66.50", text(R.id.amount_tv));
                assertEquals(seen, "321", text(R.id.jf_tv));
                assertEquals(seen, String.valueOf(coupons), text(R.id.coupon_tv));
            } else if (tpl == 4) {
                assertEquals(seen, String.valueOf(coupons), text(R.id.coupon_num_tv));
            } else if (tpl == 1) {
                for (Object each : field(mine(), "tabTypeList", List.class)) {
                    MineTabTypeEntity tab = (MineTabTypeEntity) each;
                    if ("优惠券".equals(tab.typeName)) {
                        assertEquals(seen, coupons, tab.num);
                    }
                }
                // 待收货 opens 我的订单 on that tab: the order to receive
                host.tap(R.id.tv_loadreceive_item);
                host.picture("mine-tpl1-to-receive");
                assertTrue(host.texts().toString(), host.shows("鲜榨橙汁") && !host.shows("全麦吐司"));
            } else {
                assertEquals(seen, coupons, field(mine(), "couponNumberBadge", Badge.class).getBadgeNumber());
            }
        }
        host.assertNoCrash();
    }

    private String text(int id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** A mall order of the member in this state, of one product of 街角面包房. */
    private void order(JsonObject member, int state, String product) {
        JsonObject line = new JsonObject();
        line.addProperty("goods_id", "101");
        line.addProperty("goods_name", product);
        line.addProperty("goods_price", "9.90");
        line.addProperty("goods_number", 1);
        JsonArray goods = new JsonArray();
        goods.add(line);
        JsonObject order = new JsonObject();
        order.addProperty("type", "mall");
        order.addProperty("userid", Store.str(member, "id"));
        order.addProperty("shopid", "11");
        order.addProperty("shopname", "街角面包房");
        order.add("goods", goods);
        order.addProperty("goods_fee", "9.90");
        order.addProperty("actual_fee", "9.90");
        order.addProperty("order_status", state);
        order.addProperty("add_time", Store.now());
        store().add("order", order);
        order.addProperty("order_id", Store.str(order, "id"));
        order.addProperty("order_no", "EB" + Store.str(order, "id"));
    }

    /** The mine tab's fragment shown. */
    private Fragment mine() {
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getClass().getSimpleName().startsWith("IndexMine")) {
                return f;
            }
        }
        throw new AssertionError("no mine fragment: " + host.texts());
    }

    /** A field of the mine fragment that holds a figure drawn as a badge (not a view of the window). */
    private static <T> T field(Object owner, String name, Class<T> type) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return type.cast(f.get(owner));
    }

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

    /** The home data's mine template, set in the store before the app asks for it. */
    private void template(int value) {
        Store store = host.server.store();
        JsonObject home = store.shape("home", "appindex").getAsJsonObject();
        home.getAsJsonObject("aboutus").addProperty("mine_tpl", value);
        store.putShape("home", "appindex", home);
    }
}
