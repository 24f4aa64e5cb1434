// Stand-in for HMS (Huawei Mobile Services, not to be had here): the answer of a product (PMS) payment.
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.ProductPayResultInfo;

public interface ProductPayHandler {
    void onResult(int retCode, ProductPayResultInfo payInfo);
}
