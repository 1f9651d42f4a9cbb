package com.melritra.zailuliang.jobs;

import com.melritra.standin.Store;
import com.melritra.zailuliang.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** What every job test shares: the app started from its launcher before each test, on the device of StartTest, and stopped after it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppJob {
    protected AppHost host;

    @Before
    public void startApp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void stopApp() {
        if (host != null) {
            host.stop();
        }
    }

    /** The stand-in server's store, to check what a job wrote. */
    protected Store store() {
        return host.server.store();
    }
}
