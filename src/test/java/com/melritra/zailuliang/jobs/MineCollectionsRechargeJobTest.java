package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import java.util.List;

import org.junit.Test;

/** J19, the mine tab: the collections screen and the wallet's recharge. */
public class MineCollectionsRechargeJobTest extends AppJob {
    private static final String MOBILE = "13800004455";

    /**
     * Collections: a news item collected from its detail shows under 资讯收藏; a product the store keeps as
     * collected (type 1, as the mall's product page collects) shows under 商品收藏.
     */
    @Test
    public void collections() throws Exception {
        host.logIn(MOBILE, "secret4");
        host.tapText("首页");
        host.tapText("新闻");
        if (host.shows("我知道了")) {
            host.tapText("我知道了");
        }
        host.tapText("城区新开三条公交线路");
        host.tap(R.id.news_collect_btn_iv);
        assertEquals("收藏成功", host.toast());
        JsonObject product = new JsonObject();
        product.addProperty("type", "1");
        product.addProperty("subjectid", "101");
        product.addProperty("userid", Store.str(host.server.store().memberByName(MOBILE), "id"));
        host.server.store().add("collection", product);

        host.back();
        host.back();
        host.tapText("我的");
        host.tapText("我的收藏");
        host.picture("mine-collect-goods");
        assertTrue(host.texts().toString(), host.shows("全麦吐司"));
        host.tapText("资讯收藏");
        host.picture("mine-collect-news");
        assertTrue(host.texts().toString(), host.shows("城区新开三条公交线路"));
    }

    /** Recharge online: nothing chosen is refused; 100 by Alipay makes an order that stays unpaid (no balance added). */
    @Test
    public void rechargeStaysUnpaid() throws Exception {
        host.logIn(MOBILE, "secret4");
        JsonObject member = host.server.store().memberByName(MOBILE);
        String balance = Store.str(member, "money");
        host.tapText("我的钱包");
        host.tapText("充值");
        host.tapText("立即充值");
        assertEquals("请选择充值金额", host.toast());
        host.tapText("¥100");
        host.picture("mine-recharge");
        host.tapText("立即充值");
        assertTrue("the pay stand-in cancels: " + host.texts(), host.shows("您取消了充值!"));
        List<JsonObject> orders = host.server.store().items("depositorder");
        assertEquals(1, orders.size());
        assertEquals("100", Store.str(orders.get(0), "order_fee"));
        assertEquals("0", Store.str(orders.get(0), "order_status"));
        assertEquals(balance, Store.str(member, "money"));
    }

}
