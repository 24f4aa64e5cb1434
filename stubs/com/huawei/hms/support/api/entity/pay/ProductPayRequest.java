// Stand-in for HMS (Huawei Mobile Services, not to be had here): a product (PMS) payment request.
package com.huawei.hms.support.api.entity.pay;

public class ProductPayRequest {
    public String productNo;
    public String applicationID;
    public String requestId;
    public String merchantId;
    public String serviceCatalog;
    public String merchantName;
    public int sdkChannel;
    public String url;
    public int validTime;
    public String sign;
}
