// Stands in for Huawei's push instance id: HMS Core is not on this device, so no token or AAID is ever issued.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.entity.AAIDResult;
import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    static final String NOT_AVAILABLE = "HMS Core is not available on this device";

    private static HmsInstanceId instance;

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) {
            instance = new HmsInstanceId();
        }
        return instance;
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(NOT_AVAILABLE);
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        throw new ApiException(NOT_AVAILABLE);
    }

    public Task<AAIDResult> getAAID() {
        return Task.failed(new ApiException(NOT_AVAILABLE));
    }
}
