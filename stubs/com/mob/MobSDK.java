// Stands in for the Mob SDK entry: Mob's server is not reachable from here, so submitting the privacy choice fails.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new IllegalStateException("Mob service is not reachable from this device"));
            }
        });
    }
}
