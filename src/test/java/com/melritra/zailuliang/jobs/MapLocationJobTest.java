package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** J17 map and location, run from the start: a place picked on the map fills the address form the app sends. */
public class MapLocationJobTest extends AppJob {
    @BeforeClass
    public static void phoneAtGuomao() {
        // the phone is at 国贸大厦
        System.setProperty("zailuliang.location", "39.909300,116.460800");
    }

    @AfterClass
    public static void noPhoneLocation() {
        System.clearProperty("zailuliang.location");
    }

    /** An express address: the map picks a nearby place; the form sends it with its coordinates. */
    @Test
    public void pickedPlaceFillsTheAddress() throws Exception {
        host.logIn("13900003333", "abc12345");
        host.tapText("首页");
        host.tapText("快递");
        host.report("express");
        host.picture("express");
        host.tap(R.id.address_rl);
        host.report("addresses");
        host.tap(R.id.add_address);
        host.report("add address");
        host.picture("add-address");
        host.tap(R.id.save_tv);
        assertEquals("请填写配送地址", host.toast());
        host.tap(R.id.rl_loaciton);
        // the map opens where the phone is
        assertTrue(host.texts().toString(), host.shows("国贸大厦"));
        host.tapText("小区");
        host.report("map");
        host.picture("map");
        host.tapText("建外SOHO");
        host.type(R.id.sel_poi_detailaddress_et, "3号楼2单元");
        host.tap(R.id.put_ordder_tv);
        host.report("form");
        host.picture("address-form");
        host.type(R.id.et_linkman, "李华");
        host.type(R.id.et_linkman_phone, "13900003333");
        host.tap(R.id.save_tv);
        host.report("saved");
        JsonObject saved = null;
        for (JsonObject address : host.server.store().items("express_address")) {
            if (Store.str(address, "contact").equals("李华")) {
                saved = address;
            }
        }
        assertNotNull("the address is kept", saved);
        assertEquals("建外SOHO", Store.str(saved, "address"));
        assertEquals("3号楼2单元", Store.str(saved, "detailaddr"));
        assertEquals(39.9049, Double.parseDouble(Store.str(saved, "latitude")), 1e-6);
        assertTrue(host.texts().toString(), host.shows("建外SOHO"));
        host.assertNoCrash();
    }

    /** No location set: the errands map says so in the code's own words. */
    @Test
    public void noLocation() throws Exception {
        System.clearProperty("zailuliang.location");
        try {
            host.tapText("跑腿");
            host.picture("no-location");
            assertTrue(host.texts().toString(), host.shows("开启定位服务才能下单哦~ 去打开>>"));
            host.assertNoCrash();
        } finally {
            phoneAtGuomao();
        }
    }

    /** A place searched by keyword (from the map stand-in's places) fills the address form. */
    @Test
    public void searchAPlace() throws Exception {
        host.logIn("13900003344", "abc12345");
        host.tapText("首页");
        host.tapText("快递");
        host.tap(R.id.address_rl);
        host.tap(R.id.add_address);
        host.tap(R.id.rl_loaciton);
        host.tap(R.id.iv_search);
        host.type(R.id.search_address_edit, "望京");
        host.picture("place-search");
        assertTrue(host.texts().toString(), host.shows("望京西园三区"));
        host.tapText("望京西园三区");
        assertTrue(host.texts().toString(), host.shows("望京西园三区"));
        host.assertNoCrash();
    }

    /** A shop's location on the map (a yellow page's address), then the navigation to it from the shop's page. */
    @Test
    public void shopOnTheMapAndNavigation() throws Exception {
        host.tapText("首页");
        host.tapText("黄页");
        host.tapText("平安开锁服务部");
        host.tap(R.id.location_layout);
        host.picture("map-shop");
        assertTrue(String.valueOf(host.top()), host.top() instanceof com.melritra.zailuliang.activity.MapActivity);
        // the map stand-in draws nothing: the shop's point is marked on it
        com.amap.api.maps.model.LatLng at = ((com.amap.api.maps.MapView) host.top().findViewById(R.id.mapView))
                .getMap().getMapScreenMarkers().get(0).getPosition();
        assertEquals(39.908, at.latitude, 1e-6);
        assertEquals(116.459, at.longitude, 1e-6);
        host.back();
        host.tap(R.id.daohang_ll);
        host.picture("map-navi");
        // the route from the phone to the shop is planned (no 路线规划失败 message) and the navigation screen shows
        assertTrue(String.valueOf(host.top()), host.top() instanceof com.melritra.zailuliang.activity.SimpleGPSNaviActivity);
        assertTrue(host.texts().toString(), host.shows("导航"));
        assertTrue(host.toast(), !com.melritra.zailuliang.utils.tip.TipStringUtils.routeFailreTip().equals(host.toast()));
        host.assertNoCrash();
    }
}
