/*
 * Drives the recruit screens of the running app by tapping, typing and reading toasts through the
 * host, and checks each step against the records the screens write to the store. Each test logs a
 * member in and walks 首页, 招聘, then 我要招人. It then either fills a form and compares the saved
 * fields, or first adds a company or job to the store so the screens have counts to spend. The
 * store's JsonObjects are the ones the app changes, so assertions read fields from objects fetched
 * earlier. The tests also edit those objects, such as usepublish and money, to set up the next
 * case partway through.
 */
package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.melritra.zailuliang.OpenClickActivity;
import com.melritra.zailuliang.R;

import org.junit.Test;

/** J7 recruit: the company card (企业认证 of 我要招人): its checks, saved and read back; the certification with a licence picture (under review); a service bought from the balance, and online (unpaid) when short. */
public class RecruitCompanyCardJobTest extends AppJob {
    @Test
    public void companyCard() throws Exception {
        // The gallery gets one 400 by 300 dark grey picture before any screen opens, so the
        // licence picker later has exactly one image to tick with R.id.checkbox.
        Gallery.install();
        Gallery.add("licence.png", 400, 300, android.graphics.Color.DKGRAY);
        host.logIn("13900000083", "abc123");
        host.tapText("首页");
        host.tapText("招聘");
        host.tap(R.id.recruit_want_to_people_layout);
        host.tapText("企业认证");
        assertEquals("RecruitBussinessCardInfoActivity", host.top().getClass().getSimpleName());
        // Saving the empty form first keeps the name-required toast in nameTip; its wording is
        // only checked on the test's last line, where either 企业名称 or 公司名称 passes.
        host.tapText("保存");
        String nameTip = host.toast();
        host.type(R.id.recruit_cetfinfo_company_name_edit, "东湖小馆");
        host.tap(R.id.recruit_company_industry_layout);
        host.tapText("零售");
        host.tapText("确定");
        host.tap(R.id.recruit_company_size_layout);
        host.tapText("100-499人");
        host.tap(R.id.recruit_company_address_area_layout);
        host.tapText("示例区");
        host.type(R.id.recruit_company_detail_address_edit, "示例路1号");
        host.type(R.id.recruit_cetfinfo_contacts_edit, "赵老板");
        host.type(R.id.recruit_cetfinfo_contacts_phone_edit, "13800000099");
        host.picture("recruit-company-card");
        host.tapText("保存");
        // A complete form saves with a toast and hands control back to 我要招人 rather than staying on
        // the card.
        assertEquals("保存成功", host.toast());
        assertEquals("RecruitWantPeopleActivity", host.top().getClass().getSimpleName());
        JsonObject company = store().items("company").get(0);
        assertEquals("东湖小馆", company.get("company_name").getAsString());
        // The industry picked as 零售 is kept as the code in industry_sub, not as the label the
        // screen shows.
        assertEquals("72", company.get("industry_sub").getAsString());
        // Reopening 企业认证 must fill every field back from the saved record: name, industry label,
        // size and area.
        host.tapText("企业认证");
        assertTrue(host.texts().toString(), host.shows("东湖小馆") && host.shows("零售") && host.shows("100-499人") && host.shows("示例区"));
        host.tapText("去认证");
        host.picture("recruit-certification");
        // The submit checks run in a fixed order: the business number is asked for first, and the
        // licence picture only once the number is filled.
        host.tapText("提交认证");
        assertEquals("请填写工商号", host.toast());
        host.type(R.id.recruit_business_num_regit_edit, "91360100MA35K0001X");
        host.tapText("提交认证");
        assertEquals("请选择营业执照", host.toast());
        host.tap(R.id.recruit_business_licence_picture_iv);
        host.tapText("从相册选择");
        host.tap(R.id.checkbox);
        host.tapText("完成");
        host.picture("recruit-certification-licence");
        host.tapText("提交认证");
        // The services started by the submit are run through the helper of MediaToolsJobTest
        // before the toast and the stored licence fields are read.
        MediaToolsJobTest.runServices(host);
        assertEquals("企业信息已提交审核", host.toast());
        company = store().items("company").get(0);
        assertEquals("91360100MA35K0001X", company.get("license_number").getAsString());
        assertTrue(company.get("license_pic").getAsString().length() > 0);
        // Certifying keeps the company name saved earlier on the card.
        assertEquals("东湖小馆", company.get("company_name").getAsString());
        host.tapText("去认证");
        assertTrue(host.texts().toString(), host.shows("审核中"));

        // buying a service: no publish left, 发布职位 opens the packages; one bought from the balance adds to the count
        company.addProperty("usepublish", 0);
        // With usepublish zeroed on the stored company, the test backs out until 我要招人 is on top,
        // then once more, so entering it again reads the changed count.
        while (!"RecruitWantPeopleActivity".equals(host.top().getClass().getSimpleName())) {
            host.back();
        }
        host.back();
        host.tap(R.id.recruit_want_to_people_layout);
        host.tapText("发布职位");
        assertEquals("RecruitBuyNumServiceActivity", host.top().getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.shows("5次") && host.shows("10次"));
        // The 10次 package is chosen and confirmed, then paid on the bottom button; paying from the
        // balance lands on RecruitRechargeSuccedActivity.
        host.tapText("10次");
        host.picture("recruit-buy-packages");
        host.tap(R.id.recruit_sure_buy_btn);
        host.picture("recruit-buy-service");
        host.tap(R.id.recruit_bottom_btn);
        assertEquals("RecruitRechargeSuccedActivity", host.top().getClass().getSimpleName());
        JsonObject member = store().memberByName("13900000083");
        // The exact balance left after the purchase is pinned, so a different seeded balance or
        // package price changes this number.
        assertEquals(82.0, member.get("money").getAsDouble(), 0.001);
        // The bought package is added to the count: 0 plus 10 gives 10.
        assertEquals(10, company.get("usepublish").getAsInt());

        // short of balance: the dialog asks for the rest and opens the recharge; paid online, it stays unpaid
        company.addProperty("usepublish", 0);
        // Zeroing the count again and cutting the balance to 5 leaves the member short for the 5次
        // package, so paying must go through the recharge dialog.
        member.addProperty("money", 5);
        // One back leaves the purchase result before the loop returns to 我要招人.
        host.back();
        while (!"RecruitWantPeopleActivity".equals(host.top().getClass().getSimpleName())) {
            host.back();
        }
        host.back();
        host.tap(R.id.recruit_want_to_people_layout);
        host.tapText("发布职位");
        host.tapText("5次");
        host.tap(R.id.recruit_sure_buy_btn);
        // The shortfall dialog offers 去充值并支付 and shows 5.0个.
        assertTrue(host.texts().toString(), host.shows("去充值并支付") && host.shows("5.0个"));
        host.picture("recruit-buy-short");
        host.tap(R.id.recruit_bottom_btn);
        assertEquals("RecruitRechargeMoneyActivity", host.top().getClass().getSimpleName());
        host.picture("recruit-buy-recharge");
        // Paying on the recharge screen's bottom bar goes online and stays unpaid, so the balance
        // stays at 5 and usepublish at 0.
        host.tap(R.id.bottom_bar_view);
        assertEquals(5.0, member.get("money").getAsDouble(), 0.001);
        assertEquals(0, company.get("usepublish").getAsInt());
        // The toast kept from the very first save is checked last.
        assertTrue(nameTip, nameTip.contains("企业名称") || nameTip.contains("公司名称"));
    }

    /** The talent list (人才库 of 我要招人): the seeded resumes; its sex and area filters; downloading with none ticked is refused. */
    @Test
    public void talentListWithFilters() throws Exception {
        host.logIn("13900000084", "abc123");
        host.tapText("首页");
        host.tapText("招聘");
        host.tap(R.id.recruit_want_to_people_layout);
        host.tapText("人才库");
        assertEquals("RecruitJobInfoDatabaseActivity", host.top().getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.shows("陈静") && host.shows("刘强") && host.shows("赵敏") && host.shows("导购"));
        host.picture("recruit-talents");
        // Downloading is refused while no resume is ticked, before any filter is applied.
        host.tapText("下载简历");
        assertEquals("请至少选择一项", host.toast());
        // The sex filter 女 keeps the two women and hides the man.
        host.tapText("性别");
        host.tapText("女");
        assertTrue(host.shows("陈静") && host.shows("赵敏"));
        assertFalse(host.shows("刘强"));
        // The area filter narrows the sex-filtered list, so only the one person in 东湖区 remains.
        host.tapText("全部区域");
        host.tapText("东湖区");
        assertTrue(host.shows("赵敏"));
        assertFalse(host.shows("陈静") || host.shows("刘强"));
        host.picture("recruit-talents-filtered");
        host.tapText("赵敏");
        assertEquals("RecruitPersonHuntingInfoActivity", host.top().getClass().getSimpleName());
        // The age is the current calendar year minus 2003, worked out at run time so the expected
        // text matches in any year the test runs.
        assertTrue(host.texts().toString(), host.shows("女/" + (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2003) + "岁") && host.shows("收银员") && host.shows("超市收银一年"));
        assertFalse("the phone is masked until downloaded", host.shows("13800000053"));
        host.picture("recruit-talent-resume");
    }

    /**
     * A company's own job management with its bought counts: 置顶 a job (the hours a top lasts, one top used), a
     * talent's resume downloaded (its phone shown, in 下载的简历), both used counts in 招聘服务's records (a use reads
     * -1), and 企业招聘服务's packages.
     */
    @Test
    public void topDownloadAndServiceRecords() throws Exception {
        host.logIn("13900000085", "abc123");
        // The company added for this member has 2 tops and 3 downloads left; the 置顶 and 下载简历
        // dialogs print these counts.
        String uid = store().memberByName("13900000085").get("id").getAsString();
        JsonObject company = new JsonObject();
        company.addProperty("userid", uid);
        company.addProperty("company_name", "南湖书店");
        company.addProperty("usetop", 2);
        company.addProperty("usedown", 3);
        store().add("company", company);
        // The first seeded job is deep-copied, stripped of id and jobid so the copy carries
        // neither of the seeded job's ids, and given to this member so 已发布职位 lists it.
        JsonObject job = store().items("job").get(0).deepCopy();
        job.remove("id");
        job.remove("jobid");
        job.addProperty("title", "图书理货员");
        job.addProperty("userid", uid);
        store().add("job", job);
        host.tapText("首页");
        host.tapText("招聘");
        host.tap(R.id.recruit_want_to_people_layout);
        host.tapText("已发布职位");
        host.tapText("更多");
        host.tapText("置顶");
        assertTrue(host.texts().toString(), host.shows("剩余置顶次数2次, 置顶后信息将在前排展示24小时, 确认操作后不可取消"));
        host.tap(R.id.yes);
        assertTrue(host.shows("置顶成功"));
        // Topping sets top_flag on the job and spends one top, from 2 to 1.
        assertEquals(1, job.get("top_flag").getAsInt());
        assertEquals(1, company.get("usetop").getAsInt());
        host.tapText("确定");
        host.back();
        host.tapText("人才库");
        host.tapText("陈静");
        host.tapText("下载简历");
        // The download dialog shows the 3 downloads left; once downloaded, the talent's phone
        // shows.
        assertTrue(host.shows("剩余简历下载次数3次,确认下载吗?"));
        host.tapText("确定");
        assertEquals("下载简历成功", host.toast());
        assertTrue(host.shows("13800000051"));
        host.back();
        host.back();
        host.tapText("下载的简历");
        assertTrue(host.texts().toString(), host.shows("陈静") && host.shows("申请职位：服务员"));
        host.back();
        host.tapText("招聘服务");
        ((androidx.viewpager.widget.ViewPager) host.view(R.id.recruit_service_top_view_pager)).setCurrentItem(1);
        // The pager was moved to its second page in code, so the test runs the app until idle to
        // let that page load its records before reading the -1 use entry.
        host.runUntilRest();
        assertTrue(host.texts().toString(), host.shows("职位置顶") && host.texts().contains("-1"));
        host.picture("recruit-service-records");
        host.tapText("企业招聘服务");
        assertTrue(host.texts().toString(), host.shows("季度招聘套餐") && host.shows("南湖书店"));
    }

    /** 企业招聘服务 bought from the balance, then opened as VIP by the notification, keeps the VIP page when the phone turns. */
    @Test
    public void enterpriseServiceKeepsVipPageWhenTurned() throws Exception {
        host.logIn("13900000085", "abc123");
        // This company has no counts and no vip flag, so the package must be bought before the VIP
        // page can show.
        JsonObject company = new JsonObject();
        company.addProperty("userid", store().memberByName("13900000085").get("id").getAsString());
        company.addProperty("company_name", "南湖书店");
        store().add("company", company);
        host.tapText("首页");
        host.tapText("招聘");
        host.tap(R.id.recruit_want_to_people_layout);
        host.tapText("招聘服务");
        host.tapText("企业招聘服务");
        host.type(R.id.recruit_etp_rement_edit, "钱经理");
        host.type(R.id.recruit_etp_rement_phone_edit, "13800000098");
        host.tapText("季度招聘套餐");
        // Submitting the contact and package opens payment, whose bottom button pays from the
        // balance and sets vip to 1.
        host.tap(R.id.recruit_etp_rement_submit_btn);
        host.tap(R.id.recruit_bottom_btn);
        assertEquals(1, company.get("vip").getAsInt());
        host.tapText("完成");
        // The notification payload nests JSON as text: the mapping is a JSON string inside
        // n_extras, and that object is itself serialised into the JMessageExtra extra that
        // OpenClickActivity reads.
        JsonObject extras = new JsonObject();
        extras.addProperty("mapping", "{\"type\":\"43\",\"id\":\"0\",\"parent_id\":[2]}");
        JsonObject message = new JsonObject();
        message.addProperty("n_extras", extras.toString());
        host.launch(new Intent(host.app, OpenClickActivity.class).putExtra("JMessageExtra", message.toString()));
        host.runUntilRest();
        assertTrue(host.texts().toString(), host.shows("续费套餐") && host.shows("季度招聘套餐"));
        // Recreating the activity stands for turning the phone; the page must still show 续费套餐 and
        // never fall back to 立即购买.
        host.recreate();
        host.picture("recruit-enterprise-vip-turned");
        assertTrue(host.texts().toString(), host.shows("续费套餐") && !host.shows("立即购买"));
    }

    /** A company that has downloaded no resume yet opens 下载的简历: the empty view with its refresh prompt shows. */
    @Test
    public void noDownloadedResumes() throws Exception {
        host.logIn("13900000085", "abc123");
        // The company has downloads left but no downloaded resume, so the list is empty and shows
        // its refresh prompt.
        JsonObject company = new JsonObject();
        company.addProperty("userid", store().memberByName("13900000085").get("id").getAsString());
        company.addProperty("company_name", "南湖书店");
        company.addProperty("usedown", 3);
        store().add("company", company);
        host.tapText("首页");
        host.tapText("招聘");
        host.tap(R.id.recruit_want_to_people_layout);
        host.tapText("下载的简历");
        assertTrue(host.texts().toString(), host.shows("暂无简历数据") && host.shows("点击刷新"));
    }

    /** The industry picker reopened and confirmed untouched keeps the industry chosen before. */
    @Test
    public void industryKeptWhenPickerReconfirmed() throws Exception {
        host.logIn("13900000083", "abc123");
        host.tapText("首页");
        host.tapText("招聘");
        host.tap(R.id.recruit_want_to_people_layout);
        host.tapText("企业认证");
        host.tap(R.id.recruit_company_industry_layout);
        host.tapText("零售");
        host.tapText("确定");
        // The picker is reopened and confirmed without a tap, which must not clear the choice made
        // before.
        host.tap(R.id.recruit_company_industry_layout);
        host.tapText("确定");
        // The text is trimmed before comparing, so padding around the label does not matter.
        assertEquals("零售", ((android.widget.TextView) host.view(R.id.recruit_company_industry_edit)).getText().toString().trim());
    }
}
