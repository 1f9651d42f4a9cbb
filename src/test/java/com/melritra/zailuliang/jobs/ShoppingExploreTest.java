package com.melritra.zailuliang.jobs;

import com.melritra.zailuliang.AppHost;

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
public class ShoppingExploreTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        if (host != null) host.stop();
    }

    @Test
    public void explore() throws Exception {
        host.tapText("电商");
        host.report("mall tab");
        host.picture("x-mall");
        host.tap(com.melritra.zailuliang.R.id.iv_right_more);
        host.report("type");
        host.picture("x-type");
        host.tapText("面包糕点");
        host.report("list");
        host.picture("x-list");
        host.tapText("全麦吐司");
        host.report("detail");
        host.picture("x-detail");
    }
}
