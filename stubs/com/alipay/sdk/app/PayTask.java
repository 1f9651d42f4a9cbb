// Stands in for Alipay's pay task: no Alipay here, so every payment comes back cancelled (6001) unless a test sets another status.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The status every payment answers with: cancelled by the user. */
    public static final String STATUS_CANCELLED = "6001";

    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the status later payments answer with; null restores cancelled. */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Answers in Alipay's result format: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus != null ? testResultStatus : STATUS_CANCELLED;
        String memo = STATUS_CANCELLED.equals(status) ? "Alipay is not available on this device" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }

    /** No Alipay H5 cashier here: no URL is taken over, so the callback is never called. */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        return false;
    }
}
