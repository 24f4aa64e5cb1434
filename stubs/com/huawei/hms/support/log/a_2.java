// Stand-in for the HMS game log (not to be had here): writes to android.util.Log.
package com.huawei.hms.support.log;

import android.util.Log;

public class a_2 {
    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void a(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.e(tag, msg);
    }
}
