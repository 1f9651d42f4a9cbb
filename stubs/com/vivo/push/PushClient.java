// Stands in for the vivo push client: no vivo push service here, so topic calls answer that push is not available.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushClient {
    /** State handed to listeners: no push service on this device. */
    public static final int STATE_NOT_AVAILABLE = -1;

    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void setTopic(String topic, IPushActionListener listener) {
        answer(listener);
    }

    public void delTopic(String topic, IPushActionListener listener) {
        answer(listener);
    }

    private void answer(final IPushActionListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(STATE_NOT_AVAILABLE);
            }
        });
    }
}
