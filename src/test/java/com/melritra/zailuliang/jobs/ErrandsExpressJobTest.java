package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** J11 run errands and express, run from the start through the home menus. */
public class ErrandsExpressJobTest extends AppJob {
    @BeforeClass
    public static void phoneAtGuomao() {
        // the phone is at 国贸大厦
        System.setProperty("zailuliang.location", "39.909300,116.460800");
    }

    @AfterClass
    public static void noPhoneLocation() {
        System.clearProperty("zailuliang.location");
    }

    /** An errand order: pick-up and delivery addresses picked on the map (no name: the form's message), the cost of two pairs (near, 16 km), then of goods 蛋糕, submit, pay from the balance. */
    @Test
    public void errandOrderPaidFromBalance() throws Exception {
        host.logIn("13900005555", "abc12345");
        host.tapText("首页");
        host.tapText("跑腿");
        // the service's settings from the stand-in: open, its base fee
        assertTrue(host.texts().toString(), host.shows("¥8") && !host.shows("跑腿服务暂时关闭，敬请期待"));
        host.tap(com.melritra.zailuliang.R.id.get_name_normallist_ly);
        host.tap(com.melritra.zailuliang.R.id.address_tv);
        // the picker lists the places near the phone
        assertTrue(host.texts().toString(), host.shows("国贸大厦"));
        host.tapText("建外SOHO");
        host.type(com.melritra.zailuliang.R.id.phone_et, "13900003333");
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        // no name: the form's own message
        assertEquals("请填写联系人!", host.toast());
        host.type(com.melritra.zailuliang.R.id.name_et, "李华");
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.delivery.RunErrandsMainMapActivity);
        assertTrue(host.texts().toString(), host.shows("建外SOHO") && host.shows("李华"));
        boolean kept = false;
        for (com.google.gson.JsonObject a : host.server.store().items("express_address")) {
            kept |= "建外SOHO".equals(com.melritra.standin.Store.str(a, "address"));
        }
        assertTrue("the address is kept", kept);
        host.tap(com.melritra.zailuliang.R.id.send_name_normallist_ly);
        host.tap(com.melritra.zailuliang.R.id.add_address);
        host.tap(com.melritra.zailuliang.R.id.address_tv);
        host.tapText("国贸大厦");
        host.type(com.melritra.zailuliang.R.id.name_et, "王芳");
        host.type(com.melritra.zailuliang.R.id.phone_et, "13900004444");
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        // both addresses on the form; the cost the settings give for the short ride
        assertTrue(host.texts().toString(), host.shows("王芳") && host.shows("¥8"));
        host.picture("errand-send-form");
        // another delivery place, 16 km off: past the 10 km the fee covers, 2 per km (8 + 6 x 2); the order takes that cost
        host.tap(com.melritra.zailuliang.R.id.send_address_rl);
        host.tap(com.melritra.zailuliang.R.id.address_tv);
        host.picture("errand-place-picker");
        host.type(com.melritra.zailuliang.R.id.search_address_edit, "北京大");
        host.tapText("北京大学");
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        host.picture("errand-send-far");
        assertTrue(host.texts().toString(), host.shows("北京大学") && host.shows("16公里") && host.shows("¥20"));
        // goods 蛋糕: its base fee 8 times the period's 3, its 13 km past its own 3 at 3 per km (24 + 39); the pay screen charges the bar's sum
        host.tapText("蛋糕");
        assertTrue(host.texts().toString(), host.shows("¥63"));
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        assertTrue(host.texts().toString(), host.shows("¥63.0") && host.shows("100元"));
        com.google.gson.JsonObject order = host.server.store().items("errand_order").get(0);
        assertEquals("北京大学", com.melritra.standin.Store.str(order, "taddress"));
        assertEquals(63.0, Double.parseDouble(com.melritra.standin.Store.str(order, "total_fee")), 0.001);
        host.tap(com.melritra.zailuliang.R.id.sure_pay_rl);
        // paid from the balance (100 of the register bonus): the order waits for a runner
        assertEquals("2", com.melritra.standin.Store.str(order, "order_status"));
        assertEquals(37.0, Double.parseDouble(com.melritra.standin.Store.str(host.server.store().memberByName("13900005555"), "money")), 0.001);
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.takeaway.TakeAwayPaySuccessActivity);
        // the paid order's detail, its route, then the member's errand orders
        host.tap(com.melritra.zailuliang.R.id.order_details_tv);
        host.picture("errand-detail");
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.delivery.RunErrandsNewOrderDetailsActivity);
        assertTrue(host.texts().toString(), host.shows("建外SOHO") && host.shows("北京大学"));
        assertTrue(host.texts().toString(), host.shows("待接单") && host.shows("合计：¥ 63"));
        host.back();
        host.tapText("订单");
        host.picture("errand-orders");
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.delivery.RunErrandsNewMyOrdersActivity);
        // the row shows the goods the form sent and their weight
        assertTrue(host.texts().toString(), host.shows("北京大学") && host.shows("蛋糕\t1公斤"));
        // a runner takes the order: its detail offers the route from pick-up to delivery
        order.addProperty("sender_status", 1);
        host.tapText("北京大学");
        assertTrue(host.texts().toString(), host.shows("待取件"));
        host.tapText("查看行程");
        host.picture("errand-route");
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.map.RunErrandsRideRouteActivity);
        // the ride route from pick-up to delivery is drawn on the map: its start and end marked
        java.util.List<String> marks = new java.util.ArrayList<>();
        for (com.amap.api.maps.model.Marker m : ((com.amap.api.maps.TextureMapView) host.top().findViewById(
                com.melritra.zailuliang.R.id.route_map)).getMap().getMapScreenMarkers()) {
            marks.add(m.getTitle());
        }
        assertTrue(marks.toString(), marks.contains("起点") && marks.contains("终点"));
        host.assertNoCrash();
    }

    /** An address of the member's book deleted on the pick-up address screen: the screen's search no longer finds it. */
    @Test
    public void deletedAddressNotSearched() throws Exception {
        host.logIn("13900004545", "abc12345");
        TakeawayJobTest.addressOf(host, host.server.store().memberByName("13900004545"));
        host.tapText("首页");
        host.tapText("跑腿");
        host.tap(com.melritra.zailuliang.R.id.get_name_normallist_ly);
        host.tap(com.melritra.zailuliang.R.id.address_tv);
        host.tapText("建外SOHO");
        host.type(com.melritra.zailuliang.R.id.name_et, "李华");
        host.type(com.melritra.zailuliang.R.id.phone_et, "13900003333");
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        // the pick-up address screen lists the book: 王先生's 国贸大厦 deleted
        host.tap(com.melritra.zailuliang.R.id.get_name_normallist_ly);
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.delivery.RunErrandsSelectAddressActivity);
        android.view.View row = TakeawayJobTest.find(host.top().getWindow().getDecorView(), "王先生");
        assertTrue(host.texts().toString(), row != null);
        while (row.findViewById(com.melritra.zailuliang.R.id.del_tv) == null) {
            row = (android.view.View) row.getParent();
        }
        host.click(row.findViewById(com.melritra.zailuliang.R.id.del_tv));
        host.tapText("确定");
        assertTrue(host.texts().toString(), !host.shows("国贸大厦") && host.shows("建外SOHO"));
        // the screen's search for 国贸 finds nothing
        host.tap(com.melritra.zailuliang.R.id.base_titlebar_right_icon);
        host.type(com.melritra.zailuliang.R.id.search_et, "国贸");
        host.tap(com.melritra.zailuliang.R.id.search_tv);
        host.picture("errand-address-search");
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.delivery.RunErrandsSearchAddressActivity);
        assertTrue("the deleted address is not found: " + host.texts(), !host.shows("国贸大厦"));
        host.assertNoCrash();
    }

    /**
     * A paid errand order waiting for a runner: a tip of 5 added from the balance; once the runner has delivered it, received,
     * then evaluated (no comment: the form's message); another paid one cancelled: its money back in the balance.
     */
    @Test
    public void errandTipReceiveAndEvaluate() throws Exception {
        host.logIn("13900008888", "abc12345");
        com.google.gson.JsonObject member = host.server.store().memberByName("13900008888");
        com.google.gson.JsonObject args = new com.google.gson.JsonObject();
        args.addProperty("userid", com.melritra.standin.Store.str(member, "id"));
        for (String[] kv : new String[][]{{"faddress", "建外SOHO"}, {"fcontact", "李华"}, {"fmobile", "13900003333"}, {"flatitude", "39.9049"},
                {"flongitude", "116.4585"}, {"taddress", "国贸大厦"}, {"tcontact", "王芳"}, {"tmobile", "13900004444"}, {"tlatitude", "39.9093"},
                {"tlongitude", "116.4608"}, {"distance", "1"}, {"weight", "1"}, {"goods_name", "文件"}, {"runtype", "1"}, {"balance", "1"}}) {
            args.addProperty(kv[0], kv[1]);
        }
        host.server.store().answer("runhelpsendorder", args);
        args.addProperty("orderid", "1");
        host.server.store().answer("runorderpay", args);
        com.google.gson.JsonObject order = host.server.store().items("errand_order").get(0);
        host.tapText("首页");
        host.tapText("跑腿");
        host.tapText("订单");
        host.tapText("国贸大厦");
        host.tapText("加小费");
        host.picture("errand-tip");
        host.tapText("¥5");
        host.tapText("确认支付 ¥5");
        assertEquals(5.0, Double.parseDouble(com.melritra.standin.Store.str(order, "tipfee")), 0.001);
        assertEquals(71.0, Double.parseDouble(com.melritra.standin.Store.str(member, "money")), 0.001);
        // the runner delivers it: received, finished
        order.addProperty("sender_status", 3);
        host.back();
        host.tapText("国贸大厦");
        assertTrue(host.texts().toString(), host.shows("已送达") && host.shows("合计：¥ 29"));
        host.tapText("确认收货");
        host.tapText("确定");
        assertEquals("6", com.melritra.standin.Store.str(order, "order_status"));
        host.tapText("确定");
        host.tapText("评价");
        host.picture("errand-evaluate");
        host.tap(com.melritra.zailuliang.R.id.btn_tv);
        assertEquals("您还没有填写配送员评价内容", host.toast());
        host.tapText("准时送达");
        host.tap(com.melritra.zailuliang.R.id.btn_tv);
        assertEquals("1", com.melritra.standin.Store.str(order, "is_cmt"));
        assertEquals("准时送达", com.melritra.standin.Store.str(order, "sender_content"));
        // another paid order cancelled before a runner takes it (不等了): its 24 back in the balance
        host.server.store().answer("runhelpsendorder", args);
        args.addProperty("orderid", "2");
        host.server.store().answer("runorderpay", args);
        host.back();
        host.back();
        host.tapText("订单");
        host.tapText("取消订单");
        host.tapText("不等了");
        assertEquals(71.0, Double.parseDouble(com.melritra.standin.Store.str(member, "money")), 0.001);
        host.assertNoCrash();
    }

    /** A paid express order cancelled from its detail (this month's cancels counted): its money back in the balance; then deleted. */
    @Test
    public void expressCancelAndDelete() throws Exception {
        host.logIn("13900009999", "abc12345");
        com.google.gson.JsonObject member = host.server.store().memberByName("13900009999");
        com.google.gson.JsonObject order = new com.google.gson.JsonObject();
        host.server.store().add("express_order", order);
        order.addProperty("orderid", com.melritra.standin.Store.str(order, "id"));
        order.addProperty("order_no", "EX202612150001");
        order.addProperty("userid", com.melritra.standin.Store.str(member, "id"));
        order.addProperty("site_area", "中心菜鸟驿站");
        order.addProperty("fprove", "取件码 5-1-2020");
        order.addProperty("weight", "小件(5公斤以内)");
        order.addProperty("is_urgent", 0);
        order.addProperty("contact", "李华");
        order.addProperty("mobile", "13900003333");
        order.addProperty("address", "建外SOHO 3号楼");
        order.addProperty("total_fee", 3.0);
        order.addProperty("actual_fee", 3.0);
        order.addProperty("order_status", 2);
        order.addProperty("pay_way", "余额支付");
        order.addProperty("add_time", System.currentTimeMillis() / 1000);
        host.tapText("我的");
        host.tapText("待发货");
        host.tapText("快递公司: 中心菜鸟驿站");
        host.tapText("取消订单");
        host.tapText("残忍取消");
        assertEquals("订单已取消，支付的金额已退回余额", host.toast());
        assertTrue(host.texts().toString(), host.shows("已取消"));
        assertEquals("8", com.melritra.standin.Store.str(order, "order_status"));
        assertEquals(103.0, Double.parseDouble(com.melritra.standin.Store.str(member, "money")), 0.001);
        host.tapText("删除");
        host.tapText("确定");
        assertTrue(host.server.store().items("express_order").isEmpty());
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.order.OrderListActivity);
        host.assertNoCrash();
    }

    /** Help-buy: what to buy, the delivery address from the member's book, submit: the order waits for pay with its cost. */
    @Test
    public void helpBuy() throws Exception {
        host.logIn("13900006666", "abc12345");
        host.tapText("首页");
        host.tapText("跑腿");
        host.tapText("帮我买");
        host.type(com.melritra.zailuliang.R.id.goods_et, "苹果两斤");
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        // no delivery address yet: the form's own message
        assertEquals("请填写收货地址", host.toast());
        host.tap(com.melritra.zailuliang.R.id.send_address_import_rl);
        host.tap(com.melritra.zailuliang.R.id.address_tv);
        host.tapText("国贸大厦");
        host.type(com.melritra.zailuliang.R.id.name_et, "王芳");
        host.type(com.melritra.zailuliang.R.id.phone_et, "13900004444");
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        host.picture("errand-buy");
        // a nearby buy: the period's fee for it and the buy settings' time
        assertTrue(host.texts().toString(), host.shows("¥5") && host.shows("预计30分钟送达"));
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        host.picture("errand-buy-pay");
        // the order waits for its pay: the pay screen shows the form's cost and the balance
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.delivery.RunErrandsNewPayActivity);
        assertTrue(host.texts().toString(), host.shows("¥5.0") && host.shows("100元"));
        // the order's 15 minutes to pay count down (14:xx)
        assertTrue(host.texts().toString(), host.texts().toString().contains("支付剩余时间, 1, 4, :"));
        com.google.gson.JsonObject order = host.server.store().items("errand_order").get(0);
        assertEquals("苹果两斤", com.melritra.standin.Store.str(order, "goods_name"));
        assertEquals("国贸大厦", com.melritra.standin.Store.str(order, "taddress"));
        // paid online (the balance switched off): the pay stand-in answers unpaid, the order waits and the balance stays
        host.tap(com.melritra.zailuliang.R.id.balance_stv);
        host.tapText("支付宝");
        host.tapText("确认支付");
        host.picture("errand-buy-online");
        assertEquals("1", com.melritra.standin.Store.str(order, "order_status"));
        assertEquals(100.0, Double.parseDouble(com.melritra.standin.Store.str(host.server.store().memberByName("13900006666"), "money")), 0.001);
        host.assertNoCrash();
    }

    /** Express pick-up: the delivery address (added, then edited), a station and the pick-up code, the weight; the order paid from the balance, its detail. */
    @Test
    public void expressPickUp() throws Exception {
        host.logIn("13900007777", "abc12345");
        host.tapText("首页");
        host.tapText("快递");
        host.tap(com.melritra.zailuliang.R.id.address_rl);
        host.tap(com.melritra.zailuliang.R.id.add_address);
        host.tap(com.melritra.zailuliang.R.id.rl_loaciton);
        host.tapText("建外SOHO");
        host.type(com.melritra.zailuliang.R.id.sel_poi_detailaddress_et, "3号楼2单元");
        host.tap(com.melritra.zailuliang.R.id.put_ordder_tv);
        host.type(com.melritra.zailuliang.R.id.et_linkman, "李华");
        host.type(com.melritra.zailuliang.R.id.et_linkman_phone, "13900003333");
        host.tap(com.melritra.zailuliang.R.id.save_tv);
        host.picture("express-saved");
        // the address edited: no contact is the form's message; the changed contact shows in the list and is kept
        host.tap(com.melritra.zailuliang.R.id.tv_address_edit);
        host.type(com.melritra.zailuliang.R.id.et_linkman, "");
        host.tap(com.melritra.zailuliang.R.id.save_tv);
        assertEquals("请填写联系人!", host.toast());
        host.type(com.melritra.zailuliang.R.id.et_linkman, "李华华");
        host.tap(com.melritra.zailuliang.R.id.save_tv);
        host.picture("express-edited");
        assertTrue(host.texts().toString(), host.shows("李华华"));
        assertEquals("李华华", com.melritra.standin.Store.str(host.server.store().items("express_address").get(host.server.store().items("express_address").size() - 1), "contact"));
        host.tapText("李华华");
        host.tap(com.melritra.zailuliang.R.id.place_order_tv);
        // no station chosen: the form's own message
        assertEquals("请填写第1个订单的快递公司", host.toast());
        host.tap(com.melritra.zailuliang.R.id.express_ll);
        host.tapText("中心菜鸟驿站");
        host.tap(com.melritra.zailuliang.R.id.sure_tv);
        host.type(com.melritra.zailuliang.R.id.info_et, "取件码 3-2-1018");
        host.picture("express-send");
        host.tap(com.melritra.zailuliang.R.id.place_order_tv);
        host.picture("express-pay");
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.express.ExpressPayActivity);
        assertTrue(host.texts().toString(), host.texts().toString().contains("支付剩余时间, 1, 4, :"));
        com.google.gson.JsonObject order = host.server.store().items("express_order").get(0);
        assertEquals("中心菜鸟驿站", com.melritra.standin.Store.str(order, "site_area"));
        assertEquals("取件码 3-2-1018", com.melritra.standin.Store.str(order, "fprove"));
        assertEquals(3.0, Double.parseDouble(com.melritra.standin.Store.str(order, "actual_fee")), 0.001);
        host.tap(com.melritra.zailuliang.R.id.sure_pay_rl);
        assertEquals("2", com.melritra.standin.Store.str(order, "order_status"));
        host.tap(com.melritra.zailuliang.R.id.order_details_tv);
        host.picture("express-detail");
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.express.ExpressOrderDetailsActivity);
        assertTrue(host.texts().toString(), host.shows("中心菜鸟驿站"));
        // the paid order shows in the member's orders (我的 → 待发货), with its station and address
        for (int i = 0; i < 6 && !(host.top() instanceof com.melritra.zailuliang.activity.MainActivity); i++) {
            host.back();
        }
        host.tapText("我的");
        host.tapText("待发货");
        host.picture("express-orders");
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.order.OrderListActivity);
        assertTrue(host.texts().toString(), host.shows("快递公司: 中心菜鸟驿站") && host.shows("收货地址: 建外SOHO 3号楼2单元"));
        host.tapText("快递公司: 中心菜鸟驿站");
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.express.ExpressOrderDetailsActivity);
        host.assertNoCrash();
    }
}
