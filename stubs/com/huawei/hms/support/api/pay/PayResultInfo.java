// Stand-in for HMS (Huawei Mobile Services, not to be had here): a payment's result, signed by the payment server.
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
    public int returnCode;
    public String orderID;
    public String requestId;
    public String amount;
    public String time;
    public String sign;

    public String getOrderID() {
        return orderID;
    }
}
