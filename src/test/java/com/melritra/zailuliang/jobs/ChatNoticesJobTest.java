package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

import java.util.List;

/** J18 chat and notices, run from the start through the 消息 tab. */
public class ChatNoticesJobTest extends AppJob {
    /**
     * Customer service: B is the platform's staff (the store's kefu by B's mobile). A, from the mine tab's 联系客服,
     * chats with B: a text and a picture. B logs in: 消息 lists A's conversation with both unread (the server
     * counted them as B's offline messages, and clears them when B's chat has them), and the chat shows them. B's
     * answer reaches A.
     */
    @Test
    public void chatBetweenTwoMembers() throws Exception {
        Gallery.install();
        Gallery.add("photo1.png", 300, 200, android.graphics.Color.BLUE);
        host.logIn("13900005555", "abc12345");
        host.logIn("13900004444", "abc12345");
        host.tapText("联系客服");
        host.picture("chat-kefu");
        assertTrue(host.texts().toString(), host.shows("平台客服小美") && !host.shows("平台客服小刚"));
        host.tap(R.id.chat_tv);
        host.type(R.id.inputEt, "你好,我的订单还没发货");
        host.tap(R.id.btn_send);
        host.picture("chat-sent");
        assertTrue(host.texts().toString(), host.shows("你好,我的订单还没发货"));
        host.tap(R.id.btn_more);
        host.picture("chat-more");
        host.tapText("图片");
        host.tap(R.id.checkbox);
        host.tapText("完成");
        Thread.sleep(500);
        host.runUntilRest();
        host.picture("chat-picture");
        JsonObject b = store().memberByName("13900005555");
        assertEquals("the server counts B an offline message (the app reports the first of a chat)", "1", Store.str(b, "off_cnt"));

        host.logIn("13900005555", "abc12345");
        host.tapText("消息");
        host.picture("chat-b-list");
        assertTrue(host.texts().toString(), host.shows("用户10002") && host.shows("[图片]") && host.texts().contains("2"));
        List<String> shown = host.texts();
        assertTrue("the 消息 tab counts them: " + shown, shown.subList(shown.lastIndexOf("消息"), shown.size()).contains("2"));
        assertEquals("B's chat has them: cleared", "0", Store.str(b, "off_cnt"));
        host.tapText("用户10002");
        host.picture("chat-b-chat");
        assertTrue(host.texts().toString(), host.shows("你好,我的订单还没发货"));
        List<EMMessage> got = EMClient.getInstance().chatManager().getConversation("hx10002").getAllMessages();
        assertEquals(EMMessage.Type.IMAGE, got.get(got.size() - 1).getType());

        // the 消息 tab's search bar: a part of A's name typed (the keyboard's search key) finds A's conversation
        host.back();
        host.tapText("搜索");
        android.widget.EditText box = (android.widget.EditText) host.view(R.id.search_et);
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        host.runUntilRest();
        assertEquals("请输入搜索关键字", host.toast());
        host.type(R.id.search_et, "用户100");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        host.runUntilRest();
        host.picture("chat-search-talker");
        assertTrue(host.texts().toString(), host.shows("用户10002"));
        host.tapText("用户10002");
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.im.ChatActivity);

        // B answers; A logs in again (the same day): 消息 names B as the staff, with the answer unread
        host.type(R.id.inputEt, "已为您催促发货");
        host.tap(R.id.btn_send);
        host.logIn("13900004444", "abc12345");
        host.tapText("消息");
        host.picture("chat-a-answered");
        assertTrue(host.texts().toString(), host.shows("平台客服小美") && host.shows("已为您催促发货") && host.texts().contains("1"));
        assertEquals("A's chat has it: cleared", "0", Store.str(store().memberByName("13900004444"), "off_cnt"));
        host.assertNoCrash();
    }

    /**
     * A member chats with a shop from its product (客服); the shop, whose mobile has not logged in before, logs in by
     * it and finds the talk in 消息, and the member's 消息 names the shop.
     */
    @Test
    public void chatWithAShopFromItsProduct() throws Exception {
        host.logIn("13900004445", "abc12345");
        host.tapText("电商");
        host.tapText("全部商家");
        host.tapText("鲜果铺");
        host.tapText("当季水果拼盘");
        host.tap(R.id.chat_ll);
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.im.ChatActivity);
        host.type(R.id.inputEt, "请问水果今天能送到吗");
        host.tap(R.id.btn_send);
        host.picture("chat-shop-sent");

        host.logIn("13700000012", "abc12345");
        host.tapText("消息");
        host.picture("chat-shop-list");
        assertTrue(host.texts().toString(), host.shows("用户10001") && host.shows("请问水果今天能送到吗"));
        host.tapText("用户10001");
        assertTrue(host.texts().toString(), host.shows("当季水果拼盘") && host.shows("请问水果今天能送到吗"));
        host.logIn("13900004445", "abc12345");
        host.tapText("消息");
        assertTrue(host.texts().toString(), host.shows("鲜果铺"));
        host.assertNoCrash();
    }

    @Test
    public void noticesAndConversations() throws Exception {
        host.logIn("13900004444", "abc12345");
        host.tapText("消息");
        host.picture("messages");
        // the notices conversation is listed
        assertTrue(host.texts().toString(), host.shows("平台公告"));
        host.tapText("平台公告");
        host.picture("notices");
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.im.IMPushChatActivity);
        assertTrue(host.texts().toString(), host.shows("本周六上午9点至11点系统维护") && host.shows("同城美食节本周末在市民公园开幕"));
        // each notice is handed to the member once
        String member = com.melritra.standin.Store.str(store().memberByName("13900004444"), "id");
        assertTrue(com.melritra.standin.Store.str(store().find("notice", "1"), "handed").contains(member));
        host.assertNoCrash();
    }
}
