package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melritra.zailuliang.R;

import org.junit.Before;
import org.junit.Test;

/** J20 media tools, the video part, run from the start: a video picked for a forum post, its music and synthesis. */
public class VideoToolsJobTest extends AppJob {
    @Before
    public void gallery() throws Exception {
        Gallery.install();
    }

    /**
     * A long video picked for a forum post opens the video's music screen; with no music chosen (the app's
     * choice when nothing is picked) 选择 passes the video on unchanged, and the post has it (its length shows).
     */
    @Test
    public void aLongVideoIsEdited() throws Exception {
        Gallery.addVideo("walk.mp4", 90000);
        host.logIn("13900003333", "abc12345");
        host.tapText("论坛");
        host.tap(R.id.forum_index_top_publish_iv);
        for (int i = 0; i < 6 && host.top().getClass().getSimpleName().endsWith("GuideActivity"); i++) {
            host.tap(R.id.post_guide_layout);
        }
        android.widget.GridView grid = (android.widget.GridView) host.view(R.id.forum_publish_post_img_templete_gv);
        host.click(grid.getChildAt(grid.getChildCount() - 1));
        host.tapText("拍摄长视频");
        host.picture("video-list");
        assertTrue(host.texts().toString(), host.shows("时长：01:30"));
        host.tapText("walk.mp4");
        assertEquals("VideoSynthesisLongActivity", host.top().getClass().getSimpleName());
        host.picture("video-music");
        host.tapText("选择");
        Thread.sleep(500);
        host.runUntilRest();
        host.picture("video-attached");
        assertEquals("ForumPublishPostActivity", host.top().getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.shows("01:30"));
        host.assertNoCrash();
    }

    /**
     * A short video from the phone's videos (拍摄短视频, tab 视频) opens the synthesis screen with the app's music
     * list; with 奔跑 chosen, 选择 composes video and music: the ffmpeg stand-in has no codec and writes nothing, so
     * the code's failure message shows and the screen stays. A video longer than a minute in the same list opens the
     * edit screen first: 下一步 cuts the chosen minute, which the extractor stand-in can't read, so 视频剪辑失败 shows.
     */
    @Test
    public void aShortVideoWithMusicFailsToCompose() throws Exception {
        Gallery.addVideo("clip.mp4", 15000);
        Gallery.addVideo("hike.mp4", 75000);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        host.logIn("13900003333", "abc12345");
        host.tapText("论坛");
        host.tap(R.id.forum_index_top_publish_iv);
        for (int i = 0; i < 6 && host.top().getClass().getSimpleName().endsWith("GuideActivity"); i++) {
            host.tap(R.id.post_guide_layout);
        }
        android.widget.GridView grid = (android.widget.GridView) host.view(R.id.forum_publish_post_img_templete_gv);
        host.click(grid.getChildAt(grid.getChildCount() - 1));
        host.tapText("拍摄短视频");
        host.report("short");
        host.tapText("视频");
        host.report("short list");
        host.tapText("clip.mp4");
        host.picture("video-synthesis");
        host.report("synthesis");
        assertEquals("VideoSynthesisActivity", host.top().getClass().getSimpleName());
        host.tapText("奔跑");
        host.tapText("选择");
        assertEquals("音视频合成失败", host.toast());
        assertEquals("VideoSynthesisActivity", host.top().getClass().getSimpleName());
        host.back();
        host.tapText("hike.mp4");
        assertEquals("VideoEditActivity", host.top().getClass().getSimpleName());
        host.picture("video-edit");
        assertTrue(host.texts().toString(), host.shows("已选取 00:00 - 01:00"));
        host.tapText("下一步");
        Thread.sleep(500);
        host.runUntilRest();
        assertEquals("视频剪辑失败", host.toast());
        assertEquals("VideoEditActivity", host.top().getClass().getSimpleName());
        host.assertNoCrash();
    }
}
