/*
 * Checks sort filtering of the car and used goods lists and publishes one item in each section
 * through quick release. quickRelease starts from a section list, fills description and contact,
 * ticks the agreement and taps release, leaving the caller to check the result. The stored helper
 * then finds the saved record by contact name. The used item is first given a one-character
 * description, so the second attempt reuses the still-open form.
 */
package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/** J6 car and second-hand goods: sorts and their lists, publish a car and a used item. */
public class CarUsedJobTest extends AppJob {
    /** From the release button: quick release with this description and contact. */
    private void quickRelease(String description, String contact) throws Exception {
        host.tap(R.id.release_post_iv);
        host.tapText("快速发布");
        host.type(R.id.housesell_release_desc_tv, description);
        host.type(R.id.conact_name, contact);
        // The agreement box is ticked before release so that check never blocks these runs.
        host.tap(R.id.check_iv);
        host.tap(R.id.release_btn_tv);
    }

    /**
     * Scans linearly and returns the first record whose link_man matches, or null if none does,
     * hence the assertNotNull checks.
     */
    private JsonObject stored(String kind, String contact) {
        for (JsonObject item : store().items(kind)) {
            if (contact.equals(Store.str(item, "link_man"))) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void sortsListsAndPublishedCarAndUsedItem() throws Exception {
        host.logIn("13900000061", "abc123");
        host.tapText("首页");
        host.tapText("汽车");
        // All three seeded listings and a price show before any sort is picked.
        assertTrue(host.shows("2019款家用轿车 一手车主") && host.shows("6.80万") && host.shows("2021款城市SUV 低里程"));
        host.tapText("轿车");
        assertTrue(host.shows("2019款家用轿车 一手车主"));
        assertFalse("an SUV is not in the 轿车 sort", host.shows("2021款城市SUV 低里程"));
        quickRelease("自家代步车转让，车况良好", "黄先生");
        assertTrue(host.shows("您的车辆信息发布成功"));
        JsonObject car = stored("carsale", "黄先生");
        assertNotNull(car);
        // Quick release stores the description as the record's title.
        assertEquals("自家代步车转让，车况良好", Store.str(car, "title"));
        // Three backs lead from the release result to the home page.
        host.back();
        host.back();
        host.back();
        host.tapText("汽车");
        assertTrue(host.shows("自家代步车转让，车况良好"));
        host.back();

        host.tapText("二手");
        host.tapText("家具");
        assertTrue(host.shows("实木书桌 搬家转让"));
        assertFalse(host.shows("九成新笔记本电脑"));
        host.back();
        // "短" is one character, under the five-character minimum named in the toast.
        quickRelease("短", "何女士");
        assertEquals("信息描述至少5个字符", host.toast());
        // Contact name and agreement tick stay from the failed try, so only the description is
        // typed again.
        host.type(R.id.housesell_release_desc_tv, "儿童自行车，适合五到八岁");
        host.tap(R.id.release_btn_tv);
        assertTrue(host.shows("您的二手市场信息发布成功"));
        assertNotNull(stored("used", "何女士"));
        host.back();
        host.back();
        host.tapText("二手");
        assertTrue(host.shows("儿童自行车，适合五到八岁"));
        host.picture("used-main-published");
    }
}
