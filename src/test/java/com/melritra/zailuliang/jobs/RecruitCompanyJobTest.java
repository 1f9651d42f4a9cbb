package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.zailuliang.R;

import org.junit.Test;

/**
 * J7 recruit, the company side: a company publishes a full-time job through 我要招人's publish form, it shows in
 * the recruit home; another member applies to it through the app and finds it in 投递记录; the company finds the
 * application in 收到的简历, marks it as a backup and invites its sender, then refreshes and pauses the job in 已发布职位.
 */
public class RecruitCompanyJobTest extends AppJob {
    @Test
    public void publishJobApplyAndReceive() throws Exception {
        // the job seeker: a member whose resume the server keeps (made by its own form in RecruitJobTest)
        host.logIn("13900000082", "abc123");
        JsonObject seeker = store().memberByName("13900000082");
        JsonObject resume = new JsonObject();
        resume.addProperty("userid", seeker.get("id").getAsString());
        resume.addProperty("realname", "王芳");
        resume.addProperty("sex", "2");
        resume.addProperty("salary", "3000-5000元");
        store().add("resume", resume);
        seeker.addProperty("resume_flag", 1);

        // the company publishes a job
        host.logIn("13900000081", "abc123");
        host.tapText("首页");
        host.tapText("招聘");
        host.tap(R.id.recruit_want_to_people_layout);
        host.tapText("发布职位");
        host.picture("recruit-post-dialog");
        host.tapText("发布全职");
        assertTrue(host.texts().toString(), host.shows("您还可以发布1条职位信息"));
        host.tap(R.id.recruit_fulltimejob_submit_btn_tv);
        assertEquals("请输入职位名称", host.toast());
        host.tap(R.id.recruit_issfulltjob_name);
        host.type(R.id.search_et, "收银");
        host.tap(R.id.search_tv);
        host.picture("recruit-jobname");
        host.tapText("收银员");
        host.tap(R.id.recruit_company_industry_layout);
        host.picture("recruit-industry");
        host.tapText("餐饮");
        host.tapText("确定");
        host.tap(R.id.recruit_company_size_layout);
        host.tapText("20-99人");
        host.tap(R.id.recruit_issfulltjob_workspace_layout);
        host.tapText("东湖区");
        host.type(R.id.recruit_issfulltjob_company_edit, "东湖小馆");
        host.type(R.id.recruit_issceptjob_detail_address_edit, "东湖路8号");
        host.picture("recruit-full-filled");
        host.tap(R.id.recruit_fulltimejob_submit_btn_tv);
        assertEquals("RecruitReleaseSuccessActivity", host.top().getClass().getSimpleName());
        host.picture("recruit-published");
        JsonObject job = store().items("job").get(store().items("job").size() - 1);
        assertEquals("收银员", job.get("title").getAsString());
        assertEquals("3500-5000元", job.get("salary").getAsString());
        assertEquals("东湖小馆", job.get("company_name").getAsString());
        host.tapText("招聘首页");
        host.tapText("收银员");
        assertTrue(host.texts().toString(), host.shows("东湖小馆") && host.shows("3500-5000元"));
        host.picture("recruit-main-published");

        // another member applies to it
        host.logIn("13900000082", "abc123");
        host.tapText("首页");
        host.tapText("招聘");
        host.tapText("收银员");
        host.tapText("东湖小馆");
        assertTrue(host.texts().toString(), host.shows("东湖路8号"));
        host.tapText("申请职位");
        assertTrue(host.shows("已申请"));
        host.back();
        host.tap(R.id.recruit_want_to_job_layout);
        host.tapText("投递记录");
        assertTrue(host.texts().toString(), host.shows("收银员") && host.shows("东湖小馆") && host.shows("3500-5000元"));
        host.picture("recruit-applied");

        // the company receives it
        host.logIn("13900000081", "abc123");
        host.tapText("首页");
        host.tapText("招聘");
        host.tap(R.id.recruit_want_to_people_layout);
        host.tapText("收到的简历");
        assertTrue(host.texts().toString(), host.shows("王芳") && host.shows("申请职位：收银员") && host.shows("女"));
        host.picture("recruit-resume-received");
        host.tapText("更多");
        host.tapText("加入备选");
        assertEquals("加入备选成功", host.toast());
        assertEquals(2, store().items("jobapply").get(0).get("delivery_state").getAsInt());
        host.tap(R.id.checkLayout);
        host.tapText("邀请面试");
        host.tapText("发送邀请");
        assertEquals("面试邀请已发出", host.toast());
        assertEquals(job.get("id").getAsString(), store().items("resumeinvite").get(0).get("jobid").getAsString());

        // the company manages its job: refresh, pause
        host.back();
        host.tapText("已发布职位");
        assertTrue(host.texts().toString(), host.shows("收银员") && host.shows("3500-5000元"));
        host.tapText("刷新");
        assertTrue(host.shows("已刷新"));
        host.tapText("更多");
        host.tapText("暂停招聘");
        assertEquals("已暂停招聘", host.toast());
        assertEquals(4, job.get("job_status").getAsInt());
        host.picture("recruit-posted-jobs");
        // its one free job published: 发布职位 opens the packages to buy
        host.back();
        host.tapText("发布职位");
        assertEquals("RecruitBuyNumServiceActivity", host.top().getClass().getSimpleName());
    }
}
