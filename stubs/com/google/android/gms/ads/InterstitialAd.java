// Stand-in for Google's ads SDK, which no registry here serves: a plain placeholder dialog instead
// of a full-screen ad. A tap on it counts as a click, closing it as the ad's close.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;
    private AdListener adListener;
    private AdRequest loadedRequest;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loadedRequest = adRequest;
    }

    public boolean isLoaded() {
        // True as soon as loadAd is called, unlike the real ad, which loads asynchronously.
        return loadedRequest != null;
    }

    public void show() {
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setTextSize(48);
        placeholder.setOnClickListener(view -> adListener.onAdClicked());
        new AlertDialog.Builder(context)
                .setView(placeholder)
                .setNegativeButton("Close", null)
                .setOnDismissListener(dialog -> adListener.onAdClosed())
                .show();
    }
}
