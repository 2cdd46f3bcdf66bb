package com.wi.utils;

/**
 * Ad timing shared by the screens.
 */
public class AdConstants {
    /**
     * Seconds that ads stay hidden after an ad was clicked. The launch and handbook screens also
     * wait this many milliseconds.
     */
    public static final int maxIntervalSeconds = 300;
}
