package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J7 recruit, the company side. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecruitCompanyJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void publishJob() throws Exception {
        host.logIn("13900000081", "abc123");
        host.tapText("首页");
        host.tapText("招聘");
        host.tap(R.id.recruit_want_to_people_layout);
        host.picture("recruit-want-people");
        host.tapText("发布职位");
        host.report("dialog");
        host.picture("recruit-post-dialog");
        host.tapText("发布全职");
        host.picture("recruit-full-form");
        host.tap(R.id.recruit_issfulltjob_name);
        host.type(R.id.search_et, "服务");
        host.tap(R.id.search_tv);
        host.report("jobname");
        host.picture("recruit-jobname");
        host.tapText("服务员");
        host.tap(R.id.recruit_company_industry_layout);
        host.report("industry");
        host.picture("recruit-industry");
        host.tapText("餐饮");
        host.tapText("确定");
        host.tap(R.id.recruit_company_size_layout);
        host.picture("recruit-size");
        host.tapText("20-99人");
        host.tap(R.id.recruit_issfulltjob_workspace_layout);
        host.tapText("东湖区");
        host.type(R.id.recruit_issfulltjob_company_edit, "东湖小馆");
        host.type(R.id.recruit_issceptjob_detail_address_edit, "东湖路8号");
        host.picture("recruit-full-filled");
        host.tap(R.id.recruit_fulltimejob_submit_btn_tv);
        host.report("published");
        host.picture("recruit-published");
    }
}
