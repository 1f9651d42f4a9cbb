package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.rebate.TaobaoProdDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J14, the rebate from the home menu 淘宝返利: the goods by category, a goods' detail, its link asking for the shop's authorisation. */
public class RebateJobTest extends AppJob {

    @Test
    public void memberBrowsesTheRebateGoodsByCategoryAndOpensOne() throws Exception {
        host.logIn("13800000391", "abc123");
        openRebateHome();
        host.picture("rebate-home");
        assertTrue("the categories and the goods show: " + host.texts(),
                host.shows("女装") && host.shows("食品") && host.shows("坚果礼盒 每日坚果30包"));

        host.tapText("食品");
        host.picture("rebate-category");
        List<String> food = pageTexts((ViewPager) host.view(R.id.content_pager));
        assertTrue("the food goods show: " + food, food.contains("[#TAOBAO] 手工红糖姜茶"));
        assertFalse("no clothes among the food: " + food, food.toString().contains("牛仔半身裙"));

        host.tapText("手工红糖姜茶");
        host.picture("rebate-detail");
        assertEquals(TaobaoProdDetailsActivity.class, host.top().getClass());
        assertTrue("the detail shows its shop and place: " + host.texts(),
                host.shows("山野食品旗舰店") && host.shows("安徽 合肥") && host.shows("5元优惠券"));

        // the shop's authorisation, which its sign-in stand-in never has given, comes first
        host.tap(R.id.buy_tv);
        host.picture("rebate-authorise");
        assertTrue("the authorisation is asked: " + host.texts(), host.shows("去授权"));
        host.tapText("去授权");
        assertEquals(TaobaoProdDetailsActivity.class, host.top().getClass());
        assertFalse(host.shows("去授权"));
    }

    /** The home's top cards show the site's top goods, which need not be the first goods of the list. */
    @Test
    public void theHomeTopCardsShowTheTopGoods() throws Exception {
        host.logIn("13800000393", "abc123");
        JsonObject shape = store().shape("tbgoods", "supersearch").getAsJsonObject();
        JsonArray top = new JsonArray();
        top.add(store().find("tbgoods", "6004"));
        shape.add("top_list", top);
        store().putShape("tbgoods", "supersearch", shape);
        openRebateHome();
        host.picture("rebate-home-top");
        assertEquals("手工红糖姜茶", ((TextView) host.view(R.id.product_tv1)).getText().toString());
        assertEquals(View.VISIBLE, host.view(R.id.product_cv1).getVisibility());
    }

    @Test
    public void searchFindsMatchingGoodsAndMyOrdersShow() throws Exception {
        host.logIn("13800000392", "abc123");
        openRebateHome();
        host.tap(R.id.search_cv);
        host.picture("rebate-search");
        host.tap(R.id.search_tv);
        assertEquals("请输入搜索关键字", host.toast());
        host.type(R.id.search_et, "坚果");
        host.tap(R.id.search_tv);
        host.picture("rebate-search-result");
        assertTrue("the matching goods: " + host.texts(), host.shows("[#TIANMAO] 坚果礼盒 每日坚果30包"));
        assertFalse(host.texts().toString().contains("姜茶") || host.texts().toString().contains("T恤"));
        host.back();
        host.back();

        // my orders: the member's rebate orders (as the shops report them) by shop and state
        String me = Store.str(store().memberByName("13800000392"), "id");
        for (JsonObject order : store().items("rebateorder")) {
            order.addProperty("userid", me);
        }
        host.tap(R.id.my_order);
        host.picture("rebate-orders");
        List<String> all = pageTexts((ViewPager) host.view(R.id.viewpager));
        assertTrue("the 淘宝 orders: " + all, all.contains("订单编号:TB20261201001") && all.contains("订单编号:TB20261128002"));
        assertTrue(all.contains("已支付") && all.contains("已结算"));
        host.tapText("已完成");
        host.picture("rebate-orders-done");
        List<String> done = pageTexts((ViewPager) host.view(R.id.viewpager));
        assertTrue("the finished orders: " + done, done.contains("手工红糖姜茶") && !done.contains("坚果礼盒 每日坚果30包"));
        host.tapText("拼多多");
        host.picture("rebate-orders-pdd");
        assertTrue("the 拼多多 orders: " + host.texts(), host.shows("加厚保暖棉拖鞋"));
    }

    /** The texts of the page the pager shows (its other pages lie beside it, out of sight). */
    /** 首页's 淘宝返利, swiping the menu grid to its last page when the entry is not on the first. */
    private void openRebateHome() throws Exception {
        host.tapText("首页");
        if (!host.shows("淘宝返利")) {
            ((ViewPager) host.view(R.id.short_cut_pager)).setCurrentItem(2);
            host.runUntilRest();
        }
        host.tapText("淘宝返利");
    }

    private static List<String> pageTexts(ViewPager pager) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                texts.addAll(AppHost.texts(pager.getChildAt(i)));
            }
        }
        return texts;
    }
}
