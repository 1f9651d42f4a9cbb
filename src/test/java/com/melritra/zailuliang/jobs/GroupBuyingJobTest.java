package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Before;
import org.junit.Test;

/** J12: the ladder group list, a product's ladder prices, joining with a count and committing the order. */
public class GroupBuyingJobTest extends AppJob {

    @Before
    public void logIn() throws Exception {
        host.logIn("13800001012", "abc12345");
    }

    @Test
    public void joinALadderGroupAtTheLadderPriceAndCommitTheOrder() throws Exception {
        Store store = store();
        host.tapText("首页");
        host.tapText("阶梯团");
        assertTrue(host.shows("有机大米5kg阶梯团"));
        host.picture("j12-ladder-list");
        host.tapText("有机大米5kg阶梯团");
        assertTrue("the ladder prices show: " + host.texts(), host.shows("10人参团"));
        host.tap(R.id.product_details_buy_tv);
        host.tap(R.id.addImageView);
        host.tap(R.id.submit_tv);
        // 5 joined, the member makes 6: the 5-people price 59, less the deposit 10, for each of 2.
        assertTrue("the code's ladder price: " + host.texts(), host.shows("定金¥10，尾款¥49.0"));
        assertTrue(host.shows("尾款¥98.0"));
        host.picture("j12-ladder-commit");
        host.tapText("支付宝");
        host.tapText("提交订单");
        // Online pay stays unpaid: the Alipay stand-in cancels.
        assertTrue(host.shows("支付已取消"));
        JsonObject order = store.items("ladderorder").get(0);
        assertEquals("20.0", Store.str(order, "actual_fee"));
        assertEquals("0", Store.str(order, "order_status"));
        assertEquals("7", Store.str(store.find("ladderproduct", "601"), "deposit_count"));
    }
}
