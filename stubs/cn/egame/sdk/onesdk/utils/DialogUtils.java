// Stand-in for the egame OneSdk host (not to be had here): the host's progress dialog, which has no window here.
package cn.egame.sdk.onesdk.utils;

public class DialogUtils {
    public static void dismiss() {
        SdkLog.i("DialogUtils", "progress dialog dismissed");
    }
}
