/*
 * Reads an application meta-data value from the manifest as a string. It returns "" for a missing
 * key, a missing meta-data bundle or an unknown package.
 */
package com.obmebex.sdkall.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {
    /** A setting of the app's manifest (application meta-data) as text, or "" when missing. */
    public static String getMeTaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Non-string values are converted with String.valueOf, so an integer entry 5 comes
            // back as "5".
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
