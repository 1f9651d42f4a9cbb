package com.melritra.zailuliang.jobs;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineTemplatesJobTest {
    private AppHost host;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void explore() throws Exception {
        host = AppHost.start();
        host.logIn("13800005555", "secret5");
        JsonObject member = host.server.store().memberByName("13800005555");
        member.addProperty("money", 66.5);
        member.addProperty("score", "321");
        for (int t = 2; t <= 8; t++) {
            {
                template(t);
                host.finishAll();
                host.launch(host.launcherIntent());
                host.runUntilRest();
                if (host.dialog() != null) {
                    host.dialog().onBackPressed();
                    host.runUntilRest();
                }
                host.tapText("我的");
            }
            host.report("tpl" + t + " " + host.top());
            host.picture("mine-tpl" + t);
        }
        host.assertNoCrash();
    }

    private void template(int value) {
        Store store = host.server.store();
        JsonObject home = store.shape("home", "appindex").getAsJsonObject();
        home.getAsJsonObject("aboutus").addProperty("mine_tpl", value);
        store.putShape("home", "appindex", home);
    }
}
