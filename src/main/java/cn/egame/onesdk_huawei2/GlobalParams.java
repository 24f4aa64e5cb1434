/*
 * Holds the plugin's configuration as static strings, each read once through
 * OneSdk.getInstance().getParam when the class is first initialized, so later changes to those
 * params are not seen. The pay, init and login classes read these fields. KEY_PRIVATE_KEY is the
 * cache key shared by init, which stores the key, and pay, which reads it.
 */
package cn.egame.onesdk_huawei2;

import cn.egame.sdk.onesdk.OneSdk;

/**
 * SDK全局参数
 */
public class GlobalParams {
    //华为开发者联盟申请的appId
    public static String APP_ID = OneSdk.getInstance().getParam("APP_ID");
    //商户号
    public static String CP_ID =  OneSdk.getInstance().getParam("CP_ID");
    //查询订单时使用的商户ID
    public static String PAY_ID =  OneSdk.getInstance().getParam("PAY_ID");
    //RSA公钥
    public static String PAY_RSA_PUBLIC =  OneSdk.getInstance().getParam("PAY_RSA_PUBLIC");
    //商品类别
    public static String serviceCatalog =  OneSdk.getInstance().getParam("Service_Catalog");
    //商家名称
    public static String merchantName = "样例商户";
    //预装渠道
    public static String sdkChannel =  OneSdk.getInstance().getParam("Sdk_Channel");

    /**
     * Parsed with Boolean.parseBoolean in pay, so only a case-insensitive "true" selects the
     * product pay route.
     */
    public static String USE_PMS_PAY =  OneSdk.getInstance().getParam("USE_PMS_PAY");

    public static String IS_FORCE_LOGIN =  OneSdk.getInstance().getParam("IS_FORCE_LOGIN");

    //privateKey缓存在OneSdk中时所用的key
    public static final String KEY_PRIVATE_KEY = "privateKey";
}
