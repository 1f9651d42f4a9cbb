package com.melritra.zailuliang.videoplayer.listener;

/**
 * What a video player tells about its playback; override the events wanted. Each gets the video's
 * url and, as objects, its title and the player.
 */
public class GSYSampleCallBack {

    /** Loading of the video started. */
    public void onStartPrepared(String url, Object... objects) {
    }

    /** The video is loaded and starts playing. */
    public void onPrepared(String url, Object... objects) {
    }

    /** Played by a tap on the start button, before any playback. */
    public void onClickStartIcon(String url, Object... objects) {
    }

    /** Played by a tap on the cover picture. */
    public void onClickStartThumb(String url, Object... objects) {
    }

    /** Paused by a tap. */
    public void onClickStop(String url, Object... objects) {
    }

    /** Paused by a tap in full screen. */
    public void onClickStopFullscreen(String url, Object... objects) {
    }

    /** Resumed by a tap. */
    public void onClickResume(String url, Object... objects) {
    }

    /** Resumed by a tap in full screen. */
    public void onClickResumeFullscreen(String url, Object... objects) {
    }

    /** Played to the end. */
    public void onAutoComplete(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
