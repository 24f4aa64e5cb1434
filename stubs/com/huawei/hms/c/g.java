// Stand-in for the HMS package helper (not to be had here): reads an installed app's version.
package com.huawei.hms.c;

import android.content.Context;
import android.content.pm.PackageManager;

public class g {
    private final Context context;

    public g(Context context) {
        this.context = context;
    }

    /** The installed version code of the package, -1 when it is not installed. */
    public int b(String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
