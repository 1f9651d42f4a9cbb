package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/** J14: super VIP, its plans from the mine tab, joining paid online (stays unpaid), and my VIP once a member. */
public class SuperVipJobTest extends AppJob {

    @Test
    public void joinIsPaidOnlineThenMyVipShows() throws Exception {
        host.logIn("13800001051", "abc12345");
        host.tapText("我的");
        host.tap(R.id.mine_vip);
        host.picture("j14-vip-join");
        assertTrue("the plans: " + host.texts(), host.shows("超级会员月卡") || host.texts().toString().contains("超级会员"));
        host.tap(R.id.join_btn);
        host.picture("j14-vip-pay");
        host.tapText("支付宝");
        host.report("after pay");
        JsonObject order = store().items("supervip_order").get(0);
        assertEquals("0", Store.str(order, "order_status"));

        // a member of the month plan (as a paid order makes one): my VIP shows its end and its coupons
        JsonObject member = store().memberByName("13800001051");
        member.addProperty("supervip_id", "1");
        member.addProperty("supervip_expire", 1798732800L);
        host.back();
        host.back();
        host.tapText("首页");
        host.tapText("超级会员");
        host.picture("j14-vip-mine");
        assertTrue("my VIP: " + host.texts(), host.shows("有效期:2026-12-31") || host.texts().toString().contains("有效期:2027-01-01"));
        assertTrue(host.shows("2个福包没有使用"));
    }
}
