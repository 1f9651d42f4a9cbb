package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertTrue;

import com.melritra.zailuliang.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J11 run errands and express, run from the start through the home menus. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ErrandsExpressJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        System.setProperty("zailuliang.location", "39.909300,116.460800");
        host = AppHost.start();
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        System.clearProperty("zailuliang.location");
        host.stop();
    }

    /** The errands screen opens on the map with the service's settings from the stand-in (its kinds of errand, open, its base fee). */
    @Test
    public void errandsMap() throws Exception {
        host.tapText("跑腿");
        host.picture("errands");
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.delivery.RunErrandsMainMapActivity);
        assertTrue(host.texts().toString(), host.shows("帮我送") && host.shows("帮我买"));
        assertTrue(host.server.getOperates().contains("runhelptosend"));
        // the stand-in's settings say the service is open (runstatus 1): the base fee shows, no closed notice
        assertTrue(host.texts().toString(), host.shows("¥8") && !host.shows("跑腿服务暂时关闭，敬请期待"));
        host.assertNoCrash();
    }
}
