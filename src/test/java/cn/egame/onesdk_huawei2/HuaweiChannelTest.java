/*
 * Tests the three Huawei channel plug-ins through the same calls the OneSdk host makes, with HMS
 * answers and server state set up in advance. One RSA key pair serves the whole class. Its private
 * key reaches the plug-ins through the OneSdk cache and its public key through GlobalParams, so
 * tests can both sign fake HMS results and check the plug-ins' signatures. setUp resets the shared
 * static HMS, cache and GlobalParams state, and tearDown restores the values it changed so nothing
 * leaks between tests.
 */
package cn.egame.onesdk_huawei2;

import android.app.Activity;
import android.app.Application;
import android.util.Base64;

import cn.egame.sdk.onesdk.OneSdk;
import cn.egame.sdk.onesdk.PayParams;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The channel plug-in as the OneSdk host creates and calls it. */
@RunWith(RobolectricTestRunner.class)
public class HuaweiChannelTest {
    /**
     * Shared by all tests; the private and public halves are also kept below as base64 text.
     */
    private static KeyPair keys;
    private static String privateKey;
    private static String publicKey;

    private Activity activity;
    private int code;
    private String msg;
    private HashMap<String, String> userInfo;
    /**
     * Holds APP_ID, PAY_RSA_PUBLIC and USE_PMS_PAY in that order, so tearDown can restore them.
     */
    private final String[] saved = new String[3];

    @BeforeClass
    public static void makeKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        // getEncoded gives PKCS#8 for the private key and X.509 for the public key, the formats
        // rsaSign and the verifier decode.
        privateKey = Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.NO_WRAP);
        publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new HuaweiApplicationListener().onProxyCreate(RuntimeEnvironment.getApplication());
        // Sign-in is canceled by default, so a test can only log in after setting a result.
        HMSAgent.Hwid.setSignInResult(HMSAgent.SIGN_IN_CANCELED, null);
        OneSdk.getInstance().putValueToCache("openId", null);
        // Clearing the cached private key makes pay fail until a test puts one back.
        OneSdk.getInstance().putValueToCache(GlobalParams.KEY_PRIVATE_KEY, null);
        saved[0] = GlobalParams.APP_ID;
        saved[1] = GlobalParams.PAY_RSA_PUBLIC;
        saved[2] = GlobalParams.USE_PMS_PAY;
        // The plug-ins verify results with this class's public key, so results signed by sign()
        // pass.
        GlobalParams.PAY_RSA_PUBLIC = publicKey;
        // No plug-in returns 99 here, so an assertion on code fails if the callback never ran.
        code = 99;
    }

    @After
    public void tearDown() {
        GlobalParams.APP_ID = saved[0];
        GlobalParams.PAY_RSA_PUBLIC = saved[1];
        GlobalParams.USE_PMS_PAY = saved[2];
        // Server reachability is static in OneSdk and would otherwise carry into later tests.
        OneSdk.setServerDown(false);
    }

    /**
     * Serves as the callback, recording the last code and message for assertResult.
     */
    private void answer(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    private static String sign(String content) {
        return PaySignUtil.rsaSign(content, privateKey);
    }

    private void assertResult(int expectedCode, String expectedMsg) {
        assertEquals(expectedCode, code);
        assertEquals(expectedMsg, msg);
    }

    @Test
    public void applicationStartStartsHms() {
        Application application = RuntimeEnvironment.getApplication();
        // Clearing HMS first proves that onProxyCreate sets the application, rather than it being
        // left over from setUp.
        HMSAgent.init(null);
        new HuaweiApplicationListener().onProxyCreate(application);
        assertSame(application, HMSAgent.getApplication());
    }

    @Test
    public void initSdkCachesThePlatformPrivateKey() {
        // A successful init reports the platform private key as its message and stores the same
        // value in the cache.
        new HuaweiSdk().initSdk(activity, this::answer);
        assertEquals(0, code);
        assertNotNull(msg);
        assertEquals(msg, OneSdk.getInstance().getValueFromCache(GlobalParams.KEY_PRIVATE_KEY));

        // An empty app id is reported as code 1001 with its own message.
        GlobalParams.APP_ID = "";
        new HuaweiSdk().initSdk(activity, this::answer);
        assertResult(1001, "appId is empty");
    }

    @Test
    public void checkUpdateReportsTheHmsResult() {
        new HuaweiSdk().checkUpdate(activity, this::answer);
        assertResult(0, "");
        // With HMS cleared, checkUpdate reports -1 with the HMS status code in the message.
        HMSAgent.init(null);
        new HuaweiSdk().checkUpdate(activity, this::answer);
        assertResult(-1, "checkUpdate rst = " + HMSAgent.NOT_INIT);
    }

    @Test
    public void pluginsSupportTheirMethodsOnly() {
        // Each plug-in answers true only for its own method ids: 1 and 2, 101 and 105, and 11 and
        // 12.
        assertEquals(setOf(1, 2), supported(new HuaweiSdk()::isSupportMethod));
        assertEquals(setOf(101, 105), supported(new HuaweiUserSdk()::isSupportMethod));
        assertEquals(setOf(11, 12), supported(new HuaweiPaySdk()::isSupportMethod));
    }

    private interface Support {
        boolean isSupportMethod(int method);
    }

    private static Set<Integer> supported(Support plugin) {
        Set<Integer> methods = new HashSet<Integer>();
        // Scanning -1 to 299 finds every id a plug-in accepts, so an extra supported id also fails
        // the set comparison.
        for (int method = -1; method < 300; method++) {
            if (plugin.isSupportMethod(method)) {
                methods.add(method);
            }
        }
        return methods;
    }

    private static Set<Integer> setOf(Integer... methods) {
        return new HashSet<Integer>(java.util.Arrays.asList(methods));
    }

    @Test
    public void loginCachesTheAccountForChannelUserInfo() {
        HuaweiUserSdk user = new HuaweiUserSdk();
        user.getChannelUserInfo(activity, (c, m, info) -> { code = c; userInfo = info; });
        // Before any login there is no cached account: the code is -1 and no info map is passed.
        assertEquals(-1, code);
        assertNull(userInfo);

        // The sign-in fields reach the info map under the keys openId, disPlayName, photoUrl,
        // accessToken and unionId.
        HMSAgent.Hwid.setSignInResult(0, new SignInHuaweiId("open-7", "Seven", "http://p/7.png", "token-7", "union-7"));
        user.login(activity, null, this::answer);
        assertResult(0, "");
        user.getChannelUserInfo(activity, (c, m, info) -> { code = c; userInfo = info; });
        assertEquals(0, code);
        assertEquals("open-7", userInfo.get("openId"));
        assertEquals("Seven", userInfo.get("disPlayName"));
        assertEquals("http://p/7.png", userInfo.get("photoUrl"));
        assertEquals("token-7", userInfo.get("accessToken"));
        assertEquals("union-7", userInfo.get("unionId"));
    }

    @Test
    public void loginMapsHmsFailures() {
        HuaweiUserSdk user = new HuaweiUserSdk();
        // HMS outcomes map as follows: a canceled sign-in to -2, HMS error 2001 to -1 with the
        // error as text, and HMS not started to -7.
        user.login(activity, null, this::answer);
        assertResult(-2, "");
        HMSAgent.Hwid.setSignInResult(2001, null);
        user.login(activity, null, this::answer);
        assertResult(-1, "2001");
        HMSAgent.init(null);
        user.login(activity, null, this::answer);
        assertResult(-7, "");
    }

    @Test
    public void payFailsWithoutPrivateKeyOrServer() {
        new HuaweiPaySdk().pay(activity, coins(null), null, this::answer);
        assertResult(-1, "privateKey is null");

        OneSdk.getInstance().putValueToCache(GlobalParams.KEY_PRIVATE_KEY, privateKey);
        // With a key present, the failure comes from the server step, so only part of the message
        // is matched.
        OneSdk.setServerDown(true);
        new HuaweiPaySdk().pay(activity, coins(null), null, this::answer);
        assertEquals(-1, code);
        assertTrue(msg.contains("server unreachable"));
    }

    @Test
    public void paySignsTheRequestAndIsUnpaidByDefault() throws Exception {
        OneSdk.getInstance().putValueToCache(GlobalParams.KEY_PRIVATE_KEY, privateKey);
        // The HMS agent's default answer is unpaid, which the plug-in reports as -2.
        new HuaweiPaySdk().pay(activity, coins(null), null, this::answer);
        assertResult(-2, "");

        PayReq request = (PayReq) HMSAgent.Pay.getLastRequest();
        // The integer amount 6 is sent as "6.00".
        assertEquals("6.00", request.amount);
        // The expected text shows the sorted order and the omitted null url. sdkChannel and
        // validTime stay in with the value 0.
        String content = "amount=6.00&applicationID=" + GlobalParams.APP_ID + "&merchantId=" + GlobalParams.CP_ID
                + "&merchantName=" + GlobalParams.merchantName + "&productDesc=A bag of coins&productName=100 coins"
                + "&requestId=" + request.requestId + "&sdkChannel=0&serviceCatalog=" + GlobalParams.serviceCatalog
                + "&validTime=0";
        assertEquals(content, PaySignUtil.getStringForSign(request));
        // The signature is checked with the JDK directly rather than through
        // PaySignUtil.checkSign. A matching mistake on both sides of PaySignUtil therefore cannot
        // hide itself.
        Signature verifier = Signature.getInstance("SHA256WithRSA");
        verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
        verifier.update(content.getBytes("UTF-8"));
        assertTrue(verifier.verify(Base64.decode(request.sign, Base64.DEFAULT)));
    }

    @Test
    public void payChecksTheSignatureOfThePaidResult() {
        OneSdk.getInstance().putValueToCache(GlobalParams.KEY_PRIVATE_KEY, privateKey);
        PayResultInfo paid = new PayResultInfo();
        paid.orderID = "hw-1";
        paid.amount = "6.00";
        // requestId and time are null and left out, so the signed text holds only amount, orderID
        // and returnCode.
        paid.sign = sign("amount=6.00&orderID=hw-1&returnCode=0");
        HMSAgent.Pay.setNextAnswer(0, paid);
        new HuaweiPaySdk().pay(activity, coins(null), null, this::answer);
        assertResult(0, "");

        // Changing the amount after signing makes the rebuilt text differ, so verification fails
        // with -1.
        paid.amount = "0.01";
        HMSAgent.Pay.setNextAnswer(0, paid);
        new HuaweiPaySdk().pay(activity, coins(null), null, this::answer);
        assertResult(-1, "sign verify failed");

        // A public key that cannot be parsed gives the same result as a wrong signature.
        GlobalParams.PAY_RSA_PUBLIC = "not a key";
        HMSAgent.Pay.setNextAnswer(0, paid);
        new HuaweiPaySdk().pay(activity, coins(null), null, this::answer);
        assertResult(-1, "sign verify failed");

        // HMS code 30005 maps to -8 with the HMS order id as message. The signature is not checked
        // for this code, since the key is still unparsable here.
        HMSAgent.Pay.setNextAnswer(30005, paid);
        new HuaweiPaySdk().pay(activity, coins(null), null, this::answer);
        assertResult(-8, "hw-1");
    }

    @Test
    public void pmsPayUsesAProductPayRequest() {
        OneSdk.getInstance().putValueToCache(GlobalParams.KEY_PRIVATE_KEY, privateKey);
        // USE_PMS_PAY is read as text; "true" switches pay to a ProductPayRequest keyed by
        // productNo.
        GlobalParams.USE_PMS_PAY = "true";
        ProductPayResultInfo paid = new ProductPayResultInfo();
        paid.orderID = "hw-2";
        paid.productNo = "coins-100";
        paid.sign = sign("orderID=hw-2&productNo=coins-100&returnCode=0");
        HMSAgent.Pay.setNextAnswer(0, paid);
        new HuaweiPaySdk().pay(activity, coins(null), null, this::answer);
        assertResult(0, "");
        ProductPayRequest request = (ProductPayRequest) HMSAgent.Pay.getLastRequest();
        assertEquals("coins-100", request.productNo);
        assertNotNull(request.sign);

        // The first pay used up the queued answer, so this one gets the default unpaid answer and
        // -2.
        new HuaweiPaySdk().pay(activity, coins(null), null, this::answer);
        assertResult(-2, "");
    }

    @Test
    public void orderDetailAsksTheServerForAnOrderWithNotifyUrl() {
        OneSdk.getInstance().putValueToCache(GlobalParams.KEY_PRIVATE_KEY, privateKey);
        HuaweiPaySdk pay = new HuaweiPaySdk();
        // A notify URL makes getOrderDetail ask the OneSdk server instead of HMS.
        pay.pay(activity, coins("https://game.example/notify"), null, this::answer);
        String order = ((PayReq) HMSAgent.Pay.getLastRequest()).requestId;
        pay.getOrderDetail(activity, order, null, this::answer);
        // Gives -8 while the server has the order unpaid, 0 once it is marked paid, and 1002 for
        // an order the server does not know.
        assertResult(-8, "");
        OneSdk.setOrderPaid(order);
        pay.getOrderDetail(activity, order, null, this::answer);
        assertResult(0, "");
        pay.getOrderDetail(activity, "no-such-order", null, this::answer);
        assertEquals(1002, code);
    }

    @Test
    public void orderDetailQueriesHmsWithASignedRequest() {
        OneSdk.getInstance().putValueToCache(GlobalParams.KEY_PRIVATE_KEY, privateKey);
        HuaweiPaySdk pay = new HuaweiPaySdk();
        pay.pay(activity, coins(null), null, this::answer);
        String order = ((PayReq) HMSAgent.Pay.getLastRequest()).requestId;

        // Without a notify URL the query goes to HMS. Its default answer gives -1, and the
        // recorded OrderRequest shows what was sent.
        pay.getOrderDetail(activity, order, null, this::answer);
        assertEquals(-1, code);
        OrderRequest query = (OrderRequest) HMSAgent.Pay.getLastRequest();
        assertEquals(order, query.requestId);
        // The query's merchant id is PAY_ID from GlobalParams.
        assertEquals(GlobalParams.PAY_ID, query.merchantId);
        assertNotNull(query.sign);

        OrderResult paid = new OrderResult();
        paid.requestId = order;
        paid.returnDesc = "success";
        // orderID, amount and time are null, so only requestId, returnCode and returnDesc are
        // signed, in that sorted order.
        paid.sign = sign("requestId=" + order + "&returnCode=0&returnDesc=success");
        HMSAgent.Pay.setNextAnswer(0, paid);
        pay.getOrderDetail(activity, order, null, this::answer);
        assertResult(0, "pay succsess");

        // returnDesc is part of the signed text, so changing it after signing makes the check
        // fail.
        paid.returnDesc = "forged";
        HMSAgent.Pay.setNextAnswer(0, paid);
        pay.getOrderDetail(activity, order, null, this::answer);
        assertResult(-1, "sign verify error");
    }

    private static PayParams coins(String notifyUrl) {
        // Every pay uses the same product, id coins-100 with amount 6; only the notify URL
        // differs.
        return new PayParams("coins-100", "100 coins", "A bag of coins", 6, notifyUrl);
    }
}
