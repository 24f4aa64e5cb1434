// Stand-in for the client of the game box app (com.huawei.gamebox, a host program not to be had here). Each
// call binds to the game box: while it is not installed (PackageManager) the answer is 10, the bind failure.
// The game box's own state, its red dot and a switch of account, is set through setNeedRed and switchAccount
// by the example or a test.
package com.huawei.hms.support.api.game.b;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class h {
    public static final String GAMEBOX_PACKAGE = "com.huawei.gamebox";
    public static final int BIND_FAILED = 10;

    private static final h instance = new h();
    private final List<n> listeners = new ArrayList<n>();
    private a.a_2 switchAccountCallback;
    private boolean buoyShown;
    private int needRed;

    public static h c() {
        return instance;
    }

    public synchronized void a(n listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void b(n listener) {
        listeners.remove(listener);
    }

    /** Shows the game box's buoy. */
    public void a(Context context, q.a callback, int gravity, String appKey, String appSecret, String appId) {
        if (bind(context, callback)) {
            buoyShown = true;
            callback.a(0, "{\"retCode\":0}");
        }
    }

    public void a(a.a_2 callback) {
        switchAccountCallback = callback;
    }

    /** Closes the buoy: retCode 2 when one stood and is closed, 0 when none stood; the listeners hear of a close. */
    public void a(Context context, q.a callback, String appKey, String appSecret, String appId) {
        if (bind(context, callback)) {
            boolean closed = buoyShown;
            buoyShown = false;
            callback.a(0, "{\"retCode\":" + (closed ? 2 : 0) + "}");
            if (closed) {
                List<n> told;
                synchronized (this) {
                    told = new ArrayList<n>(listeners);
                }
                for (n listener : told) {
                    listener.a();
                }
            }
        }
    }

    /** Answers the red-dot info. */
    public void b(Context context, q.a callback, String appKey, String appSecret, String appId) {
        if (bind(context, callback)) {
            callback.a(0, "{\"isNeedRed\":" + needRed + "}");
        }
    }

    public void setNeedRed(int needRed) {
        this.needRed = needRed;
    }

    /** The player switched account in the game box. */
    public void switchAccount(String playerId) {
        if (switchAccountCallback != null) {
            switchAccountCallback.a(0, playerId);
        }
    }

    private boolean bind(Context context, q.a callback) {
        try {
            context.getPackageManager().getPackageInfo(GAMEBOX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            callback.a(BIND_FAILED, null);
            return false;
        }
    }
}
