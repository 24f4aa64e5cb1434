// Stand-in for the egame OneSdk host (not to be had here): the answer carrying a channel's user info.
package cn.egame.sdk.onesdk.listener;

import java.util.HashMap;

public interface IGetUserInfoListener {
    void onGetResult(int code, String msg, HashMap<String, String> userInfo);
}
