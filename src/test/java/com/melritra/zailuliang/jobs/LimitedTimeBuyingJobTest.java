package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

/** J12: the limited-time and the flash-sale lists from the store; a product's detail. */
public class LimitedTimeBuyingJobTest extends AppJob {

    @Test
    public void limitedTimeListAndDetail() throws Exception {
        host.tapText("限时抢购");
        assertTrue(host.shows("全麦吐司 限时特价"));
        assertTrue(host.shows("当季水果拼盘 限时特价"));
        scrollDownAndUp();
        host.picture("j12-limittime-list");
        assertTrue("the list's title picture shows", titlePicture());
        host.tapText("全麦吐司 限时特价");
        assertTrue(host.shows("街角面包房"));
        host.picture("j12-limittime-detail");
        // the timed product at its timed price (the shop's price struck through); spellGroupList buys one
        assertTrue("the timed detail: " + host.texts(), host.shows("限时优惠") && host.shows("每人购3次")
                && host.shows("6.90") && host.shows("¥9.90"));
    }

    /**
     * 拼购: the group-buying products, each with its group price; a row opens the product, bought at that price; then
     * a 限时抢购 product bought at its timed price (both from the balance).
     */
    @Test
    public void spellGroupList() throws Exception {
        host.logIn("13800001045", "abc12345");
        host.tapText("首页");
        host.tapText("拼购");
        host.picture("j12-spellgroup-list");
        assertTrue("the list's title picture shows", titlePicture());
        assertTrue("the 拼购 list: " + host.texts(), host.shows("当季水果拼盘 两人团"));
        assertTrue(host.shows("绿茶(罐装) 三人团"));
        host.tapText("当季水果拼盘 两人团");
        host.picture("j12-spellgroup-detail");
        assertTrue("the product's detail: " + host.texts(), host.shows("当季水果拼盘"));
        assertTrue(host.top().getClass().getSimpleName().equals("ProductDetailsActivity"));
        assertTrue("the group price: " + host.texts(), host.shows("15.90") && host.shows("门市价:¥19.90") && host.shows("每人最多购2次"));
        // two at the group price, paid from the balance (the register bonus 100)
        host.tapText("立即团购");
        host.tap(com.melritra.zailuliang.R.id.addImageView);
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        assertTrue("the order at the group price: " + host.texts(), host.shows("合计¥31.80"));
        host.tap(com.melritra.zailuliang.R.id.rlayout_balance);
        host.tapText("提交订单");
        host.picture("j12-spellgroup-order");
        assertEquals("OrderListDetailsActivity", host.top().getClass().getSimpleName());
        assertTrue("the order's detail: " + host.texts(), host.shows("当季水果拼盘 两人团") && host.shows("31.80"));
        com.google.gson.JsonObject order = store().items("order").get(0);
        assertEquals("31.80", com.melritra.standin.Store.str(order, "actual_fee"));
        assertEquals("2", com.melritra.standin.Store.str(order, "order_status"));
        assertEquals(68.2, store().memberByName("13800001045").get("money").getAsDouble(), 0.001);
        // 限时抢购: a timed product sold at its timed price, from the balance
        while (!(host.top() instanceof com.melritra.zailuliang.activity.MainActivity)) {
            host.back();
        }
        host.tapText("首页");
        host.tapText("限时抢购");
        host.tapText("全麦吐司 限时特价");
        host.tapText("购买");
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        host.picture("j12-limittime-order");
        assertTrue("the order at the timed price: " + host.texts(), host.shows("¥6.90") && host.shows("合计¥6.90"));
        host.tap(com.melritra.zailuliang.R.id.rlayout_balance);
        host.tapText("提交订单");
        com.google.gson.JsonObject timed = store().items("order").get(1);
        assertEquals("6.90", com.melritra.standin.Store.str(timed, "actual_fee"));
        assertEquals("2", com.melritra.standin.Store.str(timed, "order_status"));
        assertEquals(61.3, store().memberByName("13800001045").get("money").getAsDouble(), 0.001);
    }

    /** 新人专享: the new-user products at their price; a member who has ordered before is refused one. */
    @Test
    public void newUserProductsRefusedToAMemberWhoOrderedBefore() throws Exception {
        host.logIn("13800001043", "abc12345");
        // the member has ordered before (the stand-in marks a member's first order); the next login reads it
        store().memberByName("13800001043").addProperty("order_first_used", 1);
        host.logIn("13800001043", "abc12345");
        tapHomeMenuOnItsThirdPage("新人专享");
        assertTrue("the new-user list: " + host.texts(), host.shows("当季水果拼盘 新人价"));
        assertTrue(host.shows("绿茶(罐装) 新人价"));
        host.picture("j12-newuser-list");
        host.tapText("当季水果拼盘 新人价");
        host.picture("j12-newuser-detail");
        assertTrue("the product at its new-user price: " + host.texts(), host.shows("当季水果拼盘 新人价"));
        host.tap(com.melritra.zailuliang.R.id.product_details_buy_tv);
        host.picture("j12-newuser-buy");
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        assertEquals("该商品为新人专享", host.toast());
    }

    @Test
    public void flashSaleList() throws Exception {
        tapHomeMenuOnItsThirdPage("秒杀");
        assertTrue(host.shows("绿茶(罐装) 秒杀"));
        assertTrue(host.shows("奶油蛋糕卷 秒杀"));
        assertTrue(host.shows("正在开抢"));
        scrollDownAndUp();
        host.picture("j12-panic-list");
        // a row opens its detail at the flash price, counting down to the end of its time slot
        host.tapText("绿茶(罐装) 秒杀");
        assertTrue(host.shows("限时抢购"));
        assertTrue(host.shows("1.00"));
        boolean counting = false;
        for (String text : host.texts()) {
            counting |= text.matches("\\d\\d:\\d\\d:\\d\\d") || text.equals("已结束");
        }
        assertTrue("the count-down shows: " + host.texts(), counting);
        // the shop's hours from the data, not "null-null"
        assertTrue("the shop's hours: " + host.texts(), host.shows("08:00-21:00"));
        host.picture("j12-panic-detail");
    }

    /** 优选: its products; a product's detail. */
    @Test
    public void optimizationListAndDetail() throws Exception {
        tapHomeMenuOnItsThirdPage("优选");
        host.picture("j12-opt-index");
        assertTrue("the 优选 products: " + host.texts(), host.shows("新西兰奇异果6枚装") && host.shows("日本抹茶礼盒"));
        // the types row: a type lists its products
        host.tapText("食品生鲜");
        host.picture("j12-opt-type");
        assertEquals("OptimizationStairTypeActivity", host.top().getClass().getSimpleName());
        assertTrue("the type's products: " + host.texts(), host.shows("新西兰奇异果6枚装") && host.shows("澳洲燕麦早餐片"));
        assertTrue(!host.shows("日本抹茶礼盒"));
        host.back();
        // search: nothing typed is refused with the code's message; a word finds its products
        host.tap(com.melritra.zailuliang.R.id.iv_center);
        host.picture("j12-opt-search-box");
        host.tap(com.melritra.zailuliang.R.id.search_tv);
        assertEquals("请输入搜索关键字", host.toast());
        host.type(com.melritra.zailuliang.R.id.search_et, "抹茶");
        host.tap(com.melritra.zailuliang.R.id.search_tv);
        host.picture("j12-opt-search");
        assertEquals("OptimizationSearchResultActivity", host.top().getClass().getSimpleName());
        assertTrue("the products found: " + host.texts(), host.shows("日本抹茶礼盒") && !host.shows("新西兰奇异果6枚装"));
        host.back();
        host.back();
        // the products come after the 限时抢购 and 拼团 rows: the user swipes up to them
        ((com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout) host.view(com.melritra.zailuliang.R.id.autorefresh_layout))
                .getRecyclerView().scrollBy(0, 1200);
        host.runUntilRest();
        host.tapText("日本抹茶礼盒");
        host.picture("j12-opt-detail");
        assertEquals("OptimizationProductDetailsActivity", host.top().getClass().getSimpleName());
        assertTrue("the product's detail: " + host.texts(), host.shows("宇治抹茶，罐装礼盒") && host.shows("还剩60件"));
        host.assertNoCrash();
    }

    /**
     * 优选 → 拼团: a group product at its group price, ordered to an address added from the order (地址管理) and paid
     * from the balance; its order's detail shows it waiting for the group (拼团中). Online pay stays unpaid.
     */
    @Test
    public void optimizationSpellGroupBoughtFromTheBalance() throws Exception {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
        host.logIn("13800001046", "abc12345");
        tapHomeMenuOnItsThirdPage("优选");
        assertTrue("the 优选 home's 拼团 and 限时抢购: " + host.texts(), host.shows("新西兰奇异果6枚装 拼团") && host.shows("正在开抢"));
        host.tap(com.melritra.zailuliang.R.id.spell_group_rl);
        host.picture("j12-opt-groups");
        assertEquals("SpellGroupIndexActivity", host.top().getClass().getSimpleName());
        host.tapText("去拼团");
        host.picture("j12-opt-group-detail");
        assertTrue("the group price and what the group still needs: " + host.texts(), host.shows("22.9") && host.shows("还需数量：8"));
        host.tap(com.melritra.zailuliang.R.id.product_details_buy_tv);
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        // no address yet: the order is refused until one is added from it (地址管理: none yet, then 新增收货地址)
        host.tapText("提交订单");
        assertEquals("请选择收货地址!", host.toast());
        host.tap(com.melritra.zailuliang.R.id.llayout_add_address);
        host.picture("j12-opt-addresses-none");
        assertTrue("no address yet: " + host.texts(), host.shows("暂无数据"));
        host.tap(com.melritra.zailuliang.R.id.addAddress);
        host.type(com.melritra.zailuliang.R.id.consignee_edit, "王五");
        host.type(com.melritra.zailuliang.R.id.phone_edit, "13900000021");
        host.tap(com.melritra.zailuliang.R.id.address_area_layout);
        host.type(com.melritra.zailuliang.R.id.sel_poi_detailaddress_et, "2号楼101");
        host.tap(com.melritra.zailuliang.R.id.put_ordder_tv);
        host.tapText("保存");
        // 地址管理 reads its list when it opens (an added address's return doesn't read it again): the address is
        // picked from it the next time
        host.back();
        host.tap(com.melritra.zailuliang.R.id.llayout_add_address);
        host.picture("j12-opt-addresses");
        host.tapText("王五");
        host.picture("j12-opt-group-order");
        assertTrue("the order at the group price, to the address: " + host.texts(), host.shows("合计¥22.90") && host.shows("王五"));
        host.tap(com.melritra.zailuliang.R.id.rlayout_balance);
        host.tapText("提交订单");
        host.picture("j12-opt-group-paid");
        assertTrue("the paid 拼团 order: " + host.texts(), host.shows("拼团中") && host.shows("新西兰奇异果6枚装 拼团"));
        // the balance paid it all: nothing left to pay online, which the detail reads as 余额支付
        assertTrue("paid from the balance: " + host.texts(), host.shows("付款方式: 余额支付"));
        com.google.gson.JsonObject order = store().items("globalorder").get(0);
        assertEquals("0.00", com.melritra.standin.Store.str(order, "actual_fee"));
        assertEquals("2", com.melritra.standin.Store.str(order, "order_status"));
        assertEquals(77.1, store().memberByName("13800001046").get("money").getAsDouble(), 0.001);
        host.assertNoCrash();
    }

    /**
     * 优选 → 拼团's order with no address yet: two added from its 地址管理, the default one (王五) deleted; the list
     * opened again has no default, and its title-bar back puts the address left (赵六) on the order.
     */
    @Test
    public void optimizationOrderTakesTheAddressLeftAfterTheDefaultIsDeleted() throws Exception {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
        host.logIn("13800001046", "abc12345");
        tapHomeMenuOnItsThirdPage("优选");
        host.tap(com.melritra.zailuliang.R.id.spell_group_rl);
        host.tapText("去拼团");
        host.tap(com.melritra.zailuliang.R.id.product_details_buy_tv);
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        host.tap(com.melritra.zailuliang.R.id.llayout_add_address);
        for (String name : new String[]{"王五", "赵六"}) {
            host.tap(com.melritra.zailuliang.R.id.addAddress);
            host.type(com.melritra.zailuliang.R.id.consignee_edit, name);
            host.type(com.melritra.zailuliang.R.id.phone_edit, "13900000021");
            host.tap(com.melritra.zailuliang.R.id.address_area_layout);
            host.type(com.melritra.zailuliang.R.id.sel_poi_detailaddress_et, "2号楼101");
            host.tap(com.melritra.zailuliang.R.id.put_ordder_tv);
            host.tapText("保存");
        }
        host.back();
        host.tap(com.melritra.zailuliang.R.id.llayout_add_address);
        // the first row is 王五, the default (the member's first address): deleted
        host.tap(com.melritra.zailuliang.R.id.address_delete);
        host.tapText("确定");
        host.back();
        assertEquals("0", com.melritra.standin.Store.str(store().items("address").get(0), "default_flag"));
        // the list again, 赵六 alone and not the default: its title-bar back hands 赵六 to the order
        host.tap(com.melritra.zailuliang.R.id.llayout_add_address);
        host.tap(com.melritra.zailuliang.R.id.base_titlebar_left_main);
        host.picture("j12-opt-address-left");
        assertTrue("the order to the address left: " + host.texts(), host.shows("赵六") && !host.shows("添加收货地址"));
        host.assertNoCrash();
    }

    /** An entry of the home menu's third page (the grid shows 15 a page): the grid swiped there, the entry tapped. */
    private void tapHomeMenuOnItsThirdPage(String entry) throws Exception {
        host.tapText("首页");
        ((androidx.viewpager.widget.ViewPager) host.view(com.melritra.zailuliang.R.id.short_cut_pager)).setCurrentItem(2);
        host.runUntilRest();
        host.tapText(entry);
    }

    /** The title bar's picture title (the skin's title icon, shown in place of a text title) has its picture. */
    private boolean titlePicture() {
        android.graphics.drawable.Drawable title = ((android.widget.ImageView) host.view(com.melritra.zailuliang.R.id.base_titlebar_center_icon)).getDrawable();
        return title instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) title).getBitmap() != null;
    }

    /** The list scrolls: its type bar floats on top and comes back (it crashed here). */
    private void scrollDownAndUp() throws Exception {
        androidx.recyclerview.widget.RecyclerView list = ((com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout)
                host.view(com.melritra.zailuliang.R.id.autorefresh_layout)).getRecyclerView();
        list.scrollBy(0, 400);
        host.runUntilRest();
        list.scrollBy(0, -400);
        host.runUntilRest();
        host.assertNoCrash();
    }
}
