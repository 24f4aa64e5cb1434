// Stand-in for the egame OneSdk host (not to be had here): the user plug-in a channel provides.
package cn.egame.sdk.onesdk.plugin;

import android.app.Activity;

import cn.egame.sdk.onesdk.beans.RoleInfo;
import cn.egame.sdk.onesdk.listener.CallBackListener;
import cn.egame.sdk.onesdk.listener.IGetUserInfoListener;

import java.util.HashMap;
import java.util.Map;

public interface IPluginUser {
    void upLoadUserInfo(Activity context, RoleInfo roleInfo, HashMap<String, String> params);

    void login(Activity context, Map<String, String> params, CallBackListener listner);

    void logout(Activity context, Map<String, String> params, CallBackListener listner);

    void switchLogin(Activity context, CallBackListener listner);

    void getChannelUserInfo(Activity context, IGetUserInfoListener listner);

    boolean isSupportMethod(int method);
}
