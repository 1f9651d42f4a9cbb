/*
 * Drives the house rent list from the home screen after a login. The rent list is narrowed by rent
 * type through the filter pop-up, by a typed price range, and by area. A quick rental is
 * published, its stored record is checked, and the rental is then found back in the list. Both
 * tests open a filter pop-up first and then use the helpers: priceRange fills the typed range, and
 * pick taps a row of the open list.
 */
package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/** J5 house: rent and sell lists, their filters (rent type, price, area), publish a house to rent. */
public class HouseJobTest extends AppJob {
    /**
     * Fills and submits the min/max pop-up; the area filter reuses the same fields, so this serves
     * both price and area.
     */
    private void priceRange(String min, String max) throws Exception {
        host.type(R.id.min_edit, min);
        host.type(R.id.max_edit, max);
        host.tap(R.id.submit_btn_tv);
    }

    /** Picks the row at this position of the filter pop-up showing. */
    private void pick(int position) throws Exception {
        ListView list = (ListView) host.view(R.id.item_list);
        // getChildAt counts only the laid-out rows, so the position must be a row on screen; the
        // position is passed as the id too.
        list.performItemClick(list.getChildAt(position), position, position);
        host.runUntilRest();
    }

    @Test
    public void rentListFiltersAndPublishedHouse() throws Exception {
        host.logIn("13900000051", "abc123");
        host.tapText("首页");
        host.tapText("房屋");
        assertTrue(host.shows("地铁口一室一厅整租") && host.shows("1800元/月") && host.shows("东湖小区三室合租次卧"));
        assertFalse("no house for sale in the rent list", host.shows("滨江花园三室两厅精装修"));
        host.tapText("全部");
        pick(2);
        assertTrue(host.shows("合租") && host.shows("东湖小区三室合租次卧"));
        assertFalse(host.shows("地铁口一室一厅整租"));
        host.tapText("合租");
        // Row 0 sets the rent type back to all, so the price range is then applied over every
        // house.
        pick(0);
        host.tapText("价格");
        // A reversed range (2000 above 1000) is refused with a toast and sets no filter; the valid
        // range follows.
        priceRange("2000", "1000");
        assertEquals("价格需要从小到大填写", host.toast());
        priceRange("1000", "2000");
        assertTrue(host.shows("1000-2000") && host.shows("地铁口一室一厅整租"));
        assertFalse(host.shows("东湖小区三室合租次卧"));
        host.picture("house-rent-price");

        host.tap(R.id.release_post_iv);
        host.tapText("快速发布");
        host.type(R.id.housesell_release_desc_tv, "学校旁单间出租，拎包入住，月租1500");
        host.type(R.id.conact_name, "林女士");
        host.tap(R.id.check_iv);
        host.tap(R.id.release_btn_tv);
        assertTrue(host.shows("您的房屋出租信息发布成功"));
        JsonObject house = null;
        // Keeps the last house whose contact matches, so a repeated name resolves to the newest
        // match.
        for (JsonObject item : store().items("house")) {
            if ("林女士".equals(Store.str(item, "link_man"))) {
                house = item;
            }
        }
        assertNotNull(house);
        assertEquals("0", Store.str(house, "housetype"));
        // A quick rental is stored with saletype "0", where a quick sale stores "1".
        assertEquals("0", Store.str(house, "saletype"));

        host.back();
        host.tapText("1000-2000");
        // Row 0 of the price pop-up drops the range: the 合租 house outside 1000-2000 shows again.
        pick(0);
        assertTrue(host.shows("学校旁单间出租") && host.shows("地铁口一室一厅整租") && host.shows("东湖小区三室合租次卧"));
        // the quick release's row reads the rent typed in its description
        assertTrue(host.texts().toString(), host.shows("1500元/月"));
        host.tapText("全部");
        // Row 1 is 整租; the quick release carries no rent type, so it drops out.
        pick(1);
        assertTrue(host.shows("地铁口一室一厅整租"));
        assertFalse("a house with no rent type is not 整租", host.shows("学校旁单间出租"));
        // the area filter (a range typed in): 45㎡ is within 30-60, not within 50-100
        host.tapText("面积");
        // Area filter: the 45㎡ house lies within 30-60, and then outside 50-100.
        priceRange("30", "60");
        assertTrue(host.shows("30-60") && host.shows("地铁口一室一厅整租"));
        host.tapText("30-60");
        priceRange("50", "100");
        assertTrue(host.shows("50-100"));
        assertFalse(host.shows("地铁口一室一厅整租"));
        host.picture("house-rent-area");
    }

    @Test
    public void priceRangeOfALonePointAsksForANumber() throws Exception {
        host.logIn("13900000051", "abc123");
        host.tapText("首页");
        host.tapText("房屋");
        host.tapText("价格");
        // A lone "." is not a number, so the range is refused before comparing min and max.
        priceRange(".", "1000");
        assertEquals("请输入正确的数字", host.toast());
    }
}
