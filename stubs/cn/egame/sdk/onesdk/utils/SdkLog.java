// Stand-in for the egame OneSdk host (not to be had here): the host's log.
package cn.egame.sdk.onesdk.utils;

import android.util.Log;

public class SdkLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
