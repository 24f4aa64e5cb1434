// Stand-in for HMS (Huawei Mobile Services, not to be had here): the answer of an order query.
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.OrderResult;

public interface GetOrderHandler {
    void onResult(int retCode, OrderResult checkPayResult);
}
