// Stands in for a ShareSDK platform: no sign-in service here, so sign-in reports cancelled, unless a test signs an account in (signInFor).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final HashMap<String, Object> devInfo = new HashMap<String, Object>();
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    void setDevInfo(HashMap<String, Object> info) {
        devInfo.clear();
        if (info != null) {
            devInfo.putAll(info);
        }
    }

    public String getDevinfo(String key) {
        Object value = devInfo.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    private static String signedInId;
    private static String signedInName;

    /** A test's own call: the next sign-ins complete as this account (null: cancelled again). */
    public static synchronized void signInFor(String userId, String userName) {
        signedInId = userId;
        signedInName = userName;
    }

    /**
     * Signing in needs the platform's own app or service, which is not here: the listener hears cancelled, or
     * complete with the account a test signed in.
     */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final String id;
        synchronized (Platform.class) {
            id = signedInId;
            db.userId = signedInId;
            db.userName = signedInName;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (id == null) {
                    l.onCancel(Platform.this, ACTION_USER_INFOR);
                } else {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, new HashMap<String, Object>());
                }
            }
        });
    }

    public static class ShareParams {
        private int shareType;
        private String wxUserName;
        private String wxPath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }
    }
}
