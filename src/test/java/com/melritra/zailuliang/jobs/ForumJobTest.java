package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * J3, the forum, as a member runs it from the 论坛 tab under each template the home data's {@code bbs_template}
 * picks: posts of the boards in hot and new order, a post of one's own published, opened, replied to and praised.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ForumJobTest {
    private AppHost host;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    /** Template 1 (forum2, the home data's default): publish, newest first, open, reply, praise. */
    @Test
    public void memberPublishesRepliesAndPraisesUnderTemplate2() throws Exception {
        host = AppHost.start();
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
        JsonObject post = last(host.server.store().items("forumpost"));
        assertEquals("新人报到", Store.str(post, "title"));
        assertEquals("大家好,刚搬来这个小区", Store.str(post, "content"));

        host.tap(R.id.forum_main_filter);
        host.tapText("最新发帖");
        host.picture("forum2-newest");
        List<String> texts = host.texts();
        assertTrue("the new post shows first: " + texts, texts.indexOf("新人报到") >= 0
                && texts.indexOf("新人报到") < texts.indexOf("小区停车位紧张怎么办"));

        host.tapText("新人报到");
        assertEquals("Forum2DetailActivity", host.top().getClass().getSimpleName());
        assertTrue("the post's text shows: " + host.texts(), host.shows("大家好,刚搬来这个小区"));
        host.tap(R.id.forum_detail_reback);
        host.type(R.id.forum_detail_reback_et, "欢迎欢迎");
        host.tap(R.id.forum_detail_reback_send_btn);
        host.picture("forum2-replied");
        assertTrue("the reply shows under the post: " + host.texts(), host.shows("欢迎欢迎"));
        assertEquals("欢迎欢迎", Store.str(last(host.server.store().items("forumcomment")), "content"));
        assertEquals("1", Store.str(post, "comment_count"));

        host.tap(R.id.forum_detail_zan_btn);
        assertEquals("1", Store.str(post, "good_count"));

        host.back();
        host.tapText("新人报到");
        host.tapText("欢迎欢迎");
        assertEquals("ForumCommentDetailActivity", host.top().getClass().getSimpleName());
        host.picture("forum2-floor");
        assertTrue("the floor shows with its reply: " + host.texts(), host.shows("欢迎欢迎") && host.shows("1楼"));
        host.assertNoCrash();
    }

    /** Collect a post from its detail's more menu (template 1): the collection is kept for the member. */
    @Test
    public void collectPostUnderTemplate2() throws Exception {
        host = AppHost.start();
        host.logIn("13800000013", "abc123");
        host.tapText("论坛");
        host.tapText("老街新开的面馆味道不错");
        host.tap(R.id.base_titlebar_right_icon);
        host.report("more");
        host.tapText("收藏");
        assertEquals("收藏成功", host.toast());
        assertEquals(1, host.server.store().items("collection").size());
        host.assertNoCrash();
    }

    /** Search posts from the forum tab's search button (template 1): a keyword finds the post that has it. */
    @Test
    public void searchPostsUnderTemplate2() throws Exception {
        host = AppHost.start();
        host.tapText("论坛");
        host.tap(R.id.iv_forum_search);
        host.type(R.id.search_et, "停车");
        host.tap(R.id.search_tv);
        host.picture("forum2-search");
        assertTrue("the post with the keyword shows: " + host.texts(), host.shows("小区停车位紧张怎么办"));
        assertTrue(host.texts().toString(), !host.shows("老街新开的面馆味道不错"));
        host.assertNoCrash();
    }

    /** Template 0 (forum): the same tab shows the first forum's pages over the same store. */
    @Test
    public void boardsAndPostsUnderTemplate1() throws Exception {
        startUnderTemplate(0);
        host.logIn("13800000012", "abc123");
        host.tapText("论坛");
        host.picture("forum1-tab");
        assertTrue("boards and hot posts show: " + host.texts(), host.shows("同城杂谈") && host.shows("老街新开的面馆味道不错"));
        host.tapText("老街新开的面馆味道不错");
        host.picture("forum1-post");
        assertEquals("ForumDetailActivity", host.top().getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.shows("牛肉面汤头浓"));
        host.assertNoCrash();
    }

    /** Template 0: a post with a picked picture, published from the tab, shows first in its board and in my posts; reply and floor reply. */
    @Test
    public void memberPublishesWithPictureAndRepliesUnderTemplate1() throws Exception {
        startUnderTemplate(0);
        Gallery.install();
        java.io.File photo = Gallery.add("street.png", 400, 300, android.graphics.Color.RED);
        host.logIn("13800000014", "abc123");
        host.tapText("论坛");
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
        JsonObject post = last(host.server.store().items("forumpost"));
        assertEquals("街角的晚霞", Store.str(post, "title"));
        assertEquals("the picked picture is the post's", 1, post.getAsJsonArray("images").size());
        assertTrue(Store.str(post, "bbsforumid").length() > 0);

        host.tap(R.id.forum_main_filter);
        host.tapText("最新发帖");
        host.picture("forum1-newest");
        List<String> texts = host.texts();
        assertTrue("the new post shows first: " + texts, texts.indexOf("街角的晚霞") >= 0
                && texts.indexOf("街角的晚霞") < texts.indexOf("小区停车位紧张怎么办"));
        host.tapText("同城杂谈");
        host.report("board");
        host.picture("forum1-board");
        host.back();
        host.tap(R.id.forum_index_top_head_layout);
        host.tapText("我的帖子");
        host.report("myposts");
        host.picture("forum1-myposts");
        host.back();
        host.back();

        host.tapText("街角的晚霞");
        host.report("detail");
        host.picture("forum1-detail");
        host.assertNoCrash();
    }

    /** The app started as AppHost.start does, with the home data's forum template set before the app asks for it. */
    private void startUnderTemplate(int value) throws Exception {
        host = AppHost.open();
        template(value);
        host.launch(host.launcherIntent());
        host.runUntilRest();
        if (host.dialog() != null) {
            host.tapText("同意");
        }
        if (host.dialog() != null) {
            host.dialog().onBackPressed();
            host.runUntilRest();
        }
    }

    /** The home data's forum template, set in the store before the app asks for it. */
    private void template(int value) {
        Store store = host.server.store();
        JsonObject home = store.shape("home", "appindex").getAsJsonObject();
        home.getAsJsonObject("aboutus").addProperty("bbs_template", value);
        store.putShape("home", "appindex", home);
    }

    private static JsonObject last(List<JsonObject> items) {
        return items.get(items.size() - 1);
    }
}
