package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J19, the mine tab: the member's figures, wallet, settings (clear cache, about), feedback. */
public class MineJobTest extends AppJob {
    /**
     * Both tests log in with this account and password, so the store must already hold a member
     * with this name.
     */
    private static final String MOBILE = "13800004444";

    /** The job: my evaluations (one deleted); the wallet shows the member's balance from the store; clear cache; about; feedback is kept. */
    @Test
    public void walletSettingsAboutAndFeedback() throws Exception {
        host.logIn(MOBILE, "secret4");
        JsonObject member = host.server.store().memberByName(MOBILE);
        // 我的评价: the member's two mall comments, newest first; one deleted is gone from the list and the store; a takeaway one
        String[][] said = {{"101", "吐司很软，早餐正好", "2026-12-12 09:00:00"}, {"102", "水果拼盘分量足", "2026-12-13 18:20:00"}};
        for (String[] one : said) {
            JsonObject comment = new JsonObject();
            comment.addProperty("prodid", one[0]);
            comment.addProperty("userid", Store.str(member, "id"));
            comment.addProperty("nickname", Store.str(member, "nickname"));
            comment.addProperty("score", "10");
            comment.addProperty("content", one[1]);
            comment.addProperty("time", one[2]);
            store().add("prodcomment", comment);
        }
        // Copies an existing takeaway comment for its other fields, dropping the copied id so the
        // added record does not carry its source's id.
        JsonObject takeaway = store().items("takeaway_cmt").get(0).deepCopy();
        takeaway.remove("id");
        takeaway.addProperty("userid", Store.str(member, "id"));
        takeaway.addProperty("content", "送餐很快");
        store().add("takeaway_cmt", takeaway);
        host.tapText("我的评价");
        host.picture("mine-evaluations");
        assertTrue(host.texts().toString(), host.shows("吐司很软，早餐正好") && host.shows("2026.12.13 18:20:00"));
        host.tap(R.id.del_iv);
        host.tapText("确定");
        assertTrue(host.texts().toString(), !host.shows("水果拼盘分量足") && host.shows("吐司很软，早餐正好"));
        // Four is the store's earlier product comments plus the two added here, less the one
        // deleted.
        assertEquals(4, store().items("prodcomment").size());
        host.tapText("外卖");
        host.picture("mine-evaluations-takeaway");
        assertTrue(host.texts().toString(), host.shows("送餐很快"));
        host.back();

        // Set before the wallet opens, because the wallet reads these figures when it opens.
        member.addProperty("money", 88.5);
        member.addProperty("score", "120");
        host.tapText("我的钱包");
        host.picture("mine-wallet");
        assertTrue(host.texts().toString(), host.shows("88.5"));
        assertTrue(host.texts().toString(), host.shows("120"));
        host.back();

        host.tapText("更多");
        host.tapText("消息设置");
        host.picture("mine-message-settings");
        host.tap(R.id.message_setting_weather_togle);
        host.back();
        // Turning the weather switch off is written to the member as alert_wt "0" by the time the
        // screen is left.
        assertEquals("0", Store.str(member, "alert_wt"));
        // opened again, the screen reads the kept settings: weather off, the others on
        host.tapText("消息设置");
        assertTrue(!((SwitchView) host.view(R.id.message_setting_weather_togle)).isOpened());
        assertTrue(((SwitchView) host.view(R.id.message_setting_citylife_togle)).isOpened());
        host.back();
        host.tapText("清除缓存");
        // Checks this is the clear-cache confirmation and not the dialog titled 删除商品.
        assertTrue("the confirmation is titled 温馨提示: " + host.texts(), host.shows("温馨提示") && !host.shows("删除商品"));
        host.tapText("清除");
        assertEquals("清空成功", host.toast());
        host.tapText("检查更新");
        assertEquals("the stand-in's latest version is this one", "已是最新版本", host.toast());
        host.tapText("关于我们");
        host.report("about");
        host.picture("mine-about");
        host.back();
        host.back();

        host.tapText("意见反馈");
        host.tapText("提交");
        assertEquals("请输入反馈内容", host.toast());
        host.type(R.id.content, "希望增加夜间模式");
        host.picture("mine-feedback");
        host.tapText("提交");
        assertEquals("反馈提交成功，感谢您的支持", host.toast());
        assertEquals("希望增加夜间模式", Store.str(host.server.store().items("feedback").get(0), "message"));
    }

    /** Addresses: add two (a missing phone is refused), make the second the default on its edit screen, delete the first. */
    @Test
    public void addresses() throws Exception {
        host.logIn(MOBILE, "secret4");
        // The device is at 王府井 (AppHost allows the location when the app asks).
        System.setProperty("zailuliang.location", "39.9143,116.4112");
        try {
            host.tapText("收货地址");
            host.tapText("+ 新增收货地址");
            host.type(R.id.consignee_edit, "张三");
            host.tapText("保存");
            assertEquals("请输入手机号码!", host.toast());
            addAddress("张三", "13911112222", "3号楼201");
            host.tapText("+ 新增收货地址");
            addAddress("李四", "13922223333", "5号楼502");
        } finally {
            System.clearProperty("zailuliang.location");
        }
        List<JsonObject> saved = host.server.store().items("address");
        assertEquals(2, saved.size());
        // Only the first address saved becomes the default; the second is saved with flag "0".
        assertEquals("1", Store.str(saved.get(0), "default_flag"));
        assertEquals("0", Store.str(saved.get(1), "default_flag"));
        host.picture("mine-addresses");

        host.click(row("李四").findViewById(R.id.address_edit_iv));
        host.tap(R.id.default_address_switch);
        host.picture("mine-address-edit");
        host.tapText("保存");
        // saved is the store's own list, so these reads see the flags the edit screen just wrote,
        // now swapped.
        assertEquals("0", Store.str(saved.get(0), "default_flag"));
        assertEquals("1", Store.str(saved.get(1), "default_flag"));

        // A long press opens the delete confirmation; runUntilRest lets the dialog appear before
        // it is answered.
        row("张三").performLongClick();
        host.runUntilRest();
        host.report("delete");
        host.tapText("确定");
        assertEquals(1, saved.size());
        assertEquals("李四", Store.str(saved.get(0), "contact"));
        assertTrue(!host.shows("张三"));
    }

    /** On the add screen: name, phone, the area picked on the map at the device's place, the detail. */
    private void addAddress(String name, String phone, String detail) throws Exception {
        host.type(R.id.consignee_edit, name);
        host.type(R.id.phone_edit, phone);
        host.tap(R.id.address_area_layout);
        // The poi list comes from the location set above, so this name must be near
        // 39.9143,116.4112.
        host.tapText("王府井百货大楼");
        host.type(R.id.sel_poi_detailaddress_et, detail);
        host.tap(R.id.put_ordder_tv);
        host.tapText("保存");
        assertTrue(host.texts().toString(), host.shows(detail));
    }

    /** The address row that shows this name. */
    private View row(String name) {
        // Matches on both text and the consignee_tv id, so a name shown in any other view is
        // ignored; from the match it climbs parents to the row's root layout.
        for (View v : all(host.top().getWindow().getDecorView())) {
            if (v instanceof TextView && name.equals(((TextView) v).getText().toString()) && v.getId() == R.id.consignee_tv) {
                View p = v;
                while (p.getId() != R.id.address_root_layout) {
                    p = (View) p.getParent();
                }
                return p;
            }
        }
        throw new AssertionError("no address row " + name + ": " + host.texts());
    }

    /**
     * Lists a view and all its descendants in preorder, each parent before its children.
     */
    private static List<View> all(View view) {
        List<View> out = new ArrayList<View>();
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
