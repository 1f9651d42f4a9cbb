package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.takeaway.SupermarketSearchActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayMode3Activity;
import com.melritra.zailuliang.activity.takeaway.TakeAwaySearchActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwaySearchResultActivity;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** J16 for takeaway: the takeaway search box finds the store's takeaway shops whose text holds the keyword; a supermarket's search finds its products. */
public class TakeawaySearchTest extends AppJob {

    @BeforeClass
    public static void nearTheShops() {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
    }

    @AfterClass
    public static void anywhere() {
        System.clearProperty("zailuliang.location");
    }

    @Test
    public void shopsHoldingTheKeyword() throws Exception {
        host.tapText("外卖");
        host.tap(R.id.search_cv);
        assertTrue(host.top() instanceof TakeAwaySearchActivity);
        host.type(R.id.search_et, "火锅");
        host.tap(R.id.search_tv);
        assertEquals(SearchTipStringUtils.searchNoData(), host.toast());
        host.type(R.id.search_et, "面馆");
        host.tap(R.id.search_tv);
        host.report("takeaway search");
        assertTrue(host.top() instanceof TakeAwaySearchResultActivity);
        host.picture("takeaway-search");
        assertTrue(host.texts().toString(), host.shows("张记面馆"));
        assertTrue(!host.shows("老王家常菜") && !host.shows("小李奶茶铺"));
        host.assertNoCrash();
    }

    /** The supermarket kind of shop (its page by product types) found by the takeaway search, and the search within it. */
    @Test
    public void supermarketAndItsSearch() throws Exception {
        host.tapText("外卖");
        host.tap(R.id.search_cv);
        host.type(R.id.search_et, "超市");
        host.tap(R.id.search_tv);
        host.tapText("优选超市");
        assertTrue(host.top() instanceof TakeAwayMode3Activity);
        host.picture("takeaway-supermarket");
        assertTrue(host.texts().toString(), host.shows("粮油") && host.shows("饮料") && host.shows("金龙鱼大米5kg"));
        host.tap(R.id.search_iv);
        assertTrue(host.top() instanceof SupermarketSearchActivity);
        host.picture("takeaway-supermarket-hot");
        // the shop's hot words
        assertTrue(host.texts().toString(), host.shows("矿泉水") && host.shows("橙汁"));
        host.type(R.id.search_et, "火锅");
        host.tap(R.id.search_tv);
        assertTrue(host.texts().toString(), host.shows("暂无搜索结果"));
        host.type(R.id.search_et, "大米");
        host.tap(R.id.search_tv);
        assertTrue(host.texts().toString(), host.shows("金龙鱼大米5kg") && !host.shows("花生油1.8L"));
        // the product found put into the cart: the cart bar counts it, sums it and offers 去结算
        host.tap(R.id.takeaway_shopmenu_listcontent_item_addicon);
        host.picture("takeaway-supermarket-search");
        assertTrue(host.texts().toString(), host.shows("¥45") && host.shows("另需配送费¥4") && host.shows("去结算"));
        assertEquals("1", ((android.widget.TextView) host.top().findViewById(R.id.takeaway_shopmenu_bottommenu_shopcart_num)).getText().toString());
        host.assertNoCrash();
    }
}
