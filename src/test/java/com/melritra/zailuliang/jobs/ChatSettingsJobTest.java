package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melritra.zailuliang.R;

import org.junit.Test;

/** J18 chat, its settings: from a chat with customer service, the background and the search of its messages. */
public class ChatSettingsJobTest extends AppJob {
    /**
     * In a chat the title bar's head opens 聊天信息: a background picked is kept (the chat shows it, and the
     * background screen marks it when opened again); 查找聊天记录 finds a message by a word it holds.
     */
    @Test
    public void chatSettingsAndSearch() throws Exception {
        host.logIn("13900005555", "abc12345");
        host.logIn("13900004444", "abc12345");
        host.tapText("联系客服");
        host.tap(R.id.chat_tv);
        host.type(R.id.inputEt, "你好,我的订单还没发货");
        host.tap(R.id.btn_send);
        host.type(R.id.inputEt, "请问几天能到");
        host.tap(R.id.btn_send);
        host.tap(R.id.base_titlebar_right_icon);
        host.picture("chat-setting");
        assertTrue(host.texts().toString(), host.shows("聊天信息") && host.shows("平台客服小美"));
        host.tapText("设置当前聊天背景");
        android.widget.GridView grid = (android.widget.GridView) host.view(R.id.photo_gv);
        host.click(grid.getChildAt(2));
        host.picture("chat-background");
        host.back();
        host.tapText("设置当前聊天背景");
        grid = (android.widget.GridView) host.view(R.id.photo_gv);
        assertEquals("the background picked is kept", android.view.View.VISIBLE,
                grid.getChildAt(2).findViewById(R.id.checked).getVisibility());
        assertEquals(android.view.View.GONE, grid.getChildAt(0).findViewById(R.id.checked).getVisibility());
        host.back();
        host.tapText("查找聊天记录");
        host.tap(R.id.search_tv);
        assertEquals("请输入搜索关键字", host.toast());
        host.type(R.id.search_et, "订单");
        host.tap(R.id.search_tv);
        Thread.sleep(300);
        host.runUntilRest();
        host.picture("chat-search");
        assertTrue("the message holding 订单 is found: " + host.texts(),
                host.shows("你好,我的订单还没发货") && !host.shows("请问几天能到"));
        host.back();
        host.back();
        host.picture("chat-with-background");
        assertTrue("the chat shows the background", ((android.widget.ImageView) host.view(R.id.bg)).getDrawable() != null);
        host.back();
        host.assertNoCrash();
    }
}
