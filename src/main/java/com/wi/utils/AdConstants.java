package com.wi.utils;

/**
 * Ad timing shared by the screens.
 */
public class AdConstants {
    /**
     * Seconds that ads stay hidden after an ad was clicked.
     */
    public static final int maxIntervalSeconds = 300;
}
