package com.dornevan.cxzyk.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether another app (for example a map app used for navigation) is installed.
 */
public class AppInstalled {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
