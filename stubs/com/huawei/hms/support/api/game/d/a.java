// Stand-in for the HMS game event report (not to be had here): writes each event to android.util.Log.
package com.huawei.hms.support.api.game.d;

import android.content.Context;
import android.util.Log;

public class a {
    private static final a instance = new a();

    public static a a() {
        return instance;
    }

    public void a(Context context, String key, String value) {
        Log.i("HMSGameReport", (context == null ? "" : context.getPackageName()) + " " + key + ": " + value);
    }
}
