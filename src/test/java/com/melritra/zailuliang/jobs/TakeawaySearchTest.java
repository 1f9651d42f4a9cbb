package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.takeaway.TakeAwaySearchActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwaySearchResultActivity;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** J16 for takeaway: the takeaway search box finds the store's takeaway shops whose text holds the keyword. */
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
}
