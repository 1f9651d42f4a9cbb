package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.wheelview.widget.WheelView;

import org.junit.Test;

/**
 * J3, the forum's activities under template 1, from the 论坛 tab's 同城活动: the activities listed, one opened, and the
 * member signs up for it (ForumHDSignUpActivity): no contact is refused with the screen's message, then the sign-up is kept
 * and shows among the activity's sign-ups.
 */
public class ForumActivitiesJobTest extends AppJob {

    @Test
    public void memberSignsUpForAnActivity() throws Exception {
        host.logIn("13800000022", "abc123");
        host.tapText("论坛");
        host.tapText("同城活动");
        host.picture("forum2-activities");
        assertEquals("the filters 全部, 标签, 时间 sit in one row", host.top().findViewById(R.id.forum_sprot_type_tv).getTop(),
                host.top().findViewById(R.id.forum_sport_time_tv).getTop());
        assertTrue("the activities show: " + host.texts(), host.shows("周六湖边徒步") && host.shows("老街美食探店团"));
        assertTrue("only activities show: " + host.texts(), !host.shows("小区停车位紧张怎么办"));
        host.tapText("周六湖边徒步");
        assertTrue("the activity's place and time show: " + host.texts(), host.shows("湖边公园") && host.shows("2027-01-09 09:00:00"));
        host.tapText("立即报名");
        assertEquals("ForumHDSignUpActivity", host.top().getClass().getSimpleName());
        host.tap(R.id.forum_hd_submit_btn);
        assertEquals("请填写联系人!", host.toast());
        host.type(R.id.forum_hd_signup_name, "小李");
        host.type(R.id.forum_hd_signup_account, "2");
        host.tap(R.id.forum_hd_signup_check);
        host.picture("forum2-signup");
        host.tap(R.id.forum_hd_submit_btn);
        assertEquals("报名成功", host.toast());
        JsonObject join = store().items("forumjoin").get(0);
        assertEquals("4", Store.str(join, "forumid"));
        assertEquals("13800000022", Store.str(join, "mobile"));
        assertEquals("4", Store.str(store().find("forumpost", "4"), "actual_count"));
        // 查看报名人员: the sign-up shows with its contact
        host.tap(R.id.forum_detail_activity_joincount_more);
        host.picture("forum2-joinlist");
        assertEquals("ForumJoinUserRecordActivity", host.top().getClass().getSimpleName());
        assertTrue("the sign-up shows: " + host.texts(), host.shows("小李") && host.shows("13800000022"));

        // the joined activity shows in 我的活动's 我的参与, the other one not
        for (int i = 0; i < 4 && !"MainActivity".equals(host.top().getClass().getSimpleName()); i++) {
            host.back();
        }
        host.tap(R.id.forum_index_top_head_layout);
        host.tapText("我的活动");
        host.tapText("我的参与");
        host.picture("forum2-myactivities");
        assertTrue("the joined activity shows: " + host.texts(), host.shows("周六湖边徒步") && !host.shows("老街美食探店团"));
        host.assertNoCrash();
    }

    /**
     * Publish an activity from 同城活动 (template 1): without agreeing to the 须知 it is refused; with a type, a place picked on
     * the map (the device's location from zailuliang.location), times and a cost level it is kept and its detail shows them.
     */
    @Test
    public void memberPublishesAnActivity() throws Exception {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
        try {
            host.logIn("13800000027", "abc123");
            host.tapText("论坛");
            host.tapText("同城活动");
            host.tap(R.id.base_titlebar_right_icon);
            host.type(R.id.forum_publish_hd_title, "周日亲子手工课");
            host.type(R.id.forum_publish_hd_content, "带孩子一起做陶艺");
            host.tap(R.id.forum_publish_hd_tag_ly);
            host.tapText("亲子");
            host.tap(R.id.forum_publish_hd_address_ly);
            host.tapText("确定");
            host.type(R.id.forum_publish_hd_account, "12");
            // the activity two years on, its deadline one year on (the pickers open on the current minute, which may pass
            // between the two)
            host.tap(R.id.forum_publish_hd_time_ly);
            ((WheelView) host.view(R.id.wheelview_year)).setCurrentItem(2);
            host.tapText("确定");
            host.tap(R.id.forum_publish_hd_accendtime_ly);
            ((WheelView) host.view(R.id.wheelview_year)).setCurrentItem(1);
            host.tapText("确定");
            host.tap(R.id.forum_publish_hd_cost_ly);
            host.type(R.id.forum_publish_cost_item_money, "30");
            host.tap(R.id.base_titlebar_right_txt);
            host.picture("forum2-publish-activity");
            host.tapText("发表");
            assertEquals("未同意同城用户协议,不能发布", host.toast());
            host.tap(R.id.check_iv);
            host.tapText("发表");
            assertEquals("发布成功", host.toast());
            JsonObject post = store().items("forumpost").get(store().items("forumpost").size() - 1);
            assertEquals("周日亲子手工课", Store.str(post, "title"));
            assertEquals("3", Store.str(post, "bbs_type"));
            assertEquals("亲子", Store.str(post, "act_type"));
            assertEquals("12", Store.str(post, "max_count"));
            assertEquals("30", Store.str(post.getAsJsonArray("costs").get(0).getAsJsonObject(), "cost"));

            host.back();
            host.tapText("同城活动");
            host.tapText("周日亲子手工课");
            host.picture("forum2-published-activity");
            assertTrue("the activity's detail shows: " + host.texts(), host.shows("带孩子一起做陶艺") && host.shows("亲子")
                    && host.shows(Store.str(post, "address")) && host.shows(Store.str(post, "act_time")));
            host.assertNoCrash();
        } finally {
            System.clearProperty("zailuliang.location");
        }
    }
}
