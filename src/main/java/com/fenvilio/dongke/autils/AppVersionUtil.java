/*
 * Reads the version name of the app's own installed package from PackageManager, asking for no
 * extra package details (flags 0).
 */
package com.fenvilio.dongke.autils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version name (android:versionName).
 */
public class AppVersionUtil {
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
