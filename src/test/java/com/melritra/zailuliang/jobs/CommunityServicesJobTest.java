package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.vote.VoteDetailActivity;

import org.junit.Before;
import org.junit.Test;

/** J15 community services, run from the start through the home menus: votes, yellow pages, secrets, share-car. */
public class CommunityServicesJobTest extends AppJob {
    @Before
    public void logIn() throws Exception {
        host.logIn("13900001111", "abc12345");
        host.tapText("首页");
    }

    /** Votes: the list, a vote's candidates, a vote (the counts go up), a second vote the same day refused. */
    @Test
    public void voteForACandidate() throws Exception {
        host.tapText("投票");
        assertTrue(host.texts().toString(), host.shows("最美社区评选") && host.shows("十佳美食小店"));
        host.tapText("最美社区评选");
        assertTrue(host.top() instanceof VoteDetailActivity);
        assertTrue(host.texts().toString(), host.shows("幸福里社区") && host.shows("9票") && host.shows("阳光花园"));
        host.picture("vote-detail");
        host.tapText("投票");
        host.report("voted");
        assertTrue(host.texts().toString(), host.shows("10票"));
        assertEquals("16", Store.str(host.server.store().find("vote", "1"), "vote_counts"));
        JsonObject player = host.server.store().find("vote_player", "11");
        assertEquals("10", Store.str(player, "player_vote_counts"));

        host.tapText("投票");
        assertEquals("您今天的投票次数已用完,明天再来吧", host.toast());
        assertEquals("10", Store.str(player, "player_vote_counts"));

        // sign up as a candidate: no picture is the form's message; with a picture the candidate is kept for review
        Gallery.install();
        Gallery.add("me.png", 300, 300, android.graphics.Color.GREEN);
        host.tap(R.id.vote_detail_accect);
        host.type(R.id.conact_name, "林小雨");
        host.type(R.id.conact_mobile, "13900001111");
        host.tap(R.id.release_btn_tv);
        assertEquals("请至少上传一张图片", host.toast());
        host.type(R.id.conact_mobile, "13900001111");
        host.type(R.id.housesell_release_desc_tv, "社区志愿者，热心公益");
        host.tap(R.id.forum_grid_item_img);
        host.tapText("从相册选择");
        host.tap(R.id.checkbox);
        host.tapText("完成");
        host.picture("vote-signup");
        host.tap(R.id.release_btn_tv);
        assertEquals("报名成功，请等待主办方审核", host.toast());
        JsonObject candidate = null;
        for (JsonObject p : store().items("vote_player")) {
            if ("林小雨".equals(Store.str(p, "player_name"))) {
                candidate = p;
            }
        }
        assertTrue("the candidate is kept", candidate != null && "1".equals(Store.str(candidate, "vote_id")));
        host.assertNoCrash();
    }

    /** Yellow pages: the shops by type, a shop's detail, its call (the dialer is another app). */
    @Test
    public void yellowPages() throws Exception {
        host.tapText("黄页");
        host.picture("yellow");
        assertTrue(host.texts().toString(), host.shows("平安开锁服务部") && host.shows("010-65001234"));
        host.tapText("平安开锁服务部");
        host.picture("yellow-detail");
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.yellowpage.YellowPageDetailActivity);
        assertTrue(host.texts().toString(), host.shows("平安开锁服务部") && host.shows("朝阳区建国路88号") && host.shows("浏览40"));
        // the call: the app's own dialog, then the dialer (another app) is asked for and the call is counted
        host.tap(com.melritra.zailuliang.R.id.call_phone_ll);
        assertTrue(host.texts().toString(), host.shows("呼叫"));
        host.tapText("呼叫");
        host.report("called");
        assertEquals("1", Store.str(host.server.store().find("yellow", Store.str(host.server.store().items("yellow").get(0), "id")), "called"));

        // its comments: an empty one is the screen's message; a typed one shows in the list and is kept
        host.tap(R.id.comment_ll);
        assertTrue(host.texts().toString(), host.shows("价格公道，服务态度好"));
        host.tap(R.id.discuss_commit_bt);
        assertEquals("请输入评论内容", host.toast());
        host.type(R.id.discuss_input_tv, "半夜打电话也很快上门，靠谱");
        host.tap(R.id.discuss_commit_bt);
        host.picture("yellow-comments");
        assertTrue(host.texts().toString(), host.shows("半夜打电话也很快上门，靠谱"));
        JsonObject comment = store().items("yellow_comment").get(store().items("yellow_comment").size() - 1);
        assertEquals("半夜打电话也很快上门，靠谱", Store.str(comment, "content"));
        assertEquals("1", Store.str(comment, "subjectid"));

        // 纠错: nothing ticked is the screen's message; the phone ticked with a note is kept for the shop
        host.back();
        assertTrue("the shop's two comments and the new one: " + host.texts(), host.shows("查看全部3条评论"));
        host.tap(R.id.recovery_tv);
        host.tapText("提交");
        assertEquals("请选择要纠错的选项", host.toast());
        host.tap(R.id.phone_cb);
        host.type(R.id.feddback_et, "电话已改为010-65009999");
        host.picture("yellow-correct");
        host.tapText("提交");
        assertEquals("反馈提交成功，感谢您的支持", host.toast());
        JsonObject correct = store().items("yellow_correct").get(0);
        assertEquals("1", Store.str(correct, "comid"));
        assertEquals("1", Store.str(correct, "phone_error"));
        host.assertNoCrash();
    }

    /** Yellow pages with the device's location: a shop kept without coordinates is listed without a distance, the others with theirs. */
    @Test
    public void yellowPagesNearAShopWithoutCoordinates() throws Exception {
        JsonObject shop = store().find("yellow", "2");
        shop.addProperty("longitude", "");
        shop.addProperty("latitude", "");
        System.setProperty("zailuliang.location", "39.9093,116.4608");
        try {
            host.tapText("黄页");
            host.picture("yellow-near");
            assertTrue(host.texts().toString(), host.shows("平安开锁服务部") && host.shows("安心家电维修"));
            assertTrue(host.texts().toString(), host.texts().toString().contains("距您"));
            host.assertNoCrash();
        } finally {
            System.clearProperty("zailuliang.location");
        }
    }

    /** The secret garden: others' secrets; a text secret published (too short: the form's message) shows in my secrets. */
    @Test
    public void mySecrets() throws Exception {
        host.tapText("秘密花园");
        host.picture("garden-home");
        assertTrue(host.texts().toString(), host.shows("秘密花园") && host.shows("发布秘密") && host.shows("看秘密") && host.shows("我的秘密"));
        // others' secrets: 看秘密
        host.tap(R.id.look_secret_iv);
        host.picture("garden-watch");
        assertTrue(host.texts().toString(), host.shows("今天加班到很晚,路边的桂花开了,好香。"));
        host.back();
        host.tap(R.id.put_secret_layout);
        host.tapText("文字");
        host.tapText("职场");
        host.type(R.id.garden_put_secrent_edit, "今天好累");
        host.tap(R.id.garden_put_secrent_publish);
        assertEquals("您想要发布的秘密不能少于10个字哦!", host.toast());
        host.type(R.id.garden_put_secrent_edit, "新来的同事每天都给大家带早餐");
        host.tap(R.id.garden_put_secrent_publish);
        host.tap(R.id.my_secret_layout);
        host.picture("my-secrets");
        assertTrue(host.texts().toString(), host.shows("新来的同事每天都给大家带早餐"));
        host.assertNoCrash();
    }
}
