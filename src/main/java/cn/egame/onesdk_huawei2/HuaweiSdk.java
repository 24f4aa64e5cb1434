/*
 * Initializes the plugin by connecting HMSAgent, then fetching the platform params for APP_ID from
 * the OneSdk server. The returned RSA private key is cached under GlobalParams.KEY_PRIVATE_KEY,
 * where HuaweiPaySdk.pay reads it, so initSdk must finish before any pay. checkUpdate maps the HMS
 * result to 0 or -1, destroy and exitGame do nothing, and isSupportMethod accepts only the listed
 * codes.
 */
package cn.egame.onesdk_huawei2;

import android.app.Activity;

import cn.egame.sdk.onesdk.OneSdk;
import cn.egame.sdk.onesdk.listener.CallBackListener;
import cn.egame.sdk.onesdk.plugin.IPluginBase;
import cn.egame.sdk.onesdk.utils.DialogUtils;
import cn.egame.sdk.onesdk.utils.SdkLog;
import cn.egame.terminal.net.exception.TubeException;
import cn.egame.terminal.net.listener.JSONTubeListener;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiSdk implements IPluginBase {
    // 服务端返回的支付私钥
    private String privateKey;
    // 支持的方法
    private int[] supportMethods = {1,
            2 ,};

    @Override
    public void initSdk(final Activity context, final CallBackListener listner) {
        HMSAgent.connect(context, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                // The connect result is only logged; the params request runs whatever its value.
                SdkLog.i("hwsdk", "onConnect:" + rst);
                String appId = GlobalParams.APP_ID;
                OneSdk.getPlatformParams(appId, 7, new JSONTubeListener<JSONObject>() {
                    @Override
                    public JSONObject doInBackground(JSONObject jsonObject) throws Exception {
                        return jsonObject;
                    }

                    @Override
                    public void onSuccess(JSONObject jo) {
                        DialogUtils.dismiss();
                        try {
                            // A non-zero code goes to the caller with the server text, and no key
                            // is cached; a missing ext or info object throws JSONException and
                            // ends as -1.
                            int code = jo.getInt("code");
                            if (code != 0) {// 数据请求失败
                                listner.onResult(code, jo.getString("text"));
                                return;
                            } else {// 获取数据成功
                                jo = jo.getJSONObject("ext");
                                jo = jo.getJSONObject("info");
                            }

                            if (jo != null) {
                                // The key is kept in this object and in the OneSdk cache, then
                                // passed to the caller as the result message.
                                privateKey = jo.getString("privateKey");
                                OneSdk.getInstance().putValueToCache(GlobalParams.KEY_PRIVATE_KEY, privateKey);

                                listner.onResult(0, privateKey);
                            }

                        } catch (JSONException e) {
                            SdkLog.i("hwsdk", "init:" + e.toString());
                            listner.onResult(-1, e.toString());
                        }
                    }

                    @Override
                    public void onFailed(TubeException e) {
                        listner.onResult(-1, e.toString());
                    }
                });
            }
        });
    }

    @Override
    public void checkUpdate(Activity context, final CallBackListener listner) {
        HMSAgent.checkUpdate(context, new CheckUpdateHandler() {
            @Override
            public void onResult(int rst) {
                // Only rst 0 counts as success; any other value gives -1 with rst in the message,
                // for example "checkUpdate rst = 5".
                if (rst == 0) {
                    listner.onResult(0, "");
                } else {
                    listner.onResult(-1, "checkUpdate rst = " + rst);
                }
            }
        });
    }

    @Override
    public void destroy(Activity context, CallBackListener listner) {

    }

    @Override
    public void exitGame(Activity context, CallBackListener listner) {

    }

    @Override
    public boolean isSupportMethod(int method) {
        boolean isSupport = false;
        // Returns true only for the codes in supportMethods; for example, 2 is supported and 3 is
        // not.
        for (int methodValue : supportMethods) {
            if (method == methodValue) {
                isSupport = true;
                break;
            }
        }
        return isSupport;
    }
}
