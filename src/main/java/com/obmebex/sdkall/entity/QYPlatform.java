package com.obmebex.sdkall.entity;

/**
 * The game build the SDK runs in.
 */
public class QYPlatform {
    /**
     * A plain public field, null until assigned.
     */
    public String curGameVersionName;
}
