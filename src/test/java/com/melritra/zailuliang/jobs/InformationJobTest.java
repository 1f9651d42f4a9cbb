/*
 * Drives local information from the index: the category tabs and their lists, and a used-item
 * quick publish with its length check. The stored record is found by the member's id and opened
 * from my releases, where the detail page loads by id. The test checks the page's link handling
 * and refresh, and deletes the item from the 我的 tab. The tab helper presses a category by its
 * position among the tab strip's children. Paging is tested by seeding ten copies so the seeded
 * item falls on page two.
 */
package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import org.junit.Test;

/** J4 local information: categories and lists, detail, quick publish, my releases, refresh. */
public class InformationJobTest extends AppJob {
    /** Taps the information index's category tab at this position. */
    private void tab(int position) throws Exception {
        ViewGroup tabs = (ViewGroup) host.view(R.id.type_rlv);
        // The position counts the tab strip's child views, so it must be one already laid out.
        tabs.getChildAt(position).performClick();
        host.runUntilRest();
    }

    @Test
    public void publishShowsInCategoryListAndMyReleases() throws Exception {
        host.logIn("13900000041", "abc123");
        host.tapText("首页");
        host.tapText("本地信息");
        assertEquals("InformationMainActivity", host.top().getClass().getSimpleName());
        assertTrue(host.shows("房屋出售") && host.shows("滨江花园三室两厅精装修") && host.shows("128万"));
        // Tab 2 is the used market: its laptop shows and the house for sale does not.
        tab(2);
        assertTrue(host.shows("九成新笔记本电脑") && host.shows("2300元"));
        assertFalse(host.shows("滨江花园三室两厅精装修"));

        host.tapText("发布");
        host.tapText("二手市场");
        host.tapText("快速发布");
        host.type(R.id.housesell_release_desc_tv, "推车");
        host.tap(R.id.release_btn_tv);
        // "推车" is two characters, under the five required, so it is refused with a toast.
        assertEquals("信息描述至少5个字符", host.toast());
        host.type(R.id.housesell_release_desc_tv, "闲置婴儿推车一辆，八成新");
        host.type(R.id.conact_name, "陈先生");
        host.tap(R.id.check_iv);
        host.tap(R.id.release_btn_tv);
        assertTrue(host.shows("您的二手市场信息发布成功"));
        JsonObject member = store().memberByName("13900000041");
        JsonObject mine = null;
        for (JsonObject item : store().items("used")) {
            // Matches the used item by the member's id, keeping the last match.
            if (Store.str(item, "userid").equals(Store.str(member, "id"))) {
                mine = item;
            }
        }
        assertNotNull("the used item is in the store", mine);
        assertEquals("陈先生", Store.str(mine, "link_man"));

        host.tapText("查看我的发布");
        assertTrue(host.shows("闲置婴儿推车一辆，八成新") && host.shows("已发布") && !host.shows("推广中"));
        host.tapText("闲置婴儿推车一辆，八成新");
        WebView page = (WebView) host.view(R.id.detail_webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // The detail page is loaded with the item's id and ctype=7 in its URL.
        assertTrue(url, url.contains("id=" + Store.str(mine, "id")) && url.contains("ctype=7"));
        // a link to another site opens outside the app, not in the page that holds the app's bridge
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://other.example/page"));
        assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse("http://other.example/page")).filterEquals(shadowOf(host.top()).getNextStartedActivity()));
        // The page still holds the detail URL, so nothing was loaded in it.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        long before = Long.parseLong(Store.str(mine, "modified_time"));
        // Over a second passes, so the refreshed modified_time is later even if it counts whole
        // seconds.
        Thread.sleep(1100);
        host.tapText("刷新");
        assertEquals("刷新成功", host.toast());
        assertTrue(Long.parseLong(Store.str(mine, "modified_time")) > before);

        host.back();
        host.back();
        // Three backs leave the detail, my releases and the publish result, reaching the index.
        host.back();
        assertEquals("InformationMainActivity", host.top().getClass().getSimpleName());
        tab(2);
        assertTrue(host.shows("闲置婴儿推车一辆，八成新"));
        host.picture("information-used-list");

        // delete my release from its page (我的 tab, 我的信息): it leaves the store and my releases
        host.back();
        host.tapText("我的");
        host.tapText("我的信息");
        assertEquals("InformationMyReleaseActivity", host.top().getClass().getSimpleName());
        host.tapText("二手市场");
        host.tapText("闲置婴儿推车一辆，八成新");
        host.tapText("删除");
        assertTrue(host.shows("确认删除吗?"));
        host.tapText("确定");
        assertEquals("删除成功!", host.toast());
        // find returns null once the item is deleted from the store.
        assertEquals(null, store().find("used", Store.str(mine, "id")));
        assertEquals("InformationMyReleaseActivity", host.top().getClass().getSimpleName());
        assertFalse(host.shows("闲置婴儿推车一辆，八成新"));
    }

    /** A category list pages by ten: the load-more row at its foot loads the older items. */
    @Test
    public void categoryListLoadsTheNextPage() throws Exception {
        for (int i = 1; i <= 10; i++) {
            JsonObject copy = store().items("used").get(0).deepCopy();
            copy.remove("id");
            copy.addProperty("title", "闲置物品第" + i + "件 八成新");
            // The copy's id is removed before it is added; with the seeded item, the list passes
            // ten, so page one holds the ten copies and the laptop falls on page two.
            store().add("used", copy);
        }
        host.tapText("首页");
        host.tapText("本地信息");
        tab(2);
        AutoRefreshLayout list = (AutoRefreshLayout) host.view(R.id.information_layout);
        // Scrolls to the last row so the load-more row is laid out and can be tapped.
        list.scrollToPosition(list.getRecyclerView().getAdapter().getItemCount() - 1);
        host.runUntilRest();
        assertTrue(host.shows("闲置物品第1件 八成新"));
        assertFalse(host.shows("九成新笔记本电脑"));
        host.tapText("点击加载更多");
        // Scrolls again after the load, because the next page is added below the rows shown.
        list.scrollToPosition(list.getRecyclerView().getAdapter().getItemCount() - 1);
        host.runUntilRest();
        assertTrue(host.shows("九成新笔记本电脑"));
        host.picture("information-used-next-page");
    }
}
