// Stand-in for the Alipay SDK's payment task (com.alipay.sdk.app.PayTask). The real payV2 waits
// for the Alipay app or its web checkout, which cannot run here, so this billing stand-in answers
// unpaid: resultStatus "6001" (the user left the payment) with a memo. Only a test's own call to
// setTestResultStatus may make it answer something else, such as "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The unpaid answer: the payment was left without paying. */
    public static final String RESULT_STATUS_UNPAID = "6001";

    private static volatile String sResultStatus = RESULT_STATUS_UNPAID;

    public PayTask(Activity activity) {
    }

    /**
     * Answers the result map the app reads: "resultStatus", "result" and "memo".
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String resultStatus = sResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", RESULT_STATUS_UNPAID.equals(resultStatus) ? "用户中途取消" : "");
        return result;
    }

    /**
     * TEST ONLY: sets the resultStatus every later payV2 answers ("9000" for paid). A test calls
     * it itself and sets RESULT_STATUS_UNPAID back when done; the app never calls it.
     */
    public static void setTestResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }
}
