/*
 * Checks that the news comment screen and the forum post screen each refuse empty input with a
 * toast, and that the store's comment and post counts stay the same.
 */
package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;

import com.melritra.zailuliang.R;

import org.junit.Test;

/** The checks news and forum writes rest on: nothing empty is sent, and the screens say so with their own message. */
public class NewsForumRulesTest extends AppJob {
    @Test
    public void emptyCommentAndEmptyPostAreRefusedByTheScreens() throws Exception {
        host.logIn("13800000031", "abc123");
        // Counted before sending, so an equal count afterwards shows that nothing was stored.
        int comments = store().items("newscomment").size();
        host.tapText("首页");
        host.tapText("新闻");
        if (host.shows("我知道了")) {
            host.tapText("我知道了");
        }
        host.tapText("城区新开三条公交线路");
        host.tap(R.id.news_episode_input_discuss_tv);
        host.tap(R.id.comment_send_btn);
        assertEquals("请输入内容", host.toast());
        assertEquals(comments, store().items("newscomment").size());

        int posts = store().items("forumpost").size();
        // Backs out at most four times until MainActivity is on top, where the 论坛 tab can be
        // tapped.
        for (int i = 0; i < 4 && !"MainActivity".equals(host.top().getClass().getSimpleName()); i++) {
            host.back();
        }
        host.tapText("论坛");
        host.tap(R.id.forum_index_top_publish_iv);
        // Taps through guide screens, at most six, while a GuideActivity stays on top.
        for (int i = 0; i < 6 && host.top().getClass().getSimpleName().endsWith("GuideActivity"); i++) {
            host.tap(R.id.post_guide_layout);
        }
        host.type(R.id.forum_publish_post_title, "只有标题");
        host.tapText("发表");
        assertEquals(host.app.getString(R.string.toast_forum_publicpost_content_or_pic_null), host.toast());
        assertEquals(posts, store().items("forumpost").size());
        host.assertNoCrash();
    }
}
