// Stands in for the ffmpeg-based compressor; the app only keeps a task to cancel, and none is ever started here.
package com.tangyx.video.ffmpeg;

public class VideoCompress {

    public static class VideoCompressTask {
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }
    }
}
