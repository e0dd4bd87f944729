/*
 * Stand-in for Alipay's PayTask (billing, not served by a registry here): there is no Alipay on
 * this machine, so every payment answers unpaid ("6001", left by the user). Only a test's own call
 * to setResultStatus sets another status.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";

    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public PayTask(Activity activity) {
    }

    public String getVersion() {
        return "stand-in";
    }

    /**
     * orderInfo and showPayLoading are ignored and the call returns at once, whereas Alipay's
     * payV2 blocks while the user pays.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
