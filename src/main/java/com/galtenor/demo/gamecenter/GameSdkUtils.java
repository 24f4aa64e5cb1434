/*
 * Starts the GameSdk engine and finds the game package stored in the app's private files
 * directory, reading its package name from the archive.
 */
package com.galtenor.demo.gamecenter;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.galtenor.kxqp.GameSdk;

import java.io.File;
import java.util.Arrays;

public class GameSdkUtils {
    public static void initGame(Context context) {
        GameSdk.getInstance().init(context);
    }

    /**
     * 游戏APK存放在应用的files目录下，没有时返回null
     */
    public static String getApkPath(Context context) {
        // listFiles returns null when the directory cannot be listed. That case and an empty
        // result both give null.
        File[] apks = context.getFilesDir().listFiles((dir, name) -> name.endsWith(".apk"));
        if (apks == null || apks.length == 0) {
            return null;
        }
        // With several APKs, sorting by path makes the choice stable: the alphabetically first
        // file wins, so a.apk is picked over game.apk.
        Arrays.sort(apks);
        return apks[0].getAbsolutePath();
    }

    /**
     * 读取APK的包名，无法解析时返回null
     */
    public static String getPackageNameFromApk(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }
}
