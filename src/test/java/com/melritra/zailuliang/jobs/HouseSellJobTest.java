/*
 * Drives the 本地信息 sell and store transfer screens. Houses are published through the quick form and
 * the detailed form, and are then looked up in the store by contact name or as the newest house.
 * The tests then check that the houses show or hide under the district filter. Two tests start
 * from a picture put in the gallery before login; the detailed form checks the picture first, then
 * the address, then the contact. A deletion made from the detail screen must also leave my
 * releases.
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

/** J5 house: a house to sell published by the member shows in the sell list with the filter that fits it, and not with one that doesn't. */
public class HouseSellJobTest extends AppJob {
    /** Picks the row at this position of the filter pop-up showing. */
    private void pick(int position) throws Exception {
        android.widget.ListView list = (android.widget.ListView) host.view(R.id.item_list);
        // The position must be a row already laid out in the open pop-up; runUntilRest lets the
        // list reload before the checks.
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
        // saletype "1" marks the quick release as a house to sell.
        assertEquals("1", Store.str(house, "saletype"));
        host.back();
        host.tapText("全城");
        host.picture("house-sell-district");
        // Row 0 of 全城 shows every district, so the new house and the seeded one both show.
        pick(0);
        assertTrue(host.texts().toString(), host.shows("湖景两室一厅出售，满五唯一") && host.shows("滨江花园三室两厅精装修"));
        host.picture("house-sell-published");
        host.tapText("全城");
        // Row 1 is 示例区; the quick release has no district, so it is left out.
        pick(1);
        assertTrue(host.shows("滨江花园三室两厅精装修"));
        assertFalse("a house with no district is not in 示例区", host.shows("湖景两室一厅出售，满五唯一"));
    }

    /** A house to sell deleted from its detail, opened from my releases, is gone from my releases on coming back. */
    @Test
    public void houseDeletedFromItsDetailLeavesMyReleases() throws Exception {
        host.logIn("13900000054", "abc123");
        host.tapText("首页");
        host.tapText("本地信息");
        host.tapText("房屋出售");
        host.tap(R.id.release_post_iv);
        host.tapText("快速发布");
        host.type(R.id.housesell_release_desc_tv, "临湖两室一厅出售，南北通透");
        host.type(R.id.conact_name, "郑先生");
        host.tap(R.id.check_iv);
        host.tap(R.id.release_btn_tv);
        host.tapText("查看我的发布");
        assertTrue(host.texts().toString(), host.shows("临湖两室一厅出售，南北通透"));
        host.tapText("临湖两室一厅出售，南北通透");
        host.tapText("删除");
        host.tapText("确定");
        assertEquals("删除成功!", host.toast());
        // The house is gone from the store itself, not only from the screen.
        assertTrue(store().items("house").stream().noneMatch(item -> "郑先生".equals(Store.str(item, "link_man"))));
        // Confirming the delete returns to my releases rather than to the list, and that list no
        // longer holds the house.
        assertEquals("InformationMyReleaseActivity", host.top().getClass().getSimpleName());
        host.picture("house-sell-deleted");
        assertFalse(host.texts().toString(), host.shows("临湖两室一厅出售，南北通透"));
    }

    /**
     * The detailed sell form: a picked picture, the compound picked on the address screen (its district comes with it),
     * the layout, area, price and contact; the house shows in the sell list with its district's filter.
     */
    @Test
    public void detailedSellWithPictureAndCompound() throws Exception {
        Gallery.install();
        // A 400x300 gray picture is put in the gallery so the form has one image to pick.
        Gallery.add("house.png", 400, 300, android.graphics.Color.GRAY);
        host.logIn("13900000053", "abc123");
        host.tapText("首页");
        host.tapText("本地信息");
        host.tapText("房屋出售");
        host.tap(R.id.release_post_iv);
        host.tap(R.id.specific_release);
        host.tap(R.id.release_btn_tv);
        // Sending with no picture fails first; the address check comes only after a picture is
        // picked.
        assertEquals("请至少上传一张图片", host.toast());
        host.tap(R.id.release_default_layout);
        host.tapText("从相册选择图片");
        host.tap(R.id.checkbox);
        host.tapText("完成");
        host.tap(R.id.release_btn_tv);
        assertEquals("请填写小区/地址", host.toast());
        host.tap(R.id.address_layout);
        assertEquals("InformationAddressActivity", host.top().getClass().getSimpleName());
        host.type(R.id.search_et, "东湖");
        host.tap(R.id.search_tv);
        // Searching 东湖 keeps only compounds whose names hold that word.
        assertTrue(host.shows("东湖小区") && host.shows("东湖花园二期"));
        assertFalse(host.shows("学府小区"));
        host.picture("house-address");
        host.tapText("东湖小区");
        assertEquals("东湖小区", ((android.widget.TextView) host.view(R.id.address_et)).getText().toString());
        // Picking the compound fills both the address and its district.
        assertEquals("东湖区", ((android.widget.TextView) host.view(R.id.area_et)).getText().toString());
        host.type(R.id.housesell_release_roomcount_et, "2");
        host.type(R.id.housesell_release_hallcount_et, "1");
        host.type(R.id.housesell_release_washcount_et, "1");
        host.type(R.id.housesell_release_roomarea_et, "88");
        host.type(R.id.housesell_release_totalprice_et, "960000");
        host.type(R.id.housesell_release_title_tv, "东湖小区两室一厅 南向");
        host.type(R.id.conact_name, "吴先生");
        host.type(R.id.conact_mobile, "13900000053");
        host.tap(R.id.conact_from);
        host.tapText("个人");
        host.tap(R.id.check_iv);
        host.picture("house-sell-detailed");
        host.tap(R.id.release_btn_tv);
        // Runs the work started by the send, so the stored house and its image are in place before
        // the store is read.
        MediaToolsJobTest.runServices(host);
        // The last house in the store is the one just sent.
        JsonObject house = store().items("house").get(store().items("house").size() - 1);
        assertEquals("东湖小区两室一厅 南向", Store.str(house, "title"));
        assertEquals("东湖小区", Store.str(house, "address"));
        // The district picked with 东湖小区 is stored as id "2".
        assertEquals("2", Store.str(house, "district_id"));
        assertEquals(1, house.getAsJsonArray("images").size());
        // Backs out however many screens deep the send left us, until the information index is on
        // top.
        while (!"InformationMainActivity".equals(host.top().getClass().getSimpleName())) {
            host.back();
        }
        host.tapText("房屋出售");
        host.tapText("全城");
        // Row 2 of 全城 is 东湖区, as the filter's label shows at the next step.
        pick(2);
        // 960000 typed as the total price shows as 96万.
        assertTrue(host.texts().toString(), host.shows("东湖小区两室一厅 南向") && host.shows("96万"));
        host.picture("house-sell-detailed-list");
        host.tapText("东湖区");
        // Row 1 is another district, so the 东湖区 house is left out.
        pick(1);
        assertFalse(host.shows("东湖小区两室一厅 南向"));
    }

    /** 门店转让 (the store transfer list its mapping, type 69, opens) with its district filter from the district cache. */
    @Test
    public void storeTransferListByDistrict() throws Exception {
        host.tapText("首页");
        host.tapText("本地信息");
        host.tapText("门店转让");
        assertTrue(host.texts().toString(), host.shows("临街早餐店转让") && host.shows("社区便利店转让") && host.shows("转让费") && host.shows("2万"));
        assertFalse(host.shows("滨江花园三室两厅精装修"));
        host.tapText("全城");
        // Row 2 is 东湖区; only the breakfast shop is in it, and the convenience store is not.
        pick(2);
        assertTrue(host.shows("东湖区") && host.shows("临街早餐店转让"));
        assertFalse(host.shows("社区便利店转让"));
        host.picture("house-store-transfer");
    }

    /** A word of a store transfer's title, searched from the 门店转让 list, finds that store transfer. */
    @Test
    public void storeTransferSearchFindsItsItem() throws Exception {
        host.tapText("首页");
        host.tapText("本地信息");
        host.tapText("门店转让");
        // The field is tapped before typing so it takes the text.
        host.tap(R.id.search_et);
        host.type(R.id.search_et, "早餐");
        host.tap(R.id.search_tv);
        assertTrue(host.texts().toString(), host.shows("临街早餐店转让"));
        assertFalse(host.shows("社区便利店转让"));
        host.picture("house-store-transfer-search");
    }

    /**
     * The detailed sell form sent first without a contact (refused), then with a promotion plan picked and the contact
     * typed: the house is published and the plan's pay screen opens at its price.
     */
    @Test
    public void detailedSellPromotedAfterARefusedSend() throws Exception {
        Gallery.install();
        Gallery.add("house.png", 400, 300, android.graphics.Color.GRAY);
        host.logIn("13900000053", "abc123");
        host.tapText("首页");
        host.tapText("本地信息");
        host.tapText("房屋出售");
        host.tap(R.id.release_post_iv);
        host.tap(R.id.specific_release);
        host.tap(R.id.release_default_layout);
        host.tapText("从相册选择图片");
        host.tap(R.id.checkbox);
        host.tapText("完成");
        host.tap(R.id.address_layout);
        host.type(R.id.search_et, "东湖");
        host.tap(R.id.search_tv);
        host.tapText("东湖小区");
        host.type(R.id.housesell_release_roomcount_et, "2");
        host.type(R.id.housesell_release_hallcount_et, "1");
        host.type(R.id.housesell_release_washcount_et, "1");
        host.type(R.id.housesell_release_roomarea_et, "88");
        host.type(R.id.housesell_release_totalprice_et, "960000");
        host.type(R.id.housesell_release_title_tv, "东湖小区两室一厅 南向");
        // The contact is cleared so the first send is refused on it alone.
        host.type(R.id.conact_name, "");
        host.tap(R.id.conact_from);
        host.tapText("个人");
        host.tap(R.id.check_iv);
        host.tap(R.id.release_btn_tv);
        assertEquals("请填写联系人", host.toast());
        // Picks a promotion plan before the second send.
        host.tap(R.id.iv_select);
        host.type(R.id.conact_name, "吴先生");
        host.tap(R.id.release_btn_tv);
        MediaToolsJobTest.runServices(host);
        host.assertNoCrash();
        assertEquals("东湖小区两室一厅 南向", Store.str(store().items("house").get(store().items("house").size() - 1), "title"));
        // After publishing, the plan's pay screen shows its price, ¥10.0.
        assertTrue(host.texts().toString(), host.shows("¥10.0"));
    }
}
