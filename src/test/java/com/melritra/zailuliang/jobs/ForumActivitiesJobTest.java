package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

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
}
