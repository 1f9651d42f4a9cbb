// Stands in for the native ffmpeg runner: there is no ffmpeg on this device, so each run starts and ends with a failure code.
package com.tangyx.video.ffmpeg;

import android.os.Handler;
import android.os.Looper;

public class FFmpegRun {
    /** Result code: no ffmpeg on this device, nothing was written. */
    public static final int RESULT_NOT_AVAILABLE = 1;

    public static void execute(String[] commands, final FFmpegRunListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onEnd(RESULT_NOT_AVAILABLE);
            }
        });
    }

    public interface FFmpegRunListener {
        void onStart();

        void onEnd(int result);
    }
}
