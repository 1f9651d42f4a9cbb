package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/** J14: super VIP from the home menu: my VIP with its end and coupons; renewing with a plan is paid online (stays unpaid). */
public class SuperVipJobTest extends AppJob {

    @Test
    public void myVipShowsAndRenewingIsPaidOnline() throws Exception {
        host.logIn("13800001051", "abc12345");
        // a member of the month plan until 2026-12-31 (as a paid join makes one)
        JsonObject member = store().memberByName("13800001051");
        member.addProperty("supervip_id", "1");
        member.addProperty("supervip_expire", 1798732800L);
        host.tapText("首页");
        host.tapText("超级会员");
        host.picture("j14-vip-mine");
        assertTrue("my VIP: " + host.texts(), host.shows("有效期:2026-12-31") || host.shows("有效期:2027-01-01"));
        assertTrue(host.shows("2个福包没有使用"));
        host.tap(R.id.renewal_tv);
        host.picture("j14-vip-plans");
        assertTrue("the plans: " + host.texts(), host.shows("5元/1个月") && host.shows("立即开通¥5"));
        host.tap(R.id.join_btn);
        host.picture("j14-vip-pay");
        host.tap(R.id.paymoney_btn_tv);
        host.report("after pay");
        JsonObject order = store().items("supervip_order").get(0);
        assertEquals("0", Store.str(order, "order_status"));
        assertEquals("1", Store.str(order, "pid"));
    }
}
