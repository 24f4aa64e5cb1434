/*
 * Decides whether the current process is in the background by finding its own pid among the
 * running app processes that ActivityManager reports.
 */
package com.branovex.bigFinger.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class GameSdkUtils {
    /**
     * 游戏进程不在前台时返回true
     */
    public static boolean isGameBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list, or a list without this pid, falls through to true. The game
        // therefore counts as background when its state cannot be read.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }
}
