/*
 * Stand-in for QuickSDK, a channel's sign-in and billing SDK that no package registry serves:
 * only the members that QuickRequest calls, written from those calls.
 */
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
