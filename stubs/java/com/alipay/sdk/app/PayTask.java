// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written from the app's callers. Alipay
// is a payment service outside this project, so nothing is ever paid here: payV2 answers as a user
// who leaves the payment sheet unpaid (resultStatus "6001"), or "4000" for an empty order string.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** Runs on a worker thread, as the real one blocks; never returns null. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(orderInfo) || mActivity == null) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
