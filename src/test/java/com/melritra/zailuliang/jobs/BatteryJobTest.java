package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.battery.BatteryClosedActivity;
import com.melritra.zailuliang.activity.battery.BatteryContactsActivity;
import com.melritra.zailuliang.activity.battery.BatteryMainActivity;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J15 battery (推广任务): closed by the site setting (is_battery 0); opened (the seeded home data's is_battery 1), its task hall lists the tasks being promoted. */
public class BatteryJobTest extends AppJob {

    @Test
    public void closedThenTaskHall() throws Exception {
        host.logIn("13900007777", "abc12345");
        // a site that keeps it closed (is_battery 0): the home menu's 电池 says so
        Store store = store();
        JsonObject home = store.shape("home", "appindex").getAsJsonObject();
        home.getAsJsonObject("aboutus").addProperty("is_battery", 0);
        store.putShape("home", "appindex", home);
        host.finishAll();
        host.launch(host.launcherIntent());
        host.runUntilRest();
        host.tapText("首页");
        host.tapText("电池");
        host.picture("battery-closed");
        assertTrue(host.top() instanceof BatteryClosedActivity);
        assertTrue(host.texts().toString(), host.shows("该功能暂未开启"));

        // opened by the site setting (the seeded site's): the task hall lists the tasks being promoted
        home.getAsJsonObject("aboutus").addProperty("is_battery", 1);
        store.putShape("home", "appindex", home);
        host.finishAll();
        host.launch(host.launcherIntent());
        host.runUntilRest();
        host.tapText("首页");
        host.tapText("电池");
        host.picture("battery-tasks");
        assertTrue(host.top() instanceof BatteryMainActivity);
        assertTrue(host.texts().toString(), host.shows("推广中的任务") && host.shows("已完成的任务"));
        assertTrue(host.texts().toString(), host.shows("分享同城优惠券活动") && host.shows("推荐好友下载同城生活") && host.shows("分享赚钱"));

        // 推荐好友 (a type-14 task): 分享完成 joins it and opens the phone's address book (two contacts; the contacts
        // permission asked for and allowed); 分享 on a contact's row sends the SMS (another app) and the share is counted
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        assertEquals(PackageManager.PERMISSION_DENIED, host.app.checkSelfPermission(Manifest.permission.READ_CONTACTS));
        host.tapText("分享完成");
        host.picture("battery-contacts");
        assertEquals(PackageManager.PERMISSION_GRANTED, host.app.checkSelfPermission(Manifest.permission.READ_CONTACTS));
        assertTrue(host.top() instanceof BatteryContactsActivity);
        assertTrue(host.texts().toString(), host.shows("李明") && host.shows("13800138000") && host.shows("张华") && host.shows("13900139000"));
        host.tapText("分享");
        JsonObject shared = store.items("battery_bill").get(store.items("battery_bill").size() - 1);
        assertEquals("推荐好友下载同城生活", Store.str(shared, "name"));
        host.back();

        // 我的: the member's figures from batterymybattery (the invite's 2 and two income bills: 3.5 + 2)
        String userid = store.items("member").get(0).get("id").getAsString();
        for (String[] b : new String[][] {{"分享赚钱", "3.5"}, {"推荐好友", "2"}}) {
            JsonObject bill = new JsonObject();
            bill.addProperty("userid", userid);
            bill.addProperty("type", 1);
            bill.addProperty("name", b[0]);
            bill.addProperty("money", Double.parseDouble(b[1]));
            bill.addProperty("creation_time", System.currentTimeMillis() / 1000);
            bill.addProperty("status", 1);
            bill.addProperty("pay_way", 0);
            bill.addProperty("typeFrom", 0);
            store.add("battery_bill", bill);
        }
        host.tapText("我的");
        host.picture("battery-my");
        assertTrue(host.texts().toString(), host.shows("个人中心") && host.shows("7.50") && host.shows("历史账单"));
        // 历史账单 lists the member's bills
        host.tapText("历史账单");
        host.picture("battery-bill");
        assertTrue(host.texts().toString(), host.shows("分享赚钱") && host.shows("推荐好友"));

        // 提现 → 提现到支付宝, not bound yet: 绑定账号 (an empty account refused), bound with the code sent to the member
        host.back();
        host.tap(R.id.withdraw_tv);
        host.picture("battery-withdraw-way");
        assertTrue(host.texts().toString(), host.shows("未绑定"));
        host.tap(R.id.alipay_layout);
        host.tap(R.id.btn_tv);
        assertEquals("请输入支付宝账号", host.toast());
        host.type(R.id.account_et, "wang@example.com");
        host.type(R.id.name_et, "王强");
        host.tap(R.id.verification_get_tv);
        host.type(R.id.verification_et, store.codeSentTo("13900007777"));
        host.picture("battery-bind");
        host.tap(R.id.btn_tv);
        assertEquals("绑定成功", host.toast());
        JsonObject member = store.items("member").get(0);
        assertEquals("wang@example.com", Store.str(member, "battery_alipay"));
        assertTrue(host.texts().toString(), !host.shows("未绑定"));
        // the withdrawal: 20 is more than the 7.50 earned, refused
        host.tap(R.id.alipay_layout);
        host.type(R.id.amount_et, "20");
        host.tap(R.id.get_verification_tv);
        host.type(R.id.verification_et, store.codeSentTo("13900007777"));
        host.picture("battery-withdraw");
        host.tap(R.id.btn_tv);
        assertEquals("提现金额不能大于余额", host.toast());
        // 5 is under the 10 a withdrawal starts at: refused, and no loading box stays over the screen
        host.type(R.id.amount_et, "5");
        host.tap(R.id.btn_tv);
        assertEquals("提现金额不满足当前提现条件", host.toast());
        host.picture("battery-withdraw-refused");
        assertTrue(host.texts().toString(), !host.shows("正在加载"));
        host.assertNoCrash();
    }

    /**
     * 发布: an information released with a promotion plan (the site's plans) is paid from the balance on the battery's pay
     * screen; the member's task is in the hall and in 我发布的, where the member ends it.
     */
    @Test
    public void promotionPaidFromBalanceThenEnded() throws Exception {
        host.logIn("13900007778", "abc12345");
        host.tapText("首页");
        host.tapText("电池");
        host.tapText("发布");
        host.picture("battery-add");
        host.tapText("二手市场");
        host.tapText("快速发布");
        host.type(R.id.housesell_release_desc_tv, "九成新儿童自行车，带辅助轮");
        host.type(R.id.conact_name, "孙女士");
        assertTrue(host.texts().toString(), host.shows("阅读推广100次（￥10)") && host.shows("转发推广500次（￥30)"));
        host.tap(R.id.iv_select);
        host.tap(R.id.check_iv);
        host.tap(R.id.release_btn_tv);
        host.picture("battery-promotion-pay");
        assertTrue(host.texts().toString(), host.shows("¥10.0") && host.shows("(账户余额:100金币)"));
        host.tap(R.id.rlayout_balance);
        host.tap(R.id.bottom_bar_view);
        assertTrue(host.texts().toString(), host.shows("支付成功"));
        JsonObject member = store().memberByName("13900007778");
        assertEquals(90.0, member.get("money").getAsDouble(), 0.001);
        JsonObject task = store().items("battery_task").get(store().items("battery_task").size() - 1);
        assertEquals("阅读推广", Store.str(task, "name"));
        assertEquals(Store.str(member, "id"), Store.str(task, "userid"));

        host.finishAll();
        host.launch(host.launcherIntent());
        host.runUntilRest();
        host.tapText("首页");
        host.tapText("电池");
        assertTrue("the task in the hall: " + host.texts(), host.shows("最高可赚¥ 10.00"));
        host.tapText("我的");
        host.tapText("我发布的");
        host.picture("battery-my-release");
        host.tap(R.id.root_ll);
        // a link to another site on the task's page opens outside, not in the page's bridged view
        WebView page = (WebView) host.view(R.id.takeaway_webView);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://other.example/page"));
        assertEquals("http://other.example/page", shadowOf(host.top()).getNextStartedActivity().getDataString());
        host.tapText("结束任务(佣金不退还)");
        host.tapText("确定结束");
        assertEquals("3", Store.str(task, "status"));
        assertTrue(host.texts().toString(), !host.shows("结束任务"));
        host.assertNoCrash();
    }

    /** The balance spent elsewhere before paying: the balance pay is refused (余额不足); 重新获取 pays by the balance again, not by 支付宝. */
    @Test
    public void balancePayRefusedThenRetried() throws Exception {
        host.logIn("13900007778", "abc12345");
        host.tapText("首页");
        host.tapText("电池");
        host.tapText("发布");
        host.tapText("二手市场");
        host.tapText("快速发布");
        host.type(R.id.housesell_release_desc_tv, "九成新儿童自行车，带辅助轮");
        host.type(R.id.conact_name, "孙女士");
        host.tap(R.id.iv_select);
        host.tap(R.id.check_iv);
        host.tap(R.id.release_btn_tv);
        assertTrue(host.texts().toString(), host.shows("(账户余额:100金币)"));
        int tasks = store().items("battery_task").size();
        store().memberByName("13900007778").addProperty("money", 5.0);
        host.tap(R.id.rlayout_balance);
        host.tap(R.id.bottom_bar_view);
        assertTrue(host.texts().toString(), host.shows("余额不足"));
        host.tapText("重新获取");
        assertTrue(host.texts().toString(), host.shows("余额不足"));
        assertEquals(tasks, store().items("battery_task").size());
        host.assertNoCrash();
    }

    /** WeChat hands back a cancelled pay while the battery's 我的 page is open: the page says so. */
    @Test
    public void weChatCancelShowsOnMyPage() throws Exception {
        host.logIn("13900007778", "abc12345");
        host.tapText("首页");
        host.tapText("电池");
        host.tapText("我的");
        host.launch(ServicesLinksJobTest.weChatPayCancelled());
        host.runUntilRest();
        assertTrue("the WeChat cancel reaches the 我的 page: " + host.texts(), host.shows("您取消了支付!"));
        host.assertNoCrash();
    }

    /** A guest scrolls the hall's 13 tasks being promoted: its load-more row brings the three past the first ten. */
    @Test
    public void guestLoadsTheHallsNextTasks() throws Exception {
        for (int i = 3; i <= 13; i++) {
            JsonObject task = store().items("battery_task").get(0).deepCopy();
            task.remove("id");
            task.addProperty("name", "推广任务" + i);
            store().add("battery_task", task);
        }
        host.tapText("首页");
        host.tapText("电池");
        host.click(hallsEnd());
        hallsEnd();
        host.picture("battery-tasks-more");
        assertTrue(host.texts().toString(), host.shows("推广任务13"));
        host.assertNoCrash();
    }

    /** Scrolls the hall's list of tasks being promoted to its end, where its load-more row is, and answers that row. */
    private android.view.View hallsEnd() throws Exception {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(host.top().getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            // the tasks being promoted fill the page; the finished tasks' list holds one
            if (view instanceof AutoRefreshLayout && ((AutoRefreshLayout) view).getRecyclerView().getAdapter().getItemCount() > 5) {
                androidx.recyclerview.widget.RecyclerView list = ((AutoRefreshLayout) view).getRecyclerView();
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                host.runUntilRest();
                return ((AutoRefreshLayout) view).getLoadMoreView();
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no list of tasks: " + host.texts());
    }

    /** The phone's address book (another app's data): two contacts with a phone number each. */
    public static class PhoneContacts extends ContentProvider {
        private static final String[][] CONTACTS = {{"李明", "138 0013 8000"}, {"张华", "139 0013 9000"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] contact : CONTACTS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? contact[1] : contact[0];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
