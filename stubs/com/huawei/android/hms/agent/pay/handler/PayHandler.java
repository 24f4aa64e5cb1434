// Stand-in for HMS (Huawei Mobile Services, not to be had here): the answer of a payment.
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

public interface PayHandler {
    void onResult(int retCode, PayResultInfo payInfo);
}
