package com.obmebex.sdkall.listener;

/**
 * The user's answer to the privacy prompt; Agree carries the agreement and privacy addresses.
 */
public interface PrivacyCallback {
    /**
     * code is always 0 from QYManager.showPrivace, and the addresses may be empty.
     */
    void Agree(int code, String agreement, String privacy);

    void disAgree();
}
