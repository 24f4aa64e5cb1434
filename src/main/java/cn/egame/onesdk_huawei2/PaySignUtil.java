/*
 * Builds the strings that Huawei pay requests and results are signed over, and signs or verifies
 * them with RSA. Each getStringForSign or checkSign overload puts its message's fields into a
 * TreeMap, so keys come out in ascending String order. It then hands the map to join, which drops
 * null and empty values and joins the rest as key=value pairs with '&'. rsaSign signs such a
 * string with a PKCS#8 private key. checkSign rebuilds the string from a result and passes it,
 * with the result's sign field, to doCheck; both sides must use the same fields in the same order
 * or every verification fails.
 */
package cn.egame.onesdk_huawei2;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

/**
 * 支付签名工具：待签名字符串由非空字段(sign除外)按字段名排序后以key=value&拼接，使用SHA256WithRSA签名与验签
 */
public class PaySignUtil {
    /**
     * Used for both signing and verifying, so the two sides hash the same way. Content is encoded
     * as UTF-8 first, which matters for non-ASCII product names.
     */
    private static final String SIGN_ALGORITHM = "SHA256WithRSA";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Field order comes from the TreeMap, not from the put order. For a request with amount
     * "6.00", the string starts amount=6.00&applicationID=... and ends &validTime=0. url is left
     * out while it is null, and fields whose text is "0" are kept because "0" is not empty.
     */
    public static String getStringForSign(PayReq request) {
        Map<String, Object> fields = new TreeMap<String, Object>();
        fields.put("productName", request.productName);
        fields.put("productDesc", request.productDesc);
        fields.put("applicationID", request.applicationID);
        fields.put("requestId", request.requestId);
        fields.put("amount", request.amount);
        fields.put("merchantId", request.merchantId);
        fields.put("serviceCatalog", request.serviceCatalog);
        fields.put("merchantName", request.merchantName);
        fields.put("sdkChannel", request.sdkChannel);
        fields.put("url", request.url);
        fields.put("validTime", request.validTime);
        return join(fields);
    }

    /**
     * Signs productNo instead of the amount, product name and description used for PayReq. The
     * rest follows the same sorted key=value rule.
     */
    public static String getStringForSign(ProductPayRequest request) {
        Map<String, Object> fields = new TreeMap<String, Object>();
        fields.put("productNo", request.productNo);
        fields.put("applicationID", request.applicationID);
        fields.put("requestId", request.requestId);
        fields.put("merchantId", request.merchantId);
        fields.put("serviceCatalog", request.serviceCatalog);
        fields.put("merchantName", request.merchantName);
        fields.put("sdkChannel", request.sdkChannel);
        fields.put("url", request.url);
        fields.put("validTime", request.validTime);
        return join(fields);
    }

    /**
     * Only four fields are signed for an order query. The requestId is what ties the query to the
     * earlier pay request.
     */
    public static String getStringForSign(OrderRequest request) {
        Map<String, Object> fields = new TreeMap<String, Object>();
        fields.put("requestId", request.requestId);
        fields.put("time", request.time);
        fields.put("keyType", request.keyType);
        fields.put("merchantId", request.merchantId);
        return join(fields);
    }

    /**
     * Only returnCode, orderID, requestId, amount and time are covered. A result with amount
     * "6.00", orderID "hw-1", returnCode 0 and the rest null yields
     * amount=6.00&orderID=hw-1&returnCode=0. Changing any included value, such as the amount,
     * makes the check return false.
     */
    public static boolean checkSign(PayResultInfo info, String publicKey) {
        Map<String, Object> fields = new TreeMap<String, Object>();
        fields.put("returnCode", info.returnCode);
        fields.put("orderID", info.orderID);
        fields.put("requestId", info.requestId);
        fields.put("amount", info.amount);
        fields.put("time", info.time);
        return doCheck(join(fields), info.sign, publicKey);
    }

    /**
     * Works like the PayResultInfo check, but productNo takes the place of amount, giving for
     * example orderID=hw-2&productNo=coins-100&returnCode=0.
     */
    public static boolean checkSign(ProductPayResultInfo info, String publicKey) {
        Map<String, Object> fields = new TreeMap<String, Object>();
        fields.put("returnCode", info.returnCode);
        fields.put("orderID", info.orderID);
        fields.put("requestId", info.requestId);
        fields.put("productNo", info.productNo);
        fields.put("time", info.time);
        return doCheck(join(fields), info.sign, publicKey);
    }

    /**
     * Includes returnDesc, so editing the description text also breaks the signature. With only
     * requestId, returnCode 0 and returnDesc "success" set, the content is
     * requestId=...&returnCode=0&returnDesc=success.
     */
    public static boolean checkSign(OrderResult result, String publicKey) {
        Map<String, Object> fields = new TreeMap<String, Object>();
        fields.put("returnCode", result.returnCode);
        fields.put("returnDesc", result.returnDesc);
        fields.put("orderID", result.orderID);
        fields.put("requestId", result.requestId);
        fields.put("amount", result.amount);
        fields.put("time", result.time);
        return doCheck(join(fields), result.sign, publicKey);
    }

    /**
     * 用base64编码的PKCS#8私钥签名，返回base64编码的签名；私钥无效时返回null
     */
    public static String rsaSign(String content, String privateKey) {
        try {
            // Any failure, from a malformed base64 key to a null content, lands in the catch and
            // gives null. Callers must check for null before using the signature.
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(keyFactory.generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            signature.update(content.getBytes(UTF8));
            // NO_WRAP keeps the base64 signature on one line, so it can be sent as a single field
            // value.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("hwsdk", "rsaSign failed: " + e);
            return null;
        }
    }

    /**
     * 用base64编码的X.509公钥验签；公钥或签名无效时返回false
     */
    private static boolean doCheck(String content, String sign, String publicKey) {
        // An empty or null sign or key is rejected before any key parsing, so an unsigned result
        // never verifies.
        if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(publicKey)) {
            return false;
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initVerify(keyFactory.generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            signature.update(content.getBytes(UTF8));
            // A signature that does not match returns false rather than throwing. A key that
            // cannot be parsed throws and also ends as false in the catch.
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e("hwsdk", "checkSign failed: " + e);
            return false;
        }
    }

    private static String join(Map<String, Object> fields) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            // String.valueOf signs numbers in their default Java text form. A null value stays
            // null instead of becoming the text "null".
            String value = field.getValue() == null ? null : String.valueOf(field.getValue());
            // An entry whose text is null or empty is skipped entirely, key included.
            if (!TextUtils.isEmpty(value)) {
                // The separator goes before every kept entry except the first, so skipped fields
                // never leave a leading, trailing or doubled '&'.
                if (content.length() > 0) {
                    content.append('&');
                }
                content.append(field.getKey()).append('=').append(value);
            }
        }
        return content.toString();
    }
}
