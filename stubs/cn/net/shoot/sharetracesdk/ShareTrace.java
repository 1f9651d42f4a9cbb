// Stands in for ShareTrace install attribution: its service is not reachable here, so no install trace is found.
package cn.net.shoot.sharetracesdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class ShareTrace {
    /** Error code: the attribution service is not available on this device. */
    public static final int CODE_NOT_AVAILABLE = -1;

    public static void init(Application application) {
    }

    public static void getInstallTrace(final ShareTraceInstallListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(CODE_NOT_AVAILABLE, "install trace service is not available on this device");
            }
        });
    }
}
