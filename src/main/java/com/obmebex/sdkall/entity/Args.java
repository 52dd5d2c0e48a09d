package com.obmebex.sdkall.entity;

/**
 * The JSON text that a channel adapter sends to the platform's check-token address.
 */
public class Args {
    /**
     * Posted unchanged as the check-token request body.
     */
    public String args;
}
