/*
 * Runs payment through HMS. pay first asks the OneSdk server for an order, then signs a request
 * with the RSA private key that init left in the OneSdk cache. It sends that request either as a
 * product-number pay or as a priced pay, and verifies the returned signature with the configured
 * public key. getOrderDetail checks an order either through the OneSdk server, when the last pay
 * carried a notify URL, or through a signed HMS order query. Results come back as 0 on success, -8
 * when the outcome is still open and -1 on failure, with pay also mapping retCode 30000 to -2; pay
 * must run on the same instance first, since it sets the key fields and haveNotifyUrl that
 * getOrderDetail reads.
 */
package cn.egame.onesdk_huawei2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.egame.sdk.onesdk.OneSdk;
import cn.egame.sdk.onesdk.PayParams;
import cn.egame.sdk.onesdk.listener.CallBackListener;
import cn.egame.sdk.onesdk.plugin.IPluginPay;
import cn.egame.sdk.onesdk.utils.DialogUtils;
import cn.egame.sdk.onesdk.utils.SdkLog;
import cn.egame.terminal.net.exception.TubeException;
import cn.egame.terminal.net.listener.JSONTubeListener;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.android.hms.agent.pay.handler.ProductPayHandler;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiPaySdk implements IPluginPay {
    // 支付方式
    private int[] supportMethods = {
            11, 12
    };

    /**
     * Loaded from the OneSdk cache on each pay; the HMS order query in getOrderDetail also signs
     * with it, so it stays null until pay has run on this instance.
     */
    private String pay_priv_key;
    /**
     * Copied from GlobalParams.PAY_RSA_PUBLIC on each pay and used to verify the signature on
     * every HMS result.
     */
    private String pay_pub_key;
    /**
     * Becomes true after a pay whose params carry a non-empty notify URL, and nothing in this
     * class sets it back; getOrderDetail uses it to choose the server query over the HMS query.
     */
    private boolean haveNotifyUrl = false;

    @Override
    public void pay(final Activity context, final PayParams data, Map<String, String> params, final CallBackListener listner) {
        //获取计费点RSA私钥,用于签名
        pay_priv_key = (String) OneSdk.getInstance().getValueFromCache(GlobalParams.KEY_PRIVATE_KEY);
        //获取计费点RSA公钥,用于验签
        pay_pub_key = GlobalParams.PAY_RSA_PUBLIC;
        // Checked before any network call: without the key cached by init no request can be
        // signed, so the caller gets -1 at once.
        if (pay_priv_key == null) {
            listner.onResult(-1, "privateKey is null");
            return;
        }
        if (!TextUtils.isEmpty(data.getPayNotifyUrl())) {
            haveNotifyUrl = true;
        }
        // Asks the OneSdk server for an order for this app; the reply's ext.correlator becomes the
        // requestId of the HMS request.
        OneSdk.getInstance().getPayOrderInfo(GlobalParams.APP_ID, 7, data, new JSONTubeListener<JSONObject>() {
            @Override
            public JSONObject doInBackground(JSONObject jsonObject) throws Exception {
                // Passes the parsed reply unchanged to onSuccess.
                return jsonObject;
            }

            @Override
            public void onSuccess(JSONObject jo) {
                // The dialog is dismissed before any result is reported, on success here and on
                // failure in onFailed.
                DialogUtils.dismiss();
                try {
                    // A non-zero server code goes straight to the caller with the server's text,
                    // and no HMS call is made; getInt and getString throw JSONException when a key
                    // is missing, which the catch below reports as -1.
                    int code = jo.getInt("code");
                    if (code != 0) {// 数据请求失败
                        listner.onResult(code, jo.getString("text"));
                        return;
                    } else {// 获取数据成功
                        jo = jo.getJSONObject("ext");
                    }

                    if (jo != null) {
                        String orderId = jo.getString("correlator");
                        Log.i("hwsdk", "Order is:" + orderId);
                        boolean isUsePMS = false;
                        // Boolean.parseBoolean gives true only for "true" in any case, so a null
                        // or any other value keeps the priced route.
                        String isUsePMSstr = GlobalParams.USE_PMS_PAY;
                        if (isUsePMSstr != null)
                            isUsePMS = Boolean.parseBoolean(isUsePMSstr);
                        //使用PMS方式支付
                        if (isUsePMS && !TextUtils.isEmpty(data.getProductId())) {
                            // The product route needs both USE_PMS_PAY true and a non-empty
                            // product id. With either one missing, the priced PayReq route below
                            // is used; for example, USE_PMS_PAY "true" with an empty product id
                            // still goes to PayReq.
                            ProductPayRequest req = createProductPayReq(orderId, data, params);
                            HMSAgent.Pay.productPay(req, new ProductPayHandler() {

                                @Override
                                public void onResult(
                                        int retCode,
                                        ProductPayResultInfo payInfo) {
                                    // Success needs retCode 0, a non-null payInfo and a passing
                                    // signature check; retCode 0 with a null payInfo falls to the
                                    // default case and reports -1 "PMS pay errCode=0".
                                    if (retCode == 0 && payInfo != null) {
                                        boolean checkRst = PaySignUtil.checkSign(payInfo, pay_pub_key);
                                        if (checkRst) {
                                            listner.onResult(0, "");
                                        } else {
                                            listner.onResult(-1, "sign verify failed");
                                        }
                                    } else if (retCode == -1005 ||
                                            retCode == 30002 ||
                                            retCode == 30005) {
                                        // These codes leave the outcome open, so they are reported
                                        // as -8 with the HMS order id as message, or an empty
                                        // string when payInfo is null.
                                        String noResultOrder = payInfo != null ? payInfo.getOrderID() : "";
                                        SdkLog.i("hwsdk", "noResultOrder is:" + noResultOrder);
                                        listner.onResult(-8, noResultOrder);
                                    } else {
                                        // 30000 maps to -2; any other code becomes -1 with the
                                        // code in the message.
                                        switch (retCode) {
                                            case 30000:
                                                listner.onResult(-2, "");
                                                break;
                                            default:
                                                listner.onResult(-1, "PMS pay errCode=" + retCode);
                                                break;
                                        }
                                    }
                                }
                            });

                        } else {
                            // 构造支付请求对象PayReq
                            PayReq request = createPayReq(orderId, data, params);
                            // Uses the same result mapping as the product route, with "pay
                            // errCode=" in the failure message.
                            HMSAgent.Pay.pay(request, new PayHandler() {
                                @Override
                                public void onResult(int retCode, PayResultInfo payInfo) {
                                    if (retCode == 0 && payInfo != null) {
                                        // 返回成功
                                        // 验签步骤不能省略
                                        boolean checkRst = PaySignUtil.checkSign(payInfo, pay_pub_key);
                                        if (checkRst) {
                                            // 支付成功
                                            listner.onResult(0, "");
                                        } else {
                                            listner.onResult(-1, "sign verify failed");
                                        }
                                    } else if (retCode == -1005 ||
                                            retCode == 30002 ||
                                            retCode == 30005) {
                                        String noResultOrder = payInfo != null ? payInfo.getOrderID() : "";
                                        SdkLog.i("hwsdk", "noResultOrder is:" + noResultOrder);
                                        listner.onResult(-8, noResultOrder);
                                    } else {
                                        switch (retCode) {
                                            case 30000:
                                                listner.onResult(-2, "");
                                                break;
                                            default:
                                                listner.onResult(-1, "pay errCode=" + retCode);
                                                break;
                                        }
                                    }
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    // A malformed or incomplete server reply ends the flow here with -1 and the
                    // exception text, before any HMS call.
                    e.printStackTrace();
                    listner.onResult(-1, e.toString());
                }
            }

            @Override
            public void onFailed(TubeException e) {
                // On a network or server failure the caller gets -1 with the exception text.
                DialogUtils.dismiss();
                listner.onResult(-1, e.toString());
            }
        });
    }

    @Override
    public void getOrderDetail(final Activity context, final String lastOrder, Map<String, String> params, final CallBackListener listner) {
        Log.i("hwsdk", "getOrderDetail");
        // Chooses the server query when the last pay carried a notify URL; otherwise HMS is
        // queried directly with a signed request.
        if (haveNotifyUrl) {
            // The server query is not signed, so this branch does not depend on pay_priv_key.
            OneSdk.getOrderResult(lastOrder, new JSONTubeListener<JSONObject>() {
                @Override
                public JSONObject doInBackground(JSONObject jsonObject) throws Exception {
                    return jsonObject;
                }

                @Override
                public void onSuccess(JSONObject jo) {
                    Log.i("hwsdk", jo.toString());
                    try {
                        int code = jo.getInt("code");
                        if (code != 0) {// 数据请求失败
                            // A non-zero server code goes back to the caller unchanged, with the
                            // server text.
                            listner.onResult(code, jo.getString("text"));
                            return;
                        } else {// 获取数据成功
                            jo = jo.getJSONObject("ext");
                        }

                        if (jo != null) {
                            // A status of "1" gives 0 and "0" gives -8; any other value, for
                            // example "2", gives -1 "pay failed".
                            String status = jo.getString("status");
                            if ("0".equals(status)) {
                                listner.onResult(-8, "");
                            } else if ("1".equals(status)) {
                                listner.onResult(0, "");
                            } else {
                                listner.onResult(-1, "pay failed");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        listner.onResult(-1, e.toString());
                    }
                }

                @Override
                public void onFailed(TubeException e) {
                    listner.onResult(-1, e.toString());
                }
            });
        } else {
            // The HMS order query is built from the order id, the current time in milliseconds as
            // a decimal string and the payment merchant id PAY_ID, not CP_ID.
            OrderRequest orderRequest = new OrderRequest();
            orderRequest.setRequestId(lastOrder);
            orderRequest.setTime(String.valueOf(System.currentTimeMillis()));
            orderRequest.setKeyType("1");
            orderRequest.setMerchantId(GlobalParams.PAY_ID);
            // The string to sign is built from the fields already set, so the signature is
            // computed last, using the key loaded by the last pay on this instance.
            String rsaSign = PaySignUtil.getStringForSign(orderRequest);
            orderRequest.sign = PaySignUtil.rsaSign(rsaSign, pay_priv_key);
            HMSAgent.Pay.getOrderDetail(orderRequest, new GetOrderHandler() {
                @Override
                public void onResult(int retCode, OrderResult checkPayResult) {
                    // The result is read only when HMS returned an object whose own return code
                    // equals retCode; a null result or a mismatch is reported as -8, so retCode 0
                    // with a null checkPayResult gives -8, not success.
                    if (checkPayResult != null && checkPayResult.getReturnCode() == retCode) {
                        if (retCode == 0) {
                            // Success also needs the HMS result's signature to verify against the
                            // public key; otherwise the caller gets -1.
                            boolean checkRst = PaySignUtil.checkSign(checkPayResult, pay_pub_key);
                            if (checkRst) {
                                listner.onResult(0, "pay succsess");
                            } else {
                                listner.onResult(-1, "sign verify error");
                            }
                        } else if (retCode == 30012 ||
                                retCode == 30013 ||
                                retCode == 30002) {
                            //Payment may be in process.
                            listner.onResult(-8, "checkPay: Pay failed. errorCode=" + retCode + "  errMsg=" + checkPayResult.getReturnDesc());
                        } else if (retCode == 30005) {
                            // 30005 is also left open as -8, with its own message; codes not
                            // listed here give -1 with the HMS description.
                            listner.onResult(-8, "checkPay: A network problem caused the payment to fail. errorCode=" + retCode + "  errMsg=" + checkPayResult.getReturnDesc());
                        } else {
                            listner.onResult(-1, "checkPay: Pay failed. errorCode=" + retCode + "  errMsg=" + checkPayResult.getReturnDesc());
                        }

                    } else {
                        listner.onResult(-8, "checkPay: Pay failed. errorCode=" + retCode);
                    }
                }
            });
        }
    }

    @Override
    public boolean isSupportMethod(int method) {
        boolean isSupport = false;
        // Linear scan of supportMethods that stops at the first match; for example, 12 is
        // supported and 13 is not.
        for (int methodValue : supportMethods) {
            if (method == methodValue) {
                isSupport = true;
                break;
            }
        }
        return isSupport;
    }

    /**
     * Builds the priced HMS request from the product name and text, the app id, the server order
     * id as requestId, the price with two decimals, merchant fields from GlobalParams, the notify
     * URL and an optional validTime, then signs it. GlobalParams.sdkChannel must be a decimal
     * integer, or Integer.parseInt throws NumberFormatException.
     */
    private PayReq createPayReq(String orderId, PayParams data, Map<String, String> params) {
        PayReq request = new PayReq();
        request.productName = data.getProductName();
        request.productDesc = data.getProductDesc();
        // 应用ID
        request.applicationID = GlobalParams.APP_ID;
        // 订单号
        request.requestId = orderId;
        // 商品金额，以“元”为单位
        DecimalFormat df = new DecimalFormat("0.00");
        // DecimalFormat "0.00" always writes two decimals; for example, a price of 6 becomes
        // "6.00" and 0.5 becomes "0.50".
        String amount = df.format(data.getPrice());
        request.amount = String.valueOf(amount);

        // 商户号
        request.merchantId = GlobalParams.CP_ID;
        // 商品类别
        request.serviceCatalog = GlobalParams.serviceCatalog;
        // 商家名称
        request.merchantName = GlobalParams.merchantName;
        // 预装渠道
        request.sdkChannel = Integer.parseInt(GlobalParams.sdkChannel);
        // 商户回调地址
        request.url = data.getPayNotifyUrl();
        // 非空时才设置
        if (params != null && params.get("validTime") != null) {
            // Parsed only when the params map holds validTime; a non-numeric value throws
            // NumberFormatException.
            request.validTime = Integer.parseInt(params.get("validTime"));
        }

        // Signing comes after every field is set, because the signed string is built from the
        // request's fields; a field changed after this line would no longer match the signature.
        String rsaSign = PaySignUtil.getStringForSign(request);
        request.sign = PaySignUtil.rsaSign(rsaSign, pay_priv_key);

        return request;
    }

    /**
     * Builds the product-number request: no name or amount is set, the product is named by
     * productId, and the merchant name is the same fixed literal as GlobalParams.merchantName.
     * sdkChannel and validTime are parsed as in createPayReq.
     */
    private ProductPayRequest createProductPayReq(String orderId, PayParams data, Map<String, String> params) {
        ProductPayRequest request = new ProductPayRequest();
        // 商品编号
        request.productNo = data.getProductId();
        // 应用ID
        request.applicationID = GlobalParams.APP_ID;
        // 订单号
        request.requestId = orderId;

        // 商户号
        request.merchantId = GlobalParams.CP_ID;
        // 商品类别
        request.serviceCatalog = GlobalParams.serviceCatalog;
        // 商家名称
        request.merchantName = "样例商户";
        // 预装渠道
        request.sdkChannel = Integer.parseInt(GlobalParams.sdkChannel);
        // 商户回调地址
        request.url = data.getPayNotifyUrl();
        // 非空时才设置
        if (params != null && params.get("validTime") != null) {
            request.validTime = Integer.parseInt(params.get("validTime"));
        }

        // Signed last for the same reason as in createPayReq.
        String rsaSign = PaySignUtil.getStringForSign(request);
        request.sign = PaySignUtil.rsaSign(rsaSign, pay_priv_key);

        return request;
    }
}
