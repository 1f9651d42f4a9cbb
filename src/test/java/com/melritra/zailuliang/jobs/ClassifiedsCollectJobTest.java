package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;

import org.junit.Test;

/**
 * J4-J6 collect: an information item, a house, a car and a used item collected from their detail (the server's web
 * page, whose collect calls the app's bridge) show under their tabs in 我的 → 收藏; the page's 电话 asks to call the seller (a class of its own: the house,
 * car and information classes are each near their time).
 */
public class ClassifiedsCollectJobTest extends AppJob {
    /** The ctype the detail page showing was opened with. */
    private String ctype;

    /**
     * The detail is the server's web page: its collect calls the app's bridge (chanceapp.setBatteryOperation) with
     * froms 2 and the ctype the page was opened with; answers the toast.
     */
    private String collectOnPage() throws Exception {
        android.webkit.WebView page = (android.webkit.WebView) host.view(R.id.detail_webview);
        String url = shadowOf(page).getLastLoadedUrl();
        if (url.contains("ctype=")) {
            // the page's own url (the app's javascript: callbacks load after it)
            ctype = url.replaceAll(".*[?&]ctype=(\\d+).*", "$1");
        }
        ((DemoJavascriptInterface) shadowOf(page).getJavascriptInterface("chanceapp"))
                .setBatteryOperation("{\"froms\":2,\"ctype\":" + ctype + "}");
        host.runUntilRest();
        return host.toast();
    }

    /** Collect from the detail of information (a house to sell), a house to rent, a car and a used item: each shows under its tab in 我的 → 收藏; collecting again removes it. */
    @Test
    public void collectEachKindShowsInMineCollections() throws Exception {
        host.logIn("13900000054", "abc123");
        host.tapText("首页");
        host.tapText("本地信息");
        host.tapText("滨江花园三室两厅精装修");
        assertEquals("收藏成功", collectOnPage());
        host.back();
        host.back();
        host.tapText("房屋");
        host.tapText("地铁口一室一厅整租");
        assertEquals("收藏成功", collectOnPage());
        host.back();
        host.back();
        host.tapText("汽车");
        host.tapText("2019款家用轿车 一手车主");
        assertEquals("收藏成功", collectOnPage());
        // the page hands the app its details (the car as the server keeps it); its 电话 asks to call the seller
        android.webkit.WebView page = (android.webkit.WebView) host.view(R.id.detail_webview);
        DemoJavascriptInterface bridge = (DemoJavascriptInterface) shadowOf(page).getJavascriptInterface("chanceapp");
        bridge.setBatteryDetails(store().find("carsale", "301").toString(), "{}");
        bridge.setBatteryOperation("{\"froms\":4}");
        host.runUntilRest();
        assertTrue(host.texts().toString(), host.shows("13800000011"));
        host.picture("information-detail-call");
        host.dialog().dismiss();
        host.back();
        host.back();
        host.tapText("二手");
        host.tapText("实木书桌 搬家转让");
        assertEquals("收藏成功", collectOnPage());
        assertEquals(4, store().items("collection").size());
        assertEquals("已取消收藏", collectOnPage());
        assertEquals(3, store().items("collection").size());
        assertEquals("收藏成功", collectOnPage());
        host.back();
        host.back();

        host.tapText("我的");
        host.tapText("我的收藏");
        String[][] tabs = {{"房屋出售", "滨江花园三室两厅精装修"}, {"房屋出租", "地铁口一室一厅整租"},
            {"车辆", "2019款家用轿车 一手车主"}, {"二手交易", "实木书桌 搬家转让"}};
        for (String[] tab : tabs) {
            host.tapText(tab[0]);
            assertTrue(tab[0] + ": " + host.texts(), host.shows(tab[1]));
            host.picture("mine-collect-" + tab[0]);
        }
        assertFalse(host.shows("九成新笔记本电脑"));
        host.tapText("车辆");
        host.tapText("2019款家用轿车 一手车主");
        assertEquals("InformationPublicDetailActivity", host.top().getClass().getSimpleName());
    }
}
