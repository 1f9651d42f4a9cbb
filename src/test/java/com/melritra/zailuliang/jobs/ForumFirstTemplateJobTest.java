package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import java.util.List;

import org.junit.Test;

/**
 * J3, the forum under template 0 (the home data's {@code bbs_template} 0 picks the first forum): a post with a picked
 * picture published from the tab, shown first in its board and in my posts, replied to and replied to on its floor.
 */
public class ForumFirstTemplateJobTest extends AppJob {
    /** Template 0: a post with a picked picture, published from the tab, shows first in its board and in my posts; reply and floor reply. */
    @Test
    public void memberPublishesWithPictureAndRepliesUnderTemplate1() throws Exception {
        startUnderTemplate(0);
        Gallery.install();
        java.io.File photo = Gallery.add("street.png", 400, 300, android.graphics.Color.RED);
        host.logIn("13800000014", "abc123");
        host.tapText("论坛");
        host.picture("forum1-tab");
        ForumTopicsJobTest.assertTabLabelsWhole(host);
        host.tap(R.id.forum_index_top_publish_iv);
        host.report("publish");
        for (int i = 0; i < 6 && host.top().getClass().getSimpleName().endsWith("GuideActivity"); i++) {
            host.tap(R.id.post_guide_layout);
        }
        host.report("publish2");
        host.type(R.id.forum_publish_post_title, "街角的晚霞");
        host.type(R.id.forum_publish_post_content, "下班路上拍到的,分享给大家");
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) host.view(R.id.forum_publish_post_img_templete_gv);
        host.click(grid.getChildAt(0));
        host.tapText("从相册选择");
        host.report("album");
        host.tap(R.id.checkbox);
        host.tapText("完成");
        host.picture("forum1-publish");
        host.tapText("发表");
        MediaToolsJobTest.runServices(host);
        JsonObject post = last(store().items("forumpost"));
        assertEquals("街角的晚霞", Store.str(post, "title"));
        assertEquals("the picked picture is the post's", 1, post.getAsJsonArray("images").size());
        assertTrue(Store.str(post, "bbsforumid").length() > 0);

        host.tap(R.id.forum_main_filter);
        host.tapText("最新发帖");
        host.picture("forum1-newest");
        List<String> texts = host.texts();
        assertTrue("the new post shows first: " + texts, texts.indexOf("街角的晚霞") >= 0
                && texts.indexOf("街角的晚霞") < texts.indexOf("说说你家今年的选择。"));
        host.tapText("同城杂谈");
        host.picture("forum1-board");
        texts = host.texts();
        assertTrue("the new post shows first in its board: " + texts, texts.indexOf("街角的晚霞") >= 0
                && (texts.indexOf("周末去哪里散步好?") < 0 || texts.indexOf("街角的晚霞") < texts.indexOf("周末去哪里散步好?")));
        host.back();
        host.tapText("美食分享");
        host.picture("forum1-board-vote");
        assertTrue("the board's head and its vote row show: " + host.texts(), host.shows("最新") && host.shows("帖子")
                && host.shows("说说你家今年的选择。") && host.shows("在家做") && host.shows("共2个选项"));
        host.back();
        host.tap(R.id.forum_index_top_head_layout);
        host.tapText("我的帖子");
        host.picture("forum1-myposts");
        assertTrue("the new post shows in my posts, a plain post's row: " + host.texts(), host.shows("街角的晚霞")
                && !host.shows("共0个选项"));
        host.back();
        host.back();

        host.tapText("街角的晚霞");
        assertEquals("ForumDetailActivity", host.top().getClass().getSimpleName());
        host.tap(R.id.forum_detail_reback);
        host.type(R.id.forum_detail_reback_et, "真好看");
        host.tap(R.id.forum_detail_reback_send_btn);
        host.picture("forum1-replied");
        assertTrue("the reply shows under the post: " + host.texts(), host.shows("真好看"));
        host.tapText("真好看");
        assertEquals("ForumCommentDetailActivity", host.top().getClass().getSimpleName());
        host.tap(R.id.forum_comment_detail_postcontent);
        host.type(R.id.comment_content_edit, "谢谢夸奖");
        host.tap(R.id.comment_send_btn);
        host.report("floor");
        host.picture("forum1-floor");
        assertTrue("the floor reply shows: " + host.texts(), host.shows("谢谢夸奖"));
        JsonObject floorReply = last(store().items("forumcomment"));
        assertEquals("谢谢夸奖", Store.str(floorReply, "content"));
        assertEquals(Store.str(post, "id"), Store.str(floorReply, "forumId"));

        // a vote under template 0: a choice counts
        for (int i = 0; i < 4 && !"MainActivity".equals(host.top().getClass().getSimpleName()); i++) {
            host.back();
        }
        host.tapText("说说你家今年的选择。");
        assertEquals("ForumDetailActivity", host.top().getClass().getSimpleName());
        host.tapText("去饭店");
        host.tap(R.id.forum_detail_vote_btn);
        host.picture("forum1-voted");
        assertTrue("the count went up: " + host.texts(), host.shows("共2个投票选项,共计2票"));
        assertEquals("1", Store.str(store().find("forumpost", "7").getAsJsonArray("vote_choices").get(1).getAsJsonObject(), "count"));

        host.assertNoCrash();
    }

    /**
     * Template 0: a board's host (the site approved him) bans a post's author from the board's list and lets him
     * speak again from the ban list; a member rewards a post: no amount is refused, 10 with a word makes an order
     * that online pay leaves unpaid (the code's 打赏失败), and collects it: it shows in 我的收藏; an author's 资料 shows his data.
     */
    @Test
    public void hostBansAndMemberRewardsUnderTemplate1() throws Exception {
        startUnderTemplate(0);
        host.logIn("13800000021", "abc123");
        JsonObject me = store().memberByName("13800000021");
        me.addProperty("moderator_type", 1);
        me.addProperty("moderator_status", 1);
        me.addProperty("bbs_type_id", 1);
        host.logIn("13800000021", "abc123");
        host.tapText("论坛");
        host.tap(R.id.forum_index_top_head_layout);
        host.tapText("版主管理");
        host.tapText("禁言");
        host.tapText("确定");
        host.picture("forum1-banned");
        assertTrue("the ban shows in the list: " + host.texts(), host.shows("取消禁言"));
        assertEquals("901", Store.str(last(store().items("forumforbid")), "userid"));
        host.tap(R.id.rlayout_banned);
        assertTrue("the banned author is on the ban list: " + host.texts(), host.shows("吃货小王"));
        host.tapText("解除禁言");
        assertEquals(0, store().items("forumforbid").size());
        host.back();
        host.back();
        host.back();

        host.tapText("老街新开的面馆味道不错");
        host.tap(R.id.forum_detail_goreward_tv);
        host.picture("forum1-reward");
        host.tap(R.id.forum_reward_submit);
        assertEquals("请选择打赏金额!", host.toast());
        host.tapText("10");
        host.type(R.id.forum_reward_word, "写得好");
        host.tap(R.id.forum_reward_submit);
        assertTrue("online pay stays unpaid: " + host.texts(), host.shows("打赏失败"));
        JsonObject order = last(store().items("forumreward"));
        assertEquals("10.0", Store.str(order, "order_fee"));
        assertEquals("写得好", Store.str(order, "word"));
        assertEquals("0", Store.str(order, "order_status"));
        host.tapText("确定");
        host.tap(R.id.base_titlebar_right_icon);
        host.tapText("收藏");
        assertEquals("收藏成功", host.toast());

        host.tapText("吃货小王");
        host.tapText("资料");
        host.picture("forum1-userdata");
        assertTrue("the author's data shows: " + host.texts(), host.shows("30岁") || host.shows("北京市 北京市"));

        // the collected post shows in the forum's 我 → 我的收藏 (MyForumActivity under template 0), a plain post's row
        for (int i = 0; i < 4 && !"MainActivity".equals(host.top().getClass().getSimpleName()); i++) {
            host.back();
        }
        host.tap(R.id.forum_index_top_head_layout);
        host.tapText("我的收藏");
        host.picture("forum1-mycollect");
        assertEquals("MyForumActivity", host.top().getClass().getSimpleName());
        assertTrue("the collected post shows: " + host.texts(), host.shows("我的收藏")
                && host.shows("老街新开的面馆味道不错") && !host.shows("共0个选项"));
        host.assertNoCrash();
    }

    /** Activities: 同城活动 lists them (ForumSportActivity), a detail labels its rows, 立即报名 signs the member up. */
    @Test
    public void memberSignsUpForAnActivityUnderTemplate1() throws Exception {
        startUnderTemplate(0);
        host.logIn("13800000015", "abc123");
        host.tapText("论坛");
        host.tapText("同城活动");
        assertEquals("ForumSportActivity", host.top().getClass().getSimpleName());
        host.tapText("老街美食探店团");
        host.picture("forum1-activity");
        assertTrue(host.texts().toString(), host.shows("活动地点") && host.shows("老街") && host.shows("立即报名"));
        host.tapText("立即报名");
        host.type(R.id.forum_hd_signup_name, "小周");
        host.type(R.id.forum_hd_signup_account, "1");
        host.tap(R.id.forum_hd_signup_check);
        host.tap(R.id.forum_hd_submit_btn);
        assertEquals("报名成功", host.toast());
        assertEquals("5", Store.str(store().items("forumjoin").get(0), "forumid"));
        host.assertNoCrash();
    }

    /** The app left and started again from the launcher, with the home data's forum template set before the app asks for it. */
    private void startUnderTemplate(int value) throws Exception {
        Store store = store();
        JsonObject home = store.shape("home", "appindex").getAsJsonObject();
        home.getAsJsonObject("aboutus").addProperty("bbs_template", value);
        store.putShape("home", "appindex", home);
        host.finishAll();
        host.launch(host.launcherIntent());
        host.runUntilRest();
        if (host.dialog() != null && host.shows("同意")) {
            host.tapText("同意");
        }
        if (host.dialog() != null) {
            host.dialog().onBackPressed();
            host.runUntilRest();
        }
    }

    private static JsonObject last(List<JsonObject> items) {
        return items.get(items.size() - 1);
    }
}
