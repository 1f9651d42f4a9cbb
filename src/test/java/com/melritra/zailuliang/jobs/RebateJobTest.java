package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.rebate.TaobaoProdDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J14, the rebate from the home menu 淘宝返利: the goods by category, a goods' detail, its link asking for the shop's authorisation. */
public class RebateJobTest extends AppJob {

    @Test
    public void memberBrowsesTheRebateGoodsByCategoryAndOpensOne() throws Exception {
        host.logIn("13800000391", "abc123");
        host.tapText("首页");
        if (!host.shows("淘宝返利")) {
            ((ViewPager) host.view(R.id.short_cut_pager)).setCurrentItem(2);
            host.runUntilRest();
        }
        host.tapText("淘宝返利");
        host.picture("rebate-home");
        assertTrue("the categories and the goods show: " + host.texts(),
                host.shows("女装") && host.shows("食品") && host.shows("坚果礼盒 每日坚果30包"));

        host.tapText("食品");
        host.picture("rebate-category");
        List<String> food = pageTexts((ViewPager) host.view(R.id.content_pager));
        assertTrue("the food goods show: " + food, food.contains("[#TAOBAO] 手工红糖姜茶"));
        assertFalse("no clothes among the food: " + food, food.toString().contains("牛仔半身裙"));

        host.tapText("手工红糖姜茶");
        host.picture("rebate-detail");
        assertEquals(TaobaoProdDetailsActivity.class, host.top().getClass());
        assertTrue("the detail shows its shop and place: " + host.texts(),
                host.shows("山野食品旗舰店") && host.shows("安徽 合肥") && host.shows("5元优惠券"));

        // the shop's authorisation, which its sign-in stand-in never has given, comes first
        host.tap(R.id.buy_tv);
        host.picture("rebate-authorise");
        assertTrue("the authorisation is asked: " + host.texts(), host.shows("去授权"));
        host.tapText("去授权");
        assertEquals(TaobaoProdDetailsActivity.class, host.top().getClass());
        assertFalse(host.shows("去授权"));
    }

    /** The texts of the page the pager shows (its other pages lie beside it, out of sight). */
    private static List<String> pageTexts(ViewPager pager) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                texts.addAll(AppHost.texts(pager.getChildAt(i)));
            }
        }
        return texts;
    }
}
