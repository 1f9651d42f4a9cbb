package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.takeaway.TakeAwayMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J8, takeaway, as far as it runs: the home menu 外卖 opens the takeaway home with the shops near the device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TakeawayJobTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        System.setProperty("zailuliang.location", "39.9093,116.4608");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("zailuliang.location");
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void shopsNearTheDevice() throws Exception {
        host.tapText("外卖");
        assertTrue(host.top() instanceof TakeAwayMainActivity);
        host.picture("takeaway-main");
        assertTrue(host.texts().toString(), host.shows("国贸大厦") && host.shows("老王家常菜"));
        assertTrue(host.shows("起送¥20  配送¥3"));
        host.assertNoCrash();
    }
}
