package com.obmebex.sdkall.request;

/**
 * The game page address that MainActivity tries first; while it is "" the one in JsonCallBack is
 * used.
 */
public class JsonCallBack2 {
    /**
     * Starts empty rather than null, so comparisons with it need no null check.
     */
    public static String h5Url = "";
}
