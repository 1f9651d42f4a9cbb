package com.melritra.zailuliang.jobs;

import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TakeawayExploreTest {
    private AppHost host;
    @Before public void setUp() throws Exception {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
        host = AppHost.start();
    }
    @After public void tearDown() { System.clearProperty("zailuliang.location"); if (host != null) host.stop(); }

    private void add(String name) throws Exception {
        android.view.View row = find(host.top().getWindow().getDecorView(), name);
        org.junit.Assert.assertNotNull(name, row);
        while (row.getId() != R.id.takeaway_shopmenu_listcontent_item_main) row = (android.view.View) row.getParent();
        host.click(row.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon));
    }
    private static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), text); if (f != null) return f; }
        return null;
    }
    @Test public void explore() throws Exception {
        host.logIn("13800000001", "abc123");
        com.google.gson.JsonObject a = new com.google.gson.JsonObject();
        a.addProperty("userid", com.melritra.standin.Store.str(host.server.store().memberByName("13800000001"), "id"));
        a.addProperty("contact", "王先生"); a.addProperty("mobile", "13800000001"); a.addProperty("address", "国贸大厦");
        a.addProperty("detailaddr", "A座1001"); a.addProperty("latitude", "39.9093"); a.addProperty("longitude", "116.4608"); a.addProperty("default_flag", "1");
        host.server.store().add("express_address", a);
        host.tapText("首页");
        host.tapText("外卖");
        host.report("main"); host.picture("x-main");
        try { host.tapText("美食"); host.report("type"); host.picture("x-type"); host.back(); } catch (Throwable t) { t.printStackTrace(); }
        host.tapText("老王家常菜");
        host.report("shop"); host.picture("x-shop");
        add("红烧肉"); add("番茄炒蛋"); host.report("pick"); host.picture("x-pick");
        host.tapText("去结算"); host.report("commit"); host.picture("x-commit");
        host.tap(R.id.takeaway_remarks_layout); host.type(R.id.takeaway_remarks_edit, "少放辣"); host.tap(R.id.submit_remarks_btn);
        host.report("remarked");
        host.tap(R.id.takeaway_order_commit_tv); host.report("pay"); host.picture("x-pay");
        host.tapText("确认支付"); host.report("paid"); host.picture("x-paid");
        for (int i = 0; i < 6 && !(host.top() instanceof com.melritra.zailuliang.activity.MainActivity); i++) host.back();
        host.tapText("我的"); host.tap(R.id.tv_loadsend_item); host.report("orders"); host.picture("x-orders");
        host.tapText("老王家常菜"); host.report("detail"); host.picture("x-detail");
    }
}
