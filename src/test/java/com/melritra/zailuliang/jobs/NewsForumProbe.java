package com.melritra.zailuliang.jobs;

import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;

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
        host.logIn("13800000001", "abc123");
        host.tapText("论坛");
        host.report("forum tab");
        host.picture("probe-forum");
        host.assertNoCrash();
        host.tap(R.id.forum_index_top_publish_iv);
        host.report("publish");
        for (int i = 0; i < 6 && host.top().getClass().getSimpleName().contains("Guide"); i++) {
            host.tap(R.id.post_guide_layout);
        }
        host.type(R.id.forum_publish_post_title, "新人报到");
        host.type(R.id.forum_publish_post_content, "大家好,刚搬来这个小区");
        host.picture("probe-publish");
        host.tapText("发表");
        host.report("published");
        host.picture("probe-published");
        host.assertNoCrash();
        host.back();
        host.tapText("老街新开的面馆味道不错");
        host.report("post");
        host.picture("probe-post");
        host.assertNoCrash();
        host.tap(R.id.forum_detail_reback);
        host.type(R.id.forum_detail_reback_et, "周末一定去尝尝");
        host.tap(R.id.forum_detail_reback_send_btn);
        host.report("replied");
        host.picture("probe-replied");
        host.tap(R.id.forum_detail_zan_btn);
        host.report("praised");
        host.assertNoCrash();
    }

    @org.junit.Ignore @Test
    public void news() throws Exception {
        host = AppHost.start();
        host.logIn("13800000002", "abc123");
        host.tapText("首页");
        host.tapText("新闻");
        host.tapText("我知道了");
        host.tapText("城区新开三条公交线路");
        host.report("news detail");
        host.picture("probe-news-detail");
        host.assertNoCrash();
        host.tap(R.id.news_episode_input_discuss_tv);
        host.type(R.id.comment_content_edit, "公交开通太好了");
        host.tap(R.id.comment_send_btn);
        host.report("commented");
        host.tap(R.id.news_collect_btn_iv);
        host.report("collected");
        host.tap(R.id.news_like_num_tv);
        host.report("liked");
        host.picture("probe-news-after");
        host.assertNoCrash();
    }
}
