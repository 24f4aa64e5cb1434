// Stand-in for the egame OneSdk host (not to be had here): the pay plug-in a channel provides.
package cn.egame.sdk.onesdk.plugin;

import android.app.Activity;

import cn.egame.sdk.onesdk.PayParams;
import cn.egame.sdk.onesdk.listener.CallBackListener;

import java.util.Map;

public interface IPluginPay {
    void pay(Activity context, PayParams data, Map<String, String> params, CallBackListener listner);

    void getOrderDetail(Activity context, String lastOrder, Map<String, String> params, CallBackListener listner);

    boolean isSupportMethod(int method);
}
