// Stand-in for the HMS game preferences (not to be had here): values kept in SharedPreferences.
package com.huawei.hms.support.api.game.d;

import android.content.Context;

public class c {
    public static final String PREFS = "hms_game";
    private static final c instance = new c();

    public static c a() {
        return instance;
    }

    public void a(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
