package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertTrue;


import org.junit.Test;

/** J13: the points mall, its products with the points each costs, a product's detail refusing a member short of points. */
public class PointsMallJobTest extends AppJob {

    @Test
    public void productsWithTheirPointsAndTooFewPointsRefused() throws Exception {
        host.logIn("13800001041", "abc12345");
        host.tapText("首页");
        host.tapText("积分商城");
        assertTrue(host.shows("全麦吐司 积分兑换"));
        assertTrue(host.shows("500积分"));
        assertTrue(host.shows("奶油蛋糕卷 积分兑换"));
        assertTrue(host.shows("1200积分"));
        host.picture("j13-points-mall");
        host.tapText("全麦吐司 积分兑换");
        // a new member has no points: 500 points and 2 of delivery short, the code refuses the exchange
        assertTrue(host.shows("500积分"));
        assertTrue(host.shows("还差502积分"));
        assertTrue(host.shows("积分不足"));
        host.picture("j13-points-detail");
    }
}
