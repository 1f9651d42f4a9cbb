package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.delivery.RunErrandsNewOrderDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** J8's cancelorder serves the errand screens too: an errand order made through the app, left unpaid, cancelled from its detail. */
public class TakeawayErrandCancelTest extends AppJob {

    @BeforeClass
    public static void nearTheShops() {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
    }

    @AfterClass
    public static void anywhere() {
        System.clearProperty("zailuliang.location");
    }

    @Test
    public void errandOrderCancelled() throws Exception {
        host.logIn("13800000024", "abc123");
        host.tapText("首页");
        host.tapText("跑腿");
        host.tap(R.id.get_name_normallist_ly);
        host.tap(R.id.address_tv);
        host.tapText("建外SOHO");
        host.type(R.id.name_et, "李华");
        host.type(R.id.phone_et, "13900003333");
        host.tap(R.id.submit_tv);
        host.tap(R.id.send_name_normallist_ly);
        host.tap(R.id.add_address);
        host.tap(R.id.address_tv);
        host.tapText("国贸大厦");
        host.type(R.id.name_et, "王芳");
        host.type(R.id.phone_et, "13900004444");
        host.tap(R.id.submit_tv);
        host.tap(R.id.submit_tv);
        // not paid: back to the errands, its orders, the order's detail
        host.back();
        host.tapText("订单");
        host.tapText("国贸大厦");
        assertTrue(host.top() instanceof RunErrandsNewOrderDetailsActivity);
        host.tapText("取消订单");
        host.tapText("确定");
        host.picture("errand-cancelled");
        assertTrue(host.texts().toString(), host.shows("已取消"));
        assertEquals("8", Store.str(store().items("errand_order").get(0), "order_status"));
        // the cancelled order deleted: gone from the member's orders
        host.tapText("删除");
        host.tapText("确定");
        assertTrue(store().items("errand_order").isEmpty());
        host.assertNoCrash();
    }

}
