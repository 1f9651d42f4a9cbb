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
        host.assertNoCrash();
    }

    /** The secret garden: others' secrets; a text secret published (too short: the form's message) shows in my secrets. */
    @Test
    public void mySecrets() throws Exception {
        host.tapText("秘密花园");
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

    /** Share-car: a trip written by the member (no contact: the form's message) shows in the share-car list and among the trips of its type. */
    @Test
    public void shareCarTrip() throws Exception {
        host.tapText("顺风车");
        host.tap(R.id.sharecar_main_publish);
        host.tap(R.id.sharecar_publishtype_popwindow_findman);
        host.type(R.id.sharecar_publish_findman_startaddress, "望京SOHO");
        host.type(R.id.sharecar_publish_findman_endaddress, "首都机场T3");
        host.type(R.id.sharecar_publish_findman_conact, "");
        host.tap(R.id.sharecar_publish_findman_starttime_main);
        host.tap(R.id.selarea_finish);
        host.tap(R.id.sharecar_publish_findman_commit);
        assertEquals("请填写联系人", host.toast());
        host.type(R.id.sharecar_publish_findman_conact, "王先生");
        host.picture("sharecar-publish");
        host.tap(R.id.sharecar_publish_findman_commit);
        assertTrue(host.texts().toString(), host.shows("您的顺风车信息发布成功"));
        JsonObject trip = store().items("sharecar_trip").get(store().items("sharecar_trip").size() - 1);
        assertEquals("望京SOHO", Store.str(trip, "af"));
        assertEquals("1", Store.str(trip, "tp"));
        host.back();
        host.back();
        host.tapText("顺风车");
        host.picture("sharecar");
        assertTrue(host.texts().toString(), host.shows("王先生") && host.shows("从\t\t望京SOHO") && host.shows("到\t\t首都机场T3"));
        host.tapText("车找人");
        assertTrue(host.texts().toString(), host.shows("从\t\t望京SOHO") && host.shows("刘师傅") && !host.shows("陈女士"));
        host.assertNoCrash();
    }

    /** Share-car: 名片收藏夹 empty, then two drivers' cards collected from its drivers list show in 名片收藏夹 (newest first); 取消收藏 takes one out, there and in the store. */
    @Test
    public void shareCarCollectDrivers() throws Exception {
        host.tapText("顺风车");
        host.tap(R.id.base_titlebar_right_icon);
        host.tapText("名片收藏夹");
        assertTrue(host.texts().toString(), host.shows("暂无收藏"));
        host.tapText("去收藏");
        host.picture("sharecar-drivers");
        host.tapText("收藏名片");
        assertEquals("收藏成功", host.toast());
        host.tapText("收藏名片");
        assertEquals("收藏成功", host.toast());
        assertEquals(2, store().items("sharecar_collect").size());
        host.back();
        host.picture("sharecar-collected");
        assertTrue(host.texts().toString(), host.shows("刘师傅") && host.shows("赵师傅") && host.shows("京B·67890"));
        host.tapText("取消收藏");
        assertEquals("已取消", host.toast());
        assertTrue(host.texts().toString(), host.shows("刘师傅") && !host.shows("赵师傅"));
        assertEquals(1, store().items("sharecar_collect").size());
        assertEquals("9101", Store.str(store().items("sharecar_collect").get(0), "driverid"));
        host.assertNoCrash();
    }

    /** Share-car: applying as a driver in two steps (each step's own message for what is missing); the driver's details then show it under review. */
    @Test
    public void shareCarDriverApplication() throws Exception {
        Gallery.install();
        Gallery.add("car.png", 400, 300, android.graphics.Color.BLUE);
        host.tapText("顺风车");
        host.tap(R.id.base_titlebar_right_icon);
        host.tapText("我是车主");
        host.tap(R.id.sharecar_driver_main_applybtn);
        host.tap(R.id.sharecar_applydriver_one_nextbtn);
        assertEquals("请填写您的车牌号", host.toast());
        host.type(R.id.sharecar_driver_main_carnumber, "京C·24680");
        host.tap(R.id.sharecar_publish_findman_brand_main);
        host.tap(R.id.selarea_finish);
        host.tap(R.id.sharecar_applydriver_one_nextbtn);
        host.type(R.id.sharecar_applydriver_two_name, "王强");
        host.type(R.id.sharecar_applydriver_two_cardnumber, "1101011990");
        host.type(R.id.sharecar_applydriver_two_phone, "13900001111");
        host.tap(R.id.sharecar_applydriver_two_commit);
        assertEquals("请填写正确的身份证号码", host.toast());
        host.type(R.id.sharecar_applydriver_two_cardnumber, "110101199001011234");
        for (int slot : new int[]{R.id.sharecar_applydriver_two_drivinglisence1_fmain, R.id.sharecar_applydriver_two_drivinglisence2_fmain,
                R.id.sharecar_applydriver_two_gphotomain}) {
            host.tap(slot);
            host.tapText("从相册选择");
            host.tap(R.id.checkbox);
            host.tapText("完成");
        }
        host.picture("sharecar-apply");
        host.tap(R.id.sharecar_applydriver_two_commit);
        assertEquals("申请成功", host.toast());
        host.picture("sharecar-driver");
        assertTrue(host.texts().toString(), host.shows("审核中") && host.shows("京C·24680") && host.shows("110101199001011234"));
        JsonObject driver = store().items("sharecar_driver").get(store().items("sharecar_driver").size() - 1);
        assertEquals("王强", Store.str(driver, "name"));
        assertEquals("大众", Store.str(driver, "brand"));
        assertTrue(Store.str(driver, "pic3"), Store.str(driver, "pic3").contains("/upload/"));
        assertEquals("0", Store.str(driver, "status"));
        host.assertNoCrash();
    }
}
