// Stand-in for the HMS game login notice (not to be had here): told of the player who is now signed in.
package com.huawei.hms.support.api.game.ui.a;

import android.util.Log;

public class a {
    private static final a instance = new a();

    public static a a() {
        return instance;
    }

    public void c(String playerName) {
        Log.i("HMSGameLogin", "signed in player: " + playerName);
    }
}
