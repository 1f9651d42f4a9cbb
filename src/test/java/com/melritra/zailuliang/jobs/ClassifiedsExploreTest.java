package com.melritra.zailuliang.jobs;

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
public class ClassifiedsExploreTest {
    private AppHost host;

    @After
    public void tearDown() {
        if (host != null) host.stop();
    }

    @Test
    public void explore() throws Exception {
        host = AppHost.start();
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        host.tapText("本地信息");
        host.tapText("发布");
        host.report("release");
        host.picture("info-release");
        host.back();
        host.back();
        host.tapText("房屋");
        host.report("house");
        host.picture("house-main");
        host.back();
        host.tapText("汽车");
        host.report("car");
        host.picture("car-main");
        host.back();
        host.tapText("招聘");
        host.report("recruit");
        host.picture("recruit-main");
    }
}
