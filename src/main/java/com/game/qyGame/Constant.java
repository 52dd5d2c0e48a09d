package com.game.qyGame;

/**
 * Addresses of the user agreement and privacy pages. PrivacyActivity sets them when the user
 * agrees; MainActivity's agreement links read them.
 */
public class Constant {
    /**
     * Static and unset at start, so both stay null until the user agrees.
     */
    public static String agreement;
    public static String privacy;
}
