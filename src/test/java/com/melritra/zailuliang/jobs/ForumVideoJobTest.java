/*
 * Seeds a copy of post 1 as a video post, then checks it under bbs_template 1 and then 0. Each
 * pass rewrites the home shape's template and relaunches the app from its launcher intent. It
 * opens the post from the 論坛 tab, checks that the detail activity matches the template and shows
 * 00:12, then taps the video and checks that the player shows the same length.
 */
package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/**
 * J3, a post with a video under each forum template: the 论坛 tab lists it (its video row), its detail shows the video
 * with its length, and a tap on the video opens the player (ForumVideoPayActivity) with the length on its cover.
 */
public class ForumVideoJobTest extends AppJob {

    @Test
    public void aVideoPostPlaysUnderBothTemplates() throws Exception {
        host.logIn("13800000031", "abc123");
        Store store = store();
        // deepCopy leaves post 1 in the store unchanged; the copy keeps post 1's other fields and
        // gets its own id, title, content and video.
        JsonObject post = store.find("forumpost", "1").deepCopy();
        post.addProperty("id", 60);
        post.addProperty("title", "湖边日落延时视频");
        post.addProperty("content", "傍晚在湖边拍的日落");
        post.addProperty("video", "https://api.example/video/lake_12_1.8_1280_720.mp4");
        store.add("forumpost", post);
        // The same post 60 serves both passes, so a pass does not depend on the other having
        // published anything.
        for (int template : new int[] {1, 0}) {
            JsonObject home = store.shape("home", "appindex").getAsJsonObject();
            home.getAsJsonObject("aboutus").addProperty("bbs_template", template);
            store.putShape("home", "appindex", home);
            host.finishAll();
            host.launch(host.launcherIntent());
            host.runUntilRest();
            // A dialog offering 同意 is accepted. Any dialog still up after that is dismissed with
            // back, so the 论坛 tab can be tapped.
            if (host.dialog() != null && host.shows("同意")) {
                host.tapText("同意");
            }
            if (host.dialog() != null) {
                host.dialog().onBackPressed();
                host.runUntilRest();
            }
            host.tapText("论坛");
            host.tapText("湖边日落延时视频");
            host.picture("forum-video-detail-" + template);
            // Template 1 opens Forum2DetailActivity and template 0 opens ForumDetailActivity.
            assertEquals(template == 1 ? "Forum2DetailActivity" : "ForumDetailActivity", host.top().getClass().getSimpleName());
            assertTrue(host.texts().toString(), host.shows("00:12") && host.shows("傍晚在湖边拍的日落"));
            host.tap(R.id.forum_video_parent_layout);
            host.picture("forum-video-player-" + template);
            assertEquals("ForumVideoPayActivity", host.top().getClass().getSimpleName());
            assertTrue(host.texts().toString(), host.shows("00:12"));
        }
        host.assertNoCrash();
    }
}
