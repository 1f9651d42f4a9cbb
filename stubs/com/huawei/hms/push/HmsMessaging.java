// Stands in for Huawei push messaging: HMS Core is not on this device, so topic and switch calls fail.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {
    private static HmsMessaging instance;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return false;
    }

    public Task<Void> subscribe(String topic) {
        return notAvailable();
    }

    public Task<Void> turnOnPush() {
        return notAvailable();
    }

    public Task<Void> turnOffPush() {
        return notAvailable();
    }

    private static Task<Void> notAvailable() {
        return Task.failed(new ApiException("HMS Core is not available on this device"));
    }
}
