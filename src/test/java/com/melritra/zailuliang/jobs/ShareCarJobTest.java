package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/** J15 share-car: trips, collected drivers, applying as a driver, and a driver's detail once the platform approved the card. */
public class ShareCarJobTest extends AppJob {

    @Test
    public void approvedDriverDetail() throws Exception {
        host.logIn("13900002222", "abc12345");
        // the platform approved this member's card (as the seeded drivers' are)
        Store store = store();
        String userid = Store.str(store.items("member").get(0), "id");
        JsonObject driver = approvedDriverCard(userid);
        driver.addProperty("name", "王强");
        driver.addProperty("carno", "京C·13579");
        store.add("sharecar_driver", driver);
        Gallery.install();
        Gallery.add("me.png", 300, 300, android.graphics.Color.GREEN);
        host.tapText("首页");
        host.tapText("顺风车");
        // the approval is told once, and leads to the card's settings: a picture from the album and a sign
        host.picture("sharecar-driver-approved-tip");
        assertTrue(host.texts().toString(), host.shows("认证通过") && host.shows("有效期至2027-06-30"));
        host.tapText("设置名片");
        host.tap(R.id.sharecar_setdrivercard_main);
        host.tapText("从相册选择");
        host.tap(R.id.checkbox);
        host.tapText("完成");
        host.type(R.id.sharecar_setdrivercard_sign, "周末往返亦庄 欢迎拼车");
        host.tap(R.id.sharecar_setdrivercard_commitbtn);
        assertEquals("周末往返亦庄 欢迎拼车", Store.str(store.find("sharecar_driver", userid), "t"));
        assertTrue(!host.shows("认证通过"));
        host.tap(R.id.base_titlebar_right_icon);
        host.tapText("我是车主");
        host.picture("sharecar-driver-approved");
        assertTrue(host.texts().toString(), !host.shows("审核中") && host.shows("王强") && host.shows("京C·13579")
                && host.shows("有效期：2027-06-30") && host.shows("变更"));
        host.assertNoCrash();
    }

    /** Share-car: an approved driver with no card saved yet types a sign longer than 30 characters on 设置名片: it is cut to 30, and the characters left show. */
    @Test
    public void firstDriverCardLongSign() throws Exception {
        host.logIn("13900002222", "abc12345");
        JsonObject driver = approvedDriverCard(Store.str(store().items("member").get(0), "id"));
        driver.addProperty("idcard", "");
        store().add("sharecar_driver", driver);
        host.tapText("首页");
        host.tapText("顺风车");
        host.tapText("设置名片");
        host.type(R.id.sharecar_setdrivercard_sign, "每天早上七点从亦庄出发到国贸，晚上六点从国贸返回亦庄，欢迎同路的朋友拼车");
        host.picture("sharecar-driver-card-first");
        assertEquals("每天早上七点从亦庄出发到国贸，晚上六点从国贸返回亦庄，欢迎同",
                ((android.widget.TextView) host.view(R.id.sharecar_setdrivercard_sign)).getText().toString());
        assertTrue(host.texts().toString(), host.shows("还可以输入0字"));
        host.assertNoCrash();
    }

    /** Share-car: a trip written by the member (no contact: the form's message) shows in the share-car list and among the trips of its type. */
    @Test
    public void shareCarTrip() throws Exception {
        logInAtHome();
        host.tapText("顺风车");
        host.tap(R.id.sharecar_main_publish);
        host.tap(R.id.sharecar_publishtype_popwindow_findman);
        host.type(R.id.sharecar_publish_findman_startaddress, "望京SOHO");
        host.type(R.id.sharecar_publish_findman_endaddress, "首都机场T3");
        host.type(R.id.sharecar_publish_findman_conact, "");
        host.tap(R.id.sharecar_publish_findman_starttime_main);
        host.tap(R.id.selarea_finish);
        host.tap(R.id.sharecar_publish_findman_commit);
        assertEquals("请填写联系人", host.toast());
        host.type(R.id.sharecar_publish_findman_conact, "王先生");
        host.picture("sharecar-publish");
        host.tap(R.id.sharecar_publish_findman_commit);
        assertTrue(host.texts().toString(), host.shows("您的顺风车信息发布成功"));
        JsonObject trip = store().items("sharecar_trip").get(store().items("sharecar_trip").size() - 1);
        assertEquals("望京SOHO", Store.str(trip, "af"));
        assertEquals("1", Store.str(trip, "tp"));
        host.back();
        host.back();
        host.tapText("顺风车");
        host.picture("sharecar");
        assertTrue(host.texts().toString(), host.shows("王先生") && host.shows("从\t\t望京SOHO") && host.shows("到\t\t首都机场T3"));
        host.tapText("车找人");
        assertTrue(host.texts().toString(), host.shows("从\t\t望京SOHO") && host.shows("刘师傅") && !host.shows("陈女士"));
        host.back();

        // 添加行程 on 陈女士's trip (人找车); then 我的行程: my trip marked 已拼成 (asked first), hers in 我的收藏
        host.tapText("人找车");
        host.tapText("添加行程");
        assertTrue(host.texts().toString(), host.shows("陈女士") && host.shows("取消行程"));
        host.back();
        host.tap(R.id.base_titlebar_right_icon);
        host.tapText("我的行程");
        host.tap(R.id.sharecar_main_item_trip_set_btn);
        host.tapText("确认");
        host.picture("sharecar-my-trips");
        assertEquals("2", Store.str(trip, "tt"));
        host.tapText("我的收藏");
        assertTrue(host.texts().toString(), host.shows("陈女士") && host.shows("从\t\t海淀区中关村"));
        host.assertNoCrash();
    }

    /** Share-car: a trip written after a look at 周期出行 and back to 单次出行 is sent with its start as a date and time. */
    @Test
    public void shareCarTripBackToSingle() throws Exception {
        logInAtHome();
        host.tapText("顺风车");
        host.tap(R.id.sharecar_main_publish);
        host.tap(R.id.sharecar_publishtype_popwindow_findman);
        host.type(R.id.sharecar_publish_findman_startaddress, "望京SOHO");
        host.type(R.id.sharecar_publish_findman_endaddress, "首都机场T3");
        host.type(R.id.sharecar_publish_findman_conact, "王先生");
        host.tap(R.id.ll_multiple_trip);
        host.tap(R.id.ll_single_trip);
        host.tap(R.id.sharecar_publish_findman_commit);
        assertTrue(host.texts().toString(), host.shows("您的顺风车信息发布成功"));
        JsonObject trip = store().items("sharecar_trip").get(store().items("sharecar_trip").size() - 1);
        assertTrue(Store.str(trip, "st"), Store.str(trip, "st").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        host.assertNoCrash();
    }

    /** Share-car: 名片收藏夹 empty, then two drivers' cards collected from its drivers list show in 名片收藏夹 (newest first); 取消收藏 takes one out, there and in the store. */
    @Test
    public void shareCarCollectDrivers() throws Exception {
        logInAtHome();
        host.tapText("顺风车");
        host.tap(R.id.base_titlebar_right_icon);
        host.tapText("名片收藏夹");
        assertTrue(host.texts().toString(), host.shows("暂无收藏"));
        host.tapText("去收藏");
        host.picture("sharecar-drivers");
        host.tapText("收藏名片");
        assertEquals("收藏成功", host.toast());
        host.tapText("收藏名片");
        assertEquals("收藏成功", host.toast());
        assertEquals(2, store().items("sharecar_collect").size());
        host.back();
        host.picture("sharecar-collected");
        assertTrue(host.texts().toString(), host.shows("刘师傅") && host.shows("赵师傅") && host.shows("京B·67890"));
        host.tapText("取消收藏");
        assertEquals("已取消", host.toast());
        assertTrue(host.texts().toString(), host.shows("刘师傅") && !host.shows("赵师傅"));
        assertEquals(1, store().items("sharecar_collect").size());
        assertEquals("9101", Store.str(store().items("sharecar_collect").get(0), "driverid"));
        host.assertNoCrash();
    }

    /** Share-car: applying as a driver in two steps (each step's own message for what is missing); the driver's details then show it under review. */
    @Test
    public void shareCarDriverApplication() throws Exception {
        logInAtHome();
        Gallery.install();
        Gallery.add("car.png", 400, 300, android.graphics.Color.BLUE);
        host.tapText("顺风车");
        host.tap(R.id.base_titlebar_right_icon);
        host.tapText("我是车主");
        host.tap(R.id.sharecar_driver_main_applybtn);
        host.tap(R.id.sharecar_applydriver_one_nextbtn);
        assertEquals("请填写您的车牌号", host.toast());
        host.type(R.id.sharecar_driver_main_carnumber, "京C·24680");
        host.tap(R.id.sharecar_publish_findman_brand_main);
        host.tap(R.id.selarea_finish);
        host.tap(R.id.sharecar_applydriver_one_nextbtn);
        host.type(R.id.sharecar_applydriver_two_name, "王强");
        host.type(R.id.sharecar_applydriver_two_cardnumber, "1101011990");
        host.type(R.id.sharecar_applydriver_two_phone, "13900001111");
        host.tap(R.id.sharecar_applydriver_two_commit);
        assertEquals("请填写正确的身份证号码", host.toast());
        host.type(R.id.sharecar_applydriver_two_cardnumber, "110101199001011234");
        for (int slot : new int[]{R.id.sharecar_applydriver_two_drivinglisence1_fmain, R.id.sharecar_applydriver_two_drivinglisence2_fmain,
                R.id.sharecar_applydriver_two_gphotomain}) {
            host.tap(slot);
            host.tapText("从相册选择");
            host.tap(R.id.checkbox);
            host.tapText("完成");
        }
        host.picture("sharecar-apply");
        host.tap(R.id.sharecar_applydriver_two_commit);
        assertEquals("申请成功", host.toast());
        host.picture("sharecar-driver");
        assertTrue(host.texts().toString(), host.shows("审核中") && host.shows("京C·24680") && host.shows("110101199001011234"));
        JsonObject driver = store().items("sharecar_driver").get(store().items("sharecar_driver").size() - 1);
        assertEquals("王强", Store.str(driver, "name"));
        assertEquals("大众", Store.str(driver, "brand"));
        assertTrue(Store.str(driver, "pic3"), Store.str(driver, "pic3").contains("/upload/"));
        assertEquals("0", Store.str(driver, "status"));
        host.assertNoCrash();
    }

    /** A copy of a seeded approved driver's card (as the platform approves them), made the member's. */
    private JsonObject approvedDriverCard(String userid) {
        JsonObject driver = store().find("sharecar_driver", "9103").deepCopy();
        driver.addProperty("id", userid);
        driver.addProperty("i", userid);
        return driver;
    }

    /** The member of the other community-services jobs, logged in, on the home tab. */
    private void logInAtHome() throws Exception {
        host.logIn("13900001111", "abc12345");
        host.tapText("首页");
    }
}
