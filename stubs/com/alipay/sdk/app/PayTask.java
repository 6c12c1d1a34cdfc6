// Stand-in for the Alipay SDK's payment task (com.alipay.sdk.app.PayTask). The real payV2 waits
// for the Alipay app or its web checkout, which cannot run here, so this billing stand-in always
// answers unpaid: resultStatus "6001" (the user left the payment) with a memo.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers the result map the app reads: "resultStatus", "result" and "memo".
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
