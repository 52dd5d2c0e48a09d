/*
 * Stand-in for QuickSDK, a channel's sign-in and billing SDK that no package registry serves:
 * only the members that QuickRequest calls, written from those calls.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The channel's settings, read from the app's manifest meta-data: "com_quick_channel_type" and
 * extras such as "com_apk_channel". No extension function is supported.
 */
public class Extend {
    private static Extend instance;

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    public boolean isFunctionSupported(int funcType) {
        return false;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        callBack.onFailed("不支持的功能: " + funcType);
    }

    /** The extra's value, or "" when the channel sets none. */
    public String getExtrasConfig(String key) {
        Object value = metaData().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public int getChannelType() {
        return Integer.parseInt(getExtrasConfig("com_quick_channel_type"));
    }

    private Bundle metaData() {
        Context context = QuickSDK.getInstance().appContext;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }
}
