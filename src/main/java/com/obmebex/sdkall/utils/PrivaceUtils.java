package com.obmebex.sdkall.utils;

import android.content.Context;

/**
 * Strings kept in a named shared-preferences file, such as "isagree" in the one named after the
 * package.
 */
public class PrivaceUtils {
    public static void putSPstring(Context context, String spName, String key, String value) {
        // commit writes synchronously, so the value is stored before the caller continues.
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getSPstring(Context context, String spName, String key) {
        // Missing keys read as the empty string, never null.
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, "");
    }
}
