package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melritra.standin.StandInServer;
import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.OpenClickActivity;
import com.melritra.zailuliang.activity.news.NewsBaseActivity;
import com.melritra.zailuliang.activity.vote.VoteMainActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.service.RedCountTimeService;
import com.melritra.zailuliang.service.UpdateService;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** J21: what Android starts: a link, a notification, the red-packet count-down, the update offer. */
public class ServicesLinksJobTest extends AppJob {

    private static String mapping(String type) {
        return "{\"type\":\"" + type + "\",\"id\":\"0\",\"parent_id\":[]}";
    }

    @Test
    public void aLinkWithBasecaseOpensItsScreen() throws Exception {
        String basecase = Base64.encodeToString(mapping("4").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // A browser hands the link to Android, which finds the app's screen for it in the manifest.
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("zailuliang://open?basecase=" + Uri.encode(basecase)))
                .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.runUntilRest();
        host.report("link");
        assertEquals("the link's mapping (type 4, news) opens the news screen", NewsBaseActivity.class, host.top().getClass());
        host.assertNoCrash();
    }

    @Test
    public void aNotificationsDataOpensItsScreen() throws Exception {
        JsonObject extras = new JsonObject();
        extras.addProperty("mapping", mapping("85"));
        JsonObject message = new JsonObject();
        message.addProperty("msg_id", "1001");
        message.addProperty("rom_type", 0);
        message.addProperty("n_title", "本地投票");
        message.addProperty("n_content", "快来投票");
        message.addProperty("n_extras", extras.toString());
        // The user taps the notification: Android starts the activity it names, with the push data.
        host.launch(new Intent(host.app, OpenClickActivity.class).putExtra("JMessageExtra", message.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.runUntilRest();
        host.report("notification");
        assertEquals("the notification's mapping (type 85, vote) opens the vote screen", VoteMainActivity.class, host.top().getClass());
        host.assertNoCrash();
    }

    /**
     * A newer version in the home data: the start offers it; the user closes it, then asks the settings' update
     * check, which offers it again; the user agrees and allows installing, the app starts UpdateService, which
     * downloads the file from the stand-in and reports the result on the offer.
     */
    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        host.finishAll();
        host.stop();
        // The stand-in's data as it stands, with a newer version in the home data.
        java.nio.file.Path folder = java.nio.file.Files.createTempDirectory("standin");
        java.nio.file.Path source = java.nio.file.Paths.get("stubs/com/melritra/standin");
        java.nio.file.Files.createDirectories(folder.resolve("data"));
        java.nio.file.Files.copy(source.resolve("operates.txt"), folder.resolve("operates.txt"));
        java.nio.file.Files.createDirectories(folder.resolve("files/download"));
        java.nio.file.Files.copy(source.resolve("files/download/zailuliang-9.0.0.apk"),
                folder.resolve("files/download/zailuliang-9.0.0.apk"));
        for (java.io.File file : source.resolve("data").toFile().listFiles()) {
            java.nio.file.Files.copy(file.toPath(), folder.resolve("data").resolve(file.getName()));
        }
        System.setProperty(StandInServer.DATA_SETTING, folder.toString());
        try {
            host = AppHost.open();
        } finally {
            System.clearProperty(StandInServer.DATA_SETTING);
        }
        java.nio.file.Path homeFile = folder.resolve("data/home.json");
        JsonObject home = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(homeFile), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject version = home.getAsJsonObject("shapes").getAsJsonObject("appindex").getAsJsonObject("version");
        version.addProperty("version", "9.0.0");
        version.addProperty("size", 12.5);
        version.addProperty("description", "新增同城活动频道");
        version.addProperty("downloadurl", host.server.getAddress() + "download/zailuliang-9.0.0.apk");
        java.nio.file.Files.write(homeFile, home.toString().getBytes(StandardCharsets.UTF_8));
        host.launch(host.launcherIntent());
        host.runUntilRest();
        if (host.shows("同意")) {
            host.tapText("同意");
        }
        host.report("update offered");
        assertTrue("the offer shows the new version: " + host.texts(), host.shows("最新版本: 9.0.0/12.5MB"));
        assertTrue(host.shows("新增同城活动频道"));
        // The user closes the offer and later asks for it from the settings (我的, 更多, 检查更新: checkversion).
        host.tap(com.melritra.zailuliang.R.id.close_iv);
        host.tapText("我的");
        host.tapText("更多");
        host.tapText("检查更新");
        assertTrue("the settings' check offers the new version: " + host.texts(), host.shows("最新版本: 9.0.0/12.5MB"));

        shadowOf(host.app.getPackageManager()).setCanRequestPackageInstalls(true);
        host.tapText("立即更新");
        Intent started = shadowOf(host.app).getNextStartedService();
        assertNotNull("the app starts the update service", started);
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        assertEquals(version.get("downloadurl").getAsString(), started.getStringExtra("Key_Down_Url"));
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 10000;
        while (!host.shows("下载成功") && !host.shows("下载失败") && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        host.report("update downloaded");
        host.picture("update");
        assertTrue("the offer shows the download's result: " + host.texts(), host.shows("下载成功"));
        service.destroy();
    }

    /**
     * An order paid online through Alipay: its stand-in answers cancelled, and the order stays to pay. A WeChat pay
     * result (cancelled) delivered as Android would reaches the order screen, which shows the cancel; still unpaid.
     */
    @Test
    public void anAlipayResultReachesTheOrder() throws Exception {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
        try {
            host.logIn("13900000002", "abc12345");
            host.tapText("我的");
            host.tapText("收货地址");
            host.tap(com.melritra.zailuliang.R.id.add_address);
            host.type(com.melritra.zailuliang.R.id.consignee_edit, "李四");
            host.type(com.melritra.zailuliang.R.id.phone_edit, "13900000002");
            host.tap(com.melritra.zailuliang.R.id.address_area_layout);
            host.type(com.melritra.zailuliang.R.id.sel_poi_detailaddress_et, "5号楼");
            host.tap(com.melritra.zailuliang.R.id.put_ordder_tv);
            host.tapText("保存");
            host.back();
            host.tapText("电商");
            host.tap(com.melritra.zailuliang.R.id.iv_right_more);
            host.tapText("面包糕点");
            host.tapText("奶油蛋糕卷");
            host.tapText("加入购物车");
            host.tap(com.melritra.zailuliang.R.id.submit_tv);
            host.tap(com.melritra.zailuliang.R.id.cart_iv);
            host.tapText("全选");
            host.tapText("确定");
            host.tapText("提交订单");
            // The user turns the balance off and pays with Alipay.
            host.tap(com.melritra.zailuliang.R.id.balance_stv);
            host.tapText("支付宝");
            host.picture("pay-dialog");
            host.tap(com.melritra.zailuliang.R.id.paymoney_btn_tv);
            host.picture("pay-alipay-result");
            assertTrue("the Alipay stand-in's cancel shows: " + host.texts(), host.shows("支付已取消"));
            host.tapText("确定");
            // The code then opens the order's details (eorderdetail: not in the table yet, part shopping's).
            assertEquals(com.melritra.zailuliang.activity.ebusiness.EbussinessOrderDetailsActivity.class, host.top().getClass());
            JsonObject order = store().items("order").get(0);
            assertEquals("the order stays to pay", "1", com.melritra.standin.Store.str(order, "order_status"));
            // WeChat hands its pay result (cancelled) to WXPayEntryActivity; the order screen shows the cancel.
            host.picture("pay-order-details");
            host.launch(weChatPayCancelled());
            host.runUntilRest();
            host.picture("pay-wechat-result");
            assertTrue("the WeChat cancel reaches the order screen: " + host.texts(), host.shows("您取消了支付!"));
            host.tapText("确定");
            assertEquals(com.melritra.zailuliang.activity.ebusiness.EbussinessOrderDetailsActivity.class, host.top().getClass());
            assertTrue("the order screen shows it unpaid: " + host.texts(), host.shows("待付款") && host.shows("继续支付"));
            assertEquals("the order stays to pay", "1", com.melritra.standin.Store.str(store().items("order").get(0), "order_status"));

        } finally {
            System.clearProperty("zailuliang.location");
        }
    }

    /** The intent WeChat starts WXPayEntryActivity with, as its SDK reads it: a cancelled (-2) pay result. */
    static Intent weChatPayCancelled() {
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        resp.errCode = -2;
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        String pkg = "com.tencent.mm";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent().setClassName(BaseApplication.getInstance(), "com.melritra.zailuliang.wxapi.WXPayEntryActivity")
                .putExtras(bundle).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_content", "")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("", sdk, pkg))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** What Android starts is declared: the services, WeChat's callbacks and its refresh broadcast's receiver. */
    @Test
    public void theManifestDeclaresWhatAndroidStarts() throws Exception {
        android.content.pm.PackageManager pm = host.app.getPackageManager();
        for (Class<?> service : new Class<?>[]{UpdateService.class, RedCountTimeService.class,
                com.melritra.zailuliang.service.DownLoadService.class, com.melritra.zailuliang.service.OffMsgService.class,
                com.melritra.zailuliang.service.PushMessageService.class, com.melritra.zailuliang.service.AppPushMessageService.class,
                com.melritra.zailuliang.service.MyHmsMessagService.class, com.melritra.zailuliang.service.UploadImgService.class}) {
            assertNotNull(service.getSimpleName() + " is declared", pm.resolveService(new Intent(host.app, service), 0));
        }
        for (Class<?> activity : new Class<?>[]{com.melritra.zailuliang.wxapi.WXEntryActivity.class,
                com.melritra.zailuliang.wxapi.WXPayEntryActivity.class, OpenClickActivity.class}) {
            android.content.pm.ActivityInfo info = pm.getActivityInfo(new android.content.ComponentName(host.app, activity), 0);
            assertTrue(activity.getSimpleName() + " can be started from outside the app", info.exported);
        }
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        assertEquals("WeChat's refresh broadcast reaches AppRegister", 1, pm.queryBroadcastReceivers(refresh, 0).size());
        host.app.sendBroadcast(refresh);
        host.runUntilRest();
        host.assertNoCrash();
    }

    @Test
    public void theRedPacketCountDownTicksAndEnds() throws Exception {
        final AtomicInteger ticks = new AtomicInteger();
        host.app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ticks.incrementAndGet();
            }
        }, new IntentFilter("chance.app.count.time.broadcast"));
        BaseApplication.mRedCountTimeMap.put("redpacket_1", 2);
        ServiceController<RedCountTimeService> service = Robolectric.buildService(RedCountTimeService.class,
                new Intent(host.app, RedCountTimeService.class)).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 5000;
        // The service's thread sends each broadcast after its pass, so the main looper runs until a broadcast has come too.
        // Its clock goes on as well: a pending frame's barrier holds the broadcasts back until the frame runs.
        while ((BaseApplication.mRedCountTimeMap.containsKey("redpacket_1") || ticks.get() == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue("the count-down ended", !BaseApplication.mRedCountTimeMap.containsKey("redpacket_1"));
        assertTrue("each tick was broadcast: " + ticks.get(), ticks.get() >= 1);
        service.destroy();
    }
}
