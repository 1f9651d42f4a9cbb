package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;

/**
 * The mall cart's rules: the same product twice adds to its count (the 电商 tab's cart button counts it), checking
 * out with nothing chosen is refused, and the count follows the cart's changes and removals; a product's spec
 * chosen sets the price of its cart line.
 */
public class MallRulesTest extends AppJob {

    @Before
    public void setUp() throws Exception {
        host.logIn("13900000002", "abc12345");
    }

    /** The cart button in the 电商 tab's title bar. */
    private void openCart() throws Exception {
        host.click(((ViewGroup) host.view(R.id.shopcar_item)).getChildAt(0));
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

        // the 电商 tab's cart counts them; its cart button opens the cart
        while (!(host.top() instanceof MainActivity)) {
            host.back();
        }
        assertEquals(2, MallJobTest.cartBadge(host));
        openCart();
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
        assertEquals(3, MallJobTest.cartBadge(host));

        // 编辑: the chosen goods removed, after the delete dialog
        openCart();
        host.tapText("编辑");
        host.tapText("全选");
        host.tap(R.id.delete_item_tv);
        assertTrue(host.shows("确定要删除这1件商品吗？"));
        host.tapText("删除");
        host.picture("mall-cart-deleted");
        assertTrue(store().items("cart").isEmpty());
        assertTrue(host.texts().toString(), !host.shows("当季水果拼盘"));
        host.back();
        assertEquals(0, MallJobTest.cartBadge(host));

        // a product with specs: the one chosen (大杯) sets the price the cart keeps and shows
        host.tap(R.id.iv_right_more);
        host.tapText("新鲜水果");
        host.tapText("鲜榨橙汁");
        host.tapText("加入购物车");
        host.tapText("大杯");
        host.picture("mall-spec");
        host.tap(R.id.submit_tv);
        JsonObject juice = store().items("cart").get(0);
        assertEquals("1052", Store.str(juice, "attrid"));
        assertEquals("16.00", Store.str(juice, "goods_price"));
        host.tap(R.id.cart_iv);
        host.picture("mall-spec-cart");
        assertTrue(host.texts().toString(), host.shows("鲜榨橙汁") && host.shows("大杯"));
        host.assertNoCrash();
    }
}
