package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;

/** J13 and J14: the luck draw (a prize drawn at random by the stand-in) and the daily clock-in of the luck home. */
public class LuckDrawJobTest extends AppJob {

    @Before
    public void logIn() throws Exception {
        host.logIn("13800001013", "abc12345");
    }

    @Test
    public void clockInOnceADayAndDrawAPrize() throws Exception {
        Store store = store();
        JsonObject member = store.memberByName("13800001013");
        host.tapText("首页");
        host.tapText("抽奖");
        assertTrue(host.shows("已连续打卡0天，今天打卡得1许愿币"));
        host.tapText("打卡");
        assertEquals("今日打卡成功", host.toast());
        // Clocked in: the button no longer offers a second clock-in the same day.
        assertTrue(host.shows("已打卡"));
        assertTrue(host.shows("已连续打卡1天，明天打卡得2许愿币"));
        assertEquals("1", Store.str(member, "sign_count"));
        assertEquals("1", Store.str(member, "wish_coin"));
        host.picture("j14-clocked-in");
        // A second clock-in the same day is refused: 已打卡 takes no tap, the store keeps one clock-in.
        host.tapText("已打卡");
        assertEquals(1, store.items("luckclock").size());
        assertEquals("1", Store.str(member, "sign_count"));

        // the draws are under the wishes: the user scrolls down to them
        androidx.recyclerview.widget.RecyclerView list =
                ((com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout) host.view(R.id.autorefresh_layout)).getRecyclerView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.runUntilRest();
        host.tapText("街角面包房抽奖:蛋糕券");
        host.tap(R.id.id_draw_btn);
        // The panel turns, stops on the prize the stand-in drew and shows it.
        Thread.sleep(3000);
        host.runUntilRest();
        Thread.sleep(3000);
        host.runUntilRest();
        host.picture("j13-prize-drawn");
        JsonObject record = store.items("lotteryrecord").get(0);
        assertEquals(Store.str(member, "id"), Store.str(record, "userid"));
        assertTrue("the prize drawn shows: " + host.texts(), host.shows("恭喜您抽中"));
        assertTrue(host.shows(Store.str(record, "prize_name")));
        assertTrue(host.shows("已有1人参与"));

        // my draw records, under the luck home's 我的 tab
        host.back();
        host.tap(R.id.ebussiness_bottombar_item_3);
        host.tapText("抽奖记录");
        assertTrue(host.shows("街角面包房抽奖:蛋糕券"));
        host.picture("j13-my-draws");

        // the mine tab reads the streak back from mycount
        for (int i = 0; i < 4 && !(host.top() instanceof MainActivity); i++) {
            host.back();
        }
        host.tapText("我的");
        assertTrue("the sign count shows: " + host.texts(), host.shows("已签到1天"));
        host.picture("j14-mine-signed");
    }

    /** 许愿: the clock-in's coin put into a wish (its lucky number), the wishes drawn, my wishes and my coins. */
    @Test
    public void wishWithTheClockInCoin() throws Exception {
        JsonObject member = store().memberByName("13800001013");
        host.tapText("首页");
        host.tapText("抽奖");
        host.tapText("打卡");
        host.tapText("街角面包房心愿:六寸生日蛋糕");
        assertTrue(host.texts().toString(), host.shows("满5许愿币即开奖") && host.shows("剩余3许愿币") && host.shows("您还没有参与本次许愿，快来参与吧！"));
        host.tap(R.id.luck_detail_bottom_btn);
        assertTrue(host.texts().toString(), host.shows("您还剩1个许愿币，本次最多可用3个"));
        host.tap(R.id.submit_tv);
        assertEquals("操作成功", host.toast());
        host.picture("j13-wish-joined");
        assertTrue(host.texts().toString(), host.shows("您已投下1个许愿币，查看") && host.shows("剩余2许愿币"));
        assertEquals("0", Store.str(member, "wish_coin"));
        assertEquals("3", Store.str(store().find("wish", "1"), "current_ticket"));

        host.back();
        host.tap(R.id.ebussiness_bottombar_item_2);
        assertTrue("the wishes drawn: " + host.texts(), host.shows("老街茶馆心愿:紫砂茶具") && host.shows("小满"));
        host.tap(R.id.ebussiness_bottombar_item_3);
        assertTrue("my wishes: " + host.texts(), host.shows("街角面包房心愿:六寸生日蛋糕"));
        host.tapText("许愿币明细");
        host.picture("j13-wish-coins");
        assertTrue("my coins: " + host.texts(), host.shows("当前有效许愿币0个") && host.shows("无效"));
    }
}
