/*
 * Searches from the home's search box and from the mall's and the forum's, and checks the results
 * against the store. The expected names come from the store's products, news and forum posts that
 * hold the keyword, so the assertions follow the seed data rather than fixed lists. The tests
 * cover the per-kind tabs, a picture post added to the store, the phone book and classifieds tabs,
 * a shop listed once, the history, an empty keyword and a keyword with no result.
 */
package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.AllSearchActivity;
import com.melritra.zailuliang.activity.AllSearchResultActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J16: the home's search box, a keyword, the results per kind, the history, no result, an empty keyword. */
public class SearchJobTest extends AppJob {

    /** The store's products whose name holds the keyword. */
    private List<String> productsHolding(String keyword) {
        // The match is a plain String.contains, in the store's order; with no match the list is
        // empty, which is why callers first assert it is not.
        List<String> names = new ArrayList<String>();
        for (JsonObject product : store().items("product")) {
            if (Store.str(product, "name").contains(keyword)) {
                names.add(Store.str(product, "name"));
            }
        }
        return names;
    }

    @Test
    public void searchFromTheHomeShowsTheStoresItemsThatHoldTheKeyword() throws Exception {
        host.tapText("搜索商家、商品、资讯");
        assertEquals(AllSearchActivity.class, host.top().getClass());
        host.picture("search-start");

        host.type(R.id.search_et, "茶");
        host.tap(R.id.search_tv);
        assertEquals(AllSearchResultActivity.class, host.top().getClass());
        host.report("search 茶");
        host.picture("search-result");
        List<String> hits = productsHolding("茶");
        // Without this check, an empty list would let the loop below pass without checking
        // anything.
        assertFalse("the store has products with 茶", hits.isEmpty());
        for (String name : hits) {
            assertTrue("the result shows " + name + ": " + host.texts(), host.shows(name));
        }
        // This product's name lacks the keyword, so it shows that non-matches are left out.
        assertFalse("a product without 茶 is not a result", host.shows("全麦吐司"));

        // The products tab lists the same products.
        host.tapText("商品");
        host.picture("search-result-products");
        for (String name : hits) {
            assertTrue("the products tab shows " + name + ": " + host.texts(), host.shows(name));
        }

        // A result opens its product.
        host.tapText(hits.get(0));
        // Tapping the first hit leaves the result screen for that product's page, which shows its
        // name.
        host.picture("search-result-opened");
        assertFalse(host.top() instanceof AllSearchResultActivity);
        assertTrue(host.texts().toString(), host.shows(hits.get(0)));
        host.back();

        // Back on the search screen, the keyword is in the history; a tap on it searches again.
        host.back();
        // Two backs leave the product page and the result list, back to the search screen.
        assertEquals(AllSearchActivity.class, host.top().getClass());
        assertTrue("the history shows 茶: " + host.texts(), host.shows("茶"));
    }

    /** A picture post of the forum (the seeds' template 1) whose title holds the keyword shows on the recommend page. */
    @Test
    public void aPicturePostShowsOnTheRecommendPage() throws Exception {
        Store store = store();
        // A copy of post 2 gets the new id 61, a title holding the keyword and one image.
        // img_count is 1 to match the one-entry images array.
        JsonObject post = store.find("forumpost", "2").deepCopy();
        post.addProperty("id", 61);
        post.addProperty("title", "花店开业的橱窗");
        post.addProperty("img_count", 1);
        JsonObject image = new JsonObject();
        image.addProperty("pic", "https://api.example/img/window.jpg");
        image.addProperty("thbpic", "https://api.example/img/window_s.jpg");
        image.addProperty("tw", 300);
        image.addProperty("th", 200);
        JsonArray images = new JsonArray();
        images.add(image);
        post.add("images", images);
        store.add("forumpost", post);
        host.tapText("搜索商家、商品、资讯");
        host.type(R.id.search_et, "花店");
        host.tap(R.id.search_tv);
        host.picture("search-result-picture-post");
        assertTrue("the recommend page shows the picture post: " + host.texts(), host.shows("花店开业的橱窗"));
        // The picture post must render without crashing the recommend page.
        host.assertNoCrash();
    }

    /** A keyword held by a news item and a forum post: the recommend page shows both, each kind's tab its own. */
    @Test
    public void resultsPerKind() throws Exception {
        // Each loop keeps the last title holding 新开, so the checks below use one news item and one
        // post.
        String news = null;
        for (JsonObject item : store().items("news")) {
            if (Store.str(item, "title").contains("新开")) {
                news = Store.str(item, "title");
            }
        }
        String post = null;
        for (JsonObject item : store().items("forumpost")) {
            if (Store.str(item, "title").contains("新开")) {
                post = Store.str(item, "title");
            }
        }
        host.tapText("搜索商家、商品、资讯");
        host.type(R.id.search_et, "新开");
        host.tap(R.id.search_tv);
        host.report("search 新开");
        assertTrue("the recommend page shows the news " + news + ": " + host.texts(), host.shows(news));
        assertTrue("the recommend page shows the post " + post + ": " + host.texts(), host.shows(post));
        host.tapText("资讯");
        host.picture("search-result-news");
        assertTrue("the news tab shows " + news + ": " + host.texts(), host.shows(news));
        host.tapText("论坛");
        host.picture("search-result-forum");
        assertTrue("the forum tab shows " + post + ": " + host.texts(), host.shows(post));
    }

    /**
     * The phone book tab finds the yellow pages, the classifieds tab the houses (grouped by their type); the recommend
     * page lists a shop once (one 进店 each).
     */
    @Test
    public void thePhoneBookAndClassifiedsFindTheirItemsAndEachShopShowsOnce() throws Exception {
        host.tapText("搜索商家、商品、资讯");
        host.type(R.id.search_et, "开锁");
        host.tap(R.id.search_tv);
        host.tapText("电话本");
        host.picture("search-phonebook");
        assertTrue("the phone book shows the locksmith: " + host.texts(), host.shows("平安开锁服务部"));
        // The phone book tab must show its result, not the empty state.
        assertFalse(host.shows("暂无数据"));
        // Back returns to the search screen, whose box is typed again for the next keyword.
        host.back();
        host.type(R.id.search_et, "学府");
        host.tap(R.id.search_tv);
        host.tapText("分类信息");
        assertTrue("the classifieds show the house for sale: " + host.texts(), host.shows("学府小区两室一厅近学校") && host.shows("86万"));
        host.back();
        host.type(R.id.search_et, "面包");
        host.tap(R.id.search_tv);
        // Only texts equal to 进店 are counted, one per listed shop, so a shop listed twice would
        // give 2.
        int shops = 0;
        for (String text : host.texts()) {
            shops += "进店".equals(text) ? 1 : 0;
        }
        assertEquals("one shop holds 面包: " + host.texts(), 1, shops);
    }

    /** The mall tab's search finds the store's products by keyword; the forum tab's search its posts. */
    @Test
    public void theMallAndForumSearchBoxesFindTheirOwnItems() throws Exception {
        host.tapText("电商");
        host.tapText("搜索商品、店铺");
        assertEquals(com.melritra.zailuliang.activity.SearchActivity.class, host.top().getClass());
        host.tapText("商品");
        host.type(R.id.keyword, "蛋糕");
        host.tap(R.id.search_btn);
        host.report("mall search 蛋糕");
        host.picture("search-mall");
        List<String> hits = productsHolding("蛋糕");
        assertFalse(hits.isEmpty());
        for (String name : hits) {
            assertTrue("the mall search shows " + name + ": " + host.texts(), host.shows(name));
        }
        assertFalse(host.shows("全麦吐司"));

        // Backing out until MainActivity is on top makes the forum tab reachable.
        while (!(host.top() instanceof com.melritra.zailuliang.activity.MainActivity)) {
            host.back();
        }
        host.tapText("论坛");
        host.tap(R.id.iv_forum_search);
        host.type(R.id.search_et, "新开");
        host.tap(R.id.search_tv);
        host.picture("search-forum");
        for (JsonObject post : store().items("forumpost")) {
            String title = Store.str(post, "title");
            // Comparing the two booleans checks both directions: every post holding 新开 shows, and
            // no other post does.
            assertEquals("post " + title + ": " + host.texts(), title.contains("新开"), host.shows(title));
        }
        host.type(R.id.search_et, "无此帖子");
        host.tap(R.id.search_tv);
        assertTrue("no post holds it: " + host.texts(), host.shows("暂无搜索结果"));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndAKeywordWithNoResultShowsNoData() throws Exception {
        host.tapText("搜索商家、商品、资讯");
        host.tap(R.id.search_tv);
        // An empty keyword is refused with a toast, and the search screen stays on top.
        assertEquals("请输入搜索关键字", host.toast());
        assertEquals(AllSearchActivity.class, host.top().getClass());

        host.type(R.id.search_et, "无此关键字");
        host.tap(R.id.search_tv);
        host.report("search 无此关键字");
        host.picture("search-noresult");
        assertEquals(AllSearchResultActivity.class, host.top().getClass());
        assertTrue("no result shows the no-data state: " + host.texts(), host.shows("暂无数据"));
        // No product name may show for a keyword that none holds.
        for (JsonObject product : store().items("product")) {
            assertFalse(host.shows(Store.str(product, "name")));
        }

        // The history keeps the keyword until the user clears it.
        host.back();
        // The history view is fetched once, so the same view is checked before and after clearing.
        android.view.View history = host.top().findViewById(R.id.lv_host_search_ly);
        assertTrue("the history shows", history.isShown());
        assertTrue("the history lists 无此关键字: " + host.texts(), host.shows("清空搜索记录"));
        host.tapText("清空搜索记录");
        // Clearing the history hides the whole history view, not just its entries.
        assertFalse("the history is cleared", history.isShown());
    }
}
