package com.obmebex.sdkall.entity;

/**
 * A login as the game sees it: the user id, and the platform's reply that the game page checks.
 */
public class CallbackInfo {
    public String userId;
    public String platformUserId;
    public String sign;
    public String timestamp;
    /**
     * platformId, timestamp, sign and statusCode are filled by QYManager on login success.
     */
    public String platformId;
    public int statusCode;
}
