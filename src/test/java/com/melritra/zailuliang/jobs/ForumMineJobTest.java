package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import java.util.List;

import org.junit.Test;

/**
 * J3, the forum's member pages under template 1 (forum2), from the 论坛 tab and its 我 page (MineSelfSettingActivity):
 * a vote cast in a vote post shows in 我的投票, and an application to be a board's host is kept and shows as under review.
 */
public class ForumMineJobTest extends AppJob {
    /** Vote in a vote post (template 1): no choice is refused, a choice counts, and the vote shows in 我的投票. */
    @Test
    public void memberVotesUnderTemplate2() throws Exception {
        host.logIn("13800000016", "abc123");
        host.tapText("论坛");
        host.tap(R.id.forum_main_filter);
        host.tapText("最新发帖");
        host.tapText("小区门口该开哪家店?");
        assertEquals("Forum2DetailActivity", host.top().getClass().getSimpleName());
        assertTrue("the choices and the count show: " + host.texts(), host.shows("早餐店") && host.shows("水果店") && host.shows("共3个投票选项,共计5票"));
        host.tap(R.id.forum_detail_vote_choices_btn_tv);
        assertEquals("请选择投票项", host.toast());
        host.tapText("水果店");
        host.tap(R.id.forum_detail_vote_choices_btn_tv);
        host.picture("forum2-voted");
        assertTrue("the count went up: " + host.texts(), host.shows("共3个投票选项,共计6票"));
        JsonObject post = store().find("forumpost", "6");
        assertEquals("6", Store.str(post, "vote_count"));
        assertEquals("3", Store.str(post.getAsJsonArray("vote_choices").get(1).getAsJsonObject(), "count"));

        for (int i = 0; i < 4 && !"MainActivity".equals(host.top().getClass().getSimpleName()); i++) {
            host.back();
        }
        host.tap(R.id.forum_index_top_head_layout);
        host.tapText("我的投票");
        host.click(((com.google.android.material.tabs.TabLayout) host.view(R.id.topic_tab_layout)).getTabAt(1).view);
        host.picture("forum2-myvotes");
        assertTrue("the vote shows in my votes: " + host.texts(), host.shows("小区门口该开哪家店?") && !host.shows("年夜饭在家做还是去饭店?"));
        host.assertNoCrash();
    }

    /**
     * Publish a vote (template 1) from the publish screen's 发投票: the choices typed as text, a deadline picked; it is
     * kept with its choices and, voted in, shows its count.
     */
    @Test
    public void memberPublishesAVoteUnderTemplate2() throws Exception {
        host.logIn("13800000019", "abc123");
        host.tapText("论坛");
        host.tap(R.id.forum_index_top_publish_iv);
        for (int i = 0; i < 6 && host.top().getClass().getSimpleName().endsWith("GuideActivity"); i++) {
            host.tap(R.id.post_guide_layout);
        }
        host.tap(R.id.forum_publishpost_switchptype_tv);
        host.tapText("发投票");
        host.type(R.id.forum_publish_vote_title, "周末去哪玩?");
        host.tapText("文字");
        // each choice typed in its own field (a choice keeps its text when its field loses the focus)
        android.widget.ListView choices = (android.widget.ListView) host.view(R.id.forum_publish_vote_choices);
        String[] texts = {"爬山", "看电影"};
        for (int i = 0; i < texts.length; i++) {
            android.widget.EditText field = (android.widget.EditText) choices.getChildAt(i).findViewById(R.id.forum_publish_choics_vote_item_desc);
            field.requestFocus();
            field.setText(texts[i]);
            host.runUntilRest();
        }
        host.type(R.id.forum_publish_vote_content, "选一个大家一起去");
        host.tap(R.id.forum_publish_vote_validtime_ly);
        host.tapText("确定");
        host.tap(R.id.check_iv);
        host.picture("forum2-publish-vote");
        host.tapText("发表");
        assertEquals("发布成功", host.toast());
        JsonObject vote = last(store().items("forumpost"));
        assertEquals("周末去哪玩?", Store.str(vote, "title"));
        assertEquals("2", Store.str(vote, "bbs_type"));
        assertEquals("看电影", Store.str(vote.getAsJsonArray("vote_choices").get(1).getAsJsonObject(), "title"));

        for (int i = 0; i < 4 && !"MainActivity".equals(host.top().getClass().getSimpleName()); i++) {
            host.back();
        }
        host.tap(R.id.forum_main_filter);
        host.tapText("最新发帖");
        host.tapText("周末去哪玩?");
        host.tapText("看电影");
        host.tap(R.id.forum_detail_vote_choices_btn_tv);
        host.picture("forum2-published-vote");
        assertTrue("the new vote counts: " + host.texts(), host.shows("爬山") && host.shows("共2个投票选项,共计1票"));
        host.assertNoCrash();
    }

    /**
     * Apply to be a board's host from the forum's 我 page (template 1): no name is refused, the application is kept and
     * shows as under review. A new member has never applied (moderator_status -1). Approved, he bans, recommends, picks
     * as good and deletes a post of his board, and sets the board's notice.
     */
    @Test
    public void memberAppliesToBeHostUnderTemplate2() throws Exception {
        host.logIn("13800000017", "abc123");
        host.tapText("论坛");
        host.tap(R.id.forum_index_top_head_layout);
        host.tapText("申请版主");
        assertEquals("ForumApplyHostActivity", host.top().getClass().getSimpleName());
        host.tapText("保存");
        assertEquals(host.app.getString(R.string.toast_forum_apply_name_null), host.toast());
        host.type(R.id.forum_apply_host_name, "王小明");
        host.tap(R.id.forum_apply_host_choose_type);
        host.tapText("同城杂谈");
        host.type(R.id.forum_apply_host_msg, "常驻本地,愿意维护版块秩序");
        host.picture("forum2-applyhost");
        assertTrue("the phone and the board show: " + host.texts(), host.shows("13800000017") && host.shows("同城杂谈"));
        host.tapText("保存");
        assertEquals("申请提交成功", host.toast());
        JsonObject apply = last(store().items("moderator"));
        assertEquals("王小明", Store.str(apply, "realname"));
        assertEquals("1", Store.str(apply, "type_id"));
        assertEquals(Store.str(store().memberByName("13800000017"), "id"), Store.str(apply, "userid"));
        host.tapText("申请版主");
        assertTrue("the application is under review: " + host.texts(), host.shows("申请版主审核中"));

        // the site approves it (its back office, not the app): the member, logged in again, hosts the board,
        // bans a post's author from the post, finds him on the board's ban list and lets him speak again there
        apply.addProperty("status", 1);
        JsonObject me = store().memberByName("13800000017");
        me.addProperty("moderator_type", 1);
        me.addProperty("moderator_status", 1);
        me.addProperty("bbs_type_id", 1);
        host.logIn("13800000017", "abc123");
        host.tapText("论坛");
        host.tap(R.id.forum_index_top_head_layout);
        host.tapText("版主管理");
        host.tapText("小区门口该开哪家店?");
        host.tap(R.id.forum_detail_forbid);
        host.tapText("确定");
        host.picture("forum2-banned");
        assertTrue("the ban shows on the post: " + host.texts(), host.shows("取消禁言") && host.shows("本版禁言人数:"));
        assertEquals("901", Store.str(last(store().items("forumforbid")), "userid"));
        host.tap(R.id.forum_detail_banned_ly);
        host.picture("forum2-banlist");
        assertTrue("the banned author is on the ban list: " + host.texts(), host.shows("吃货小王"));
        host.tapText("解除禁言");
        assertTrue(host.texts().toString(), !host.shows("吃货小王"));
        assertEquals(0, store().items("forumforbid").size());

        // back on the post, the host recommends it and picks it as good, then deletes it
        host.back();
        host.tap(R.id.forum_detail_recommend);
        host.tapText("确定");
        host.tap(R.id.forum_detail_jiajing);
        host.tapText("确定");
        JsonObject post = store().find("forumpost", "6");
        assertEquals("1", Store.str(post, "recommend"));
        assertEquals("1", Store.str(post, "isTop"));
        assertTrue("the tools read as taken: " + host.texts(), host.shows("取消推荐") && host.shows("取消加精"));
        host.tap(R.id.forum_detail_delete);
        host.tapText("确定");
        assertEquals(null, store().find("forumpost", "6"));

        // his board's page (版块介绍): he sets its notice; he follows the board
        for (int i = 0; i < 4 && !"MainActivity".equals(host.top().getClass().getSimpleName()); i++) {
            host.back();
        }
        host.tapText("同城杂谈");
        host.tap(R.id.type_head_introduce_rv);
        host.tap(R.id.forum_type_notice_edit_tv);
        host.type(R.id.et_sign, "本周六版聚,欢迎参加");
        host.tap(R.id.base_titlebar_right_txt);
        host.tap(R.id.type_head_gz);
        host.picture("forum2-board-page");
        assertTrue("the notice, the host and the follow show: " + host.texts(), host.shows("本周六版聚,欢迎参加")
                && host.shows("已关注") && host.shows("13")
                && host.shows(Store.str(me, "nickname").isEmpty() ? Store.str(me, "username") : Store.str(me, "nickname")));
        assertEquals("本周六版聚,欢迎参加", Store.str(store().find("forumboard", "1"), "notice"));
        assertEquals(1, store().items("talkfocus").size());
        host.assertNoCrash();
    }

    /**
     * A board's host (the site approved him) publishes a post, replies to it, opens the more menu's 删除 and cancels,
     * then deletes his reply (template 1): the post stays open without the reply, and the post is kept.
     */
    @Test
    public void hostCancelsPostDeleteThenDeletesHisReplyUnderTemplate2() throws Exception {
        host.logIn("13800000028", "abc123");
        JsonObject me = store().memberByName("13800000028");
        me.addProperty("moderator_type", 1);
        me.addProperty("moderator_status", 1);
        me.addProperty("bbs_type_id", 1);
        host.logIn("13800000028", "abc123");
        host.tapText("论坛");
        host.tap(R.id.forum_index_top_publish_iv);
        for (int i = 0; i < 6 && host.top().getClass().getSimpleName().endsWith("GuideActivity"); i++) {
            host.tap(R.id.post_guide_layout);
        }
        host.type(R.id.forum_publish_post_title, "楼道灯坏了");
        host.type(R.id.forum_publish_post_content, "三单元的灯不亮了");
        host.tapText("发表");
        JsonObject post = last(store().items("forumpost"));
        host.tap(R.id.forum_main_filter);
        host.tapText("最新发帖");
        host.tapText("楼道灯坏了");
        host.tap(R.id.forum_detail_reback);
        host.type(R.id.forum_detail_reback_et, "已报物业");
        host.tap(R.id.forum_detail_reback_send_btn);
        assertTrue("the reply shows under the post: " + host.texts(), host.shows("已报物业"));

        // the more menu's 删除, cancelled, then his reply's 删除, confirmed: the post stays open without the reply
        host.tap(R.id.base_titlebar_right_icon);
        host.tapText("删除");
        host.tapText("取消");
        host.tap(R.id.forum_comment_item_delete);
        host.tapText("确定");
        host.picture("forum2-reply-deleted");
        assertEquals("Forum2DetailActivity", host.top().getClass().getSimpleName());
        assertTrue("the post shows without the reply: " + host.texts(), host.shows("三单元的灯不亮了") && !host.shows("已报物业"));
        assertTrue("the post is kept", store().find("forumpost", Store.str(post, "id")) != null);
        host.assertNoCrash();
    }

    /**
     * People nearby from the 发现 tab (the site's bottom bar with a 发现 tab, type 6): the place comes from the
     * device's location; the seeded authors show nearest first with their distance, and 只看女生 keeps the women.
     */
    @Test
    public void peopleNearbyFromTheFindTab() throws Exception {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
        try {
            JsonObject home = store().shape("home", "appindex").getAsJsonObject();
            home.getAsJsonObject("bottom").getAsJsonArray("menus").add(com.google.gson.JsonParser.parseString(
                    "{\"n\":\"发现\",\"p0\":\"\",\"p1\":\"\",\"t\":6,\"m\":\"\",\"mt\":\"\"}"));
            store().putShape("home", "appindex", home);
            host.finishAll();
            host.launch(host.launcherIntent());
            host.runUntilRest();
            if (host.dialog() != null && host.shows("同意")) {
                host.tapText("同意");
            }
            host.logIn("13800000018", "abc123");
            host.tapText("发现");
            host.picture("find-tab");
            host.tapText("找附近的人");
            host.picture("people-nearby");
            List<String> texts = host.texts();
            assertTrue("the authors show nearest first with their distance: " + texts, texts.indexOf("老街坊") >= 0
                    && texts.indexOf("老街坊") < texts.indexOf("吃货小王") && host.shows("301米") && host.shows("1.52km"));
            host.tap(R.id.base_titlebar_right_icon);
            host.tapText("只看女生");
            assertTrue(host.texts().toString(), host.shows("吃货小王") && !host.shows("老街坊"));
            assertEquals("39.9093", Store.str(store().memberByName("13800000018"), "latitude"));
            host.assertNoCrash();
        } finally {
            System.clearProperty("zailuliang.location");
        }
    }

    private static JsonObject last(List<JsonObject> items) {
        return items.get(items.size() - 1);
    }
}
