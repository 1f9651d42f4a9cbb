package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/**
 * J19 under each of the other mine templates (the home data's {@code mine_tpl} 2 to 8): the 我的 tab shows the
 * member's name and figures from the store (orders to pay; balance, coupons and points where the template shows
 * them as numbers).
 */
public class MineTemplatesJobTest extends AppJob {

    /** The member logs in once; the app is started again under each template and the 我的 tab read. */
    @Test
    public void figuresUnderEachTemplate() throws Exception {
        host.logIn("13800005555", "secret5");
        Store store = host.server.store();
        JsonObject member = store.memberByName("13800005555");
        member.addProperty("money", 66.5);
        member.addProperty("score", "321");
        for (int i = 0; i < 2; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("type", "mall");
            order.addProperty("userid", Store.str(member, "id"));
            order.addProperty("order_status", 1);
            store.add("order", order);
        }
        JsonObject coupon = new JsonObject();
        coupon.addProperty("userid", Store.str(member, "id"));
        store.add("mycoupon", coupon);
        String nickname = Store.str(member, "nickname");

        for (int tpl = 2; tpl <= 8; tpl++) {
            template(tpl);
            host.finishAll();
            host.launch(host.launcherIntent());
            host.runUntilRest();
            host.tapText("我的");
            host.picture("mine-tpl" + tpl);
            String seen = "template " + tpl + ": " + host.texts();
            assertTrue(seen, host.shows(nickname));
            assertEquals(seen, "2", text(R.id.tv_payment_num));
            if (tpl == 5 || tpl == 7 || tpl == 8) {
                assertEquals(seen, "66.50", text(R.id.amount_tv));
                assertEquals(seen, "321", text(R.id.jf_tv));
                assertEquals(seen, "1", text(R.id.coupon_tv));
            } else if (tpl == 4) {
                assertEquals(seen, "1", text(R.id.coupon_num_tv));
            }
        }
        host.assertNoCrash();
    }

    private String text(int id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** The home data's mine template, set in the store before the app asks for it. */
    private void template(int value) {
        Store store = host.server.store();
        JsonObject home = store.shape("home", "appindex").getAsJsonObject();
        home.getAsJsonObject("aboutus").addProperty("mine_tpl", value);
        store.putShape("home", "appindex", home);
    }
}
