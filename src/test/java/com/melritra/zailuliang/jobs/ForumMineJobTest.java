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
     * Apply to be a board's host from the forum's 我 page (template 1): no name is refused, the application is kept and
     * shows as under review. A new member has never applied (moderator_status -1).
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
        host.assertNoCrash();
    }

    private static JsonObject last(List<JsonObject> items) {
        return items.get(items.size() - 1);
    }
}
