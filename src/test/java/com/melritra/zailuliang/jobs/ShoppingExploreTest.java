package com.melritra.zailuliang.jobs;

import com.melritra.zailuliang.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShoppingExploreTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        if (host != null) host.stop();
    }

    @Test
    public void explore() throws Exception {
        host.report("start");
        host.picture("x-start");
        host.tap(com.melritra.zailuliang.R.id.close_iv);
        host.logIn("13900000001", "abc12345");
        host.tapText("我的");
        host.report("mine");
        host.picture("x-mine");
        host.tapText("收货地址");
        host.tap(com.melritra.zailuliang.R.id.add_address);
        host.type(com.melritra.zailuliang.R.id.consignee_edit, "张三");
        host.type(com.melritra.zailuliang.R.id.phone_edit, "13900000001");
        host.tap(com.melritra.zailuliang.R.id.address_area_layout);
        host.report("map");
        host.picture("x-map");
        host.type(com.melritra.zailuliang.R.id.sel_poi_detailaddress_et, "3号楼201");
        host.tap(com.melritra.zailuliang.R.id.put_ordder_tv);
        host.report("picked");
        host.picture("x-picked");
        host.type(com.melritra.zailuliang.R.id.des_address_edit, "3号楼201");
        host.tapText("保存");
        host.report("saved");
        host.back();
        host.tapText("电商");
        host.tap(com.melritra.zailuliang.R.id.iv_right_more);
        host.tapText("面包糕点");
        host.tapText("全麦吐司");
        host.report("detail");
        host.picture("x-detail");
        host.tapText("加入购物车");
        host.report("pop");
        host.picture("x-pop");
        host.tap(com.melritra.zailuliang.R.id.submit_tv);
        host.report("added");
        host.tap(com.melritra.zailuliang.R.id.cart_iv);
        host.report("cart");
        host.picture("x-cart");
        host.tapText("全选");
        host.tapText("确定");
        host.report("submit");
        host.picture("x-submit");
        host.tapText("提交订单");
        host.report("pay");
        host.picture("x-pay");
        host.tap(com.melritra.zailuliang.R.id.paymoney_btn_tv);
        host.report("paid");
        host.picture("x-paid");
    }
}
