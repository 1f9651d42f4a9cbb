package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.activity.battery.BatteryClosedActivity;
import com.melritra.zailuliang.activity.battery.BatteryMainActivity;

import org.junit.Test;

/** J15 battery (推广任务): closed by the site setting; opened (the home data's is_battery 1), its task hall lists the tasks being promoted. */
public class BatteryJobTest extends AppJob {

    @Test
    public void closedThenTaskHall() throws Exception {
        host.logIn("13900007777", "abc12345");
        // the site keeps it closed: the home menu's 电池 says so
        host.tapText("首页");
        host.tapText("电池");
        host.picture("battery-closed");
        assertTrue(host.top() instanceof BatteryClosedActivity);
        assertTrue(host.texts().toString(), host.shows("该功能暂未开启"));

        // opened by the site setting: the task hall lists the tasks being promoted
        Store store = store();
        JsonObject home = store.shape("home", "appindex").getAsJsonObject();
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
        host.assertNoCrash();
    }
}
