package com.obmebex.sdkall.entity;

import android.content.Context;

/**
 * What the game hands QYManager.init: the activity the SDK runs on and the debug switch.
 */
public class SdkInitInfo {
    /**
     * Must be an activity: the adapter shows its wait dialog on this context.
     */
    private Context mCtx;
    private boolean debugModle;

    public Context getmCtx() {
        return mCtx;
    }

    public void setmCtx(Context mCtx) {
        this.mCtx = mCtx;
    }

    public void setDebugModle(boolean debugModle) {
        this.debugModle = debugModle;
    }
}
