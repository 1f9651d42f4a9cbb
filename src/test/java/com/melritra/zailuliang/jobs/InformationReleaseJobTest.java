package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/**
 * J4 local information, the member's release from 我的信息: edited through its form (the changed text shows in my
 * releases), topped with a package paid from the balance (balance down, the release on top), and online (unpaid).
 */
public class InformationReleaseJobTest extends AppJob {

    @Test
    public void editAndTopMyRelease() throws Exception {
        host.logIn("13900000043", "abc123");
        JsonObject member = store().memberByName("13900000043");
        JsonObject mine = store().items("used").get(0).deepCopy();
        mine.remove("id");
        mine.addProperty("userid", Store.str(member, "id"));
        mine.addProperty("islightning", 1);
        mine.addProperty("title", "闲置书桌一张");
        mine.addProperty("description", "闲置书桌一张，实木");
        mine.addProperty("link_man", "周女士");
        store().add("used", mine);

        host.tapText("我的");
        host.tapText("我的信息");
        host.tapText("二手市场");
        host.tapText("闲置书桌一张");
        host.tapText("修改");
        assertEquals("闲置书桌一张，实木", ((TextView) host.view(R.id.housesell_release_desc_tv)).getText().toString());
        assertEquals("周女士", ((TextView) host.view(R.id.conact_name)).getText().toString());
        host.picture("information-edit");
        host.type(R.id.housesell_release_desc_tv, "实木书桌转让，九成新");
        host.tap(R.id.check_iv);
        host.tap(R.id.release_btn_tv);
        assertEquals("实木书桌转让，九成新", Store.str(mine, "description"));
        host.tapText("查看我的发布");
        host.back();
        host.tapText("我的信息");
        host.tapText("二手市场");
        assertTrue(host.shows("实木书桌转让，九成新"));

        // top it: no top left, so the top packages open; paid from the balance
        host.tapText("实木书桌转让，九成新");
        host.tap(R.id.btn_top);
        assertEquals("InformationTopChargeActivity", host.top().getClass().getSimpleName());
        host.picture("information-top-charge");
        assertEquals("置顶次数不足，请先购买置顶", host.toast());
        assertTrue(host.shows("(账户余额:100金币)") && host.shows("确认支付 ¥5"));
        host.tap(R.id.rlayout_balance);
        host.tap(R.id.bottom_bar_view);
        assertEquals("InformationTopSuccessActivity", host.top().getClass().getSimpleName());
        assertEquals(1, mine.get("recommend").getAsInt());
        assertEquals(95.0, member.get("money").getAsDouble(), 0.001);

        // online: the order stays unpaid and the code's message shows
        host.back();
        host.tap(R.id.btn_top);
        host.tap(R.id.bottom_bar_view);
        assertTrue(host.shows("您取消了购买!"));
        assertEquals(95.0, member.get("money").getAsDouble(), 0.001);
        assertEquals(0, store().items("toporder").get(1).get("order_status").getAsInt());
    }
}
