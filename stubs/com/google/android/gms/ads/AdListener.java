// Stand-in for Google's ads SDK, which no registry here serves: what an ad reports.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
