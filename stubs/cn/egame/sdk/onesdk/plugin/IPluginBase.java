// Stand-in for the egame OneSdk host (not to be had here): the base plug-in a channel provides.
package cn.egame.sdk.onesdk.plugin;

import android.app.Activity;

import cn.egame.sdk.onesdk.listener.CallBackListener;

public interface IPluginBase {
    void initSdk(Activity context, CallBackListener listner);

    void checkUpdate(Activity context, CallBackListener listner);

    void destroy(Activity context, CallBackListener listner);

    void exitGame(Activity context, CallBackListener listner);

    boolean isSupportMethod(int method);
}
