/* Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android), which no registry serves.
 * Alipay is a billing service and is not rebuilt: every payment answers resultStatus "6001" (the
 * user backed out), so an order is never paid through it. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; answers as Alipay does when the payment is cancelled. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        return result;
    }
}
