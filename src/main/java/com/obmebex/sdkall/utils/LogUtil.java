package com.obmebex.sdkall.utils;

import android.util.Log;

import com.obmebex.sdkall.constants.Constants;

public class LogUtil {
    /**
     * Messages go out at debug level under this tag.
     */
    public static final String TAG = "sdkall";

    /** Logs only while the log flag in Constants is on. */
    public static void log(String msg) {
        if (Constants.getInstance().isLogFalg()) {
            Log.d(TAG, msg);
        }
    }
}
