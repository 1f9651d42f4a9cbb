package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J18 chat and notices, run from the start through the 消息 tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatNoticesJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Customer service: B is the platform's staff (the store's kefu by B's mobile). A, from the mine tab's 客服中心,
     * chats with B: a text and a picture. B logs in: 消息 lists A's conversation unread, and the chat shows both.
     */
    @Test
    public void chatBetweenTwoMembers() throws Exception {
        Gallery.install();
        Gallery.add("photo1.png", 300, 200, android.graphics.Color.BLUE);
        host.logIn("13900005555", "abc12345");
        host.logIn("13900004444", "abc12345");
        host.report("mine");
        host.tapText("联系客服");
        host.report("kefu");
        host.picture("chat-kefu");
        host.tap(R.id.chat_tv);
        host.report("chat");
        host.picture("chat-open");
        host.type(R.id.inputEt, "你好,我的订单还没发货");
        host.tap(R.id.btn_send);
        host.report("sent");
        host.tap(R.id.btn_more);
        host.tapText("图片");
        host.report("picker");
        host.picture("chat-picker");
        host.tap(R.id.checkbox);
        host.tapText("完成");
        Thread.sleep(500);
        host.runUntilRest();
        host.report("sent picture");
        System.out.println("DIAG A " + com.hyphenate.chat.EMClient.getInstance().getCurrentUser() + " " + com.hyphenate.chat.EMClient.getInstance().chatManager().getAllConversations());
        for (com.hyphenate.chat.EMConversation c : com.hyphenate.chat.EMClient.getInstance().chatManager().getAllConversations().values()) System.out.println("DIAG msgs " + c.getAllMessages());
        host.picture("chat-sent");
        host.logIn("13900005555", "abc12345");
        System.out.println("DIAG B0 " + com.hyphenate.chat.EMClient.getInstance().getCurrentUser() + " " + com.melritra.zailuliang.base.BaseApplication.HXUNAME_FLAG);
        host.tapText("消息");
        host.report("b messages");
        System.out.println("DIAG B " + com.hyphenate.chat.EMClient.getInstance().getCurrentUser() + " " + com.hyphenate.chat.EMClient.getInstance().chatManager().getAllConversations());
        host.picture("chat-b-list");
        host.tapText("用户10002");
        host.report("b chat");
        host.picture("chat-b-chat");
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
        String member = com.melritra.standin.Store.str(host.server.store().memberByName("13900004444"), "id");
        assertTrue(com.melritra.standin.Store.str(host.server.store().find("notice", "1"), "handed").contains(member));
        host.assertNoCrash();
    }
}
