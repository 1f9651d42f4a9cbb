/*
 * Drives the used goods detailed release form in two tests, each starting by seeding the gallery
 * so pickPicture has a picture to tick. The first test pins the validation order: a picture is
 * required before the title length is checked. It then publishes and checks the stored used record
 * and the 家具 sort list. The second leaves the agreement unticked to get its toast, then picks a
 * promotion plan, ticks the agreement and publishes, expecting the plan's price on screen. Both
 * run the services after the last publish, so upload, save and payment have finished before the
 * store or screen is read.
 */
package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/** J6 car and second-hand goods: the detailed publish form of a used item with a picked picture: it shows in its sort's list (the car's: CarPublishJobTest). */
public class CarUsedPublishJobTest extends AppJob {

    /** Picks the gallery's first picture through the form's picture button. */
    private void pickPicture() throws Exception {
        // Taps the picture area, the album option, the first grid checkbox, then confirms.
        host.tap(R.id.release_default_layout);
        host.tapText("从相册选择图片");
        host.tap(R.id.checkbox);
        host.tapText("完成");
    }

    private JsonObject last(String kind) {
        // Takes the last element as the newest record; an empty list gives index -1 and throws
        // IndexOutOfBoundsException.
        return store().items(kind).get(store().items(kind).size() - 1);
    }

    @Test
    public void detailedUsedItemShowsInItsSort() throws Exception {
        Gallery.install();
        Gallery.add("desk.png", 400, 300, android.graphics.Color.BLUE);
        host.logIn("13900000062", "abc123");
        host.tapText("首页");
        host.tapText("二手");
        host.tap(R.id.release_post_iv);
        host.tap(R.id.specific_release);
        // "书桌" is two characters, yet the first failure is the missing picture, so the picture is
        // checked before the title length.
        host.type(R.id.release_title_tv, "书桌");
        host.tap(R.id.release_btn_tv);
        assertEquals("请至少上传一张图片", host.toast());
        pickPicture();
        host.tap(R.id.release_villeagearea_ly);
        host.tapText("东湖区");
        host.tap(R.id.sort_ll);
        host.tapText("家具");
        host.tapText("桌椅");
        // With picture, area and sort set, the two-character title now trips the length check.
        host.tap(R.id.release_btn_tv);
        assertEquals("标题字数不足5字", host.toast());
        // Eight characters clears the five-character minimum.
        host.type(R.id.release_title_tv, "橡木书桌 带抽屉");
        host.type(R.id.price_et, "350");
        host.type(R.id.release_desc_tv, "搬家转让，自提");
        host.type(R.id.conact_name, "郑先生");
        host.type(R.id.conact_mobile, "13900000062");
        host.tap(R.id.conact_from);
        host.tapText("个人");
        host.tap(R.id.check_iv);
        host.picture("used-detailed-form");
        host.tap(R.id.release_btn_tv);
        // Lets the upload and save finish before the success text and stored record are read.
        MediaToolsJobTest.runServices(host);
        assertTrue(host.shows("您的二手市场信息发布成功"));
        JsonObject used = last("used");
        assertEquals("橡木书桌 带抽屉", Store.str(used, "title"));
        // Store.str reads the field as a string, so the value is compared as text.
        assertEquals("2", Store.str(used, "parent_id"));
        assertEquals(1, used.getAsJsonArray("images").size());
        // Two backs lead to the home page before the section is opened again.
        host.back();
        host.back();
        host.tapText("二手");
        host.tapText("家具");
        assertTrue(host.shows("橡木书桌 带抽屉"));
        host.picture("used-sort-published");
    }

    /** A release stopped by the unticked agreement, then a promotion plan picked: the release goes on to the plan's payment. */
    @Test
    public void planPickedAfterAStoppedReleaseGoesToItsPayment() throws Exception {
        Gallery.install();
        Gallery.add("desk.png", 400, 300, android.graphics.Color.BLUE);
        host.logIn("13900000062", "abc123");
        host.tapText("首页");
        host.tapText("二手");
        host.tap(R.id.release_post_iv);
        host.tap(R.id.specific_release);
        pickPicture();
        host.tap(R.id.release_villeagearea_ly);
        host.tapText("东湖区");
        host.tap(R.id.sort_ll);
        host.tapText("家具");
        host.tapText("桌椅");
        host.type(R.id.release_title_tv, "橡木书桌 带抽屉");
        host.type(R.id.price_et, "350");
        host.type(R.id.conact_name, "郑先生");
        host.type(R.id.conact_mobile, "13900000062");
        host.tap(R.id.conact_from);
        host.tapText("个人");
        // check_iv is still unticked, so the agreement check stops this release.
        host.tap(R.id.release_btn_tv);
        assertEquals("未同意同城用户协议,不能发布", host.toast());
        // Picks the promotion plan before ticking the agreement and publishing again.
        host.tap(R.id.iv_select);
        host.tap(R.id.check_iv);
        host.tap(R.id.release_btn_tv);
        // Lets the release finish so the plan's payment screen comes up.
        MediaToolsJobTest.runServices(host);
        host.assertNoCrash();
        // On failure the message prints every shown text, so a missing price can be traced.
        assertTrue(host.texts().toString(), host.shows("¥10.0"));
    }
}
