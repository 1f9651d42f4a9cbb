package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/** J13: the one-yuan list with each term's shares, and a product's detail with its progress. */
public class OneYuanShoppingJobTest extends AppJob {

    @Test
    public void listAndDetailWithProgress() throws Exception {
        host.tapText("一元购");
        assertTrue(host.shows("蓝牙耳机 一元夺宝"));
        assertTrue(host.shows("充电宝 一元夺宝"));
        host.picture("j13-one-yuan-list");
        host.tapText("蓝牙耳机 一元夺宝");
        assertTrue(host.shows("(第20261201期)蓝牙耳机 一元夺宝"));
        // 36 of 100 shares joined: 64 left, as the code computes.
        assertTrue(host.shows("总需100人次"));
        assertTrue(host.shows("剩余64人次"));
        assertTrue(host.shows("限购50人次"));
        host.picture("j13-one-yuan-detail");
    }

    @Test
    public void joinWithSharesPaidFromBalanceThenWinAndComment() throws Exception {
        host.logIn("13800001031", "abc12345");
        Store store = store();
        JsonObject member = store.memberByName("13800001031");
        host.tapText("首页");
        host.tapText("一元购");
        host.tapText("蓝牙耳机 一元夺宝");
        host.tapText("立即参与");
        // 10 shares go in the list by default; the member takes two off
        assertTrue(host.shows("参与人次"));
        host.tap(R.id.cart_reduce_iv);
        host.tap(R.id.cart_reduce_iv);
        assertTrue(host.shows("8"));
        host.picture("j13-one-yuan-cart");
        host.tapText("结算");
        assertTrue(host.shows("合计 : 8金币"));
        assertTrue(host.shows("(账户余额:100金币)"));
        host.picture("j13-one-yuan-pay");
        host.tap(R.id.me_balacne_box);
        host.tap(R.id.submit_pay_tv);
        assertTrue(host.shows("参与成功，请等待揭晓"));
        assertTrue(host.shows("8人次"));
        assertEquals("92.0", Store.str(member, "money"));
        assertEquals("44", Store.str(store.find("oneyuan", "801"), "actual_count"));
        host.picture("j13-one-yuan-paid");
        host.tap(R.id.viewlog_tv);
        // my records: the term, 100 - 44 = 56 left, my 8 shares
        assertTrue(host.shows("(第20261201期)蓝牙耳机 一元夺宝"));
        assertTrue(host.shows("56"));
        assertTrue(host.shows("您的中奖概率为8%"));
        host.picture("j13-one-yuan-records");
        // 查看我的号码: the member's 8 numbers in the term
        host.tap(R.id.orecord_look_number);
        host.picture("j13-one-yuan-numbers");
        assertTrue(host.texts().toString(), host.shows("10000037") && host.shows("10000044"));
        host.tap(R.id.submit_tv);

        // the last 10 shares of a term: it is full and the stand-in draws the winning number among them
        host.back();
        host.back();
        host.tapText("充电宝 一元夺宝");
        host.tapText("立即参与");
        host.tapText("结算");
        host.tap(R.id.me_balacne_box);
        host.tap(R.id.submit_pay_tv);
        JsonObject win = store.items("oneyuanwinner").get(store.items("oneyuanwinner").size() - 1);
        assertEquals(Store.str(member, "id"), Store.str(win, "userid"));
        host.back();
        host.back();
        host.back();
        host.tapText("我的");
        host.tapText("一元购");
        host.picture("j13-one-yuan-mine");
        host.tapText("中奖记录");
        assertTrue(host.shows("(第20261203期)充电宝 一元夺宝"));
        assertTrue(host.shows("中奖号码: " + Store.str(win, "selected_no")));
        host.picture("j13-one-yuan-wins");
        host.tapText("晒单");
        host.type(R.id.oneshop_publish_post_content, "充电宝收到了，很好用");
        host.tapText("确定");
        // a comment on a win needs a picture too: the code's own message
        assertEquals("请输入晒单内容并且添加图片!", host.toast());
        // with a picture from the gallery the comment goes, and its picture is uploaded
        Gallery.install();
        Gallery.add("powerbank.png", 400, 300, android.graphics.Color.GREEN);
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) host.view(R.id.oneshop_publish_post_gridview);
        host.click(grid.getChildAt(0));
        host.tapText("从相册选择");
        host.tap(R.id.checkbox);
        host.tapText("完成");
        host.picture("j13-one-yuan-comment");
        host.tapText("确定");
        MediaToolsJobTest.runServices(host);
        JsonObject comment = store.items("oneyuancmt").get(store.items("oneyuancmt").size() - 1);
        assertEquals("充电宝收到了，很好用", Store.str(comment, "content"));
        assertEquals(1, comment.getAsJsonArray("pictures").size());
        assertEquals("1", Store.str(win, "is_cmt"));
        host.picture("j13-one-yuan-commented");
    }

    /** The winners of a product's past terms and their comments, from its detail; the terms drawn, from the one-yuan home. */
    @Test
    public void pastWinnersOfAProduct() throws Exception {
        host.tapText("一元购");
        host.tapText("蓝牙耳机 一元夺宝");
        host.tap(R.id.one_shopping_detail_old_ended_ll);
        assertTrue(host.shows("第20261101期"));
        assertTrue(host.shows("小林"));
        assertTrue(host.shows("10000057"));
        assertTrue(host.shows("阿梅"));
        host.picture("j13-one-yuan-winners");
        // the product's 晒单: the winners' comments, each with its writer's level
        host.back();
        host.tap(R.id.one_shopping_detail_old_menu_ll);
        host.picture("j13-one-yuan-comments");
        assertTrue(host.texts().toString(), host.shows("耳机收到了，音质不错") && host.shows("达人"));
        // 最新揭晓 on the one-yuan home: the terms drawn, newest first
        host.back();
        host.back();
        host.tap(R.id.one_shopping_main_look_all);
        host.picture("j13-one-yuan-ended");
        assertTrue(host.texts().toString(), host.shows("(第20261101期)蓝牙耳机 一元夺宝") && host.shows("小林") && host.shows("阿梅"));
    }
}
