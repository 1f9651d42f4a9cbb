package com.melritra.zailuliang.jobs;

import com.melritra.zailuliang.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Exploration only (removed before the end). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsForumProbe {
    private AppHost host;

    @After
    public void stop() {
        if (host != null) host.stop();
    }

    @Test
    public void forum() throws Exception {
        host = AppHost.start();
        host.tapText("论坛");
        host.report("forum tab");
        host.picture("probe-forum");
        host.assertNoCrash();
        host.tapText("老街新开的面馆味道不错");
        host.report("post");
        host.picture("probe-post");
        host.assertNoCrash();
    }

    @Test
    public void news() throws Exception {
        host = AppHost.start();
        host.tapText("新闻");
        host.report("news");
        host.picture("probe-news");
        host.assertNoCrash();
        host.tapText("城区新开三条公交线路");
        host.report("news detail");
        host.picture("probe-news-detail");
        host.assertNoCrash();
    }
}
