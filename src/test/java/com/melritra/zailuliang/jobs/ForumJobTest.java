package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import android.widget.AdapterView;

import java.util.List;

import org.junit.Test;

/**
 * J3, the forum, as a member runs it from the 论坛 tab under template 1 (forum2, the home data's default; template 0
 * is ForumFirstTemplateJobTest): posts of the boards in hot and new order, a post of one's own published, opened, replied to and praised.
 */
public class ForumJobTest extends AppJob {
    /** Template 1 (forum2, the home data's default): publish, newest first, open, reply, praise; the reply under 我的回复. */
    @Test
    public void memberPublishesRepliesAndPraisesUnderTemplate2() throws Exception {
        host.logIn("13800000011", "abc123");
        host.tapText("论坛");
        assertTrue("boards and hot posts show: " + host.texts(), host.shows("同城杂谈") && host.shows("老街新开的面馆味道不错"));

        host.tap(R.id.forum_index_top_publish_iv);
        for (int i = 0; i < 6 && host.top().getClass().getSimpleName().endsWith("GuideActivity"); i++) {
            host.tap(R.id.post_guide_layout);
        }
        host.type(R.id.forum_publish_post_title, "新人报到");
        host.type(R.id.forum_publish_post_content, "大家好,刚搬来这个小区");
        host.tapText("发表");
        assertEquals("发布成功", host.toast());
        JsonObject post = last(store().items("forumpost"));
        assertEquals("新人报到", Store.str(post, "title"));
        assertEquals("大家好,刚搬来这个小区", Store.str(post, "content"));

        host.tap(R.id.forum_main_filter);
        host.tapText("最新发帖");
        host.picture("forum2-newest");
        List<String> texts = host.texts();
        assertTrue("the new post shows first: " + texts, texts.indexOf("新人报到") >= 0
                && texts.indexOf("新人报到") < texts.indexOf("说说你家今年的选择。"));

        host.tapText("新人报到");
        assertEquals("Forum2DetailActivity", host.top().getClass().getSimpleName());
        assertTrue("the post's text shows: " + host.texts(), host.shows("大家好,刚搬来这个小区"));
        host.tap(R.id.forum_detail_reback);
        host.type(R.id.forum_detail_reback_et, "欢迎欢迎");
        host.tap(R.id.forum_detail_reback_send_btn);
        host.picture("forum2-replied");
        assertTrue("the reply shows under the post: " + host.texts(), host.shows("欢迎欢迎"));
        assertEquals("欢迎欢迎", Store.str(last(store().items("forumcomment")), "content"));
        assertEquals("1", Store.str(post, "comment_count"));

        host.tap(R.id.forum_detail_zan_btn);
        assertEquals("1", Store.str(post, "good_count"));
        // the praisers (点赞列表) list the member
        host.tap(R.id.forum_zan_tv);
        assertEquals("ForumPostGoodListActivity", host.top().getClass().getSimpleName());
        JsonObject me = store().memberByName("13800000011");
        String name = Store.str(me, "nickname").isEmpty() ? Store.str(me, "username") : Store.str(me, "nickname");
        assertTrue("the praiser shows: " + host.texts(), host.shows(name));
        host.back();

        host.back();
        host.tapText("新人报到");
        host.tapText("欢迎欢迎");
        assertEquals("ForumCommentDetailActivity", host.top().getClass().getSimpleName());
        host.picture("forum2-floor");
        assertTrue("the floor shows with its reply: " + host.texts(), host.shows("欢迎欢迎") && host.shows("1楼"));

        // the reply shows under 我 → 我的帖子 → 我的回复, with the post it answers
        for (int i = 0; i < 4 && !"MainActivity".equals(host.top().getClass().getSimpleName()); i++) {
            host.back();
        }
        host.tap(R.id.forum_index_top_head_layout);
        host.tapText("我的帖子");
        host.tapText("我的回复");
        host.picture("forum2-myreplies");
        assertTrue("the reply and its post show: " + host.texts(), host.shows(name + ": 欢迎欢迎") && host.shows("原帖 : 新人报到"));
        host.assertNoCrash();
    }

    /** Collect a post from its detail's more menu (template 1): the collection is kept for the member and shows in 我的收藏. */
    @Test
    public void collectPostUnderTemplate2() throws Exception {
        host.logIn("13800000013", "abc123");
        host.tapText("论坛");
        host.tapText("老街新开的面馆味道不错");
        host.tap(R.id.base_titlebar_right_icon);
        host.report("more");
        host.tapText("收藏");
        assertEquals("收藏成功", host.toast());
        assertEquals(1, store().items("collection").size());

        // report the post: no reason chosen is refused, a reason and a phone number send it
        host.tap(R.id.base_titlebar_right_icon);
        host.tapText("举报");
        host.type(R.id.report_conact, "13800000013");
        host.tapText("提交");
        assertEquals("ReportActivity", host.top().getClass().getSimpleName());
        String refused = host.toast();
        AdapterView<?> reasons = (AdapterView<?>) host.view(R.id.report_type_gridview);
        host.click(reasons.getChildAt(0).findViewById(R.id.reprot_gride_item_check_iv));
        host.type(R.id.report_content, "广告内容");
        host.picture("forum2-report");
        host.tapText("提交");
        JsonObject report = last(store().items("report"));
        assertEquals("13800000013", Store.str(report, "mobile"));
        assertTrue(refused + " / " + host.toast(), !refused.equals(host.toast()));

        // the collected post shows in the forum's 我 → 我的收藏
        for (int i = 0; i < 4 && !"MainActivity".equals(host.top().getClass().getSimpleName()); i++) {
            host.back();
        }
        host.tap(R.id.forum_index_top_head_layout);
        host.tapText("我的收藏");
        host.picture("forum2-mycollect");
        assertTrue("the collected post shows under 我的收藏: " + host.texts(), host.shows("我的收藏")
                && host.shows("老街新开的面馆味道不错") && !host.shows("暂无数据"));
        host.assertNoCrash();
    }

    /** 我的收藏 (template 1): a long press on a collected post asks to delete it and opens nothing; confirmed, it is gone. */
    @Test
    public void longPressDeletesACollectionUnderTemplate2() throws Exception {
        host.logIn("13800000018", "abc123");
        host.tapText("论坛");
        host.tapText("老街新开的面馆味道不错");
        host.tap(R.id.base_titlebar_right_icon);
        host.report("more");
        host.tapText("收藏");
        assertEquals(1, store().items("collection").size());
        for (int i = 0; i < 4 && !"MainActivity".equals(host.top().getClass().getSimpleName()); i++) {
            host.back();
        }
        host.tap(R.id.forum_index_top_head_layout);
        host.tapText("我的收藏");
        android.view.View row = ((com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout) host.view(R.id.autorefresh_layout))
                .getRecyclerView().getChildAt(0);
        // the finger held on the row past the long-press time, then lifted
        long down = android.os.SystemClock.uptimeMillis();
        row.onTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        row.onTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        host.runUntilRest();
        assertEquals("the post is not opened", "Forum2MyCollectActivity", host.top().getClass().getSimpleName());
        host.tapText("确定");
        assertEquals(0, store().items("collection").size());
        host.assertNoCrash();
    }

    /** Follow a post's author from the author's home page (template 1): the follow is kept and the author is among my follows. */
    @Test
    public void followAuthorUnderTemplate2() throws Exception {
        host.logIn("13800000015", "abc123");
        host.tapText("论坛");
        host.tapText("老街新开的面馆味道不错");
        host.tapText("吃货小王");
        host.report("home");
        host.picture("forum2-userhome");
        host.tapText("资料");
        host.picture("forum2-userdata");
        assertTrue("the member's data shows: " + host.texts(), !host.toast().contains("服务暂不支持")
                && host.shows("女") && host.shows("北京市 北京市") && host.shows("哪里好吃去哪里"));
        host.tap(R.id.home_page_guanzhu);
        host.picture("forum2-followed");
        assertEquals("已关注", host.toast());
        assertTrue(host.texts().toString(), host.shows("已关注"));
        JsonObject follow = last(store().items("forumfocus"));
        assertEquals(Store.str(store().memberByName("13800000015"), "id"), Store.str(follow, "userid"));

        host.back();
        host.back();
        host.tap(R.id.forum_index_top_head_layout);
        host.tapText("我的主页");
        host.tap(R.id.forum_myhomepage_user_focus_ly);
        host.report("follows");
        host.picture("forum2-follows");
        assertTrue("the author is among my follows: " + host.texts(), host.shows("吃货小王") && host.shows("取消关注"));

        // the author put on the black list from the home page shows in 设置's 黑名单
        host.back();
        host.back();
        host.back();
        host.tapText("老街新开的面馆味道不错");
        host.tapText("吃货小王");
        host.tap(R.id.home_backlist);
        assertEquals("已加入黑名单", host.toast());
        assertTrue(host.texts().toString(), host.shows("取消黑名单"));
        assertEquals("901", Store.str(last(store().items("forumblack")), "touserid"));
        host.back();
        host.back();
        host.tap(R.id.forum_index_top_head_layout);
        host.tapText("设置");
        host.tapText("黑名单");
        host.picture("forum2-blacklist");
        assertTrue("the author is on my black list: " + host.texts(), host.shows("吃货小王") && host.shows("移出黑名单"));
        host.assertNoCrash();
    }

    /** Search posts from the forum tab's search button (template 1): a keyword finds the post that has it. */
    @Test
    public void searchPostsUnderTemplate2() throws Exception {
        host.tapText("论坛");
        host.tap(R.id.iv_forum_search);
        host.type(R.id.search_et, "停车");
        host.tap(R.id.search_tv);
        host.picture("forum2-search");
        assertTrue("the post with the keyword shows: " + host.texts(), host.shows("小区停车位紧张怎么办"));
        assertTrue(host.texts().toString(), !host.shows("老街新开的面馆味道不错"));
        host.assertNoCrash();
    }

    /** Like a found post from the search (template 1): its own row shows the new count at once. */
    @Test
    public void likeAFoundPostUnderTemplate2() throws Exception {
        host.logIn("13800000016", "abc123");
        host.tapText("论坛");
        host.tap(R.id.iv_forum_search);
        host.type(R.id.search_et, "停车");
        host.tap(R.id.search_tv);
        assertTrue(host.texts().toString(), host.shows("小区停车位紧张怎么办"));
        assertEquals("0", ((android.widget.TextView) host.view(R.id.fabulous_num_tv)).getText().toString());
        host.tap(R.id.fabulous_layout);
        assertEquals("1", Store.str(store().find("forumpost", "3"), "good_count"));
        host.picture("forum2-search-liked");
        assertEquals("the liked row shows its new count (" + host.toast() + ")", "1",
                ((android.widget.TextView) host.view(R.id.fabulous_num_tv)).getText().toString());
        host.assertNoCrash();
    }

    private static JsonObject last(List<JsonObject> items) {
        return items.get(items.size() - 1);
    }
}
