package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/** J5 house: a house to sell published by the member shows in the sell list with the filter that fits it, and not with one that doesn't. */
public class HouseSellJobTest extends AppJob {
    /** Picks the row at this position of the filter pop-up showing. */
    private void pick(int position) throws Exception {
        android.widget.ListView list = (android.widget.ListView) host.view(R.id.item_list);
        list.performItemClick(list.getChildAt(position), position, position);
        host.runUntilRest();
    }

    @Test
    public void publishedHouseToSellInItsFilter() throws Exception {
        host.logIn("13900000052", "abc123");
        host.tapText("首页");
        host.tapText("本地信息");
        host.tapText("房屋出售");
        host.picture("house-sell");
        host.tap(R.id.release_post_iv);
        host.tapText("快速发布");
        host.picture("house-sell-quick");
        host.type(R.id.housesell_release_desc_tv, "湖景两室一厅出售，满五唯一");
        host.type(R.id.conact_name, "周先生");
        host.tap(R.id.check_iv);
        host.tap(R.id.release_btn_tv);
        JsonObject house = null;
        for (JsonObject item : store().items("house")) {
            if ("周先生".equals(Store.str(item, "link_man"))) {
                house = item;
            }
        }
        assertNotNull(house);
        assertEquals("1", Store.str(house, "saletype"));
        host.back();
        host.tapText("全城");
        host.picture("house-sell-district");
        pick(0);
        assertTrue(host.texts().toString(), host.shows("湖景两室一厅出售，满五唯一") && host.shows("滨江花园三室两厅精装修"));
        host.picture("house-sell-published");
        host.tapText("全城");
        pick(1);
        assertTrue(host.shows("滨江花园三室两厅精装修"));
        assertFalse("a house with no district is not in 示例区", host.shows("湖景两室一厅出售，满五唯一"));
    }

    /** 我要求租 (the list its mapping opens) with its district filter from the district cache. */
    @Test
    public void wantToRentListByDistrict() throws Exception {
        host.tapText("首页");
        host.tapText("本地信息");
        host.tapText("我要求租");
        assertTrue(host.texts().toString(), host.shows("求租临街小店面，做早餐") && host.shows("求租社区底商一间"));
        assertFalse(host.shows("滨江花园三室两厅精装修"));
        host.tapText("全城");
        pick(2);
        assertTrue(host.shows("东湖区") && host.shows("求租临街小店面，做早餐"));
        assertFalse(host.shows("求租社区底商一间"));
        host.picture("house-want-to-rent");
    }
}
