// Stand-in for the egame OneSdk host and its server (not to be had here). getParam reads the channel
// settings, onesdk_channel.properties on the class path; the three server calls answer in process, in the
// server's JSON shape, or fail while a test has set the server down. Orders start unpaid: only a test's
// own call to setOrderPaid marks one paid.
package cn.egame.sdk.onesdk;

import android.util.Base64;

import cn.egame.terminal.net.exception.TubeException;
import cn.egame.terminal.net.listener.JSONTubeListener;

import java.io.InputStream;
import java.net.ConnectException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSdk {
    private static final OneSdk instance = new OneSdk();
    private static final Map<String, KeyPair> appKeys = new HashMap<String, KeyPair>();
    private static final Map<String, String> orderStatus = new HashMap<String, String>();
    private static boolean serverDown;

    private final Properties params = new Properties();
    private final Map<String, Object> cache = new HashMap<String, Object>();

    private OneSdk() {
        // A missing file gives a null stream, which load rejects; either way OneSdk fails to
        // initialise, since instance is built eagerly.
        try (InputStream in = OneSdk.class.getClassLoader().getResourceAsStream("onesdk_channel.properties")) {
            params.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("onesdk_channel.properties not readable", e);
        }
    }

    public static OneSdk getInstance() {
        return instance;
    }

    public String getParam(String key) {
        return params.getProperty(key);
    }

    public void putValueToCache(String key, Object value) {
        cache.put(key, value);
    }

    public Object getValueFromCache(String key) {
        return cache.get(key);
    }

    public static void getPlatformParams(String appId, int channel, JSONTubeListener<JSONObject> listener) {
        if (appId == null || appId.isEmpty()) {
            answer(error(1001, "appId is empty"), listener);
            return;
        }
        try {
            KeyPair pair;
            synchronized (appKeys) {
                pair = appKeys.get(appId);
                // One 2048-bit RSA pair per appId, kept for the run, so repeated calls return the
                // same private key.
                if (pair == null) {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                    generator.initialize(2048);
                    pair = generator.generateKeyPair();
                    appKeys.put(appId, pair);
                }
            }
            String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
            JSONObject info = new JSONObject().put("privateKey", privateKey);
            answer(ok(new JSONObject().put("info", info)), listener);
        } catch (Exception e) {
            listener.onFailed(new TubeException(e));
        }
    }

    public void getPayOrderInfo(String appId, int channel, PayParams data, JSONTubeListener<JSONObject> listener) {
        if (appId == null || appId.isEmpty()) {
            answer(error(1001, "appId is empty"), listener);
            return;
        }
        // For appId app this gives app- followed by 32 hex digits; the order starts unpaid as "0".
        String correlator = appId + "-" + UUID.randomUUID().toString().replace("-", "");
        synchronized (orderStatus) {
            orderStatus.put(correlator, "0");
        }
        try {
            answer(ok(new JSONObject().put("correlator", correlator)), listener);
        } catch (JSONException e) {
            listener.onFailed(new TubeException(e));
        }
    }

    public static void getOrderResult(String order, JSONTubeListener<JSONObject> listener) {
        String status;
        synchronized (orderStatus) {
            status = orderStatus.get(order);
        }
        try {
            answer(status == null ? error(1002, "order not found: " + order)
                    : ok(new JSONObject().put("status", status)), listener);
        } catch (JSONException e) {
            listener.onFailed(new TubeException(e));
        }
    }

    /** The payment platform's notice that an order was paid; only tests call it. */
    public static void setOrderPaid(String order) {
        synchronized (orderStatus) {
            orderStatus.put(order, "1");
        }
    }

    /** Cuts the server off, as a lost network would; only tests call it. */
    public static void setServerDown(boolean down) {
        serverDown = down;
    }

    private static JSONObject ok(JSONObject ext) throws JSONException {
        return new JSONObject().put("code", 0).put("ext", ext);
    }

    private static JSONObject error(int code, String text) {
        try {
            return new JSONObject().put("code", code).put("text", text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(JSONObject response, JSONTubeListener<JSONObject> listener) {
        // The server-down check sits only here, so orders are still recorded and keys still
        // generated while it is set.
        if (serverDown) {
            listener.onFailed(new TubeException(new ConnectException("server unreachable")));
            return;
        }
        JSONObject result;
        try {
            result = listener.doInBackground(response);
        } catch (Exception e) {
            listener.onFailed(new TubeException(e));
            return;
        }
        listener.onSuccess(result);
    }
}
