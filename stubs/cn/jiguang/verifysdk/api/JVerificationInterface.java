// Stands in for JVerification one-click login: no carrier service here, so it never initialises and login answers failure.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    /** Init result code: one-click login is not available on this device. */
    public static final int CODE_NOT_AVAILABLE = -1;
    /** loginAuth result code for a token that could not be had. */
    public static final int CODE_LOGIN_FAILED = 6001;
    static final String NOT_AVAILABLE = "one-click login is not available on this device";

    public static void setDebugMode(boolean debug) {
    }

    // Reached by the app through reflection.
    private static void setControlWifiSwitch(boolean control) {
    }

    public static void init(Context context, int timeout, final RequestCallback<String> callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
            }
        });
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener, AuthPageEventListener eventListener) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_LOGIN_FAILED, NOT_AVAILABLE, null);
            }
        });
    }

    public static void dismissLoginAuthActivity() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
