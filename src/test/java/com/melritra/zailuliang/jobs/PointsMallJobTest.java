package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertTrue;

import com.melritra.zailuliang.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J13: the points mall, its products with the points each costs, a product's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PointsMallJobTest {

    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void productsWithTheirPoints() throws Exception {
        host.tapText("积分商城");
        assertTrue(host.shows("全麦吐司 积分兑换"));
        assertTrue(host.shows("500积分"));
        assertTrue(host.shows("奶油蛋糕卷 积分兑换"));
        assertTrue(host.shows("1200积分"));
        host.picture("j13-points-mall");
        host.tapText("全麦吐司 积分兑换");
        host.report("detail");
        host.picture("j13-points-detail");
    }
}
