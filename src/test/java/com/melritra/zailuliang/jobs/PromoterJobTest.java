/*
 * Walks a member through paying the promoter fee on the battery 我的 tab, then checks the promoter
 * screens. Both tests first set is_battery in the store's home shape, then finish every activity
 * and relaunch, so the screens open again on the edited data. The first test sets the fee above
 * the balance to see the payment refused. It then lowers the fee and relaunches to pay, and visits
 * income, partners, members, new members, orders and the invite screen in turn. The second test
 * marks the member paid directly and trims the rank list to one entry.
 */
package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.secondarysales.SecondaryIncomeActivity;
import com.melritra.zailuliang.activity.secondarysales.SecondaryInviteFriendsActivity;
import com.melritra.zailuliang.activity.secondarysales.SecondaryMyPromoterActivity;
import com.melritra.zailuliang.activity.secondarysales.SecondaryMyTeamActivity;
import com.melritra.zailuliang.activity.secondarysales.SecondaryNewMemberActivity;

import org.junit.Test;

/**
 * J14 promoter (合伙人): the member who registers the mobile the seeds name for distributor 8001 pays the fee from the
 * balance on the battery 我的 tab (too little balance is refused), then sees its income, partners, members, new members
 * and invite code.
 */
public class PromoterJobTest extends AppJob {

    @Test
    public void payFeeThenIncomeAndMembers() throws Exception {
        host.logIn("13900008001", "abc12345");
        Store store = store();
        JsonObject home = store.shape("home", "appindex").getAsJsonObject();
        home.getAsJsonObject("aboutus").addProperty("is_battery", 1);
        store.putShape("home", "appindex", home);
        // The mine shape holds the fee and is_recruit. It is kept in a variable so the fee can be
        // lowered later and put back.
        JsonObject mine = store.shape("battery_task", "mine").getAsJsonObject();
        mine.addProperty("apply_money", 160);
        mine.addProperty("is_recruit", 1);
        store.putShape("battery_task", "mine", mine);
        JsonObject member = null;
        // Scans every member for this mobile and keeps the last match. If none matches, member
        // stays null.
        for (JsonObject m : store.items("member")) {
            if ("13900008001".equals(Store.str(m, "mobile"))) {
                member = m;
            }
        }
        // The distributor id 8001 is the code the invite screen is later expected to show.
        assertEquals("8001", Store.str(member, "is_distributor"));
        // Relaunching after the shapes change reopens the screens on the new data. runUntilRest
        // lets start-up finish before the first tap.
        host.finishAll();
        host.launch(host.launcherIntent());
        host.runUntilRest();
        host.tapText("首页");
        host.tapText("电池");
        host.tapText("我的");
        host.picture("promoter-unpaid");
        assertTrue(host.texts().toString(), host.shows("开通合伙人"));

        // the fee (160) is more than the balance (the register bonus, 100): refused
        host.tapText("开通合伙人");
        host.picture("promoter-pay-dialog");
        host.tapText("立即支付");
        // The refusal may come as a toast or as shown text. String.valueOf turns a null toast into
        // "null", so contains cannot throw.
        assertTrue(host.toast() + host.texts(), String.valueOf(host.toast()).contains("余额不足") || host.shows("余额不足"));
        assertEquals("", Store.str(member, "is_pay"));

        // the fee at 60: paid from the balance
        mine.addProperty("apply_money", 60);
        // The same object is put back with only the fee changed, so is_recruit stays 1.
        store.putShape("battery_task", "mine", mine);
        host.finishAll();
        host.launch(host.launcherIntent());
        host.runUntilRest();
        host.tapText("首页");
        host.tapText("电池");
        host.tapText("我的");
        host.tapText("开通合伙人");
        host.tapText("立即支付");
        assertEquals("1", Store.str(member, "is_pay"));
        // The balance of 100 minus the fee of 60 leaves 40. Money is stored as text, so it is
        // parsed and compared with a small tolerance.
        assertEquals(40.0, Double.parseDouble(Store.str(member, "money")), 0.001);
        host.picture("promoter-after-pay");
        // 排行榜: the site's promoters by income, all time and yesterday
        host.tapText("排行榜");
        host.picture("promoter-rank");
        assertTrue(host.texts().toString(), host.shows("青禾合伙人") && host.shows("1280.50"));
        host.tapText("我的");
        host.picture("promoter-my");
        assertTrue(host.texts().toString(), host.shows("黄金合伙人") && host.shows("我的收益") && host.shows("新增会员"));

        host.tapText("我的收益");
        host.picture("promoter-income");
        assertTrue(host.top() instanceof SecondaryIncomeActivity);
        assertTrue(host.texts().toString(), host.shows("春风") && host.shows("小满"));
        // a member's orders that brought the income
        host.tapText("春风");
        host.picture("promoter-income-orders");
        // Only 春风's orders belong here, so EB20261210004 must not show.
        assertTrue(host.texts().toString(), host.shows("EB20261210001") && host.shows("EB20261210003") && !host.shows("EB20261210004"));
        host.back();
        host.tapText("合伙人收益");
        assertTrue(host.texts().toString(), host.shows("远山") && host.shows("晓月"));
        host.back();
        host.tapText("我的合伙人");
        host.picture("promoter-partners");
        assertTrue(host.top() instanceof SecondaryMyPromoterActivity);
        assertTrue(host.texts().toString(), host.shows("青禾合伙人") && host.shows("明月合伙人"));
        host.back();
        // Takes the text just before the 我的会员 label, which is the member count, and expects 1.
        assertEquals(host.texts().toString(), "1", host.texts().get(host.texts().indexOf("我的会员") - 1));
        host.tapText("我的会员");
        assertTrue(host.top() instanceof SecondaryMyTeamActivity);
        assertTrue(host.texts().toString(), host.shows("远山"));
        host.back();
        host.tapText("新增会员");
        host.picture("promoter-new-members");
        assertTrue(host.top() instanceof SecondaryNewMemberActivity);
        assertTrue(host.texts().toString(), host.shows("春风") && host.shows("小满"));
        host.back();
        // 实时订单明细: the commission of each order of the promoter's members
        host.tap(R.id.real_time_layout);
        host.picture("promoter-orders");
        assertTrue(host.texts().toString(), host.shows("电商订单") && host.shows("EB20261210008") && host.shows("¥6.30"));
        host.back();
        host.tapText("邀请新合伙人");
        host.picture("promoter-invite");
        assertTrue(host.top() instanceof SecondaryInviteFriendsActivity);
        assertTrue(host.texts().toString(), host.shows("8001"));
        host.assertNoCrash();
    }

    /** 排行榜 with fewer than three promoters ranked: the one ranked shows in the first place. */
    @Test
    public void rankWithOnePromoter() throws Exception {
        host.logIn("13900008001", "abc12345");
        Store store = store();
        JsonObject home = store.shape("home", "appindex").getAsJsonObject();
        home.getAsJsonObject("aboutus").addProperty("is_battery", 1);
        store.putShape("home", "appindex", home);
        for (JsonObject m : store.items("member")) {
            if ("13900008001".equals(Store.str(m, "mobile"))) {
                // Setting is_pay directly skips the paying steps, so 排行榜 is reachable at once.
                m.addProperty("is_pay", 1);
            }
        }
        // Keeps only the rank row with id 1, so fewer than three promoters are ranked.
        store.items("distributor_rank").removeIf(r -> !"1".equals(Store.str(r, "id")));
        host.finishAll();
        host.launch(host.launcherIntent());
        host.runUntilRest();
        host.tapText("首页");
        host.tapText("电池");
        host.tapText("我的");
        host.tapText("排行榜");
        // 总榜单 switches to the all-time list, where the single promoter should take first place.
        host.tapText("总榜单");
        host.picture("promoter-rank-one");
        assertTrue(host.texts().toString(), host.shows("青禾合伙人") && host.shows("1280.50"));
        host.assertNoCrash();
    }
}
