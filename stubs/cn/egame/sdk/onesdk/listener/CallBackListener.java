// Stand-in for the egame OneSdk host (not to be had here): a plug-in's answer to the host.
package cn.egame.sdk.onesdk.listener;

public interface CallBackListener {
    void onResult(int code, String msg);
}
