// Stand-in for HMS (Huawei Mobile Services, not to be had here): a product (PMS) payment's result, signed by the payment server.
package com.huawei.hms.support.api.pay;

public class ProductPayResultInfo {
    public int returnCode;
    public String orderID;
    public String requestId;
    public String productNo;
    public String time;
    public String sign;

    public String getOrderID() {
        return orderID;
    }
}
