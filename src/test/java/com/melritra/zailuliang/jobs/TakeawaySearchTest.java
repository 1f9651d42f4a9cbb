package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.takeaway.TakeAwaySearchActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwaySearchResultActivity;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J16 for takeaway: the takeaway search box finds the store's takeaway shops whose text holds the keyword. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TakeawaySearchTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("zailuliang.location");
        if (host != null) {
            host.stop();
        }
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
