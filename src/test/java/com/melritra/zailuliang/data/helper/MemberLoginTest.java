/*
 * Drives registration and login through UserRemoteRequestHelper against a test HTTP server started
 * on a free port, with a minimal BaseActivity subclass receiving each reply. After every request,
 * await() idles Robolectric's main looper until dispatchNetResponse has filled Page.info. The
 * asserts check the response tag, status code and returned object for a registration, a good login
 * and a wrong password. A final check confirms that Util.parseJsonMsg toasts the failure text.
 */
package com.melritra.zailuliang.data.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import com.melritra.standin.StandInServer;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.utils.Util;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register a member, then log in, through UserRemoteRequestHelper to the running stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MemberLoginTest {
    /** Records the latest reply the request path hands to the page. */
    public static class Page extends BaseActivity {
        /**
         * Holds the reply's status code string, '500' for success and '507' for a wrong password
         * here. await() resets it to null so the arrival of the next reply can be detected.
         */
        String info;
        Object object;
        int tag;

        @Override
        public void setRootView() { /* no views needed */ }

        /**
         * Overrides the page's reply hook so the reply is only recorded, never acted on.
         */
        @Override
        protected void dispatchNetResponse(String info, int reponseTag, String json, Object object) {
            this.info = info;
            this.tag = reponseTag;
            this.object = object;
        }
    }

    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the operating system choose a free port. The server's address is then
        // published through HttpConfig.SERVER_SETTING so the app's requests go to it.
        server = StandInServer.start(0);
        System.setProperty(HttpConfig.SERVER_SETTING, server.getAddress());
    }

    @After
    public void stop() {
        // The property is cleared before stopping, so it is gone even if stop() throws.
        System.clearProperty(HttpConfig.SERVER_SETTING);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void registerThenLogin() throws Exception {
        // setup() takes the activity through create, start and resume, so it can receive replies.
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        UserRemoteRequestHelper.register(page, "13800001234", "secret1", "", "");
        await(page);
        // The tag tells which request a reply answers: 1284 came back for the register call and
        // 1281 for the logins.
        assertEquals(1284, page.tag);
        assertEquals("500", page.info);
        UserRemoteRequestHelper.login(page, "13800001234", "secret1", false);
        await(page);
        assertEquals(1281, page.tag);
        assertEquals("500", page.info);
        LoginBean bean = (LoginBean) page.object;
        assertEquals("13800001234", bean.username);
        // The login reply carries the password as its MD5 hash, not as plain text.
        assertEquals(Util.getMD5("secret1"), bean.userpass);
        UserRemoteRequestHelper.login(page, "13800001234", "wrong", false);
        await(page);
        assertEquals("507", page.info);
        // On failure, the reply object is the error message string instead of a LoginBean.
        assertEquals("用户名或密码错误", page.object);
        // LoginActivity shows a failure this way: Util.parseJsonMsg toasts the reply's object.
        Util.parseJsonMsg(page, "", page.object);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the next reply, running the main looper, for at most 20 s. */
    private static void await(Page page) throws Exception {
        // Cleared before waiting, so the previous reply's code cannot end the loop at once.
        page.info = null;
        long end = System.currentTimeMillis() + 20000;
        // The request finishes off the main thread. Idling the main looper every 50 ms runs the
        // callbacks it posted until the reply lands or 20 s pass.
        while (page.info == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("an answer came back", page.info);
    }
}
