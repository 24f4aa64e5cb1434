// Stand-in for the game engine com.galtenor.kxqp (not to be had here), which runs a game APK in a virtual
// space of its own. It runs nothing: it checks that an APK is readable and keeps what it was asked, so that
// a run can see it.
package com.galtenor.kxqp;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

public class GameSdk {
    private static final GameSdk instance = new GameSdk();

    private Context context;
    private String runningApk;
    private final List<String> backups = new ArrayList<String>();

    public static GameSdk getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** An APK the engine can run: a readable archive holding a manifest. */
    public boolean isVmRunnable(String apkPath) {
        if (apkPath == null || !new File(apkPath).canRead()) {
            return false;
        }
        try (ZipFile apk = new ZipFile(apkPath)) {
            return apk.getEntry("AndroidManifest.xml") != null;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean startApp(String apkPath) {
        if (context == null || !isVmRunnable(apkPath)) {
            return false;
        }
        // A later successful start replaces the path; a failed one keeps the earlier path.
        runningApk = apkPath;
        return true;
    }

    public String getRunningApk() {
        return runningApk;
    }

    public void sdkExit() {
        runningApk = null;
    }

    public synchronized void backup(String pkgName, int userId, boolean full) {
        backups.add(pkgName);
    }

    public synchronized List<String> getBackups() {
        // A copy, so callers can hold it while backup keeps adding.
        return new ArrayList<String>(backups);
    }
}
