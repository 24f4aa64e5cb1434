/*
 * Passes debug messages straight to Android's Log.d with the given tag.
 */
package com.branovex.bigFinger.utils;

import android.util.Log;

public class EgameLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
