// Stands in for iFlytek's speech synthesizer: no speech engine here, so init and every utterance report an error.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    /** Error code: no speech engine on this device. */
    public static final int ERROR_NO_ENGINE = -1;

    /**
     * Init and each startSpeaking always report ERROR_NO_ENGINE through a main-thread post, where
     * iFlytek reports 0 on success and actually speaks.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ERROR_NO_ENGINE);
                }
            });
        }
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(new SpeechError(ERROR_NO_ENGINE, "no speech engine on this device"));
                }
            });
        }
        return ERROR_NO_ENGINE;
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        return true;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
