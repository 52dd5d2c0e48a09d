package com.obmebex.sdkall.listener;

import com.obmebex.sdkall.entity.CallbackInfo;

/**
 * How a channel adapter reports the channel's answers to the SDK frame.
 */
public interface OnThirdSdkListener {
    /**
     * There is no matching failure callback, so an adapter can report init only as success.
     */
    void onInitSucces();

    void onLoginSuccess(CallbackInfo info);

    void onLoginFail(String msg, int code);

    void onLogoutSuccess();

    void onLogoutFail(String msg, int code);

    void onPaySuccess(String orderId);

    void onPayFail(String msg, int code);

    void onExitSuccess();

    void onExitFail(String msg, int code);
}
