// Stand-in for the payment SDK's PayTask (billing service: plain stand-in). No payment service
// exists here, so payV2 answers unpaid (resultStatus "6001"), unless a test has set the next answer
// with setNextResult(...).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next payV2 call (only that one) returns this map. */
    public static void setNextResult(Map<String, String> result) {
        nextResult = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = nextResult;
        nextResult = null;
        if (result != null) {
            return result;
        }
        Map<String, String> unpaid = new HashMap<>();
        unpaid.put("resultStatus", "6001");
        unpaid.put("result", "");
        unpaid.put("memo", "Not paid: there is no payment service here");
        return unpaid;
    }
}
