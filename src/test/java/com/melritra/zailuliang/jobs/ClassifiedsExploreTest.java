package com.melritra.zailuliang.jobs;

import com.melritra.zailuliang.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClassifiedsExploreTest {
    private AppHost host;

    @After
    public void tearDown() {
        if (host != null) host.stop();
    }

    private void fakeLogin() throws Exception {
        com.google.gson.JsonObject a = new com.google.gson.JsonObject();
        a.addProperty("username", "13900000001");
        a.addProperty("userpass", "x");
        System.out.println(host.server.store().answer("memberregister", a));
        com.google.gson.JsonObject r = host.server.store().answer("memberlogin", a);
        System.out.println(r);
        com.melritra.zailuliang.data.LoginBean bean = com.melritra.zailuliang.utils.GsonUtil.toBean(r.get("msg").toString(), com.melritra.zailuliang.data.LoginBean.class);
        com.melritra.zailuliang.base.BaseApplication.getInstance().setLoginBean(bean);
    }

    @Test
    public void explore() throws Exception {
        host = AppHost.start();
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        fakeLogin();
        host.tapText("本地信息");
        host.tapText("发布");
        host.tapText("二手市场");
        host.report("sel option");
        host.picture("info-seloption");
        host.tapText("快速发布");
        host.report("quick release");
        host.picture("info-quick");
        host.type(com.melritra.zailuliang.R.id.housesell_release_desc_tv, "闲置婴儿推车一辆，八成新");
        host.type(com.melritra.zailuliang.R.id.conact_name, "陈先生");
        host.type(com.melritra.zailuliang.R.id.conact_mobile, "13900000001");
        host.tap(com.melritra.zailuliang.R.id.release_btn_tv);
        host.report("after commit no agree");
        host.tap(com.melritra.zailuliang.R.id.check_iv);
        host.tap(com.melritra.zailuliang.R.id.release_btn_tv);
        host.report("after commit");
        host.picture("info-release-success");
        host.tapText("查看我的发布");
        host.report("my release");
        com.google.gson.JsonObject q = new com.google.gson.JsonObject();
        q.addProperty("userid", "10001");
        q.addProperty("page", "0");
        System.out.println("USED " + host.server.store().answer("useddata", q));
        System.out.println("ITEMS " + host.server.store().items("used"));
        host.picture("info-myrelease");
        host.tapText("闲置婴儿推车一辆，八成新");
        host.report("my detail");
        host.picture("info-mydetail");
        host.tapText("刷新");
        host.report("refreshed");
    }
}
