// Stand-in for Google's ads SDK, which no registry here serves. There is no ad service to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Initialises the SDK with the app's id. */
    public static void initialize(Context context, String applicationId) {
    }
}
