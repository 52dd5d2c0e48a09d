package com.obmebex.sdkall.sdk.request;

/**
 * This game's QuickSDK product and whether the privacy prompt is needed ("1": shown, "2": taken
 * as agreed).
 */
public class QuickConstants {
    public static final String productCode = "qygame_h5";
    public static final String productKey = "qygame_h5_key";
    /**
     * "1", so the privacy prompt is shown.
     */
    public static final String NEEDPRIVACY = "1";
}
