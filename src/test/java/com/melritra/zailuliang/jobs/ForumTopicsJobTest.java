package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;

import java.util.List;

import org.junit.Test;

/**
 * J3, the forum's topics under template 1, from the 论坛 tab: the topic list, a topic's detail with the posts that name
 * it, and a new topic made while publishing a post (ForumAddNewTopicActivity), which then shows among the topics; the
 * 达人 page's ranked members (a member opens his home page) and a board's ranking (ForumMasterActivity) from its 更多.
 */
public class ForumTopicsJobTest extends AppJob {

    @Test
    public void memberOpensATopicAndMakesANewOne() throws Exception {
        host.logIn("13800000021", "abc123");
        host.tapText("论坛");
        assertTabLabelsWhole(host);
        host.tapText("话题");
        host.picture("forum2-topics");
        assertTabLabelsWhole(host);
        assertTrue("the topics show: " + host.texts(), host.shows("晒晒家乡美食") && host.shows("周末去哪儿"));
        host.tapText("晒晒家乡美食");
        assertEquals("ForumTopicDetailsActivity", host.top().getClass().getSimpleName());
        host.picture("forum2-topic");
        assertTrue("the topic's post shows: " + host.texts(), host.shows("说说你家乡的味道") && host.shows("老街新开的面馆味道不错"));
        assertTrue(host.texts().toString(), !host.shows("小区停车位紧张怎么办"));
        host.back();

        // 达人: the ranked members of each board; a member opens his home page, 更多 the board's ranking
        host.tapText("达人");
        host.picture("forum2-masters");
        assertTabLabelsWhole(host);
        assertTrue("the boards and their members show: " + host.texts(), host.shows("财富榜") && host.shows("活跃榜")
                && !host.shows("人气榜") && host.shows("老街坊") && host.shows("吃货小王"));
        host.click(shown(R.id.master_name_tv, "吃货小王"));
        assertEquals("ForumMyHomePageActivity", host.top().getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.shows("吃货小王"));
        host.back();
        host.click((View) shown(R.id.master_name_tv, "财富榜").getParent());
        assertEquals("ForumMasterActivity", host.top().getClass().getSimpleName());
        host.picture("forum2-master-ranking");
        List<String> texts = host.texts();
        assertTrue("the ranking lists them, richest first: " + texts, host.shows("24H活跃度")
                && host.shows("今日财富1280，发图3张") && host.shows("今日财富860，发图5张")
                && texts.indexOf("老街坊") < texts.indexOf("吃货小王"));
        View row = shown(R.id.nick_name_tv, "老街坊");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        host.click(row.findViewById(R.id.head_icon_iv));
        assertEquals("ForumMyHomePageActivity", host.top().getClass().getSimpleName());
        host.picture("forum2-master-home");
        // his 动态: each post's row under its day (a post of 2026-12-10 shows 10 and 12月), title and counts
        texts = host.texts();
        assertTrue(texts.toString(), host.shows("老街坊") && host.shows("周末去哪里散步好?")
                && texts.indexOf("10") >= 0 && texts.indexOf("10") + 1 == texts.indexOf("12月"));
        host.back();
        host.back();

        host.tapText("社区");
        host.tap(R.id.forum_index_top_publish_iv);
        for (int i = 0; i < 6 && host.top().getClass().getSimpleName().endsWith("GuideActivity"); i++) {
            host.tap(R.id.post_guide_layout);
        }
        host.type(R.id.forum_publish_post_title, "家乡的糖油粑粑");
        host.type(R.id.forum_publish_post_content, "外脆里糯,");
        host.tap(R.id.forum_publishpost_addtopic_tv);
        assertEquals("ForumAddNewTopicActivity", host.top().getClass().getSimpleName());
        assertTrue("the topics to pick show: " + host.texts(), host.shows("晒晒家乡美食"));
        host.type(R.id.search_et, "家乡小吃");
        host.picture("forum2-addtopic");
        host.tapText("点击创建话题");
        assertTrue("the topic is in the text: " + host.texts(), host.shows("#家乡小吃#外脆里糯,"));
        host.tapText("发表");
        assertEquals("发布成功", host.toast());
        JsonObject topic = store().items("forumtopic").get(store().items("forumtopic").size() - 1);
        assertEquals("家乡小吃", Store.str(topic, "n"));

        host.tapText("话题");
        host.tapText("更多话题");
        host.picture("forum2-newtopics");
        assertTrue("the new topic shows: " + host.texts(), host.shows("家乡小吃"));
        host.tapText("家乡小吃");
        assertTrue("the new topic's post shows: " + host.texts(), host.shows("家乡的糖油粑粑"));
        host.assertNoCrash();
    }

    /**
     * Topics (template 1): the topic search shows the hot topics; a topic is followed from its menu and shows under 我的话题's
     * 关注的话题; its active members list its posts' authors; a topic's author changes its cover (话题图片) and description.
     */
    @Test
    public void memberFollowsATopicAndItsAuthorEditsIt() throws Exception {
        host.logIn("13800000026", "abc123");
        host.tapText("论坛");
        host.tapText("话题");
        host.tap(R.id.iv_forum_search);
        assertTrue("the hot topics show: " + host.texts(), host.shows("热门话题") && host.shows("#晒晒家乡美食#"));
        host.back();
        host.tapText("晒晒家乡美食");
        host.tap(R.id.active_layout);
        assertTrue("the topic's active member shows: " + host.texts(), host.shows("吃货小王"));
        host.back();
        host.tap(R.id.iv_right);
        host.tapText("关注");
        assertEquals("1", Store.str(store().items("talkfocus").get(0), "typeid"));
        host.back();
        host.tapText("社区");
        host.tap(R.id.forum_index_top_head_layout);
        host.tapText("我的话题");
        host.click(((com.google.android.material.tabs.TabLayout) host.view(R.id.topic_tab_layout)).getTabAt(1).view);
        assertTrue("the followed topic shows: " + host.texts(), host.shows("晒晒家乡美食"));
        host.back();
        host.back();

        // the site's data names the member as 周末去哪儿's author: he changes its cover and description
        JsonObject topic = store().find("forumtopic", "2");
        topic.addProperty("ni", Store.str(store().memberByName("13800000026"), "id"));
        host.tapText("话题");
        host.tapText("周末去哪儿");
        host.tap(R.id.iv_right);
        host.tapText("编辑");
        host.tap(R.id.topic_edit_bgicon_ly);
        host.tapText("摄影师作品");
        host.picture("forum2-topic-covers");
        host.click(((android.widget.ListView) host.view(R.id.forum_post_preview_lv)).getChildAt(1));
        host.type(R.id.topic_edit_desc_et, "周末好去处都在这里");
        host.tap(R.id.base_titlebar_right_txt);
        assertTrue("the new description shows: " + host.texts(), host.shows("周末好去处都在这里"));
        assertEquals("周末好去处都在这里", Store.str(topic, "td"));
        assertTrue(Store.str(topic, "p"), Store.str(topic, "p").endsWith("forum/talkpics/2.png"));
        host.assertNoCrash();
    }

    /** The forum tab's 社区/话题/达人 labels, the chosen one larger, each on one line and wholly inside its tab. */
    static void assertTabLabelsWhole(AppHost host) {
        for (String label : new String[] {"社区", "话题", "达人"}) {
            TextView title = (TextView) find(host.top().getWindow().getDecorView(), R.id.tv_title, label);
            assertTrue("no tab " + label + ": " + host.texts(), title != null);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(label + " shows whole", title.getLineCount() == 1 && title.getGlobalVisibleRect(shown)
                    && shown.width() == title.getWidth() && shown.height() == title.getHeight()
                    && title.getLayout().getLineWidth(0) <= title.getWidth() - title.getTotalPaddingLeft()
                    - title.getTotalPaddingRight());
        }
    }

    /** The shown view of the top activity with this id and text. */
    private View shown(int id, String text) {
        View found = find(host.top().getWindow().getDecorView(), id, text);
        assertTrue("no " + text + ": " + host.texts(), found != null);
        return found;
    }

    private static View find(View view, int id, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A member's 资料 tab (template 1): the age counts a birthday still to come this year as not yet had. */
    @Test
    public void memberSeesAnAuthorsAgeBeforeHisBirthday() throws Exception {
        java.util.Calendar today = java.util.Calendar.getInstance();
        boolean lastDay = today.get(java.util.Calendar.MONTH) == java.util.Calendar.DECEMBER
                && today.get(java.util.Calendar.DAY_OF_MONTH) == 31;
        store().find("forumauthor", "901").addProperty("birthday", "1996-12-31");
        host.logIn("13800000027", "abc123");
        host.tapText("论坛");
        host.tapText("话题");
        host.tapText("达人");
        host.click(shown(R.id.master_name_tv, "吃货小王"));
        host.tapText("资料");
        int age = today.get(java.util.Calendar.YEAR) - 1996 - (lastDay ? 0 : 1);
        assertTrue("the age shows: " + host.texts(), host.shows(age + "岁") && !host.shows((age + 1) + "岁"));
        host.assertNoCrash();
    }
}
