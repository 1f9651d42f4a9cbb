package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J19, the mine tab: the member's figures, wallet, settings (clear cache, about), feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineJobTest {
    private static final String MOBILE = "13800004444";
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
    }

    @After
    public void stop() {
        host.stop();
    }

    /** The job: the wallet shows the member's balance from the store; clear cache; about; feedback is kept. */
    @Test
    public void walletSettingsAboutAndFeedback() throws Exception {
        host.logIn(MOBILE, "secret4");
        JsonObject member = host.server.store().memberByName(MOBILE);
        member.addProperty("money", 88.5);
        member.addProperty("score", "120");
        host.tapText("我的钱包");
        host.picture("mine-wallet");
        assertTrue(host.texts().toString(), host.shows("88.5"));
        assertTrue(host.texts().toString(), host.shows("120"));
        host.back();

        host.tapText("更多");
        host.tapText("清除缓存");
        host.tapText("清除");
        assertEquals("清空成功", host.toast());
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
}
