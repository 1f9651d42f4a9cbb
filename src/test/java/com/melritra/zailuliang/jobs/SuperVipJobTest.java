package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.supervip.JoinSuperVipActivity;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.widget.PddBalanceScrollView;


import org.junit.Test;

/** J14: super VIP from the home menu: a new member joins with a plan, paid online (stays unpaid); a member sees my VIP with
 * its end and coupons, and renews from it.
 * Also the 拼多多 rebate goods from the home menu, shown by category, searched, a goods' detail and its buy link; and the
 * alliance card's withdrawal. */
public class SuperVipJobTest extends AppJob {

    @Test
    public void joiningIsPaidOnlineThenMyVipShows() throws Exception {
        host.logIn("13800001051", "abc12345");
        // not a member yet: the home menu's 超级会员 opens the plans; joining with a plan is paid online (stays unpaid)
        host.tapText("首页");
        host.tapText("超级会员");
        host.picture("j14-vip-plans");
        assertEquals(JoinSuperVipActivity.class, host.top().getClass());
        assertTrue("the plans: " + host.texts(), host.shows("5元/1个月") && host.shows("立即开通¥5"));
        host.tap(R.id.join_btn);
        host.picture("j14-vip-pay");
        assertTrue("the pay ways: " + host.texts(), host.shows("开通1个月会员") && host.shows("支付宝") && host.shows("微信支付"));
        host.tap(R.id.paymoney_btn_tv);
        host.report("after pay");
        JsonObject order = store().items("supervip_order").get(0);
        assertEquals("0", Store.str(order, "order_status"));
        assertEquals("1", Store.str(order, "pid"));

        // a member of the month plan until 2026-12-31 (as a paid join makes one): the same menu opens my VIP
        JsonObject member = store().memberByName("13800001051");
        member.addProperty("supercoupon", 1);
        member.addProperty("supervip_id", "1");
        member.addProperty("supervip_expire", 1798732800L);
        host.finishAll();
        host.launch(host.launcherIntent());
        host.runUntilRest();
        host.tapText("首页");
        host.tapText("超级会员");
        host.picture("j14-vip-mine");
        assertTrue("my VIP: " + host.texts(), host.shows("有效期:2026-12-31") || host.shows("有效期:2027-01-01"));
        assertTrue(host.shows("2个福包没有使用"));
        // renewing: the plans at their renewal price
        host.tap(R.id.renewal_tv);
        assertTrue("the plans: " + host.texts(), host.shows("10元/1个月") && host.shows("立即续费¥10"));
    }

    @Test
    public void unusedPackagesRulesAreNumberedFromOne() throws Exception {
        host.logIn("13800001051", "abc12345");
        JsonObject member = store().memberByName("13800001051");
        member.addProperty("supercoupon", 1);
        member.addProperty("supervip_id", "1");
        member.addProperty("supervip_expire", 1798732800L);
        host.finishAll();
        host.launch(host.launcherIntent());
        host.runUntilRest();
        host.tapText("首页");
        host.tapText("超级会员");
        host.tapText("2个福包没有使用");
        host.tap(R.id.spec_arrow_iv);
        // a package coupon has no dates: its first rule is 1., not 2.
        assertTrue("the rules: " + host.texts(), host.shows("1.外卖通用"));
    }

    @Test
    public void pddGoodsShowByCategory() throws Exception {
        // a goods' detail is for members
        host.logIn("13800001055", "abc12345");
        host.tapText("首页");
        // the home menus' second page (the user swipes the menus left)
        ViewPager menus = pagerOf(find(host.top().getWindow().getDecorView(), "电池"));
        menus.setCurrentItem(menus.getCurrentItem() + 1);
        host.runUntilRest();
        host.tapText("拼多多");
        // a theme ad of the 精选 page: the theme's page on the outside shop, in the app's web screen
        host.click(clickableIn(find(host.top().getWindow().getDecorView(), PddBalanceScrollView.class)));
        host.picture("j14-pdd-theme");
        assertEquals(WebViewActivity.class, host.top().getClass());
        host.back();
        host.tapText("家居");
        host.picture("j14-pdd-home");
        String page = currentPage();
        assertTrue("家居: " + page, page.contains("加厚保暖棉拖鞋"));
        assertFalse(page.contains("农家土鸡蛋30枚"));
        host.tapText("食品");
        host.picture("j14-pdd-food");
        page = currentPage();
        assertTrue("食品: " + page, page.contains("农家土鸡蛋30枚") && page.contains("五常大米10斤"));
        assertFalse(page.contains("加厚保暖棉拖鞋"));
        // the search: a keyword finds the matching goods only
        host.tap(R.id.base_titlebar_center_main);
        host.type(R.id.search_et, "大米");
        host.tap(R.id.search_tv);
        host.picture("j14-pdd-search");
        assertTrue("the matching goods: " + host.texts(), host.texts().toString().contains("五常大米10斤"));
        assertFalse(host.texts().toString().contains("土鸡蛋") || host.texts().toString().contains("拖鞋"));
        // a goods' detail, and its buy link: the outside shop's page in the app's web screen
        host.tapText("五常大米10斤");
        host.picture("j14-pdd-detail");
        assertTrue("the detail: " + host.texts(), host.shows("东北粮仓旗舰店") && host.shows("已拼8600件") && host.shows("10元优惠券"));
        host.tap(R.id.buy_tv);
        host.picture("j14-pdd-buy");
        assertEquals(WebViewActivity.class, host.top().getClass());
        assertTrue(host.shows("拼多多"));
    }

    @Test
    public void allianceCardWithdrawalTakesFromTheCard() throws Exception {
        host.logIn("13800001053", "abc12345");
        JsonObject member = store().memberByName("13800001053");
        // what the card's rebates brought in
        member.addProperty("alliance_money", 300);
        host.tapText("首页");
        ViewPager menus = (ViewPager) host.view(R.id.short_cut_pager);
        for (int page = 0; !host.shows("联盟卡") && page < menus.getAdapter().getCount(); page++) {
            menus.setCurrentItem(page);
            host.runUntilRest();
        }
        host.tapText("联盟卡");
        // the card's web page: its 立即提现 button calls the app's bridge (chanceapp.immediateWithdrawal()), as its script does
        WebView web = (WebView) host.view(R.id.wv_webview);
        ((DemoJavascriptInterface) shadowOf(web).getJavascriptInterface("chanceapp")).immediateWithdrawal();
        host.runUntilRest();
        host.picture("j14-alliance-card");
        assertTrue("the card's balance: " + host.texts(), host.shows("300.00") && host.shows("即刻到账"));
        host.tap(R.id.balacne_layout);
        host.type(R.id.amount_et, "500");
        host.tap(R.id.get_verification_tv);
        host.type(R.id.verification_et, store().codeSentTo("13800001053"));
        host.picture("j14-alliance-withdraw");
        host.tap(R.id.btn_tv);
        assertEquals("提现金额不能大于余额", host.toast());
        host.type(R.id.amount_et, "100");
        host.tap(R.id.btn_tv);
        host.picture("j14-alliance-withdrawn");
        assertEquals("200.0", Store.str(member, "alliance_money"));
        assertTrue("the card's balance after: " + host.texts(), host.shows("200.00"));
    }

    @Test
    public void allianceCardPageOpensOtherSitesOutside() throws Exception {
        host.tapText("首页");
        ViewPager menus = (ViewPager) host.view(R.id.short_cut_pager);
        for (int page = 0; !host.shows("联盟卡") && page < menus.getAdapter().getCount(); page++) {
            menus.setCurrentItem(page);
            host.runUntilRest();
        }
        host.tapText("联盟卡");
        assertEquals(WebViewActivity.class, host.top().getClass());
        assertLinksToOtherSitesOpenOutside((WebView) host.view(R.id.wv_webview));
    }

    @Test
    public void allianceCardTabOpensOtherSitesOutside() throws Exception {
        // the site's bottom bar with a 联盟卡 tab (type 13)
        JsonObject home = store().shape("home", "appindex").getAsJsonObject();
        home.getAsJsonObject("bottom").getAsJsonArray("menus").add(com.google.gson.JsonParser.parseString(
                "{\"n\":\"联盟卡\",\"p0\":\"\",\"p1\":\"\",\"t\":13,\"m\":\"\",\"mt\":\"\"}"));
        store().putShape("home", "appindex", home);
        host.finishAll();
        host.launch(host.launcherIntent());
        host.runUntilRest();
        host.click(find(host.view(R.id.bottombar_group), "联盟卡"));
        assertLinksToOtherSitesOpenOutside((WebView) host.view(R.id.wv_webview));
    }

    /** A link to another site opens in the phone's browser, not in the page that holds the app's bridge; a link on the page's own site opens in it. */
    private void assertLinksToOtherSitesOpenOutside(WebView web) {
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/page"));
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        Intent outside = shadowOf(host.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://other.example/page", outside.getDataString());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Uri.parse(page).buildUpon().path("/wweb_8/rules.php").toString()));
    }

    /** The texts of the category page in view (the pager keeps its neighbours laid out beside it). */
    private String currentPage() {
        ViewPager pager = (ViewPager) host.view(R.id.taobao_home_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return String.valueOf(AppHost.texts(pager.getChildAt(i)));
        }
        throw new AssertionError("no page in view");
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickableIn(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ViewPager pagerOf(View view) {
        ViewParent parent = view.getParent();
        while (!(parent instanceof ViewPager)) parent = parent.getParent();
        return (ViewPager) parent;
    }
}
