package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;

import org.junit.Before;
import org.junit.Test;

/** The mall cart's rules: the same product twice adds to its count, and checking out with nothing chosen is refused. */
public class MallRulesTest extends AppJob {

    @Before
    public void setUp() throws Exception {
        host.logIn("13900000002", "abc12345");
    }

    @Test
    public void cartCountsAndNothingChosen() throws Exception {
        host.tapText("电商");
        host.tap(R.id.iv_right_more);
        host.tapText("新鲜水果");
        host.tapText("当季水果拼盘");
        for (int i = 0; i < 2; i++) {
            host.tapText("加入购物车");
            host.tap(R.id.submit_tv);
        }
        JsonObject item = store().items("cart").get(0);
        assertEquals(1, store().items("cart").size());
        assertEquals("2", Store.str(item, "goods_number"));

        host.tap(R.id.cart_iv);
        assertTrue(host.top() instanceof CartActivity);
        assertTrue(host.texts().toString(), host.shows("当季水果拼盘"));
        host.tapText("确定");
        assertEquals(host.app.getString(R.string.select_goods_to_pay), host.toast());

        // one more of it: the cart keeps the count when the user leaves it
        host.tap(R.id.cart_number_add);
        host.picture("mall-cart-count");
        assertTrue(host.texts().toString(), host.shows("3"));
        host.back();
        assertEquals("3", Store.str(store().items("cart").get(0), "goods_number"));

        // 编辑: the chosen goods removed, after the delete dialog
        host.tap(R.id.cart_iv);
        host.tapText("编辑");
        host.tapText("全选");
        host.tap(R.id.delete_item_tv);
        assertTrue(host.shows("确定要删除这1件商品吗？"));
        host.tapText("删除");
        host.picture("mall-cart-deleted");
        assertTrue(store().items("cart").isEmpty());
        assertTrue(host.texts().toString(), !host.shows("当季水果拼盘"));
        host.assertNoCrash();
    }
}
