// Stand-in for HMS (Huawei Mobile Services, not to be had here): an order query's result, signed by the payment server.
package com.huawei.hms.support.api.pay;

public class OrderResult {
    public int returnCode;
    public String returnDesc;
    public String orderID;
    public String requestId;
    public String amount;
    public String time;
    public String sign;

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnDesc() {
        return returnDesc;
    }
}
