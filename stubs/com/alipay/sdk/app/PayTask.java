// Stand-in for the Alipay SDK's PayTask (a billing service): it takes no money and answers
// "unpaid" (resultStatus 4000). Only test code may set answerStatus to "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
  /** The answer every payV2 call gives; "4000" = not paid. Tests only may change it. */
  public static volatile String answerStatus = "4000";

  public PayTask(Activity activity) {
  }

  /** Blocking call in the real SDK (runs off the main thread); answers at once here. */
  public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
    Map<String, String> m = new HashMap<>();
    String status = answerStatus;
    m.put("resultStatus", status);
    m.put("result", "");
    m.put("memo", "9000".equals(status) ? "" : "未支付");
    return m;
  }
}
