package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MainActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J9 and J10: a coupon received in the coupon center lowers a mall order's total on the confirm-order screen; the
 * order, paid from the balance and delivered, is received and evaluated (the comment is the product's).
 */
public class MallCouponAndEvaluateJobTest extends AppJob {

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
        host.logIn("13900000004", "abc12345");
    }

    private void home() throws Exception {
        while (!(host.top() instanceof MainActivity)) {
            host.back();
        }
    }

    /** The user's swipe up on the list shown. */
    private void swipeUp(View view) throws Exception {
        if (view instanceof RecyclerView && view.isShown()) {
            ((RecyclerView) view).scrollBy(0, 4000);
            host.runUntilRest();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                swipeUp(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void couponLowersTheTotalThenReceiveAndEvaluate() throws Exception {
        Store store = store();
        host.tapText("我的");
        host.tapText("收货地址");
        host.tap(R.id.add_address);
        host.type(R.id.consignee_edit, "赵六");
        host.type(R.id.phone_edit, "13900000004");
        host.tap(R.id.address_area_layout);
        host.type(R.id.sel_poi_detailaddress_et, "9号楼");
        host.tap(R.id.put_ordder_tv);
        host.tapText("保存");
        host.back();
        // the coupon center: 面包房8元券 (街角面包房, from ¥20) among the coupons received
        host.tapText("首页");
        host.tapText("优惠券");
        host.tapText("平台优惠券");
        swipeUp(host.top().getWindow().getDecorView());
        host.tapText("立即领取");
        host.tapText("立即领取");
        host.tapText("立即领取");
        home();

        host.tapText("电商");
        host.tap(R.id.iv_right_more);
        host.tapText("面包糕点");
        host.tapText("奶油蛋糕卷");
        host.tapText("加入购物车");
        host.tap(R.id.submit_tv);
        host.tap(R.id.cart_iv);
        host.tapText("全选");
        host.tapText("确定");
        host.report("confirm");
        host.picture("mall-coupon-confirm");
        // 28.00 + fee 2.00 - the coupon 8
        assertTrue(host.texts().toString(), host.shows("满20减8") && host.shows("¥22"));
        host.tapText("提交订单");
        host.tap(R.id.paymoney_btn_tv);
        assertTrue(host.shows("支付成功"));
        JsonObject order = store.items("order").get(0);
        assertEquals("22.0", Store.str(order, "balance"));
        assertEquals("2", Store.str(order, "order_status"));
        home();

        // the shop ships it (the stand-in has no shop side); the user receives and evaluates it
        order.addProperty("order_status", 5);
        host.tapText("我的");
        host.tapText("待收货");
        host.tapText("确认收货");
        host.tapText("确认");
        assertEquals("6", Store.str(order, "order_status"));
        host.tapText("评价");
        host.picture("mall-evaluate");
        host.tapText("评价");
        host.picture("mall-evaluate-submit");
        host.type(R.id.comment_edit, "太短了");
        host.tap(R.id.submit_btn_tv);
        assertEquals("评论最少10字", host.toast());
        host.type(R.id.comment_edit, "蛋糕卷很新鲜，奶油不腻，下次还买");
        host.tap(R.id.submit_btn_tv);
        assertTrue(host.texts().toString(), host.shows("已评价"));
        List<JsonObject> comments = store.items("prodcomment");
        JsonObject comment = comments.get(comments.size() - 1);
        assertEquals("蛋糕卷很新鲜，奶油不腻，下次还买", Store.str(comment, "content"));
        assertEquals("104", Store.str(comment, "prodid"));
        host.assertNoCrash();
    }
}
