/*
 * Walks a job seeker through the recruit home's seeded jobs. The first test opens a job's detail
 * and its chat, collects and uncollects it, and applies first without and then with a resume made
 * through its form; it then edits and refreshes that resume. The second test covers a part-time
 * job, its company page and a job search. Each step checks the class on top, the texts shown and
 * the store records the screens write. The resume record is fetched once and read again after the
 * edit, because the same object changes.
 */
package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melritra.zailuliang.R;

import org.junit.Test;

/** J7 recruit: the job list, a job's detail, collect and uncollect it, applying asks for a resume, the resume made through its form, then applying sends it; the resume edited and refreshed from 我要求职. */
public class RecruitJobTest extends AppJob {
    @Test
    public void jobListPositionDetailAndApply() throws Exception {
        host.logIn("13900000071", "abc123");
        host.tapText("首页");
        host.tapText("招聘");
        assertEquals("RecruitMainActivity", host.top().getClass().getSimpleName());
        // The recruit home shows its company count and a seeded job with its salary.
        assertTrue(host.shows("已有3家企业正在招人") && host.shows("餐厅服务员") && host.shows("4000-5000元"));
        host.picture("recruit-main");
        host.tapText("门店收银员");
        assertEquals("RecruitForJobDetailsMainActivity", host.top().getClass().getSimpleName());
        host.picture("recruit-job-detail");
        assertTrue(host.shows("张店长") && host.shows("13800000032") && host.shows("示例市示例区商业路18号") && host.shows("超市收银, 做六休一"));
        // 在线沟通: the chat with the company (its seeded chat account)
        host.tapText("在线沟通");
        assertTrue(host.texts().toString(), host.top() instanceof com.melritra.zailuliang.activity.im.ChatActivity && host.shows("示例超市"));
        host.back();
        // Collecting is stored as a jobapply record, the same kind applying writes, and
        // uncollecting deletes it. The store is back to empty before applying, which is why the
        // sent application is read at index 0.
        host.tapText("收藏");
        assertTrue(host.shows("取消收藏"));
        assertEquals(1, store().items("jobapply").size());
        host.tapText("取消收藏");
        assertTrue(host.shows("收藏") && !host.shows("取消收藏"));
        assertEquals(0, store().items("jobapply").size());
        host.tapText("申请职位");
        assertTrue("applying with no resume asks for one", host.shows("您还未完善个人求职信息,请完善个人信息,帮助您更快找到工作"));
        host.tapText("完善求职信息");
        assertEquals("RecruitPerfectJobInfoActivity", host.top().getClass().getSimpleName());
        host.picture("recruit-resume");
        host.type(R.id.recruit_pjobi_real_name_edit, "李明");
        host.tapText("男");
        // Completing without a birth date stops at that check.
        host.tapText("完成");
        assertEquals("请选择您的出生日期", host.toast());
        host.tapText("出生日期");
        host.picture("recruit-resume-birthday");
        // Confirming the date picker untouched accepts its preset date.
        host.tapText("确定");
        host.tapText("求职岗位");
        host.picture("recruit-resume-job");
        host.tapText("服务员");
        host.tapText("确定");
        host.tapText("期望地点");
        host.tapText("示例区");
        host.tapText("确定");
        host.tapText("期望薪资");
        host.tapText("3000-5000元");
        host.tapText("求职状态");
        host.tapText("正在找工作");
        host.picture("recruit-resume-filled");
        host.tapText("完成");
        // Completing the resume returns to the job detail the member came from.
        assertEquals("RecruitForJobDetailsMainActivity", host.top().getClass().getSimpleName());
        com.google.gson.JsonObject resume = store().items("resume").get(store().items("resume").size() - 1);
        assertEquals("李明", resume.get("realname").getAsString());
        assertEquals("3000-5000元", resume.get("salary").getAsString());
        // The chosen area is kept as its code in area_id, not its name.
        assertEquals("1", resume.get("area_id").getAsString());
        host.tapText("申请职位");
        com.google.gson.JsonObject sent = store().items("jobapply").get(0);
        // kind tells an application, send, from a collect, and jobid is the id of the 门店收银员 job
        // whose detail is open.
        assertEquals("send", sent.get("kind").getAsString());
        assertEquals("502", sent.get("jobid").getAsString());
        assertTrue(host.shows("已申请"));

        // edit the resume from 我要求职
        host.back();
        host.tap(R.id.recruit_want_to_job_layout);
        assertEquals("RecruitForJobMainActivity", host.top().getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.shows("李明") && host.shows("示例区") && host.shows("目前正在找工作"));
        host.picture("recruit-for-job");
        host.tap(R.id.recruit_edit_job);
        // The edit form opens filled from the stored resume.
        assertEquals("李明", ((android.widget.TextView) host.view(R.id.recruit_pjobi_real_name_edit)).getText().toString());
        host.type(R.id.recruit_pjobi_real_name_edit, "李明远");
        host.tapText("期望薪资");
        host.tapText("5000-8000元");
        host.tapText("完成");
        // The edit changes the resume object fetched before the edit rather than adding one.
        assertEquals("5000-8000元", resume.get("salary").getAsString());
        assertEquals("the three seeded and this member's one: edited, not added", 4, store().items("resume").size());
        assertTrue(host.texts().toString(), host.shows("李明远"));
        host.tapText("刷新简历");
        assertEquals("简历已刷新，将优先展示给企业", host.toast());
        assertTrue(host.shows("简历已刷新"));
        // Refreshing marks the resume with refstate 1.
        assertEquals("1", resume.get("refstate").getAsString());
    }

    /** A part-time job's time and settlement, its company's page (公司详情), and a job searched for by a word. */
    @Test
    public void partTimeJobCompanyAndSearch() throws Exception {
        host.tapText("招聘");
        host.tapText("周末传单派发");
        // A part-time job shows its pay per day and its 短期 | 日结 terms.
        assertTrue(host.texts().toString(), host.shows("100元/天") && host.shows("短期 | 日结"));
        host.tapText("示例广告公司");
        assertEquals("RecruitCompanyDetailInfoActivity", host.top().getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.shows("示例广告公司") && host.shows("1-19人") && host.shows("广告推广服务"));
        host.picture("recruit-company-detail");
        // Two backs leave the company page and the job detail, back to the recruit home.
        host.back();
        host.back();
        host.tapText("搜索职位");
        host.tapText("收银员");
        assertEquals("RecruitJobSearchResultActivity", host.top().getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.shows("门店收银员") && host.shows("示例超市"));
        // The search matches by word, so the waiter job, which does not hold 收银员, is left out.
        assertFalse(host.shows("餐厅服务员"));
        host.picture("recruit-search-result");
    }
}
