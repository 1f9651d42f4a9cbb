package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J9, the mall's shops as a member runs them: 电商 → 全部商家 lists the shops; a shop's page shows its products;
 * the page's menu follows the shop, and a product of it is collected from its detail (收藏); the mall's 商家动态
 * shows all shops' dynamics and, under 我的关注, the followed shop's; 我的 → 店铺关注 and 我的收藏 list them.
 */
public class MallShopsJobTest extends AppJob {

    /** The device is at 国贸大厦 (a place the map stand-in knows): the followed shops are listed by distance. */
    @BeforeClass
    public static void locate() {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
    }

    @AfterClass
    public static void unlocate() {
        System.clearProperty("zailuliang.location");
    }

    @Test
    public void followAShopAndCollectItsProduct() throws Exception {
        host.logIn("13900000005", "abc12345");
        host.tapText("电商");
        host.tapText("全部商家");
        host.picture("mall-shops");
        assertTrue(host.texts().toString(), host.shows("街角面包房") && host.shows("鲜果铺") && host.shows("老街茶馆"));

        host.tapText("鲜果铺");
        host.picture("mall-shop-page");
        assertTrue(host.texts().toString(), host.shows("当季水果拼盘"));
        host.tap(R.id.iv_right_more);
        host.tapText("收藏");
        assertEquals(1, store().items("shopfollow").size());
        assertEquals("12", Store.str(store().items("shopfollow").get(0), "shopid"));

        host.tapText("当季水果拼盘");
        host.tap(R.id.collect_ll);
        assertEquals("收藏成功", host.toast());
        assertTrue(host.shows("已收藏"));
        assertEquals("102", Store.str(store().items("collection").get(0), "subjectid"));
        host.back();
        host.back();
        host.back();

        host.tapText("商家动态");
        host.picture("mall-dynamics");
        assertTrue(host.texts().toString(), host.shows("周末品茶会") && host.shows("冬季水果到店"));
        host.tapText("我的关注");
        host.back();

        host.tapText("我的");
        host.tapText("关注店铺");
        host.picture("mall-followed-shops");
        host.report("followed shops");
        assertTrue(host.texts().toString(), host.shows("鲜果铺"));
        host.back();
        host.tapText("我的收藏");
        host.picture("mall-collections");
        assertTrue(host.texts().toString(), host.texts().toString().contains("当季水果拼盘"));
        // a collected product opens its detail: tabs, pictures, the bottom bar; 加入购物车 the quantity pop-up
        host.tapText("已售21");
        host.picture("mall-collected-product");
        assertTrue(host.texts().toString(), host.shows("当季水果拼盘") && host.shows("加入购物车"));
        // below the pictures: the price on one line, the shop's row with its hours and scores
        ((com.handmark.pulltorefresh.library.PullToRefreshScrollView) host.view(R.id.product_detail_baseinfo_main_scrollview))
                .getRefreshableView().scrollTo(0, 500);
        host.picture("mall-collected-product-shop");
        assertTrue(host.texts().toString(), host.shows("19.90") && host.shows("08:00-22:00") && host.shows("营业时间："));
        host.tapText("加入购物车");
        host.picture("mall-collected-quantity");
        assertTrue(host.texts().toString(), host.shows("确定") && host.shows("购买数量"));
        host.assertNoCrash();
    }

    /**
     * A to-store product (鲜果铺's 当季水果拼盘, 到店体验) booked from its detail and paid from the balance: the order's
     * detail shows its verify code and 生成二维码, whose screen draws the code; then 取消订单 with the shop asked
     * (the box ticked) puts the order to 申请中.
     */
    @Test
    public void toStoreOrderQRCodeAndCancelApply() throws Exception {
        host.logIn("13900000003", "abc12345");
        host.tapText("电商");
        host.tapText("全部商家");
        host.tapText("鲜果铺");
        host.tapText("当季水果拼盘");
        host.tap(R.id.collect_ll);
        while (!(host.top() instanceof com.melritra.zailuliang.activity.MainActivity)) {
            host.back();
        }
        host.tapText("我的");
        host.tapText("我的收藏");
        host.tapText("已售21");
        host.tapText("立即预约");
        host.tapText("确定");
        host.picture("mall-tostore-confirm");
        assertTrue(host.texts().toString(), host.shows("上门自提") && host.shows("联系电话: 13900000003"));
        host.tap(R.id.balance_pay_cb);
        host.tapText("提交订单");
        host.picture("mall-tostore-detail");
        com.google.gson.JsonObject order = store().items("order").get(0);
        assertEquals("2", Store.str(order, "order_status"));
        assertEquals(80.1, Double.parseDouble(Store.str(store().memberByName("13900000003"), "money")), 0.001);
        String code = Store.str(order, "verify_code");
        assertTrue(host.texts().toString(), host.shows("验证码: " + code) && host.shows("付款方式: 余额支付"));
        host.tapText("生成二维码");
        host.picture("mall-order-qrcode");
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.OrderQRCodeActivity);
        assertTrue(host.shows("请向商家出示此二维码完成核销"));
        host.back();

        host.tapText("取消订单");
        host.picture("mall-cancel-apply");
        host.tapText("申请取消");
        // the box not ticked: the code's own reminder, nothing sent
        assertEquals("您是否已阅读并同意以上内容", host.toast());
        assertEquals("2", Store.str(order, "order_status"));
        host.tap(R.id.cancel_result_cb);
        host.tapText("申请取消");
        host.tapText("确定");
        host.report("cancel-applied");
        assertEquals("7", Store.str(order, "order_status"));
        assertTrue(host.texts().toString(), host.shows("取消订单申请中"));
        host.assertNoCrash();
    }

    /**
     * A site whose home lists a 推荐商家 module (ShopRecommend, its shops): the module's bar opens the recommended
     * shops (topshoplist), each row with its name, address and distance; a row opens the shop's page.
     */
    @Test
    public void recommendedShopsFromTheHome() throws Exception {
        JsonObject home = store().shape("home", "appindex").getAsJsonObject().deepCopy();
        JsonObject module = new JsonObject();
        module.addProperty("indexType", 1);
        module.addProperty("template", 1);
        module.addProperty("status", 1);
        module.addProperty("cnt", 3);
        module.addProperty("title", "推荐商家");
        module.addProperty("desp", "本地好店");
        module.addProperty("img", "");
        JsonArray modules = new JsonArray();
        modules.add(module);
        modules.addAll(home.getAsJsonArray("index_template"));
        home.add("index_template", modules);
        JsonArray shops = new JsonArray();
        for (JsonObject shop : store().items("shop")) {
            shops.add(shop.deepCopy());
        }
        home.add("shoplist", shops);
        store().putShape("home", "appindex", home);
        host.finishAll();
        host.launch(host.launcherIntent());
        host.runUntilRest();
        if (host.dialog() != null && host.shows("同意")) {
            host.tapText("同意");
        }
        if (host.dialog() != null) {
            host.dialog().onBackPressed();
            host.runUntilRest();
        }
        host.picture("mall-home-recommend");

        host.tapText("推荐商家");
        host.picture("mall-recommended-shops");
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.RecommendShopListActivity);
        assertTrue(host.texts().toString(), host.shows("推荐商家") && host.shows("街角面包房") && host.shows("鲜果铺")
                && host.shows("东城区南锣鼓巷20号"));
        host.tapText("鲜果铺");
        assertTrue(host.texts().toString(), host.shows("当季水果拼盘"));
        host.assertNoCrash();
    }
}
