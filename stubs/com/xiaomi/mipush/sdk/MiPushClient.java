// Stands in for the Xiaomi push client: no Xiaomi push service here, so no registration id ever exists.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    /** Null: this device is not registered with Xiaomi push. */
    public static String getRegId(Context context) {
        return null;
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }
}
