package com.obmebex.sdkall.listener;

/**
 * How the SDK answers the game. An error code of 0 is success; onLogin then carries a
 * CallbackInfo, otherwise the reason as text.
 */
public interface SDKListener {
    void onInit(int errorCode);

    /**
     * Object because it carries either a CallbackInfo or the failure text, so check errorCode
     * first.
     */
    void onLogin(Object callbackInfo, int errorCode);

    void onLogout(int errorCode);

    void onExit(int errorCode);

    void onPay(int errorCode);
}
