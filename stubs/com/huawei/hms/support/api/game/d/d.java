// Stand-in for the HMS game report fields (not to be had here): the leading fields of an event report, the
// time of the event and the device model.
package com.huawei.hms.support.api.game.d;

import android.os.Build;

public class d {
    public static String a() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String b() {
        return Build.MODEL;
    }
}
