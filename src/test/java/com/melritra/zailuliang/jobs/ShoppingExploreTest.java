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
        host.report("start");
        host.picture("x-start");
        host.tap(com.melritra.zailuliang.R.id.close_iv);
        host.logIn("13900000001", "abc12345");
        host.tapText("电商");
        host.tap(com.melritra.zailuliang.R.id.iv_right_more);
        host.tapText("面包糕点");
        host.tapText("全麦吐司");
        host.report("detail");
        host.picture("x-detail");
        host.tapText("加入购物车");
        host.report("pop");
        host.picture("x-pop");
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        host.report("added");
        host.tap(com.melritra.zailuliang.R.id.cart_iv);
        host.report("cart");
        host.picture("x-cart");
    }
}
