package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertTrue;

import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J13: the one-yuan list with each term's shares, and a product's detail with its progress. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OneYuanShoppingJobTest {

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
    public void listAndDetailWithProgress() throws Exception {
        host.tapText("一元购");
        assertTrue(host.shows("蓝牙耳机 一元夺宝"));
        assertTrue(host.shows("水果礼盒 一元夺宝"));
        host.picture("j13-one-yuan-list");
        host.tapText("蓝牙耳机 一元夺宝");
        assertTrue(host.shows("(第20261201期)蓝牙耳机 一元夺宝"));
        // 36 of 100 shares joined: 64 left, as the code computes.
        assertTrue(host.shows("总需100人次"));
        assertTrue(host.shows("剩余64人次"));
        assertTrue(host.shows("限购50人次"));
        host.picture("j13-one-yuan-detail");
    }

    @Test
    public void joinWithSharesPaidFromBalance() throws Exception {
        host.logIn("13800001031", "abc12345");
        host.tapText("首页");
        host.tapText("一元购");
        host.tapText("蓝牙耳机 一元夺宝");
        host.tapText("立即参与");
        host.report("cart");
        host.picture("j13-one-yuan-cart");
        host.tap(R.id.cart_reduce_iv);
        host.tap(R.id.cart_reduce_iv);
        host.tapText("结算");
        host.report("pay");
        host.picture("j13-one-yuan-pay");
        host.tap(R.id.me_balacne_box);
        host.tap(R.id.submit_pay_tv);
        host.report("paid");
        host.picture("j13-one-yuan-paid");
        host.tap(R.id.viewlog_tv);
        host.report("records");
        host.picture("j13-one-yuan-records");
    }
}
