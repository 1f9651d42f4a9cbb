package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessHomeFragment;
import com.melritra.zailuliang.activity.order.OrderPaymentActivity;
import com.melritra.zailuliang.data.order.OrderPaymentEntity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import q.rorbin.badgeview.Badge;

/**
 * J9, the e-business mall, as its user runs it: a new member (register bonus ¥100) adds two delivery addresses through
 * 我的 → 收货地址 (the point picked on the map), then in the 电商 tab opens the categories, a category's products,
 * two products' details and adds each to the cart (the tab's cart button counts them), checks out the cart, chooses
 * the other address, submits the order and pays it from the balance; then a shop's group-buy product, found by the
 * shop page's search, opens at its group price and 立即团购 leads to the order screen.
 */
public class MallJobTest extends AppJob {

    /** The device is at 国贸大厦 (a place the map stand-in knows), set before the app starts. */
    @BeforeClass
    public static void locate() {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
    }

    @AfterClass
    public static void unlocate() {
        System.clearProperty("zailuliang.location");
    }

    @Before
    public void setUp() throws Exception {
        host.logIn("13900000001", "abc12345");
    }

    /** Opens a product of 面包糕点 from the mall's categories and adds it to the cart. */
    private void addToCart(String product) throws Exception {
        host.tapText(product);
        host.picture("mall-product");
        assertTrue(host.shows("加入购物车"));
        host.tapText("加入购物车");
        host.picture("mall-quantity");
        host.tap(R.id.submit_tv);
        assertEquals("加入清单成功", host.toast());
    }

    /** The count on the 电商 tab's cart button. */
    static int cartBadge(AppHost host) throws Exception {
        for (Fragment fragment : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EBussinessHomeFragment) {
                Field badge = EBussinessHomeFragment.class.getDeclaredField("shopcarNumberBadge");
                badge.setAccessible(true);
                return ((Badge) badge.get(fragment)).getBadgeNumber();
            }
        }
        throw new AssertionError("no 电商 tab");
    }

    @Test
    public void buyTwoProductsAndPayFromBalance() throws Exception {
        host.tapText("我的");
        host.tapText("收货地址");
        host.tap(R.id.add_address);
        host.type(R.id.consignee_edit, "张三");
        host.type(R.id.phone_edit, "13900000001");
        host.tap(R.id.address_area_layout);
        host.type(R.id.sel_poi_detailaddress_et, "3号楼201");
        host.tap(R.id.put_ordder_tv);
        host.tapText("保存");
        assertTrue(host.shows("北京市\t北京市\t朝阳区\t国贸大厦\t3号楼201"));
        host.tap(R.id.add_address);
        host.type(R.id.consignee_edit, "李四");
        host.type(R.id.phone_edit, "13900000011");
        host.tap(R.id.address_area_layout);
        host.type(R.id.sel_poi_detailaddress_et, "5号楼302");
        host.tap(R.id.put_ordder_tv);
        host.tapText("保存");
        assertTrue(host.shows("李四"));
        host.back();

        host.tapText("电商");
        host.tap(R.id.iv_right_more);
        host.tapText("面包糕点");
        assertTrue(host.shows("全麦吐司") && host.shows("奶油蛋糕卷"));
        addToCart("全麦吐司");
        host.back();
        addToCart("奶油蛋糕卷");
        // back on the 电商 tab, its title bar's cart counts the two products
        while (!(host.top() instanceof MainActivity)) {
            host.back();
        }
        host.picture("mall-tab-badge");
        assertEquals(2, cartBadge(host));
        host.click(((ViewGroup) host.view(R.id.shopcar_item)).getChildAt(0));
        host.picture("mall-cart");
        assertTrue(host.texts().toString(), host.shows("全麦吐司") && host.shows("奶油蛋糕卷"));
        host.tapText("全选");
        host.tapText("确定");
        host.picture("mall-submit");
        // 9.90 + 28.00 and the shop's delivery fee 2.00
        assertTrue(host.texts().toString(), host.shows("¥39.90"));
        assertTrue(host.shows("收货人:张三"));
        // the order goes to the other address, chosen from the address list
        host.tapText("收货人:张三");
        host.picture("mall-choose-address");
        host.tapText("李四");
        assertTrue(host.texts().toString(), host.shows("收货人:李四"));
        host.tapText("提交订单");
        assertTrue(host.shows("(账户余额:100金币)"));
        host.tap(R.id.paymoney_btn_tv);
        host.picture("mall-paid");
        assertTrue(host.texts().toString(), host.shows("支付成功"));
        // the order's detail: the whole sum paid from the balance, nothing online
        host.tapText("查看订单");
        host.picture("mall-paid-detail");
        host.report("paid-detail");
        assertTrue(host.texts().toString(), host.shows("¥39.90") && !host.shows("货到付款"));

        JsonObject order = store().items("order").get(0);
        assertEquals("0.00", Store.str(order, "actual_fee"));
        assertEquals("39.9", Store.str(order, "balance"));
        assertEquals("2", Store.str(order, "order_status"));
        assertEquals("李四", Store.str(order, "consignee"));
        assertEquals(2, order.getAsJsonArray("goods").size());
        JsonObject member = store().memberByName("13900000001");
        assertEquals(60.1, Double.parseDouble(Store.str(member, "money")), 0.001);
        List<JsonObject> cart = store().items("cart");
        assertTrue("the cart is empty after the order", cart.isEmpty());

        // 鲜果铺's group-buy product (鲜果礼盒, group_buy 1): its detail shows the group price and 立即团购, which leads
        // to the order screen at the group price
        while (!(host.top() instanceof MainActivity)) {
            host.back();
        }
        host.tapText("电商");
        host.tapText("全部商家");
        host.tapText("鲜果铺");
        // the shop page's search box: the shop's products holding the word, each opening its detail
        host.tapText("搜索店内商品");
        host.type(R.id.search_et, "礼盒");
        host.tap(R.id.search_tv);
        host.picture("mall-shop-search");
        host.tapText("鲜果礼盒");
        host.picture("mall-groupbuy");
        assertTrue(host.texts().toString(), host.shows("16.90") && host.shows("立即团购") && host.shows("每人最多购2次"));
        host.tapText("立即团购");
        host.picture("mall-groupbuy-quantity");
        host.tap(R.id.submit_tv);
        host.picture("mall-groupbuy-order");
        host.report("groupbuy order");
        assertTrue(host.top() instanceof OrderPaymentActivity);
        assertTrue(host.texts().toString(), host.shows("¥16.90"));
        OrderPaymentEntity paying = (OrderPaymentEntity) host.top().getIntent().getSerializableExtra("orderpayment");
        assertEquals(16.9, paying.getOrderPayMoney(), 0.001);
        assertEquals(1, paying.getOrderProductEntity().getGroupBuy());
        // the order submitted is kept at the group price
        host.tapText("提交订单");
        List<JsonObject> orders = store().items("order");
        assertEquals("16.90", Store.str(orders.get(orders.size() - 1), "actual_fee"));
        host.assertNoCrash();
    }

    /**
     * 立即购买 on a product's detail (its two pictures counted 1/2): the spec 大杯 and two of it; with no address yet the
     * confirm screen opens the address form, then the order is submitted, paid from the balance and shows under
     * 我的 → 待发货.
     */
    @Test
    public void buyOneProductDirectly() throws Exception {
        host.tapText("电商");
        host.tap(R.id.iv_right_more);
        host.tapText("新鲜水果");
        store().find("product", "105").addProperty("h5url", "http://127.0.0.1/h5/105.html");
        host.tapText("鲜榨橙汁");
        host.picture("mall-buy-product");
        assertTrue(host.texts().toString(), host.shows("1/2"));
        // a link in its detail page to another site opens outside the app, not in the bridged view
        WebView page = (WebView) host.view(R.id.webView);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://other.example/page"));
        assertEquals("http://other.example/page", shadowOf(host.top()).getNextStartedActivity().getDataString());
        host.tapText("立即购买");
        host.tapText("大杯");
        host.tap(R.id.cart_number_add);
        host.tap(R.id.submit_tv);
        // no address yet: the address form opens over the confirm screen
        host.type(R.id.consignee_edit, "周八");
        host.type(R.id.phone_edit, "13900000001");
        host.tap(R.id.address_area_layout);
        host.type(R.id.sel_poi_detailaddress_et, "8号楼");
        host.tap(R.id.put_ordder_tv);
        host.tapText("保存");
        host.picture("mall-buy-confirm");
        // 2 x 16.00 and 鲜果铺's fee 3.00
        assertTrue(host.texts().toString(), host.shows("规格:大杯") && host.shows("x2") && host.shows("¥35"));
        host.tapText("提交订单");
        host.tap(R.id.paymoney_btn_tv);
        assertTrue(host.texts().toString(), host.shows("支付成功"));
        JsonObject order = store().items("order").get(0);
        assertEquals("2", Store.str(order, "order_status"));
        assertEquals("35.0", Store.str(order, "balance"));
        assertEquals("周八", Store.str(order, "consignee"));
        while (!(host.top() instanceof MainActivity)) {
            host.back();
        }
        host.tapText("我的");
        host.tapText("待发货");
        host.picture("mall-buy-orders");
        assertTrue(host.texts().toString(), host.shows("鲜榨橙汁") && host.shows("规格:大杯") && host.shows("¥35"));
        host.assertNoCrash();
    }
    /**
     * 电商 → 天天秒杀's 超值拼团 → 去拼团: the product's 拼团 page (单独购买 at its price, 发起拼团 at the group's), a group
     * started at the group price and paid from the balance: the group's page and its order show it waiting for one more.
     */
    @Test
    public void startASpellGroupAtTheGroupPrice() throws Exception {
        host.tapText("电商");
        host.tapText("天天秒杀");
        host.tapText("去拼团");
        host.picture("mall-spellgroup-detail");
        assertTrue(host.texts().toString(), host.shows("当季水果拼盘") && host.shows("发起拼团") && host.shows("单独购买"));
        host.tap(R.id.buy_tv);
        // 拼团说明 not to be shown again
        host.tapText("不再提示");
        host.tapText("知道了");
        assertEquals("1", Store.str(store().memberByName("13900000001"), "tips_flag"));
        host.tap(R.id.submit_tv);
        host.type(R.id.consignee_edit, "钱九");
        host.type(R.id.phone_edit, "13900000001");
        host.tap(R.id.address_area_layout);
        host.type(R.id.sel_poi_detailaddress_et, "3号楼");
        host.tap(R.id.put_ordder_tv);
        host.tapText("保存");
        // the group price 15.90 and 鲜果铺's fee 3.00
        assertTrue(host.texts().toString(), host.shows("¥15.90") && host.shows("¥18.90"));
        host.tapText("提交订单");
        host.tap(R.id.paymoney_btn_tv);
        // paid: the group's page, the member in it, one more wanted, and the invite
        host.picture("mall-spellgroup-paid");
        assertTrue(host.texts().toString(), host.shows("拼团详情") && host.shows("离成团还差1人") && host.shows("邀请好友参团"));
        JsonObject order = store().items("order").get(0);
        assertEquals("15.90", Store.str(order.getAsJsonArray("goods").get(0).getAsJsonObject(), "goods_price"));
        assertEquals("18.9", Store.str(order, "balance"));
        // its order shows the group waiting for one more
        host.tapText("查看订单");
        host.picture("mall-spellgroup-order");
        assertTrue(host.texts().toString(), host.shows("发起拼团成功!") && host.shows("(1/2还差1人)") && host.shows("配送方式: 平台极速达"));
    }
}
